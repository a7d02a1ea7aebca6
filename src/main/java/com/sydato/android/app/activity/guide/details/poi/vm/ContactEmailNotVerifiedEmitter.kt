package com.sydato.android.app.activity.guide.details.poi.vm

import D6.E_2

internal class ContactEmailNotVerifiedEmitter(
    private val viewModel: CustomListItemFragmentViewModel,
) {
    /**
     * The response body is unused; any such response only raises the dialog.
     */
    suspend operator fun invoke(response: E_2) {
        viewModel._oneOffEvent.emit(CustomListItemFragmentViewModel.OneOffEvent.ShowEmailNotVerifiedDialog)
    }
}
