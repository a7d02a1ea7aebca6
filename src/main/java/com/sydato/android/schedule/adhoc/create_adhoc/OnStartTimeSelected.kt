/*
 * Sends an hour and minute picked in the start-time dialog to the view model, together with the
 * start time the dialog showed. The stored event must be an OpenStartTimeDialog, or the cast
 * throws.
 */
package com.sydato.android.schedule.adhoc.create_adhoc

import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.OneOffEvent
import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.OneOffEvent.OpenStartTimeDialog

class OnStartTimeSelected(
    private val activity: CreateAdhocSessionActivity,
    private val event: OneOffEvent
) : (Int, Int) -> Unit {

    override fun invoke(hour: Int, minute: Int) {
        activity.viewModel.onStartTimeSelected(
            (event as OpenStartTimeDialog).startTime,
            hour, minute,
        )
    }
}
