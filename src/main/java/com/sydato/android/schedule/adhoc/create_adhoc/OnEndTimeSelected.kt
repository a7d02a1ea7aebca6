/*
 * Sends an hour and minute picked in the end-time dialog to the view model, along with the end
 * time the dialog started from. The stored event must be an OpenEndTimeDialog, or the cast fails.
 */
package com.sydato.android.schedule.adhoc.create_adhoc

import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.OneOffEvent
import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.OneOffEvent.OpenEndTimeDialog

class OnEndTimeSelected(
    private val activity: CreateAdhocSessionActivity,
    private val event: OneOffEvent
) : (Int, Int) -> Unit {

    override fun invoke(hour: Int, minute: Int) {
        activity.viewModel.onEndTimeSelected(
            (event as OpenEndTimeDialog).endTime,
            hour, minute,
        )
    }
}
