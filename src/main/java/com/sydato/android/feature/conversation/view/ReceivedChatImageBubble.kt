/*
 * Lays out one received image message as a full-width row. The row holds the sender's avatar, or a
 * blank indent when showAvatar is false, then the image bubble, then trailing empty space that
 * keeps the bubble away from the right edge. The id, size, message, URL and both image callbacks
 * go straight through to ChatImageBubble.
 */
package com.sydato.android.feature.conversation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sydato.android.rest.model.ConversationUser
import com.sydato.android.view.compose.AvatarImageView
import com.sydato.android.view.compose.AvatarSize
import com.twilio.conversations.Message

import retrofit2.Response

@Composable
fun ReceivedChatImageBubble(
    id: String,
    showAvatar: Boolean,
    otherUser: ConversationUser,
    onAvatarClicked: (() -> Unit)? = null,
    width: Int,
    height: Int,
    message: Message,
    imageUrl: String,
    onImageClicked: () -> Unit,
    onImageFetch: (Response<out Any?>?, Throwable?) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only the avatar slot depends on showAvatar, and a null onAvatarClicked is handed to
        // AvatarImageView as it is.
        if (showAvatar) {
            AvatarImageView(
                name = otherUser.firstName,
                imageUrl = otherUser.avatar,
                avatarSize = AvatarSize.Medium,
                onClick = onAvatarClicked
            )
        } else {
            Spacer(
                Modifier.size(32.dp)
            )
        }
        Spacer(
            Modifier.size(8.dp)
        )

        // The weights split 3:1 only the width left after the fixed avatar and spacers. On a 400
        // dp row with 40 dp fixed, the bubble gets 270 dp and the trailing spacer 90 dp.
        ChatImageBubble(
            id = id,
            width = width,
            height = height,
            message = message,
            imageUrl = imageUrl,
            onImageClicked = onImageClicked,
            onImageFetch = onImageFetch,
            modifier = Modifier.weight(.75f)
        )

        Spacer(Modifier.weight(.25f))
    }
}
