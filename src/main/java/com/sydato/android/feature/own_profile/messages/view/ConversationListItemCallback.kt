/*
 * Decides how list updates map onto existing conversation rows: identity comes from sid, and
 * content from five displayed fields.
 */
package com.sydato.android.feature.own_profile.messages.view

import androidx.recyclerview.widget.DiffUtil
import com.sydato.android.feature.own_profile.messages.vm.ConversationListItem

object ConversationListItemCallback :
    DiffUtil.ItemCallback<ConversationListItem>() {

    override fun areItemsTheSame(oldItem: ConversationListItem, newItem: ConversationListItem): Boolean {
        return oldItem.sid == newItem.sid
    }

    /**
     * The onClick callback is not compared; for example, the same sid with a new lastMessage keeps
     * the row and rebinds it.
     */
    override fun areContentsTheSame(oldItem: ConversationListItem, newItem: ConversationListItem): Boolean {
        return oldItem.lastMessage == newItem.lastMessage &&
                oldItem.name == newItem.name &&
                oldItem.avatarUrl == newItem.avatarUrl &&
                oldItem.timeStamp == newItem.timeStamp &&
                oldItem.type == newItem.type
    }
}
