/*
 * Every user action launches a coroutine in viewModelScope. It either emits a OneOffEvent for the
 * screen to answer, or runs a use case and then calls onRegistrationChanged so the subclass can
 * reload. The screen's answers come back as further calls, so one action can span several steps:
 * add, then conflict, then accept, then reminder. guideId and productIdentifier are read from the
 * current guide on each use.
 */
package com.sydato.android.schedule.details.vm

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.repo.LimitedSessionRegistrationResponse
import com.sydato.android.schedule.details.domain.AddSessionToScheduleUseCase
import com.sydato.android.schedule.details.domain.AddToWaitlistForLimitedSessionUseCase
import com.sydato.android.schedule.details.domain.GetPotentialScheduleConflictsUseCase
import com.sydato.android.schedule.details.domain.RegisterForLimitedSessionUseCase
import com.sydato.android.schedule.details.domain.RemoveSessionFromScheduleUseCase
import com.sydato.android.schedule.details.domain.SetAdhocAlarmReminderUseCase
import com.sydato.android.schedule.details.domain.SetAlarmReminderAndRegisterUseCase
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.managers.CurrentGuideManager
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Adding a session to My Schedule (with the conflict check and the reminder), removing it, and the
 * limited registration: register, the waitlist, unregister and leave the waitlist. The screen
 * answers the one-off events with its dialogs and calls back; onRegistrationChanged follows each
 * change.
 */
