/*
 * Binds two view models to one layout. While the view is at least started, four collectors render
 * the details state and the registration state, and answer each model's one-off events with
 * dialogs, toasts or activities. Dialog choices are sent back to the registration model, which
 * redraws the footer through its state. The binding exists only between onCreateView and
 * onDestroyView. The rating dialog is found again by its tag in the parent fragment manager.
 */
package com.sydato.android.schedule.details.fragment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.session.SetReminderDialog
import com.sydato.android.app.fragment.RateDialogFragment
import com.sydato.android.app.fragment.ScheduleConflictDialog
import com.sydato.android.app.fragment.UnregisterDialog
import com.sydato.android.app.fragment.UnwaitlistDialog
import com.sydato.android.app.fragment.YesNoDialogFragment
import com.sydato.android.databinding.FragmentSessionDetailsBinding
import com.sydato.android.model.Ratings
import com.sydato.android.schedule.details.vm.SessionDetailUiState
import com.sydato.android.schedule.details.vm.SessionDetailsViewModel
import com.sydato.android.schedule.details.vm.BaseRegistrationViewModel.OneOffEvent as RegistrationEvent
import com.sydato.android.schedule.details.vm.SessionRegistrationAndAlarmViewModel
import com.sydato.android.schedule.details.vm.SessionRegistrationAndAlarmViewModel.SessionRegistrationUiState
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.util.router.UriLauncher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The details page of a session's screen: date and time, tracks, place, ratings, description,
 * links and quick info; for the user's own meeting its link, guests and invitation footer. The
 * registration footer, the reminder and the spots left come from the registration view model.
 */
