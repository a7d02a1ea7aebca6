/*
 * Drives the own-profile alerts screen. On creation it starts a fetch of the alert feed and, in a
 * separate coroutine, collects the feed stream from GetAlertFeedUseCase into uiState, so the list
 * updates whenever that stream emits, whenever the fetch finishes. An alert click is tracked, then
 * resolved by a use case into a navigation step, which becomes a one-off event for the screen.
 * Before navigating to a post or meeting, a flag is saved in the SavedStateHandle so the screen
 * can read shouldCloseGuideOnResume when it comes back.
 */
package com.sydato.android.feature.own_profile.alerts.vm

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.feature.own_profile.alerts.domain.AlertNavigationNextStep
import com.sydato.android.feature.own_profile.alerts.domain.FetchAlertFeedUseCase
import com.sydato.android.feature.own_profile.alerts.domain.GetAlertFeedUseCase
import com.sydato.android.feature.own_profile.alerts.domain.GetAlertNavigationNextStepUseCase
import com.sydato.android.feature.own_profile.alerts.domain.MarkAlertsAsReadUseCase
import com.sydato.android.feature.own_profile.alerts.domain.TrackAlertClickUseCase
import com.sydato.android.feature.own_profile.alerts.model.AlertListItem
import com.sydato.models.feed.card.FeedCard
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.persistence.managers.CurrentSpaceManager
import com.sydato.rest.rest.onError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * savedStateHandle keeps the close-guide flag when the ViewModel is recreated, and the manager
 * classes supply the user, space and guide that are passed into the use cases.
 */
