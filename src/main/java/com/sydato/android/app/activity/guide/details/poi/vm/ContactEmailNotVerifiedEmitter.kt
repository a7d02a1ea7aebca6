/*
 * Called like a function, it emits the ShowEmailNotVerifiedDialog event on the view model's
 * one-off event stream, suspending while emit runs.
 */
package com.sydato.android.app.activity.guide.details.poi.vm

import okhttp3.ResponseBody

internal class ContactEmailNotVerifiedEmitter(
    private val viewModel: CustomListItemFragmentViewModel,
) {
    suspend operator fun invoke(response: ResponseBody) {
        viewModel._oneOffEvent.emit(CustomListItemFragmentViewModel.OneOffEvent.ShowEmailNotVerifiedDialog)
    }
}
