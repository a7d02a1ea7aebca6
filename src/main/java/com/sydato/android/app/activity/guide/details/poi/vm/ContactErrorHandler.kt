/*
 * Turns a failed request into either a one-off navigation event or an immediate toast, based on
 * the error's kind and code.
 */
package com.sydato.android.app.activity.guide.details.poi.vm

import com.sydato.android.R
import com.sydato.rest.rest.ApiRequestError
import com.sydato.util.ToastUtil

internal class ContactErrorHandler(
    private val viewModel: CustomListItemFragmentViewModel,
) {
    suspend operator fun invoke(error: ApiRequestError) {
        // Only a NetworkError with code 400 opens the web view, at the current contactUrl (empty
        // when null) and titled with CONTACT.
        if (error is ApiRequestError.NetworkError && error.code == 400) {
            viewModel._oneOffEvent.emit(
                CustomListItemFragmentViewModel.OneOffEvent.NavigateToWebViewActivity(
                    viewModel.uiState.value.contactUrl.orEmpty(),
                    viewModel.context.getString(R.string.CONTACT),
                )
            )
        } else {
            ToastUtil.showToastBottom(viewModel.context, R.string.UNKNOWN_ERROR)
        }
    }
}
