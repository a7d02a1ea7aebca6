/*
 * Maps every ApiRequestError, whatever its kind, to one ShowErrorMessage event that carries the
 * ERROR_CHECK_CONNECTION resource, emitted on the view model's one-off event stream.
 */
package com.sydato.android.app.activity.guide.details.poi.vm

import com.sydato.android.R
import com.sydato.rest.rest.ApiRequestError

internal class RateErrorHandler(
    private val viewModel: CustomListItemFragmentViewModel,
) {
    suspend operator fun invoke(error: ApiRequestError) {
        viewModel._oneOffEvent.emit(CustomListItemFragmentViewModel.OneOffEvent.ShowErrorMessage(R.string.ERROR_CHECK_CONNECTION))
    }
}
