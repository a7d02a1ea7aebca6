/*
 * Turns any failed attendee request into a generic unknown-error message on the one-off event
 * flow, ignoring the error's details.
 */
package com.sydato.android.feed.create_post.vm

import com.sydato.android.R
import com.sydato.rest.rest.ApiRequestError
import timber.log.Timber

internal suspend fun CreatePostViewModel.handleAttendeesError(e: ApiRequestError) {
    Timber.d("getAttendeesUseCase error")
    _oneOffEventFlow.emit(
        value = CreatePostViewModel.OneOffEvent.ShowErrorMessage(
            id = R.string.UNKNOWN_ERROR,
        ),
    )
}
