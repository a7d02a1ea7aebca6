package com.sydato.attendees.vm

// created in getEntireListFlow()
internal class EntireListMakePublicClick(
    private val viewModel: AttendeesListFragmentViewModel
) : () -> Unit {
    /**
     * Forwards the make-public tap to the view model.
     */
    override fun invoke() {
        viewModel.onMakeCurrentProfilePublicClicked()
    }
}
