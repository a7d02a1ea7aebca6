package com.sydato.android.app.activity.guide.details.poi.vm

import com.sydato.android.R
import com.sydato.rest.rest.ApiRequestError

/**
 * Every rating failure shows the same connection message; the error itself is not inspected.
 */
internal suspend fun GeneralInfoFragmentViewModel.showRatingError(e: ApiRequestError) {
    _onShowErrorMessageFlow.emit(R.string.ERROR_CHECK_CONNECTION)
}
