/*
 * Shows AdhocGuest rows in a RecyclerView. Each submitted list is diffed with
 * AdhocGuestListItemCallback, each row gets its own inflated binding, and binding passes the item
 * to the holder.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.sydato.android.databinding.ViewAdhocGuestItemBinding
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest

class AdHocGuestAdapter :
    ListAdapter<AdhocGuest, AdhocGuestListItemViewHolder>(AdhocGuestListItemCallback) {

    override fun onBindViewHolder(holder: AdhocGuestListItemViewHolder, position: Int) {
        // getItem reads from the currently submitted list; the !! throws if that entry is null.
        val person = getItem(position)!!
        holder.bind(person)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdhocGuestListItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val itemView = ViewAdhocGuestItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AdhocGuestListItemViewHolder(itemView)
    }

}
