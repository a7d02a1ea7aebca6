/*
 * Turns each one-off event from the view model into a single action on the activity, such as a
 * message, finishing, navigation, a reminder dialog or a date or time picker. For picker events
 * the dialog opens with the event's current value, and a callback object keeps the event. The
 * chosen value then goes back to the view model together with the value it replaces. The collector
 * holds only the activity, and its Toast and view calls expect to run on the main thread.
 */
package com.sydato.android.schedule.adhoc.create_adhoc

import android.widget.Toast
import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel
import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.OneOffEvent
import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.OneOffEvent.OpenEndDateDialog
import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.OneOffEvent.OpenEndTimeDialog
import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.OneOffEvent.OpenStartDateDialog
import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.OneOffEvent.OpenStartTimeDialog
import kotlinx.coroutines.flow.FlowCollector

class CreateAdhocEventCollector(
    private val activity: CreateAdhocSessionActivity
) : FlowCollector<OneOffEvent> {

    override suspend fun emit(event: CreateAdHocSessionViewModel.OneOffEvent) {
        // Snackbar events reuse the activity's invalid-end-time message display and pass it the
        // event's string resource.
        when (event) {
            is OneOffEvent.ShowSnackbar -> activity.showInvalidEndTimeMessage(event.messageResId)
            OneOffEvent.FinishScreen -> activity.finish()
            OneOffEvent.ShowUnsavedChangesWarning -> activity.showUnsavedChangesWarning()
            is OneOffEvent.NavigateToEditGuestsScreen ->
                activity.navigateToEditGuestsScreen(event)
            // The activity is passed as the argument as well as being the receiver.
            OneOffEvent.NavigateToLogin -> activity.navigateToLogin(activity)
            is OpenStartDateDialog -> activity.showDatePickerDialog(
                event.startDate,
                OnStartDateSelected(activity, event),
            )
            is OpenEndDateDialog -> activity.showDatePickerDialog(
                event.endDate,
                OnEndDateSelected(activity, event),
            )
            is OpenStartTimeDialog -> activity.showTimePickerDialog(
                event.startTime,
                OnStartTimeSelected(activity, event)
            )

            is OpenEndTimeDialog -> activity.showTimePickerDialog(
                event.endTime,
                OnEndTimeSelected(activity, event)
            )

            is OneOffEvent.ShowReminderDialog -> activity.showReminderDialog(event)
            is OneOffEvent.ShowToast -> Toast.makeText(activity, event.messageResId, Toast.LENGTH_LONG).show()
            // Location selection carries no data, so it is matched as an object, not by type.
            OneOffEvent.NavigateToLocationSelectScreen -> activity.navigateToLocationSelectScreen()
        }
    }
}
