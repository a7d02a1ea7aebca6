/*
 * Drives the registration and alarm area of a session detail screen: it reads the session id and
 * meeting flag from saved navigation state, refreshes whenever the current user flow emits, and
 * turns the locally stored registration details into one UI state. Each refresh first calls the
 * fetch use case for the session and current guide, then syncUIToLocalData reads the local details
 * and rebuilds the alarm, spots and footer state. Footer and alarm clicks forward to base-class
 * actions or emit one-off events. When onRegistrationChanged is called, the UI is rebuilt from
 * local data only. A current guide must be set before any refresh, since both paths dereference it
 * with !!.
 */
package com.sydato.android.schedule.details.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.sydato.android.schedule.details.domain.AddSessionToScheduleUseCase
import com.sydato.android.schedule.details.domain.AddToWaitlistForLimitedSessionUseCase
import com.sydato.android.schedule.details.domain.FetchSessionRegistrationUseCase
import com.sydato.android.schedule.details.domain.GetPotentialScheduleConflictsUseCase
import com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase
import com.sydato.android.schedule.details.domain.RegisterForLimitedSessionUseCase
import com.sydato.android.schedule.details.domain.RegistrationDetails
import com.sydato.android.schedule.details.domain.RemoveSessionFromScheduleUseCase
import com.sydato.android.schedule.details.domain.SetAdhocAlarmReminderUseCase
import com.sydato.android.schedule.details.domain.SetAlarmReminderAndRegisterUseCase
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime

/**
 * Passes the shared use cases and context to the base class. It also keeps the user, guide and
 * saved-state dependencies, plus the two use cases that only this class uses to read and fetch
 * registration.
 */
