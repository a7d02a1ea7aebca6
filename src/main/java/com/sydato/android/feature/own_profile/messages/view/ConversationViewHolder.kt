/*
 * Draws one conversation row, weighting its text by read state. The root is themed once at
 * creation; bind resets name, avatar, last message, timestamp, typeface and click handler on every
 * call.
 */
package com.sydato.android.feature.own_profile.messages.view

import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.databinding.ViewConversationItemBinding
import com.sydato.android.feature.own_profile.messages.vm.ConversationListItem
import com.sydato.android.repo.ConversationItemType
import com.sydato.ui.applyChameleonTheme

class ConversationViewHolder(
        val binding: ViewConversationItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Both typefaces are created once per holder and shared by all of its binds.
     */
    private val normalTypeface = Typeface.create("sans-serif", Typeface.NORMAL)
    private val mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

    init {
        applyChameleonTheme(binding.root)
    }

    fun bind(item: ConversationListItem) {
        binding.channelFriendlyName.text = item.name
        // A null avatar URL is passed on as an empty string, together with the name.
        binding.chatUserImageView.setUrl(item.avatarUrl ?: "", item.name)

        binding.lastMessageText.text = item.lastMessage
        binding.lastMessageText.visibility = if (item.lastMessage.isNotEmpty()) View.VISIBLE else View.GONE
        binding.channelLastSent.visibility = if (item.lastMessage.isNotEmpty()) View.VISIBLE else View.GONE
        // The date is set even when the label is hidden for an empty message.
        binding.channelLastSent.setDate(item.timeStamp)

        // Unread received conversations are shown in medium weight
        val typeConfig = when (item.type) {
            ConversationItemType.SENT -> normalTypeface
            ConversationItemType.RECEIVED_UNREAD -> mediumTypeface
            ConversationItemType.RECEIVED_READ -> normalTypeface
        }
        // The when covers all three types with no else branch, so a new type has to be added here.
        binding.channelFriendlyName.typeface = typeConfig
        binding.lastMessageText.setTypeface(typeConfig)
        binding.channelLastSent.setTypeface(typeConfig)

        binding.root.setOnClickListener {
            item.onClick()
        }
    }
}
