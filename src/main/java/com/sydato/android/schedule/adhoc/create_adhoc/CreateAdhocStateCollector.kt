/*
 * Renders each UI state snapshot onto the activity's views, menu item and guest list. Every
 * emission rewrites all the bound fields, so the state must describe the whole screen, not just
 * what changed. Visibility pairs are flipped together: timed versus all-day dates, and location
 * chosen versus hint. The completed-event check runs last. When it is present, the view model is
 * told the event was consumed, and the activity returns its start date as a result and finishes.
 */
package com.sydato.android.schedule.adhoc.create_adhoc

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.core.view.isVisible
import com.sydato.android.R
import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel
import com.sydato.module_common.setTextIfChanged
import kotlinx.coroutines.flow.FlowCollector

class CreateAdhocStateCollector(
    private val activity: CreateAdhocSessionActivity
) : FlowCollector<CreateAdHocSessionViewModel.CreateAdHocSessionUIState> {
    override suspend fun emit(state: CreateAdHocSessionViewModel.CreateAdHocSessionUIState) {
        activity.binding.toolbar.title = state.toolbarTitle
        activity.binding.title.setTextIfChanged(state.title)
        activity.binding.description.setTextIfChanged(state.description)

        // The menu item may be null, for example before the options menu exists, and then both
        // lines are skipped; 102 of 255 is about 40% opacity.
        activity.createEventMenuItem?.isEnabled = state.isCreateButtonEnabled
        // Dim the icon while the create action is disabled
        activity.createEventMenuItem?.icon?.alpha = if (state.isCreateButtonEnabled) 255 else 102

        activity.binding.visibilityNoticeText.isVisible = state.isVisibilityNoticeTextEnabled

        activity.binding.adHocEventReminder.setTextIfChanged(state.alarmText)

        // The same start date text feeds both the timed and the all-day field, so switching
        // all-day only swaps which container shows.
        activity.binding.startDate.setTextIfChanged(state.startDateText)
        activity.binding.allDayStartDate.setTextIfChanged(state.startDateText)

        // A null end date shows as empty text.
        activity.binding.endDate.setTextIfChanged(state.endDateText ?: "")

        activity.binding.startTime.setTextIfChanged(state.getStartTime(activity))
        activity.binding.endTime.setTextIfChanged(state.getEndTime(activity))

        activity.binding.guideImage.setGuide(state.currentGuide)
        activity.binding.guideImage.setImageHasFrame(true)
        activity.binding.guideTitle.setTextIfChanged(state.currentGuide.name ?: "")
        activity.binding.conferenceText.setTextIfChanged(state.conferenceLink)
        activity.binding.conferenceImage.setImageResource(state.conferenceLinkType.imageResId)

        activity.guestAdapter.submitList(state.newGuests)

        // With no guests the label reads ADD_GUESTS, and with one or more it reads
        // ADD_ADDITIONAL_GUESTS.
        activity.binding.addGuestsText.setTextIfChanged(
            activity.resources.getString(
                if (state.newGuests.isEmpty()) {
                    R.string.ADD_GUESTS
                } else {
                    R.string.ADD_ADDITIONAL_GUESTS
                }
            )
        )
        // When adding guests is not allowed, the notice says so, and the row below is disabled and
        // drawn at half opacity.
        activity.binding.guestInfoText.setTextIfChanged(
            activity.resources.getString(
                if (state.isAddGuestsEnabled) {
                    R.string.ADHOC_SESSION_GUESTS_NOTICE
                } else {
                    R.string.NOT_ALLOWED_TO_TAKE_THIS_ACTION
                }
            )
        )
        activity.binding.selectGuests.isEnabled = state.isAddGuestsEnabled
        activity.binding.selectGuests.alpha = if (state.isAddGuestsEnabled) 1f else .5f


        // Because the let block ends in an assignment it yields Unit and never null, so the run
        // branch executes only when selectedLocation is null.
        state.selectedLocation?.let {
            activity.binding.name.setTextIfChanged(it.name)
            activity.binding.name.isVisible = true
            activity.binding.clear.isVisible = true
            activity.binding.chevron.isVisible = false
            activity.binding.locationPin.isVisible = true
            activity.binding.hint.isVisible = false
        } ?: run {
            activity.binding.hint.isVisible = true
            activity.binding.name.isVisible = false
            activity.binding.clear.isVisible = false
            activity.binding.chevron.isVisible = true
            activity.binding.locationPin.isVisible = false
        }

        activity.binding.allDayStartContainer.isVisible = state.isAllDay
        activity.binding.startEndDateContainer.isVisible = !state.isAllDay

        // Inside run, startDate is read from the completed event, and it is returned under the
        // extra key "created_date".
        state.completeEvent?.run {
            // Consumption is reported before the screen finishes.
            activity.viewModel.onCompleteEventConsumed()
            val data = Intent().apply {
                putExtra("created_date", startDate)
            }

            activity.setResult(RESULT_OK, data)
            activity.finish()
        }
    }
}
