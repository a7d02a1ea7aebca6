/*
 * Maps a failed post creation to a one-off UI event. A network error with code 403 shows an
 * account-blocked dialog named after the current guide. Other network codes ask for an SSO login
 * check. Any other error shows a generic message.
 */
package com.sydato.android.feed.create_post.vm

import com.sydato.android.R
import com.sydato.rest.rest.ApiRequestError

internal suspend fun CreatePostViewModel.handleCreatePostError(e: ApiRequestError) {
    when (e) {
        is ApiRequestError.NetworkError -> if (e.code == 403) {
            _oneOffEventFlow.emit(
                value = CreatePostViewModel.OneOffEvent.ShowAccountBlockedDialog(
                    guideName = currentGuideManager.currentGuide!!.name,
                ),
            )
        } else {
            _oneOffEventFlow.emit(
                value = CreatePostViewModel.OneOffEvent.CheckAndInitiateSSOLogin(
                    code = e.code,
                ),
            )
        }

        else -> _oneOffEventFlow.emit(
            value = CreatePostViewModel.OneOffEvent.ShowErrorMessage(
                id = R.string.UNKNOWN_ERROR,
            ),
        )
    }
}
