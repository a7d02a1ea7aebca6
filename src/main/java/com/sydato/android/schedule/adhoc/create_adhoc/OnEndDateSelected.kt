/*
 * Sends a date picked in the end-date dialog to the view model, together with the end date the
 * dialog opened with. The event must be an OpenEndDateDialog, or the cast throws on selection.
 */
package com.sydato.android.schedule.adhoc.create_adhoc

import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.OneOffEvent
import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.OneOffEvent.OpenEndDateDialog

class OnEndDateSelected(
    private val activity: CreateAdhocSessionActivity,
    private val event: OneOffEvent
) : (Int, Int, Int) -> Unit {

    override fun invoke(year: Int, month: Int, day: Int) {
        activity.viewModel.onEndDateSelected(
            (event as OpenEndDateDialog).endDate, year, month, day
        )
    }
}
