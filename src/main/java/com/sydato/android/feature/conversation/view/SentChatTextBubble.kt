/*
 * Draws one outgoing text message as a bubble pinned to the right, using at most three quarters of
 * the row's width. The send status decides three things. The bubble is drawn at half opacity
 * unless the status is Success. Taps on the bubble call the Error status's onRetryClicked. An
 * Error status also adds a red icon and a failure caption under the bubble, and tapping either one
 * retries as well. Long-pressing the text passes the message string to onLongPress.
 */
package com.sydato.android.feature.conversation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydato.android.R
import com.sydato.android.feature.conversation.model.ConversationSendTextStatus
import com.sydato.ui.compose.theme.ExtendedTheme

/**
 * status is read on every recomposition, so a new status (for example Error becoming Success)
 * restores full opacity and removes the error row with no local state; text is both displayed and
 * the exact value handed to onLongPress.
 */
@Composable
internal fun SentChatTextBubble(
  text: String,
  status: ConversationSendTextStatus,
  onLongPress: (String) -> Unit
) {
    // Only Success is fully opaque; every other status, Error included, renders at 0.5 alpha so
    // unsent messages look faded.
    val alpha = when (status) {
        is ConversationSendTextStatus.Success -> 1f
        else                                  -> .5f
    }

    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
        // The 0.25 and 0.75 weights split the row, e.g. a 400dp row leaves 100dp empty on the left
        // and gives 300dp to the bubble area.
        Spacer(modifier = Modifier.weight(0.25f))

        Box(
          modifier = Modifier.weight(0.75f),
          contentAlignment = Alignment.TopStart
        ) {
            // End alignment pushes both the bubble and the optional error row against the right
            // edge of that 75% area.
            Column(
              modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.CenterEnd),
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.End
            ) {

                // Alpha sits on this wrapper so the bubble's background and its text fade
                // together.
                Box(
                  modifier = Modifier
                    .alpha(alpha = alpha),
                  contentAlignment = Alignment.TopStart
                ) {
                    // This clickable covers the padding around the text and only acts for Error;
                    // other statuses ignore taps.
                    Box(
                      modifier = Modifier
                        .background(
                          color = ExtendedTheme.colors.appBackgroundIconPrimary,
                          shape = RoundedCornerShape(size = chatBubbleRoundedCornersSize)
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .clickable {
                            when (status) {
                                is ConversationSendTextStatus.Error -> status.onRetryClicked()
                                else                                -> {}
                            }
                        },
                      contentAlignment = Alignment.TopStart
                    ) {
                        // combinedClickable is needed for the long press, and since it takes taps
                        // landing on the text, its onClick repeats the same Error-only retry
                        // branch as the bubble.
                        Text(
                          modifier = Modifier
                            .combinedClickable(
                              onLongClick = { onLongPress(text) },
                              onClick = {
                                  when (status) {
                                      is ConversationSendTextStatus.Error -> status.onRetryClicked()
                                      else                                -> {}
                                  }
                              }
                            ),
                          text = text,
                          color = ExtendedTheme.colors.appBackground,
                          style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                // For statuses other than Error nothing is composed below the bubble, so the
                // message keeps its normal height.
                when (status) {
                    is ConversationSendTextStatus.Error -> {
                        Spacer(modifier = Modifier.size(4.dp))
                        Row(
                          modifier = Modifier,
                          horizontalArrangement = Arrangement.Start,
                          verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This weighted spacer takes any leftover width in the row, keeping
                            // the icon and caption toward the right, under the bubble.
                            Spacer(modifier = Modifier.weight(1f))
                            // The icon has no content description; the caption beside it carries
                            // the meaning, and both call onRetryClicked when tapped.
                            Image(
                              painter = painterResource(R.drawable.ic_cancel_encircled_12),
                              contentDescription = null,
                              modifier = Modifier.clickable { status.onRetryClicked() },
                              colorFilter = ColorFilter.tint(
                                color = ExtendedTheme.colors.dangerPrimary
                              )
                            )
                            Spacer(modifier = Modifier.size(4.dp))
                            Text(
                              modifier = Modifier.clickable { status.onRetryClicked() },
                              text = stringResource(id = R.string.MESSAGE_FAILED_TO_SEND),
                              color = ExtendedTheme.colors.dangerPrimary,
                              style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }

                    else                                -> {}
                }
            }
        }
    }
}
