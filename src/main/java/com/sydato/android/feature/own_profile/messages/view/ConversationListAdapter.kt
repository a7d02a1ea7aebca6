/*
 * Shows conversation rows in a RecyclerView, diffing each submitted list with the conversation
 * callback so that only changed rows are rebound.
 */
package com.sydato.android.feature.own_profile.messages.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.sydato.android.databinding.ViewConversationItemBinding
import com.sydato.android.feature.own_profile.messages.vm.ConversationListItem

class ConversationListAdapter :
    ListAdapter<ConversationListItem, ConversationViewHolder>(ConversationListItemCallback) {

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        // There is a single view type, so viewType is ignored; attachToRoot is false because the
        // RecyclerView adds the view itself.
        return ConversationViewHolder(
                ViewConversationItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false))
    }
}
