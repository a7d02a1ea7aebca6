/*
 * Lays out one received text message as a full-width row. The left three quarters hold the
 * sender's avatar, or a blank indent, and a bordered text bubble, and the right quarter stays
 * empty. Long-pressing the text reports the message string back through onLongPress, while taps on
 * the text do nothing.
 */
package com.sydato.android.feature.conversation.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sydato.android.rest.model.ConversationUser
import com.sydato.android.view.compose.AvatarImageView
import com.sydato.android.view.compose.AvatarSize
import com.sydato.ui.compose.theme.ExtendedTheme

@Composable
fun ReceivedChatTextBubble(
    message: String,
    showAvatar: Boolean,
    otherUser: ConversationUser,
    onAvatarClicked: () -> Unit,
    onLongPress: (String) -> Unit,
    ) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Unlike the image bubble, the 0.75 weight sits on this inner row, so the avatar, the gap
        // and the bubble share it. On a 400 dp screen the inner row is 300 dp and the trailing
        // spacer is 100 dp, and a long message wraps within what is left after the avatar and gap.
        Row(
            Modifier.weight(.75f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            if (showAvatar) {
                AvatarImageView(
                    name = otherUser.firstName,
                    imageUrl = otherUser.avatar,
                    avatarSize = AvatarSize.Medium,
                    onClick = { onAvatarClicked() }
                )
            } else {
                Spacer(
                    Modifier.size(32.dp)
                )
            }
            Spacer(
                Modifier.size(8.dp)
            )
            Box(
                Modifier
                    .border(
                        BorderStroke(1.dp, ExtendedTheme.colors.appBackgroundTextMain),
                        RoundedCornerShape(chatBubbleRoundedCornersSize)
                    )
                    .padding(16.dp, 8.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    text = message,
                    color = ExtendedTheme.colors.appBackgroundTextMain,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.combinedClickable(
                        onClick = {},
                        onLongClick = {
                            onLongPress(message)
                        },
                    )
                )
            }
        }

        Spacer(Modifier.weight(.25f))
    }
}
