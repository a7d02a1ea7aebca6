/*
 * Sends the year, month and day picked in the start-date dialog to the view model, along with the
 * start date the dialog opened with. The stored event must be an OpenStartDateDialog, or the cast
 * throws.
 */
package com.sydato.android.schedule.adhoc.create_adhoc

import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.OneOffEvent
import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.OneOffEvent.OpenStartDateDialog

class OnStartDateSelected(
    private val activity: CreateAdhocSessionActivity,
    private val event: OneOffEvent
) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int) {
        activity.viewModel.onStartDateSelected(
            (event as OpenStartDateDialog).startDate,
            year, month, day,
        )
    }
}
