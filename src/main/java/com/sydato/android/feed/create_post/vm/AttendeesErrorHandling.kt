package com.sydato.android.feed.create_post.vm

import com.sydato.android.AppResources
import com.sydato.rest.rest.ApiRequestError
import logging.Logger

/**
 * The error details are not used; every failure shows the same unknown-error message.
 */
internal suspend fun CreatePostViewModel.handleAttendeesError(e: ApiRequestError) {
    Logger.d("getAttendeesUseCase error")
    _oneOffEventFlow.emit(
        value = CreatePostViewModel.OneOffEvent.ShowErrorMessage(
            id = AppResources.string.UNKNOWN_ERROR,
        ),
    )
}
