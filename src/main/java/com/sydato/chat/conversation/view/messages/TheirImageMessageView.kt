/*
 * Shows an image message from another member, leaving the image to ImageMessageView and adding the
 * sender's avatar. bindObject reads the sender's metadata from the Twilio member attributes.
 * setAvatarVisible reads that lateinit field, so it must be called only after bindObject or it
 * throws.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.sydato.chat.conversation.messages.TheirImageMessage
import com.sydato.chat.databinding.ViewTheirImageMessageBinding
import com.sydato.chat.util.UserMetadata
import com.sydato.models.util.UserUtil

class TheirImageMessageView(context: Context, attrs: AttributeSet) : ImageMessageView<TheirImageMessage>(context, attrs) {

    private val binding = ViewTheirImageMessageBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var userMetadata: UserMetadata

    fun setAvatarVisible(avatarVisible: Boolean) {
        binding.messageAvatar.isVisible = avatarVisible
        if (avatarVisible) {
            // Without an avatar URL the avatar gets a name from getFirstNameForDisplay; with one
            // it loads the URL together with the full name.
            if (userMetadata.avatar.isNullOrEmpty()) {
                binding.messageAvatar.setName(UserUtil.getFirstNameForDisplay(userMetadata.firstName, userMetadata.lastName))
            } else {
                binding.messageAvatar.setUrl(userMetadata.avatar, UserUtil.getName(userMetadata.firstName, userMetadata.lastName))
            }
        }
    }

    override fun bindObject(message: TheirImageMessage) {
        super.bindObject(message)
        userMetadata = UserMetadata(message.twilioMessage.member.attributes.jsonObject)
    }
}
