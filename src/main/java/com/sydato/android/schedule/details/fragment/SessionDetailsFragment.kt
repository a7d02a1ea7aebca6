package com.sydato.android.schedule.details.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sydato.android.app.fragment.RateDialogFragment
import com.sydato.android.app.fragment.YesNoDialogFragment
import com.sydato.android.databinding.FragmentSessionDetailsBinding
import com.sydato.android.model.Ratings
import com.sydato.android.schedule.details.vm.SessionDetailUiState
import com.sydato.android.schedule.details.vm.SessionDetailsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The details page of a session's screen: date and time, tracks, place, ratings, description,
 * links and quick info; for the user's own meeting its link, guests and invitation footer.
 */
@AndroidEntryPoint
class SessionDetailsFragment : Hilt_SessionDetailsFragment() {
    private var _binding: FragmentSessionDetailsBinding? = null
    private val binding get() = _binding!!
    private val viewModel: SessionDetailsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSessionDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.overallRatingView.setOnClickListener { viewModel.onRateClicked() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect { update(it) } }
                launch { viewModel.oneOffEvent.collect { onOneOffEvent(it) } }
            }
        }
    }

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
        overallRatingView.update(state.ratingUI.currentUserRating, state.ratingUI.totalRating)
        links.update(state.linkCategories)
        quickInfo.setAdapter(state.quickInfo)
        val adhoc = state.adhocUiState
        if (adhoc != null && adhoc.conferenceLink.isNotEmpty()) {
            detailsConferenceLink.visibility = View.VISIBLE
            detailsConferenceLink.update(adhoc.conferenceLink, adhoc.conferenceLinkType)
        } else {
            detailsConferenceLink.visibility = View.GONE
        }
        if (adhoc != null) {
            detailsGuest.visibility = View.VISIBLE
            detailsGuest.update(state.guideId, adhoc.productIdentifier, adhoc.adhocScheduleItem)
        } else {
            detailsGuest.visibility = View.GONE
        }
        meetingInviteFooter.update(adhoc?.meetingInviteFooterUIState)
    }

    private fun onOneOffEvent(event: SessionDetailsViewModel.OneOffEvent) {
        when (event) {
            is SessionDetailsViewModel.OneOffEvent.ShowRatingDialog -> showRateDialog(event.currentUserRating, event.totalRating)
            SessionDetailsViewModel.OneOffEvent.HideRatingDialog ->
                (parentFragmentManager.findFragmentByTag(RATE_FRAGMENT_TAG) as RateDialogFragment?)?.dismiss()
            is SessionDetailsViewModel.OneOffEvent.ShowMessage ->
                Toast.makeText(requireContext(), event.messageResId, Toast.LENGTH_SHORT).show()
            SessionDetailsViewModel.OneOffEvent.Finish -> requireActivity().finish()
        }
    }

    private fun showRateDialog(currentUserRating: Int?, totalRating: Ratings?) {
        if (parentFragmentManager.findFragmentByTag(RATE_FRAGMENT_TAG) != null) return
        val rateDialog = RateDialogFragment(currentUserRating ?: 0, totalRating)
        rateDialog.setListener(object : YesNoDialogFragment.YesNoListener {
            override fun onNegative() {
                rateDialog.dismiss()
            }

            override fun onPositive() {
                viewModel.onRateConfirmed(rateDialog.starRating)
            }
        })
        parentFragmentManager.beginTransaction().add(rateDialog, RATE_FRAGMENT_TAG).commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val RATE_FRAGMENT_TAG = "RATE_FRAGMENT_TAG"
    }
}
