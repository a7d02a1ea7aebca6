/*
 * Snaps a text selection so that neither end rests strictly inside an inline tag, choosing the tag
 * edge by distance and by where the other end lies.
 */
package com.sydato.android.feed.create_post.vm

import com.sydato.android.feed.create_post.vm.CreatePostViewModel.TextSelection
import kotlin.math.abs
import timber.log.Timber

internal suspend fun CreatePostViewModel.handleTextSelectionChanged(
    selStart: Int,
    selEnd: Int,
) {
    Timber.d("onTextSelectionChanged(selStart = $selStart, selEnd = $selEnd)")
    var newSelStart = selStart
    var newSelEnd = selEnd
    val inlineTags = uiState.value.inlineTags
    // Each tag is tested against the raw selStart and selEnd, but distances use newSelStart and
    // newSelEnd, which earlier tags may already have moved.
    for (inlineTag in inlineTags) {
        val start = inlineTag.locationStart
        val end = inlineTag.locationEnd
        val distToStart = abs(n = newSelStart - start)
        val distToEnd = abs(n = newSelStart - end)
        val endDistToStart = abs(n = newSelEnd - start)
        val endDistToEnd = abs(n = newSelEnd - end)
        // Inside means start+1 to end-1. With tag 10 to 20, cursor 13 is closer to 10 and snaps
        // there, cursor 17 snaps to 20, and a tie goes to the end.
        if (start + 1 <= selStart &&
            selStart < end
        ) {
            if (selEnd >= end || distToStart < distToEnd) {
                // Back up to the beginning
                newSelStart = start
            } else {
                // Go to the end
                newSelStart = end
            }
        }
        // The end goes to the tag end when the selection starts at or before the tag or the end
        // edge is no farther; ties also go to the end.
        if (start + 1 <= selEnd &&
            selEnd < end
        ) {
            if (selStart <= start || endDistToStart >= endDistToEnd) {
                // Go to the end
                newSelEnd = end
            } else {
                // Back up to the beginning
                newSelEnd = start
            }
        }
    }
    // selStart and selEnd carry the snapped selection; prevSelStart and prevSelEnd keep the
    // raw values.
    _uiState.value = _uiState.value.copy(
        textSelection = TextSelection(
            selStart = newSelStart,
            selEnd = newSelEnd,
            prevSelStart = selStart,
            prevSelEnd = selEnd,
        ),
    )
}
