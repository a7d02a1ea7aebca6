/*
 * Applies the result of creating a post. A returned post ends loading and puts a completion event
 * in UI state. A null result only emits a generic error message.
 */
package com.sydato.android.feed.create_post.vm

import com.sydato.android.R
import com.sydato.models.feed.card.Post

internal suspend fun CreatePostViewModel.handleCreatePostResult(post: Post?) {
    if (post != null) {
        _uiState.value = _uiState.value.copy(
            isLoadingCreatePost = false,
            createPostEvent = CreatePostViewModel.CreatePostEvent.PostCompletedEvent(post),
        )
    } else {
        _oneOffEventFlow.emit(
            value = CreatePostViewModel.OneOffEvent.ShowErrorMessage(
                id = R.string.UNKNOWN_ERROR,
            ),
        )
    }
}
