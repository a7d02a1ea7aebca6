package com.sydato.attendees.vm

// created in getEntireListFlow()
internal class EntireListCompleteProfileBannerClick(
    private val viewModel: AttendeesListFragmentViewModel
) : () -> Unit {
    /**
     * Forwards the banner tap to the view model unchanged.
     */
    override fun invoke() {
        viewModel.onCompleteProfileBannerClicked()
    }
}
