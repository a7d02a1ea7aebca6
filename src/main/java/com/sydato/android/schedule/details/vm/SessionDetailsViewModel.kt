/*
 * Drives a session's details page and its actions. On creation it reads the navigation arguments
 * and fetches either a regular session (with ratings when they are enabled) or the user's ad hoc
 * item or meeting, then sets the whole UI state as one StateFlow value. Rating, deleting an ad hoc
 * item, answering a meeting invitation and a self check-in asked for by the link each run in the
 * view model's scope. They report back through one-off events that the screen must collect while
 * it shows: a dialog to show or hide, a message resource, or a request to close. The guide is read
 * from CurrentGuideManager on every use and must be set before creation.
 */
package com.sydato.android.schedule.details.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.domain.SetCurrentUserRatingUseCase
import com.sydato.android.app.activity.guide.details.session.domain.AdhocSessionDetailsResult
import com.sydato.android.app.activity.guide.details.session.domain.GetAdhocSessionDetailsUseCase
import com.sydato.android.app.activity.guide.details.session.domain.GetSessionDetailsUseCase
import com.sydato.android.app.activity.guide.details.session.domain.GetSessionRatingsUseCase
import com.sydato.android.model.Ratings
import com.sydato.android.repo.RateRepo
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetConferenceLinkTypeUseCase
import com.sydato.android.schedule.details.domain.AcceptMeetingInvitationUseCase
import com.sydato.android.schedule.details.domain.DeclineMeetingInvitationUseCase
import com.sydato.android.schedule.details.domain.DeleteAdhocSessionFromScheduleUseCase
import com.sydato.android.schedule.details.domain.SelfCheckInToSessionUseCase
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The details page of a session (or of the user's own ad hoc item or meeting): its times, tracks,
 * place, description, links, quick info, ratings, and for a meeting its link and invitation footer.
 */
class SessionDetailsViewModel @Inject constructor(
    private val selfCheckInToSessionUseCase: SelfCheckInToSessionUseCase,
    private val currentUserManager: CurrentUserManager,
    private val currentGuideManager: CurrentGuideManager,
    savedStateHandle: SavedStateHandle,
    private val getSessionDetailsUseCase: GetSessionDetailsUseCase,
    private val getAdhocSessionDetailsUseCase: GetAdhocSessionDetailsUseCase,
    private val setCurrentUserRatingUseCase: SetCurrentUserRatingUseCase,
    private val deleteAdhocSessionFromScheduleUseCase: DeleteAdhocSessionFromScheduleUseCase,
    private val acceptMeetingInvitationUseCase: AcceptMeetingInvitationUseCase,
    private val declineMeetingInvitationUseCase: DeclineMeetingInvitationUseCase,
    private val sessionRatingsUseCase: GetSessionRatingsUseCase,
    private val getConferenceLinkTypeUseCase: GetConferenceLinkTypeUseCase,
    private val context: Context,
) : ViewModel() {

    /**
     * Events that carry no lasting state: each one goes to whoever collects oneOffEvent at the
     * moment it is emitted.
     */
    sealed class OneOffEvent {
        data class ShowRatingDialog(val currentUserRating: Int?, val totalRating: Ratings?) : OneOffEvent()
        data object HideRatingDialog : OneOffEvent()
        data class ShowMessage(val messageResId: Int) : OneOffEvent()
        data object Finish : OneOffEvent()
    }

    /**
     * The id arrives as a string and must be present and numeric ("1234" gives 1234), or creation
     * throws; a missing adHoc or isCheckIn flag counts as false.
     */
    private val sessionId: Long = savedStateHandle.get<String>("id")!!.toLong()
    private val isAdhoc: Boolean = savedStateHandle.get<Boolean>("adHoc") ?: false
    /**
     * Only the exact type "meet" marks a meeting; any other type, or none, is treated as not a
     * meeting.
     */
    private val isMeeting: Boolean = savedStateHandle.get<String>("type") == "meet"
    private val isCheckIn: Boolean = savedStateHandle.get<Boolean>("isCheckIn") ?: false
    /**
     * A getter, so each use reads the current guide again; it throws when no guide is set.
     */
    private val guide get() = currentGuideManager.currentGuide!!

    /**
     * Starts out loading and holding only the guide id, so the screen can show progress before a
     * fetch sets the full state.
     */
    private val _uiState = MutableStateFlow(SessionDetailUiState(guideId = guide.guideId.toLong(), isLoading = true))
    val uiState: StateFlow<SessionDetailUiState> = _uiState.asStateFlow()

    /**
     * No replay and no buffer: an event emitted while nothing collects is not kept, and emit waits
     * until the current collectors have received it.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent: SharedFlow<OneOffEvent> = _oneOffEvent.asSharedFlow()

    /**
     * The fetch and the check-in run as separate coroutines, so their results may arrive in either
     * order.
     */
    init {
        fetchDetails()
        if (isCheckIn) selfCheckIn()
    }

    /**
     * Public so the screen can reload. Each call launches a new fetch, and both ad hoc items and
     * meetings take the ad hoc path.
     */
    fun fetchDetails() {
        viewModelScope.launch {
            if (isAdhoc || isMeeting) fetchAdhocDetails() else fetchSessionDetails()
        }
    }

    private suspend fun fetchSessionDetails() {
        // With no details, loading stops and the rest of the state stays as it was (for example,
        // still only the initial guide id).
        val details = getSessionDetailsUseCase(sessionId, guide.guideId.toLong(), guide.productIdentifier) ?: run {
            _uiState.update { it.copy(isLoading = false) }
            return
        }
        // Ratings are fetched only when the session allows them; otherwise both the user's rating
        // and the total are null.
        val ratingUI = if (details.isRatingsEnabled) sessionRatingsUseCase(sessionId, guide.productIdentifier) else RatingUI(null, null)
        // The state is replaced, not merged, so a field not set here takes the state class's
        // default. The date and time divider shows only when a place follows it.
        _uiState.value = SessionDetailUiState(
            title = details.title,
            locationDetails = details.locationDetails,
            quickInfo = details.quickInfo,
            description = details.description,
            shouldShowDateTimeDivider = details.locationDetails != null,
            isAllDay = details.isAllDay,
            startLocalDateTime = details.startLocalDateTime,
            endLocalDateTime = details.endLocalDateTime,
            sessionDateTimeUI = SessionDateTimeUI.fromSessionDetails(context, details),
            coloredTracks = details.tracks.map { track ->
                SessionTrackUIState(track.hexValue, track.name ?: "", track.id) {}
            },
            guideId = details.guideId,
            linkCategories = details.linkCategories,
            ratingUI = ratingUI,
            isLimited = details.isLimited,
            isRatingsEnabled = details.isRatingsEnabled,
        )
    }

    private suspend fun fetchAdhocDetails() {
        // isMeeting tells the use case which kind of ad hoc record to read.
        val result = getAdhocSessionDetailsUseCase(sessionId, guide.guideId.toLong(), isMeeting)
        // Any result other than Success stops loading; only Deleted also closes the screen, since
        // the item is gone.
        val details = (result as? AdhocSessionDetailsResult.Success)?.adhocSessionDetails ?: run {
            _uiState.update { it.copy(isLoading = false) }
            if (result == AdhocSessionDetailsResult.Deleted) _oneOffEvent.emit(OneOffEvent.Finish)
            return
        }
        val invitation = details.invitation
        // Only an item tied to a meeting gets the invitation footer. Accept and decline do nothing
        // when the user has no invitation, and Edit does nothing here.
        val footer = if (details.meetingId != null) {
            MeetingInviteFooterUIState(
                isOwner = details.isOwner,
                owner = MeetingInviteOwnerUI(details.ownerDetails.fullName, details.ownerDetails.firstName, details.ownerDetails.avatarUrl),
                meetingStatus = invitation?.status,
                onEditClicked = {},
                onDeleteClicked = { onDeleteAdhocClicked(details.session) },
                onAcceptInviteClicked = { invitation?.let { onInvitationAnswered(details.session, it, true) } },
                onDeclineInviteClicked = { invitation?.let { onInvitationAnswered(details.session, it, false) } },
            )
        } else null
        // Ratings, tracks and quick info are left unset for ad hoc items; a missing external link
        // becomes an empty string for both the link and its type lookup.
        _uiState.value = SessionDetailUiState(
            title = details.title,
            locationDetails = details.locationDetails,
            description = details.description,
            shouldShowDateTimeDivider = details.locationDetails != null,
            isAllDay = details.isAllDay,
            startLocalDateTime = details.startLocalDateTime,
            endLocalDateTime = details.endLocalDateTime,
            sessionDateTimeUI = SessionDateTimeUI.fromAdhocSessionDetails(context, details),
            adhocUiState = AdhocUiState(
                conferenceLink = details.externalLink ?: "",
                conferenceLinkType = getConferenceLinkTypeUseCase(details.externalLink ?: ""),
                builderId = details.builderId,
                productIdentifier = guide.productIdentifier,
                adhocScheduleItem = details.session,
                meetingInviteFooterUIState = footer,
            ),
            guideId = details.guideId,
        )
    }

    /**
     * Closes the screen only after the delete call returns; its result is not checked here.
     */
    private fun onDeleteAdhocClicked(item: com.sydato.persistence.AdHocScheduleItem) {
        viewModelScope.launch {
            deleteAdhocSessionFromScheduleUseCase(item)
            _oneOffEvent.emit(OneOffEvent.Finish)
        }
    }

    private fun onInvitationAnswered(
        item: com.sydato.persistence.AdHocScheduleItem,
        invitation: com.sydato.persistence.MeetingInvitation,
        accept: Boolean,
    ) {
        viewModelScope.launch {
            // On success the ad hoc details are fetched again, so the footer shows the new status;
            // on failure the state stays and a generic error shows.
            val result = if (accept) acceptMeetingInvitationUseCase(item, invitation) else declineMeetingInvitationUseCase(item, invitation)
            result.onSuccess { fetchAdhocDetails() }
                .onError { _oneOffEvent.emit(OneOffEvent.ShowMessage(R.string.UNKNOWN_ERROR)) }
        }
    }

    fun onRateClicked() {
        viewModelScope.launch {
            // Uses the ratings currently in state, which are null and null when ratings were never
            // loaded.
            val rating = uiState.value.ratingUI
            _oneOffEvent.emit(OneOffEvent.ShowRatingDialog(rating.currentUserRating, rating.totalRating))
        }
    }

    fun onRateConfirmed(rating: Int) {
        viewModelScope.launch {
            // On success the confirmed value and the returned total replace the rating; on failure
            // the old rating stays. In both cases the dialog is hidden first, and any error
            // message comes after.
            setCurrentUserRatingUseCase(rating, RateRepo.RatingType.EVENT, sessionId, guide.productIdentifier)
                .onSuccess { total ->
                    _uiState.update { it.copy(ratingUI = RatingUI(rating, total)) }
                    _oneOffEvent.emit(OneOffEvent.HideRatingDialog)
                }.onError {
                    _oneOffEvent.emit(OneOffEvent.HideRatingDialog)
                    _oneOffEvent.emit(OneOffEvent.ShowMessage(R.string.UNKNOWN_ERROR))
                }
        }
    }

    /** A session link that asks for a check-in (…/event/?id=N&isCheckIn=true) checks the user in. */
    private fun selfCheckIn() {
        viewModelScope.launch {
            // Without a signed-in user the check-in is skipped and no message shows; the user's
            // email identifies them to the use case.
            val user = currentUserManager.currentUser ?: return@launch
            selfCheckInToSessionUseCase(guide.productIdentifier, sessionId, user.email)
                .onSuccess { _oneOffEvent.emit(OneOffEvent.ShowMessage(R.string.ATTENDANCE_CHECK_IN_SUCCESS)) }
                .onError { _oneOffEvent.emit(OneOffEvent.ShowMessage(R.string.UNKNOWN_ERROR)) }
        }
    }
}