abstract class BaseRegistrationViewModel(
    private val currentUserManager: CurrentUserManager,
    private val currentGuideManager: CurrentGuideManager,
    private val removeSessionFromScheduleUseCase: RemoveSessionFromScheduleUseCase,
    private val getPotentialScheduleConflictsUseCase: GetPotentialScheduleConflictsUseCase,
    private val addToWaitlistForLimitedSessionUseCase: AddToWaitlistForLimitedSessionUseCase,
    private val registerForLimitedSessionUseCase: RegisterForLimitedSessionUseCase,
    private val setAlarmReminderAndRegisterUseCase: SetAlarmReminderAndRegisterUseCase,
    private val addSessionToScheduleUseCase: AddSessionToScheduleUseCase,
    private val setAdhocAlarmReminderUseCase: SetAdhocAlarmReminderUseCase,
    private val context: Context,
) : ViewModel() {

    sealed class OneOffEvent {
        data object RequestExactAlarmPermission : OneOffEvent()
        data object NavigateToLogin : OneOffEvent()
        data class ShowSetAlarmReminderForUnlimitedDialog(val sessionId: Long, val startDate: Date) : OneOffEvent()
        data class ShowSetAdhocAlarmReminderDialog(val sessionId: Long, val startDate: Date) : OneOffEvent()
        /** Sessions of My Schedule that the session overlaps; isLimited: confirming registers anyway. */
        data class ShowScheduleConflictDialog(
            val sessionId: Long,
            val startDate: Date?,
            val conflicts: List<GuideEvent>,
            val isLimited: Boolean,
            val isPreset: Boolean,
        ) : OneOffEvent()
        data class ShowJoinWaitlistDialog(val sessionId: Long) : OneOffEvent()
        data class ShowUnregisterDialog(val sessionId: Long) : OneOffEvent()
        data class ShowUnwaitlistDialog(val sessionId: Long) : OneOffEvent()
        data class ShowMessage(val message: String) : OneOffEvent()
    }

    /**
     * No replay and no buffer: an event emitted while no screen collects is dropped, and otherwise
     * emit suspends until the collectors take it.
     */
    protected val _onOneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val onOneOffEventFlow: SharedFlow<OneOffEvent> = _onOneOffEventFlow.asSharedFlow()

    /**
     * The quoted literals keep the comma and space, so the output is the weekday name, a comma,
     * the short month and the day.
     */
    protected val registrationDateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("EEEE', 'MMM' 'd")
    protected val registrationTimeFormatter: DateTimeFormatter =
        DateTimeFormat.forPattern(if (DateFormat.is24HourFormat(context)) "k:mm" else "h:mm aa")

    /**
     * Throws when no guide is current; every action below reads it, so all of them need a current
     * guide.
     */
    private val guideId: Long get() = currentGuideManager.currentGuide!!.guideId.toLong()
    private val productIdentifier: String get() = currentGuideManager.currentGuide!!.productIdentifier

    /** Called after each change of the user's registration or My Schedule. */
    abstract fun onRegistrationChanged()

    /** Exact alarms need the user's permission from Android 12 on. */
    protected fun isScheduleExactAlarmPermissionNeeded(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            !context.getSystemService(AlarmManager::class.java).canScheduleExactAlarms()

    fun onLoginClicked() {
        viewModelScope.launch { _onOneOffEventFlow.emit(OneOffEvent.NavigateToLogin) }
    }

    /** Adding asks for the reminder; a session that overlaps My Schedule first shows the conflict. */
    fun onAddUnlimitedClicked(sessionId: Long, startDate: Date) {
        // The conflict lookup runs before any dialog, so a conflicting session reaches the
        // reminder step only after the user accepts.
        viewModelScope.launch {
            val conflicts = getPotentialScheduleConflictsUseCase(sessionId, guideId)
            _onOneOffEventFlow.emit(
                if (conflicts.isEmpty()) OneOffEvent.ShowSetAlarmReminderForUnlimitedDialog(sessionId, startDate)
                else OneOffEvent.ShowScheduleConflictDialog(sessionId, startDate, conflicts, isLimited = false, isPreset = false)
            )
        }
    }

    /** The user adds the session despite the conflict (a limited one registers, clearing it). */
    fun onConflictAccepted(event: OneOffEvent.ShowScheduleConflictDialog) {
        viewModelScope.launch {
            if (event.isLimited) {
                register(event.sessionId, shouldClearConflicts = true)
            } else if (event.startDate != null) {
                _onOneOffEventFlow.emit(OneOffEvent.ShowSetAlarmReminderForUnlimitedDialog(event.sessionId, event.startDate))
            }
        }
    }

    /** The reminder dialog's choice (0: none) puts the session in My Schedule with its alarm. */
    fun onReminderSelected(sessionId: Long, minutesBefore: Int) {
        viewModelScope.launch {
            // onRegistrationChanged runs only after the use case returns, so the reload sees the
            // new item.
            setAlarmReminderAndRegisterUseCase(minutesBefore, sessionId, guideId)
            onRegistrationChanged()
        }
    }

    fun onAdhocReminderSelected(sessionId: Long, minutesBefore: Int) {
        viewModelScope.launch {
            // Same as onReminderSelected, but for the user's own meetings, through the ad hoc
            // reminder use case.
            setAdhocAlarmReminderUseCase(minutesBefore, sessionId, guideId)
            onRegistrationChanged()
        }
    }

    fun onRemoveUnlimitedClicked(sessionId: Long) {
        viewModelScope.launch {
            // The false flag separates this from onLeaveLimitedConfirmed, which passes true to the
            // same use case.
            removeSessionFromScheduleUseCase(sessionId, guideId, false)
            onRegistrationChanged()
        }
    }

    fun onRegisterForLimitedClicked(sessionId: Long) {
        viewModelScope.launch {
            // Signed-out users are sent to login before any request is made.
            if (currentUserManager.currentUser == null) {
                _onOneOffEventFlow.emit(OneOffEvent.NavigateToLogin)
            } else {
                register(sessionId, shouldClearConflicts = false)
            }
        }
    }

    private suspend fun register(sessionId: Long, shouldClearConflicts: Boolean) {
        // Each response maps to at most one event, and success or any unlisted outcome emits
        // nothing. A conflict response names one session, wrapped in a list for the dialog with a
        // null startDate, so accepting it registers again instead of asking for a reminder. A
        // preset conflict is flagged so that the screen ignores confirmation.
        when (val response = registerForLimitedSessionUseCase(sessionId, guideId, productIdentifier, shouldClearConflicts)) {
            is LimitedSessionRegistrationResponse.RegistrationConflict -> _onOneOffEventFlow.emit(
                OneOffEvent.ShowScheduleConflictDialog(sessionId, null, listOf(response.conflictingSession), isLimited = true, isPreset = false)
            )
            is LimitedSessionRegistrationResponse.PresetConflict -> _onOneOffEventFlow.emit(
                OneOffEvent.ShowScheduleConflictDialog(sessionId, null, listOf(response.conflictingSession), isLimited = true, isPreset = true)
            )
            // A full session asks before joining the waitlist, and the answer returns through
            // onAddToWaitlistClicked. NotOpenYet fills the opening date and then the time into the
            // message.
            LimitedSessionRegistrationResponse.WaitlistAvailable -> _onOneOffEventFlow.emit(OneOffEvent.ShowJoinWaitlistDialog(sessionId))
            is LimitedSessionRegistrationResponse.NotOpenYet -> _onOneOffEventFlow.emit(
                OneOffEvent.ShowMessage(String.format(context.getString(com.sydato.android.R.string.REGISTRATION_OPENS), response.startDate, response.startTime))
            )
            else -> Unit
        }
        // Runs after any emitted event, whether or not the registration went through.
        onRegistrationChanged()
    }

    fun onAddToWaitlistClicked(sessionId: Long) {
        viewModelScope.launch {
            val response = addToWaitlistForLimitedSessionUseCase(sessionId, guideId, productIdentifier, false)
            // Both waitlist outcomes store the returned item on the device with a reminder of 0
            // minutes, refreshing connections but not syncing.
            when (response) {
                is LimitedSessionRegistrationResponse.AddedToWaitList ->
                    addSessionToScheduleUseCase(sessionId, response.myScheduleItem, 0, guideId, true, false)
                is LimitedSessionRegistrationResponse.AddedToWaitListWithConflict ->
                    addSessionToScheduleUseCase(sessionId, response.myScheduleItem, 0, guideId, true, false)
                else -> Unit
            }
            onRegistrationChanged()
        }
    }

    fun onUnregisterFromLimitedClicked(sessionId: Long) {
        // Only asks for confirmation, as does leaving the waitlist; the leave itself happens in
        // onLeaveLimitedConfirmed.
        viewModelScope.launch { _onOneOffEventFlow.emit(OneOffEvent.ShowUnregisterDialog(sessionId)) }
    }

    fun onRemoveFromWaitlistForLimitedClicked(sessionId: Long) {
        viewModelScope.launch { _onOneOffEventFlow.emit(OneOffEvent.ShowUnwaitlistDialog(sessionId)) }
    }

    /** The user confirmed leaving the session or its waitlist: the server hears of it on the sync. */
    fun onLeaveLimitedConfirmed(sessionId: Long) {
        viewModelScope.launch {
            // Both unregistering and leaving the waitlist end here, through the same removal with
            // true.
            removeSessionFromScheduleUseCase(sessionId, guideId, true)
            onRegistrationChanged()
        }
    }
}
