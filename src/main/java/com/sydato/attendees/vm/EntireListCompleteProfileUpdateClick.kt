package com.sydato.attendees.vm

// created in getEntireListFlow()
internal class EntireListCompleteProfileUpdateClick(
    private val viewModel: AttendeesListFragmentViewModel
) : () -> Unit {
    /**
     * Forwards the "update now" tap to the view model.
     */
    override fun invoke() {
        viewModel.onCompleteProfileUpdateNowClicked()
    }
}
