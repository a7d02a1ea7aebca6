/*
 * Shows one day's sessions on a schedule page. The page's date comes from the saved-state
 * argument, and nothing loads until the host passes a PageFilter to onFilterChanged. Each new
 * filter or refresh queries the day's sessions again and replaces the Sessions state. Every row
 * action except the invitation answers opens the session through openSessionEvents. Answering an
 * invitation runs the use case and then reloads with the same filter.
 */
package com.sydato.android.schedule.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.schedule.details.domain.AcceptMeetingInvitationUseCase
import com.sydato.android.schedule.details.domain.DeclineMeetingInvitationUseCase
import com.sydato.android.schedule.domain.GetSessionsForDateUseCase
import com.sydato.android.schedule.domain.SessionForDate
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

/**
 * One day of the schedule: the sessions of the page's date (its argument) that match the
 * schedule's filter (tracks, My Schedule, search), as rows whose taps open the session; a meeting
 * invitation's row accepts or declines it.
 */
@HiltViewModel
class ScheduleFragmentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getSessionsForDateUseCase: GetSessionsForDateUseCase,
    private val currentGuideManager: CurrentGuideManager,
    private val currentUserManager: CurrentUserManager,
    private val acceptMeetingInvitationUseCase: AcceptMeetingInvitationUseCase,
    private val declineMeetingInvitationUseCase: DeclineMeetingInvitationUseCase,
) : ViewModel() {

    sealed interface UiState
    /**
     * The state until the first query after a filter arrives has finished.
     */
    object Loading : UiState
    data class Sessions(val items: List<SessionForDateItem>) : UiState

    /** A session to open in the session screen, or the user's own ad hoc item or meeting. */
    data class OpenSession(val guideId: Int, val sessionId: Long, val isAdhoc: Boolean)

    /**
     * The argument must be present, or the !! throws, and must be an ISO date text that
     * LocalDate.parse accepts.
     */
    private val date: LocalDate = LocalDate.parse(savedStateHandle.get<String>(ARG_DATE)!!)

    private val _uiState = MutableStateFlow<UiState>(Loading)
    val uiState: StateFlow<UiState> = _uiState

    /**
     * Buffered, so taps made while the screen is not collecting wait in the channel.
     */
    private val navigation = Channel<OpenSession>(Channel.BUFFERED)
    val openSessionEvents: Flow<OpenSession> = navigation.receiveAsFlow()

    /**
     * Null until onFilterChanged. Until then refresh returns without loading.
     */
    private var filter: ScheduleContainerViewModel.PageFilter? = null

    fun onFilterChanged(filter: ScheduleContainerViewModel.PageFilter) {
        this.filter = filter
        refresh()
    }

    fun refresh() {
        val filter = filter ?: return
        // Read on every refresh, so the query uses the guide that is current at that moment.
        val guide = currentGuideManager.currentGuide
        viewModelScope.launch {
            val sessions = getSessionsForDateUseCase(
                date, guide, filter.trackIds.toLongArray(), filter.isMySchedule, true, filter.search
            )
            _uiState.value = Sessions(sessions.map { item(it) })
        }
    }

    /**
     * isLoggedin is fixed when the row is built. The login tap opens the session like the other
     * taps do.
     */
    private fun item(session: SessionForDate): SessionForDateItem {
        val open = { openSession(session) }
        return SessionForDateItem(
            session = session,
            isLoggedin = currentUserManager.currentUser != null,
            onLoginClicked = open,
            // Registration, the waitlist and My Schedule are changed on the session's screen.
            onRegisterForLimitedClicked = open,
            onUnregisterFromLimitedClicked = open,
            onAddToWaitlistClicked = open,
            onRemoveFromWaitlistForLimitedClicked = open,
            onAddUnlimitedClicked = open,
            onRemoveUnlimitedClicked = open,
            onSessionClicked = open,
            onAcceptMeetingInviteClicked = { answerInvite(session, acceptMeetingInvitationUseCase::invoke) },
            onDeclineMeetingInviteClicked = { answerInvite(session, declineMeetingInvitationUseCase::invoke) },
        )
    }

    /** Accepts or declines the meeting invitation of the row, then shows the day again. */
    private fun answerInvite(session: SessionForDate, answer: suspend (AdHocScheduleItem, MeetingInvitation) -> Any) {
        // Rows without an invitation ignore the tap.
        val invite = session.meetingInvite ?: return
        viewModelScope.launch {
            answer(invite.adHocScheduleItem, invite.meetingInvitation)
            refresh()
        }
    }

    /** A meeting invitation's row opens its meeting, the user's ad hoc item (not a guide session). */
    private fun openSession(session: SessionForDate) {
        // The guide id is read at tap time. isAdhoc is true for ad hoc items and for every
        // invitation row.
        navigation.trySend(OpenSession(currentGuideManager.currentGuideId, session.sessionId, session.isAdhoc || session.meetingInvite != null))
    }

    companion object {
        /**
         * The saved-state key that holds the page's date text.
         */
        const val ARG_DATE = "scheduleDate"
    }
}