class SessionRegistrationAndAlarmViewModel @Inject constructor(
    private val currentUserManager: CurrentUserManager,
    private val currentGuideManager: CurrentGuideManager,
    private val savedStateHandle: SavedStateHandle,
    private val getSessionRegistrationDetailsUseCase: GetSessionRegistrationDetailsUseCase,
    private val fetchSessionRegistrationUseCase: FetchSessionRegistrationUseCase,
    private val removeSessionFromScheduleUseCase: RemoveSessionFromScheduleUseCase,
    private val getPotentialScheduleConflictsUseCase: GetPotentialScheduleConflictsUseCase,
    private val addToWaitlistForLimitedSessionUseCase: AddToWaitlistForLimitedSessionUseCase,
    private val registerForLimitedSessionUseCase: RegisterForLimitedSessionUseCase,
    private val setAlarmReminderAndRegisterUseCase: SetAlarmReminderAndRegisterUseCase,
    private val addSessionToScheduleUseCase: AddSessionToScheduleUseCase,
    private val setAdhocAlarmReminderUseCase: SetAdhocAlarmReminderUseCase,
    private val context: Context
) : BaseRegistrationViewModel(
    currentUserManager = currentUserManager,
    currentGuideManager = currentGuideManager,
    removeSessionFromScheduleUseCase = removeSessionFromScheduleUseCase,
    getPotentialScheduleConflictsUseCase = getPotentialScheduleConflictsUseCase,
    addToWaitlistForLimitedSessionUseCase = addToWaitlistForLimitedSessionUseCase,
    registerForLimitedSessionUseCase = registerForLimitedSessionUseCase,
    setAlarmReminderAndRegisterUseCase = setAlarmReminderAndRegisterUseCase,
    addSessionToScheduleUseCase = addSessionToScheduleUseCase,
    setAdhocAlarmReminderUseCase = setAdhocAlarmReminderUseCase,
    context = context
) {
    companion object {
        /**
         * Key under which the session id is stored as a string in saved state.
         */
        const val SAVED_STATE_SESSION_ID = "id"
    }

    // Read once at construction. If the id is missing, !! fails, and if it is not numeric, toLong
    // throws NumberFormatException, so the view model cannot be created without a valid id.
    private val sessionId: Long = savedStateHandle.get<String>(SAVED_STATE_SESSION_ID)!!.toLong()
    // A meeting's link names its type "meet" (as the session container reads it); any other is a
    // regular session.
    private val isMeeting: Boolean = savedStateHandle.get<String>("type") == "meet"

    // Immutable snapshot the screen renders. onAlarmClicked is held as a lambda, so each rebuild
    // binds the click to the start time of the details it was built from.
    data class SessionRegistrationUiState(
        val isLoading: Boolean = false,
        val shouldShowAlarm: Boolean = false,
        val shouldShowRegistrationBullet: Boolean = false,
        val shouldShowSpots: Boolean = false,
        val alarmText: String? = null,
        val onAlarmClicked: () -> Unit = { },
        val spotsRemainingUiState: SpotsRemainingUiState? = null,
        val registrationFooterUIState: RegistrationFooterUIState? = null
    )

    // Written only by syncUIToLocalData, always as a copy of the current value, so isLoading and
    // any field a branch does not set keep their previous value.
    private val _uiState = MutableStateFlow(SessionRegistrationUiState())
    val uiState = _uiState.asStateFlow()

    init {
        // Starts collecting the user flow as soon as the view model is created, so the first
        // emission triggers the initial fetch.
        bindCurrentUser()
    }

    private fun bindCurrentUser() {
        viewModelScope.launch {
            // Each emission launches a new, independent fetch-and-sync coroutine. Earlier ones are
            // not cancelled, so several refreshes can run at the same time.
            currentUserManager.currentUserFlow.collect {
                fetchRegistrationStatusAndRefresh()
            }
        }
    }

    // Runs the fetch use case and, only after that suspending call returns, launches the sync.
    // This means the local read happens after the fetch has completed, not alongside it.
    internal fun fetchRegistrationStatusAndRefresh() {
        viewModelScope.launch {
            // Throws if no current guide is set when the coroutine runs.
            val guide = currentGuideManager.currentGuide!!
            fetchSessionRegistrationUseCase(sessionId, guide.guideId)
            syncUIToLocalData()
        }
    }

    // Maps each registration case to a footer state, and the click lambdas call base-class actions
    // with this view model's sessionId. AddToMyScheduleDisabled yields no footer, while any case
    // not listed, such as Unknown or AdhocAddedToMySchedule, throws. syncUIToLocalData handles
    // those two cases before reaching this call.
    private fun getRegistrationFooterUI(registrationDetails: RegistrationDetails): RegistrationFooterUIState? = when (registrationDetails) {
        is RegistrationDetails.AddToMyScheduleDisabled -> null
        // Not logged in to a limited session, so the footer offers login instead of registration.
        RegistrationDetails.LimitedNotLoggedIn -> RegistrationFooterUIState.LimitedNotLoggedLogin(
            context = context
        ) { onLoginClicked() }

        is RegistrationDetails.LimitedRegistrationNotOpen -> RegistrationFooterUIState.RegistrationNotOpen(
            context = context,
            registrationStartTime = registrationTimeFormatter.print(
                registrationDetails.startTime,
            ),
            registrationStartDate = registrationDateFormatter.print(
                registrationDetails.startTime,
            )
        )

        is RegistrationDetails.UnlimitedRegistrationNotOpen -> RegistrationFooterUIState.RegistrationNotOpen(
            context = context,
            registrationStartTime = registrationTimeFormatter.print(
                registrationDetails.registrationStartTime,
            ),
            registrationStartDate = registrationDateFormatter.print(
                registrationDetails.registrationStartTime,
            )
        )

        is RegistrationDetails.UnlimitedAddedToMySchedule -> RegistrationFooterUIState.UnlimitedAddedToMySchedule(
            context = context,
            onClicked = { onRemoveUnlimitedClicked(sessionId) }
        )

        is RegistrationDetails.UnlimitedNotAddedToMySchedule -> RegistrationFooterUIState.UnlimitedNotAddedToMySchedule(
            context = context,
            onClicked = {
                onAddUnlimitedClicked(
                    sessionId,
                    registrationDetails.startTime.toDate()
                )
            }
        )

        is RegistrationDetails.LimitedRegistered -> RegistrationFooterUIState.LimitedRegistered(
            context = context,
            onClicked = { onUnregisterFromLimitedClicked(sessionId) }
        )

        is RegistrationDetails.LimitedNotRegistered -> RegistrationFooterUIState.LimitedNotRegistered(
            context = context,
            onClicked = { onRegisterForLimitedClicked(sessionId) }
        )

        // Object cases such as this one are matched by equality rather than by type, because they
        // carry no data.
        RegistrationDetails.LimitedWaitlisted -> RegistrationFooterUIState.LimitedWaitListed(
            context = context,
            onClicked = { onRemoveFromWaitlistForLimitedClicked(sessionId) }
        )

        // Full sessions without a waitlist, and closed registrations below, get a footer with no
        // click action.
        RegistrationDetails.LimitedSessionFullWithNoWaitlistAvailable -> RegistrationFooterUIState.SessionFullWithNoWaitlistAvailable(
            context = context
        )

        RegistrationDetails.LimitedSessionFullWithWaitlistAvailable -> RegistrationFooterUIState.SessionFullWithWaitlistAvailable(
            context = context,
            onClicked = { onAddToWaitlistClicked(sessionId) }
        )

        RegistrationDetails.LimitedRegistrationClosed -> RegistrationFooterUIState.RegistrationClosed(
            context = context
        )

        else -> error("Unexpected registration type")
    }

    // When exact-alarm permission is needed, it emits a permission request instead of the dialog.
    // Otherwise it asks the screen to show the ad-hoc reminder dialog for this session, with the
    // start time converted to a Date.
    internal fun onAdhocAlarmClicked(startLocalDateTime: LocalDateTime) {
        viewModelScope.launch {
            if (isScheduleExactAlarmPermissionNeeded()) {
                _onOneOffEventFlow.emit(OneOffEvent.RequestExactAlarmPermission)
            } else {
                _onOneOffEventFlow.emit(
                    OneOffEvent.ShowSetAdhocAlarmReminderDialog(sessionId, startLocalDateTime.toDate())
                )
            }
        }
    }

    // Same permission gate as onAdhocAlarmClicked, but opens the reminder dialog used for
    // registered limited and added unlimited sessions.
    internal fun onAlarmClicked(startLocalDateTime: LocalDateTime) {
        viewModelScope.launch {
            if (isScheduleExactAlarmPermissionNeeded()) {
                _onOneOffEventFlow.emit(OneOffEvent.RequestExactAlarmPermission)
            } else {
                _onOneOffEventFlow.emit(
                    OneOffEvent.ShowSetAlarmReminderForUnlimitedDialog(sessionId, startLocalDateTime.toDate())
                )
            }
        }
    }

    // Rebuilds from local data only, skipping the fetch that fetchRegistrationStatusAndRefresh
    // performs first.
    override fun onRegistrationChanged() {
        syncUIToLocalData()
    }

    fun syncUIToLocalData() {
        viewModelScope.launch {
            val guide = currentGuideManager.currentGuide!!
            // The guide id, converted to Long here, and the meeting flag select which local
            // details are read. The when then chooses one of three update paths.
            when (val registrationDetails = getSessionRegistrationDetailsUseCase(sessionId, guide.guideId.toLong(), isMeeting)) {
                is RegistrationDetails.Unknown,
                is RegistrationDetails.AddToMyScheduleDisabled -> _uiState.value = _uiState.value.copy(
                    shouldShowAlarm = false,
                    shouldShowSpots = false,
                    alarmText = null,
                    onAlarmClicked = { },
                    spotsRemainingUiState = null,
                    registrationFooterUIState = null
                )

                is RegistrationDetails.AdhocAddedToMySchedule -> {
                    // Ad-hoc entries show only the alarm, with no spots badge or footer, and the
                    // click goes to the ad-hoc dialog with the entry's start time.
                    _uiState.value = _uiState.value.copy(
                        shouldShowAlarm = registrationDetails.isAlarmEnabled,
                        shouldShowSpots = false,
                        alarmText = registrationDetails.alarmText,
                        onAlarmClicked = {
                            onAdhocAlarmClicked(registrationDetails.startLocalDateTime)
                        },
                        spotsRemainingUiState = null,
                        registrationFooterUIState = null
                    )
                }

                else -> {
                    // Chooses the spots badge. Closed gives RegistrationClosed.
                    // Full-with-or-without-waitlist and waitlisted give Full. Not registered gives
                    // Full at 0 spots, a count when one is known, and nothing when spotsLeft is
                    // null. Registered gives Full only when isFull. Example: LimitedNotRegistered
                    // with spotsLeft 3 yields SpotsLeft(3), so shouldShowSpots becomes true.
                    val spotsState = when {
                        registrationDetails == RegistrationDetails.LimitedRegistrationClosed -> {
                            SpotsRemainingUiState.RegistrationClosed(context)
                        }

                        registrationDetails == RegistrationDetails.LimitedSessionFullWithWaitlistAvailable ||
                                registrationDetails == RegistrationDetails.LimitedSessionFullWithNoWaitlistAvailable ||
                                registrationDetails == RegistrationDetails.LimitedWaitlisted -> {
                            SpotsRemainingUiState.Full(context)
                        }

                        registrationDetails is RegistrationDetails.LimitedNotRegistered -> {
                            val spotsLeft = registrationDetails.spotsLeft

                            // Zero is checked before the null-safe let, so 0 shows Full while null
                            // shows no badge at all.
                            if (registrationDetails.spotsLeft == 0) {
                                SpotsRemainingUiState.Full(context)
                            } else {
                                spotsLeft?.let {
                                    SpotsRemainingUiState.SpotsLeft(context, spotsLeft)
                                }
                            }
                        }

                        registrationDetails is RegistrationDetails.LimitedRegistered -> {
                            if (registrationDetails.isFull) {
                                SpotsRemainingUiState.Full(context)
                            } else {
                                null
                            }
                        }

                        else -> null
                    }

                    // Drives both shouldShowSpots and the bullet between the alarm and spots
                    // parts.
                    val hasSpotsState = spotsState != null
                    // Only LimitedRegistered and UnlimitedAddedToMySchedule carry a start time,
                    // alarm text and alarm flag. Every other case gets null, null and false below,
                    // so their alarm stays hidden.
                    val startLocalDateTime = when (registrationDetails) {
                        is RegistrationDetails.LimitedRegistered -> registrationDetails.startLocalDateTime
                        is RegistrationDetails.UnlimitedAddedToMySchedule -> registrationDetails.startLocalDateTime
                        else -> null
                    }
                    val alarmText = when (registrationDetails) {
                        is RegistrationDetails.LimitedRegistered -> registrationDetails.alarmText
                        is RegistrationDetails.UnlimitedAddedToMySchedule -> registrationDetails.alarmText
                        else -> null
                    }
                    val isAlarmEnabled = when (registrationDetails) {
                        is RegistrationDetails.LimitedRegistered -> registrationDetails.isAlarmEnabled
                        is RegistrationDetails.UnlimitedAddedToMySchedule -> registrationDetails.isAlarmEnabled
                        else -> false
                    }

                    // The bullet appears only when both the alarm and the spots badge show.
                    // Example: registered to a full limited session with the alarm enabled gives a
                    // Full badge and an alarm, so the bullet is true. startLocalDateTime is
                    // non-null in exactly the two cases where isAlarmEnabled can be true, so the
                    // !! in the click lambda holds whenever the alarm is shown.
                    _uiState.value = _uiState.value.run {
                        copy(
                            shouldShowAlarm = isAlarmEnabled,
                            shouldShowRegistrationBullet = isAlarmEnabled && hasSpotsState,
                            shouldShowSpots = hasSpotsState,
                            alarmText = alarmText,
                            onAlarmClicked = {
                                onAlarmClicked(startLocalDateTime!!)
                            },
                            spotsRemainingUiState = spotsState,
                            registrationFooterUIState = getRegistrationFooterUI(registrationDetails)
                        )
                    }
                }
            }
        }
    }
}
