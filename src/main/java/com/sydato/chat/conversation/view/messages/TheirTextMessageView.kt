/*
 * Shows a text message from another member: a bubble sized to 60% of the screen width, linkified
 * text bound through the inner text view, and an optional avatar. bindObject stores the sender's
 * metadata from the Twilio member attributes. setAvatarVisible depends on that lateinit field, so
 * the row must be bound before the avatar is shown, or it throws.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.sydato.chat.conversation.messages.TheirTextMessage
import com.sydato.chat.databinding.ViewTheirTextMessageBinding
import com.sydato.chat.util.UserMetadata
import com.sydato.models.util.UserUtil

class TheirTextMessageView(context: Context, attrs: AttributeSet) : TextMessageView<TheirTextMessage>(context, attrs) {

    private val binding = ViewTheirTextMessageBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var userMetadata: UserMetadata

    override fun onFinishInflate() {
        super.onFinishInflate()
        val params = binding.messageTextContainer.layoutParams
        val width = resources.displayMetrics.widthPixels.toDouble()
        // For a 720 px wide screen the bubble gets 432 px.
        params.width = (0.6 * width).toInt()
        binding.messageTextContainer.layoutParams = params
    }

    fun setAvatarVisible(avatarVisible: Boolean) {
        binding.messageAvatar.isVisible = avatarVisible
        if (avatarVisible) {
            // A null or empty avatar falls back to setName with the display first name instead of
            // loading a URL.
            if (userMetadata.avatar.isNullOrEmpty()) {
                binding.messageAvatar.setName(UserUtil.getFirstNameForDisplay(userMetadata.firstName, userMetadata.lastName))
            } else {
                binding.messageAvatar.setUrl(userMetadata.avatar, UserUtil.getName(userMetadata.firstName, userMetadata.lastName))
            }
        }
    }

    override fun bindObject(message: TheirTextMessage) {
        binding.messageText.bindObject(message)
        Linkify.addLinks(binding.messageText, Linkify.ALL)
        // Set last in bindObject, after the text, so setAvatarVisible may only follow a completed
        // bind.
        userMetadata = UserMetadata(message.twilioMessage.member.attributes.jsonObject)
    }
}