@AndroidEntryPoint
class SessionDetailsFragment : Hilt_SessionDetailsFragment() {
    /**
     * Held only while the view exists, and cleared in onDestroyView so the fragment does not keep
     * the old view tree.
     */
    private var _binding: FragmentSessionDetailsBinding? = null
    /**
     * Throws if read outside that window, for instance from a callback that runs after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: SessionDetailsViewModel by viewModels()
    /**
     * Both view models are scoped to this fragment, so they outlive configuration changes along
     * with it.
     */
    private val registrationViewModel: SessionRegistrationAndAlarmViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSessionDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.overallRatingView.setOnClickListener { viewModel.onRateClicked() }
        // repeatOnLifecycle cancels the four collectors when the view drops below STARTED and
        // restarts them on return. Registration events emitted while it is stopped have no
        // collector and are dropped, since their flow has no replay.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector runs in its own child coroutine, because collect does not return
                // and would hold up the ones after it.
                launch { viewModel.uiState.collect { update(it) } }
                launch { viewModel.oneOffEvent.collect { onOneOffEvent(it) } }
                launch { registrationViewModel.uiState.collect { updateRegistration(it) } }
                launch { registrationViewModel.onOneOffEventFlow.collect { onRegistrationEvent(it) } }
            }
        }
    }

    /**
     * Every part is redrawn from the state each time, and what the state lacks is hidden, so a new
     * state never leaves stale views on screen.
     */
    private fun update(state: SessionDetailUiState) = with(binding) {
        loading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        detailsDateTime.update(
            state.sessionDateTimeUI, state.title, state.description, state.locationDetails?.locationName,
            state.isAllDay, state.startLocalDateTime, state.endLocalDateTime
        )
        dateTimeDivider.root.visibility = if (state.shouldShowDateTimeDivider) View.VISIBLE else View.GONE
        trackSingle.update(state.coloredTracks)
        tracksList.update(state.coloredTracks)
        if (state.locationDetails != null) {
            locationView.visibility = View.VISIBLE
            locationView.update(state.locationDetails)
        } else {
            locationView.visibility = View.GONE
        }
        if (state.description != null) {
            description.visibility = View.VISIBLE
            description.update(state.description, state.guideId)
        } else {
            description.visibility = View.GONE
        }
        overallRatingView.visibility = if (state.shouldShowRatings) View.VISIBLE else View.GONE
        // Updated even while hidden, so the values are current once ratings are shown.
        overallRatingView.update(state.ratingUI.currentUserRating, state.ratingUI.totalRating)
        links.update(state.linkCategories)
        quickInfo.setAdapter(state.quickInfo)
        val adhoc = state.adhocUiState
        // The conference link row needs a meeting with a non-empty link; a meeting without one
        // still shows its guests below.
        if (adhoc != null && adhoc.conferenceLink.isNotEmpty()) {
            detailsConferenceLink.visibility = View.VISIBLE
            detailsConferenceLink.update(adhoc.conferenceLink, adhoc.conferenceLinkType)
            // The listener captures this state's link, and the next update replaces it.
            detailsConferenceLink.setOnClickListener { UriLauncher.launch(adhoc.conferenceLink, requireContext()) }
        } else {
            detailsConferenceLink.visibility = View.GONE
        }
        if (adhoc != null) {
            detailsGuest.visibility = View.VISIBLE
            detailsGuest.update(state.guideId, adhoc.productIdentifier, adhoc.adhocScheduleItem)
        } else {
            detailsGuest.visibility = View.GONE
        }
        // Gets null when the session is not a meeting.
        meetingInviteFooter.update(adhoc?.meetingInviteFooterUIState)
    }

    /**
     * Unlike update, this leaves the footer's last content in place when the state has none; the
     * footer is only hidden.
     */
    private fun updateRegistration(state: SessionRegistrationUiState) = with(binding) {
        alarmView.visibility = if (state.shouldShowAlarm) View.VISIBLE else View.GONE
        alarmView.update(state.alarmText, state.onAlarmClicked)
        bullet.visibility = if (state.shouldShowRegistrationBullet) View.VISIBLE else View.GONE
        spotsRemainingPill.visibility = if (state.shouldShowSpots) View.VISIBLE else View.GONE
        spotsRemainingPill.update(state.spotsRemainingUiState)
        state.registrationFooterUIState?.let { registrationFooter.update(it) }
        registrationFooter.visibility = if (state.registrationFooterUIState != null) View.VISIBLE else View.GONE
    }

    private fun onRegistrationEvent(event: RegistrationEvent) {
        val context = requireContext()
        when (event) {
            // Opens the system page where the user allows exact alarms; the package: URI points it
            // at this app.
            RegistrationEvent.RequestExactAlarmPermission -> startActivity(
                Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + context.packageName))
            )
            RegistrationEvent.NavigateToLogin -> startActivity(AuthActivity.getIntent(context, AuthRoute.AuthLanding))
            // A sheet dismissed without a choice reports -1: nothing changes.
            is RegistrationEvent.ShowSetAlarmReminderForUnlimitedDialog -> SetReminderDialog(context, event.startDate) { minutes ->
                if (minutes >= 0) registrationViewModel.onReminderSelected(event.sessionId, minutes)
            }.show()
            is RegistrationEvent.ShowSetAdhocAlarmReminderDialog -> SetReminderDialog(context, event.startDate) { minutes ->
                if (minutes >= 0) registrationViewModel.onAdhocReminderSelected(event.sessionId, minutes)
            }.show()
            is RegistrationEvent.ShowScheduleConflictDialog -> ScheduleConflictDialog(context).apply {
                setGuideEvents(event.conflicts)
                // A conflict from an unlimited add is marked local; one from limited registration
                // is not.
                setConflictsAreLocal(!event.isLimited)
                setConflictsArePreset(event.isPreset)
                setListener(object : ScheduleConflictDialog.Listener {
                    override fun onNegative() = Unit

                    override fun onPositive() {
                        // A preset conflict cannot be overridden, so confirming it does nothing
                        // here. Other conflicts go back to the view model to add or register
                        // anyway.
                        if (!event.isPreset) registrationViewModel.onConflictAccepted(event)
                    }
                })
            }.show()
            is RegistrationEvent.ShowJoinWaitlistDialog -> AlertDialog.Builder(context)
                .setMessage(R.string.YOURE_NOT_ON_THE_WAITLIST)
                .setPositiveButton(R.string.JOIN_WAITLIST) { _, _ -> registrationViewModel.onAddToWaitlistClicked(event.sessionId) }
                .setNegativeButton(R.string.CANCEL, null)
                .show()
            is RegistrationEvent.ShowUnregisterDialog -> UnregisterDialog.create(context, LeaveListener(event.sessionId)).show()
            is RegistrationEvent.ShowUnwaitlistDialog -> UnwaitlistDialog.create(context, LeaveListener(event.sessionId)).show()
            is RegistrationEvent.ShowMessage -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
        }
    }

    /** Leaving a limited session or its waitlist, once the user confirms. */
    private inner class LeaveListener(private val sessionId: Long) : UnregisterDialog.Listener, UnwaitlistDialog.Listener {
        override fun onNegative(dialog: DialogInterface) = dialog.dismiss()

        override fun onPositive(dialog: DialogInterface) {
            // The view model is told before the dialog closes. The leave itself runs in the view
            // model's scope, so dismissing does not wait for it.
            registrationViewModel.onLeaveLimitedConfirmed(sessionId)
            dialog.dismiss()
        }
    }

    private fun onOneOffEvent(event: SessionDetailsViewModel.OneOffEvent) {
        when (event) {
            is SessionDetailsViewModel.OneOffEvent.ShowRatingDialog -> showRateDialog(event.currentUserRating, event.totalRating)
            // Looked up by tag rather than by a kept reference, since the fragment manager owns
            // the dialog and may recreate it.
            SessionDetailsViewModel.OneOffEvent.HideRatingDialog ->
                (parentFragmentManager.findFragmentByTag(RATE_FRAGMENT_TAG) as RateDialogFragment?)?.dismiss()
            is SessionDetailsViewModel.OneOffEvent.ShowMessage ->
                Toast.makeText(requireContext(), event.messageResId, Toast.LENGTH_SHORT).show()
            // Ends the whole screen, not just this page.
            SessionDetailsViewModel.OneOffEvent.Finish -> requireActivity().finish()
        }
    }

    private fun showRateDialog(currentUserRating: Int?, totalRating: Ratings?) {
        // Returns early when a rating dialog is already added, so repeated taps open only one.
        if (parentFragmentManager.findFragmentByTag(RATE_FRAGMENT_TAG) != null) return
        // With no earlier rating from the user, the stars start at 0.
        val rateDialog = RateDialogFragment(currentUserRating ?: 0, totalRating)
        rateDialog.setListener(object : YesNoDialogFragment.YesNoListener {
            override fun onNegative() {
                rateDialog.dismiss()
            }

            override fun onPositive() {
                // Unlike onNegative, this does not dismiss; the dialog closes when the view model
                // sends HideRatingDialog.
                viewModel.onRateConfirmed(rateDialog.starRating)
            }
        })
        // commitAllowingStateLoss lets the dialog be added even after state was saved; such an add
        // is not kept if that state is restored.
        parentFragmentManager.beginTransaction().add(rateDialog, RATE_FRAGMENT_TAG).commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view tree reference; binding must not be read after this.
        _binding = null
    }

    companion object {
        /**
         * The tag that both the duplicate check in showRateDialog and the HideRatingDialog lookup
         * rely on.
         */
        private const val RATE_FRAGMENT_TAG = "RATE_FRAGMENT_TAG"
    }
}