class OwnProfileAlertsViewModel @Inject constructor(
    private val markAlertsAsReadUseCase: MarkAlertsAsReadUseCase,
    private val currentUserManager: CurrentUserManager,
    private val fetchAlertFeedUseCase: FetchAlertFeedUseCase,
    private val getAlertFeedUseCase: GetAlertFeedUseCase,
    private val trackAlertClickUseCase: TrackAlertClickUseCase,
    private val currentSpaceManager: CurrentSpaceManager,
    private val getAlertNavigationNextStepUseCase: GetAlertNavigationNextStepUseCase,
    private val currentGuideManager: CurrentGuideManager,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        /**
         * onAlertClicked writes and shouldCloseGuideOnResume reads under this key, so both must
         * use this same string.
         */
        private const val SAVED_STATE_HANDLE_SHOULD_CLOSE_GUIDE_ON_RESUME = "shouldCloseGuideOnResume"
    }

    /**
     * Each navigation event carries the target guide and space, plus whether a space or guide
     * switch is needed first.
     */
    sealed class OneOffEvent {
        data class NavigateToPostDetails(
            val isSwitchSpaceNeeded: Boolean,
            val isGuideSwitchNeeded: Boolean,
            val guideId: Long,
            val spaceUid: String,
            val feedCard: FeedCard
        ): OneOffEvent()

        data class NavigateToAdhocMeeting(
            val isSwitchSpaceNeeded: Boolean,
            val isGuideSwitchNeeded: Boolean,
            val guideId: Long,
            val spaceUid: String,
            val adhocMeetingId: Int
        ): OneOffEvent()

        data class ShowDownloadGuideDialog(
            val guideId: Long,
            val spaceUid: String,
            val objectId: Long,
            val contentType: String
        ): OneOffEvent()

        data class NavigateToDownloadGuide(
            val guideId: Long,
            val spaceUid: String
        ): OneOffEvent()

        data class ShowError(@StringRes val messageResId: Int): OneOffEvent()
    }

    /**
     * isLoading reflects only the fetch started at creation, while alerts comes from the collected
     * feed stream.
     */
    data class OwnProfileAlertsUiState(
        val alerts: List<AlertListItem> = emptyList(),
        val isLoading: Boolean = false
    )

    val uiState: StateFlow<OwnProfileAlertsUiState>
    private val _uiState = MutableStateFlow(OwnProfileAlertsUiState())

    /**
     * Created with no replay and no buffer, so emit suspends until current collectors take the
     * event, and an event emitted while nothing collects is dropped, not kept for a later
     * subscriber.
     */
    private val _oneOffEvent: MutableSharedFlow<OneOffEvent> = MutableSharedFlow()
    val oneOffEvent: SharedFlow<OneOffEvent> = _oneOffEvent.asSharedFlow()

    /**
     * uiState is assigned here rather than at its declaration because _uiState is declared after
     * it and would still be null there. Both calls launch coroutines, so the fetch and the binding
     * run concurrently.
     */
    init {
        uiState = _uiState.asStateFlow()
        fetchAlertFeed()
        bindAlertFeed()
    }

    private fun bindAlertFeed() {
        viewModelScope.launch {
            // markAlertsAsRead is handed to the use case as a callback, and the use case decides
            // when it runs. Each emitted list replaces only the alerts field.
            getAlertFeedUseCase.invoke { markAlertsAsRead() }.collect { alerts ->
                _uiState.value = _uiState.value.copy(alerts = alerts)
            }
        }
    }

    private fun fetchAlertFeed() {
        viewModelScope.launch {
            // A failed fetch still goes from true to false, because the reset below runs after
            // onError either way. The error only adds a ShowError event.
            _uiState.value = _uiState.value.copy(isLoading = true)

            fetchAlertFeedUseCase.invoke(currentUserManager.currentUserIdAsLong).onError {
                _oneOffEvent.emit(OneOffEvent.ShowError(R.string.UNABLE_TO_LOAD_NOTIFICATION_FEED))
            }

            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    /**
     * Returns false until an alert click has stored a value.
     */
    val shouldCloseGuideOnResume: Boolean get() = savedStateHandle[SAVED_STATE_HANDLE_SHOULD_CLOSE_GUIDE_ON_RESUME] ?: false

    // Guide that was open when this screen was created
    private val currentGuide: Guide? = currentGuideManager.getCurrentGuide()

    /**
     * Does nothing when there is no user id. The check runs inside the coroutine, so it sees the
     * user at that moment.
     */
    fun markAlertsAsRead() {
        viewModelScope.launch {
            if(currentUserManager.currentUserIdAsLong != null) {
                markAlertsAsReadUseCase.invoke()
            }
        }
    }

    fun onAlertClicked(alert: AlertListItem.Alert) {
        viewModelScope.launch {
            trackAlertClickUseCase.invoke(alert)

            // The current space must have a uid, or the !! throws inside the coroutine. The last
            // argument is the guide captured when this ViewModel was created, not the guide open
            // now.
            val navigationNextStep = getAlertNavigationNextStepUseCase.invoke(alert.guideId, currentSpaceManager.getCurrentSpace().uid!!, alert.contentType, alert.objectId, currentGuide?.guideId)
            // True when no guide is open at click time. For example, with no guide open, the
            // stored flag becomes true, and with a guide open, it becomes false.
            val isCurrentGuide = currentGuideManager.getCurrentGuide() == null
            when(navigationNextStep) {
                is AlertNavigationNextStep.NavigateToPostDetails ->  {
                    // Saved before the event is emitted, so the flag is already stored when the
                    // screen navigates away and later resumes.
                    savedStateHandle.set(SAVED_STATE_HANDLE_SHOULD_CLOSE_GUIDE_ON_RESUME, isCurrentGuide)
                    _oneOffEvent.emit(OneOffEvent.NavigateToPostDetails(
                        isSwitchSpaceNeeded = navigationNextStep.isSwitchSpaceNeeded,
                        isGuideSwitchNeeded = navigationNextStep.isGuideSwitchNeeded,
                        guideId = navigationNextStep.guideId,
                        spaceUid = navigationNextStep.spaceUid,
                        feedCard = navigationNextStep.feedCard
                    ))
                }
                // The error and dialog branches write no flag, so an earlier click's value stays.
                AlertNavigationNextStep.NavigateToPostDetailsError -> {
                    _oneOffEvent.emit(OneOffEvent.ShowError(R.string.UNKNOWN_ERROR))
                }
                is AlertNavigationNextStep.NavigateToAdhocMeeting ->  {
                    savedStateHandle.set(SAVED_STATE_HANDLE_SHOULD_CLOSE_GUIDE_ON_RESUME, isCurrentGuide)
                    _oneOffEvent.emit(OneOffEvent.NavigateToAdhocMeeting(
                        isSwitchSpaceNeeded = navigationNextStep.isSwitchSpaceNeeded,
                        isGuideSwitchNeeded = navigationNextStep.isGuideSwitchNeeded,
                        guideId = navigationNextStep.guideId,
                        spaceUid = navigationNextStep.spaceUid,
                        adhocMeetingId = navigationNextStep.adhocMeetingId
                    ))
                }
                is AlertNavigationNextStep.ShowDownloadGuideDialog -> {
                    _oneOffEvent.emit(OneOffEvent.ShowDownloadGuideDialog(
                        guideId = navigationNextStep.guideId,
                        spaceUid = navigationNextStep.spaceUid,
                        objectId = navigationNextStep.objectId,
                        contentType = navigationNextStep.contentType
                    ))
                }
            }
        }
    }

    /**
     * Turns the dialog's confirmation into a navigation event and passes the guide and space ids
     * through unchanged.
     */
    fun onDownloadGuideConfirmed(guideId: Long, spaceUid: String) {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.NavigateToDownloadGuide(guideId, spaceUid))
        }
    }
}
