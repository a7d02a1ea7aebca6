/*
 * Runs an email-based attendance check-in screen. Public calls check an attendee in at guide or
 * session level, and a click on the result dialog's prompt either deletes an existing verification
 * record or forces a manual check-in. Each request runs in viewModelScope, needs a current user
 * and a current guide, sets isCheckInProgress and then calls a use case. Its onSuccess/onError
 * handler launches a coroutine that clears the flag, emits a CheckInResultDialogInfo on the shared
 * flow, then logs a metrics event. The dialog info carries sessionId, verificationState and
 * attendeeVerificationId back, so handlePromptClick can pick the follow-up action.
 */
package com.sydato.android.session_verification.vm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.admin.attendance_verification.domain.CheckInToGuideUseCase
import com.sydato.android.admin.attendance_verification.domain.DeleteAttendeeVerificationRecordUseCase
import com.sydato.android.admin.attendance_verification.domain.ManualCheckInToGuideUseCase
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import com.sydato.android.rest.model.CheckInToGuideResponse
import com.sydato.android.rest.model.CheckInToSessionResponse
import com.sydato.android.schedule.details.domain.CheckInToSessionUseCase
import com.sydato.android.schedule.details.domain.ManualCheckInToSessionUseCase
import com.sydato.android.session_verification.presenter.AttendanceVerificationMetrics
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The injected context is used both to resolve string resources for dialog text and as the
 * argument to every metrics call.
 */
class EmailVerificationViewModel @Inject constructor(
    private val checkInToSessionUseCase: CheckInToSessionUseCase,
    private val checkInToGuideUseCase: CheckInToGuideUseCase,
    private val manualCheckInToSessionUseCase: ManualCheckInToSessionUseCase,
    private val manualCheckInToGuideUseCase: ManualCheckInToGuideUseCase,
    private val deleteAttendeeVerificationRecordUseCase: DeleteAttendeeVerificationRecordUseCase,
    private val currentGuideManager: CurrentGuideManager,
    private val currentUserManager: CurrentUserManager,
    private val context: Context,
) : ViewModel() {

    companion object {
        /**
         * Substituted when a check-in response has no attendeeVerificationId; it matches the data
         * class default of -1.
         */
        private const val UNKNOWN_ATTENDEE_VERIFICATION_ID = -1L
        private const val UNKNOWN_SESSION_ID = -1L
    }

    /**
     * A sessionId of -1 marks a guide-level result, and handlePromptClick and performManualCheckIn
     * branch on that value. An empty verificationState means the dialog has no follow-up action,
     * because handlePromptClick ignores it; error, manual and delete results all leave it empty.
     */
    data class CheckInResultDialogInfo(
        val firstName: String?,
        val avatarUrl: String?,
        val message: String,
        val description: String? = null,
        val prompt: AttendanceVerificationPrompt,
        val sessionId: Long = -1,
        val email: String = "",
        val verificationState: String = "",
        val attendeeVerificationId: Long = -1,
        val shouldClearEmail: Boolean = false
    )

    /**
     * The flag is set to true just before each use-case call and is reset only inside complete. A
     * request stopped by the user or guide checks never touches it.
     */
    private val _uiState: MutableStateFlow<EmailVerificationUIState> = MutableStateFlow(EmailVerificationUIState())
    val uiState: StateFlow<EmailVerificationUIState> = _uiState.asStateFlow()

    data class EmailVerificationUIState(
        val isCheckInProgress: Boolean = false
    )

    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * taken the event. An event emitted while nothing is collecting is lost.
     */
    private val _onCheckInCompleteFlow: MutableSharedFlow<CheckInResultDialogInfo> = MutableSharedFlow()
    val onCheckInCompleteFlow: SharedFlow<CheckInResultDialogInfo> = _onCheckInCompleteFlow.asSharedFlow()

    /** The check-in is over: its result dialog goes to the screen. */
    private suspend fun complete(dialogInfo: CheckInResultDialogInfo) {
        /**
         * The progress flag is cleared before the event is emitted, so a collector reacting to the
         * dialog already sees the idle state.
         */
        _uiState.value = _uiState.value.copy(isCheckInProgress = false)
        _onCheckInCompleteFlow.emit(dialogInfo)
    }

    /** Every failed request shows the same generic title with no prompt. */
    private suspend fun completeWithError(firstName: String?, avatarUrl: String?, email: String, message: Int) =
        complete(CheckInResultDialogInfo(firstName, avatarUrl, context.getString(message), prompt = AttendanceVerificationPrompt.NONE, email = email))

    private fun checkInToGuideSuccess(email: String, response: CheckInToGuideResponse) = viewModelScope.launch {
        /**
         * The completion event is emitted before the metrics call, so logging waits until
         * collectors have taken the event. Message, description and prompt follow the server's
         * verification state.
         */
        val attendee = response.attendee
        // Example: verificationState "AUTO_VERIFIED" makes shouldClearEmail true, and any other
        // guide state keeps the email. When getDescResIdForState returns null, description stays
        // null; otherwise the string is formatted with the attendee's first name, which may itself
        // be null.
        complete(CheckInResultDialogInfo(
            attendee?.firstName, attendee?.avatar,
            context.getString(CheckInToGuideResponse.getResIdForState(response.verificationState)),
            CheckInToGuideResponse.getDescResIdForState(response.verificationState)?.let { context.getString(it, attendee?.firstName) },
            CheckInToGuideResponse.getPromptForState(response.verificationState),
            email = email,
            verificationState = response.verificationState,
            attendeeVerificationId = response.attendeeVerificationId ?: UNKNOWN_ATTENDEE_VERIFICATION_ID,
            shouldClearEmail = shouldClearEmail(response.verificationState, false),
        ))
        // Guide-level events are logged as made by an admin and carry no session id.
        AttendanceVerificationMetrics.logCheckInEventToGoogleSignal(
            context,
            email,
            AttendanceVerificationMetrics.CheckInMethod.GUIDE_LEVEL,
            AttendanceVerificationMetrics.CheckedInBy.ADMIN
        )
    }

    /**
     * With no response body there is no name or avatar. shouldClearEmail keeps its false default,
     * so the typed email stays in place after a failure.
     */
    private fun checkInToGuideError(email: String) = viewModelScope.launch {
        completeWithError(null, null, email, R.string.ATTENDANCE_CHECK_IN_ERROR_GENERIC)
        AttendanceVerificationMetrics.logCheckInErrorEventToGoogleSignal(context, email)
    }

    /**
     * Mirrors the guide path but resolves texts and prompt from the session response's state
     * table. It stores the session id so a later prompt click is routed through the session
     * states.
     */
    private fun checkInToSessionSuccess(id: Long, email: String, response: CheckInToSessionResponse) = viewModelScope.launch {
        val attendee = response.attendee
        complete(CheckInResultDialogInfo(
            attendee?.firstName, attendee?.avatar,
            context.getString(CheckInToSessionResponse.getResIdForState(response.verificationState)),
            CheckInToSessionResponse.getDescResIdForState(response.verificationState)?.let { context.getString(it, attendee?.firstName) },
            CheckInToSessionResponse.getPromptForState(response.verificationState),
            sessionId = id,
            email = email,
            verificationState = response.verificationState,
            attendeeVerificationId = response.attendeeVerificationId ?: UNKNOWN_ATTENDEE_VERIFICATION_ID,
            shouldClearEmail = shouldClearEmail(response.verificationState, true),
        ))
        // The session id is passed so the metrics event can name the session.
        AttendanceVerificationMetrics.logCheckInEventToGoogleSignal(
            context,
            email,
            AttendanceVerificationMetrics.CheckInMethod.SESSION_LEVEL,
            AttendanceVerificationMetrics.CheckedInBy.ADMIN,
            id
        )
    }

    private fun checkInToSessionError(email: String) = viewModelScope.launch {
        completeWithError(null, null, email, R.string.ATTENDANCE_CHECK_IN_ERROR_GENERIC)
        AttendanceVerificationMetrics.logCheckInErrorEventToGoogleSignal(context, email)
    }

    /**
     * A manual check-in always clears the email and shows no prompt, and its empty
     * verificationState stops any further prompt action. It is logged as an attendance manager
     * action with the MANUAL method.
     */
    private fun performManualCheckInSuccess(firstName: String?, avatarUrl: String?, email: String) = viewModelScope.launch {
        complete(CheckInResultDialogInfo(firstName, avatarUrl, context.getString(R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED),
            prompt = AttendanceVerificationPrompt.NONE, email = email, shouldClearEmail = true))
        AttendanceVerificationMetrics.logCheckInEventToGoogleSignal(
            context,
            email,
            AttendanceVerificationMetrics.CheckInMethod.MANUAL,
            AttendanceVerificationMetrics.CheckedInBy.ATTENDANCE_MANAGER
        )
    }

    /**
     * Name and avatar come from the earlier dialog, so the error dialog can still show who was
     * being checked in.
     */
    private fun performManualCheckInError(firstName: String?, avatarUrl: String?, email: String) = viewModelScope.launch {
        completeWithError(firstName, avatarUrl, email, R.string.ATTENDANCE_CHECK_IN_ERROR_GENERIC)
        AttendanceVerificationMetrics.logCheckInErrorEventToGoogleSignal(context, email)
    }

    /**
     * Built the same way as a manual success: fixed message, no prompt, email cleared.
     */
    private fun deleteAttendeeRecordSuccess(firstName: String?, avatarUrl: String?, email: String) = viewModelScope.launch {
        complete(CheckInResultDialogInfo(firstName, avatarUrl, context.getString(R.string.ATTENDANCE_RECORD_DELETED),
            prompt = AttendanceVerificationPrompt.NONE, email = email, shouldClearEmail = true))
        AttendanceVerificationMetrics.logDeleteEventToGoogleSignal(
            context,
            email,
            AttendanceVerificationMetrics.DeleteMethod.EMAIL,
            AttendanceVerificationMetrics.CheckedInBy.ATTENDANCE_MANAGER
        )
    }

    private fun deleteAttendeeRecordError(firstName: String?, avatarUrl: String?, email: String) = viewModelScope.launch {
        // Uses the UNKNOWN_ERROR text instead of the check-in error text used by the other failure
        // paths.
        completeWithError(firstName, avatarUrl, email, R.string.UNKNOWN_ERROR)
        AttendanceVerificationMetrics.logDeleteEventToGoogleSignal(
            context,
            email,
            AttendanceVerificationMetrics.DeleteMethod.EMAIL,
            AttendanceVerificationMetrics.CheckedInBy.ATTENDANCE_MANAGER
        )
    }

    /**
     * If either check fails, the call only logs and returns. No progress flag is set and no dialog
     * is emitted, so the screen gets no feedback.
     */
    fun checkInToGuide(email: String) {
        viewModelScope.launch {
            if (currentUserManager.currentUser == null) {
                Timber.e("Admin or attendance manager must be logged in to check in user.")
                return@launch
            }
            if (currentGuideManager.currentGuide == null) {
                Timber.e("Admin or attendance manager must be in a guide to check in user.")
                return@launch
            }

            _uiState.value = _uiState.value.copy(isCheckInProgress = true)
            // The guide is read again after the null check to supply its product identifier and
            // guide id; the final argument is passed as null.
            checkInToGuideUseCase(currentGuideManager.currentGuide!!.productIdentifier, currentGuideManager.currentGuide!!.guideId, email, null)
                .onSuccess { checkInToGuideSuccess(email, it) }
                .onError { checkInToGuideError(email) }
        }
    }

    /**
     * The id is passed straight to the use case and later stored in the dialog info as its
     * sessionId.
     */
    fun checkInToSession(id: Long, email: String) {
        viewModelScope.launch {
            if (currentUserManager.currentUser == null) {
                Timber.e("Admin or attendance manager must be logged in to check in user.")
                return@launch
            }
            if (currentGuideManager.currentGuide == null) {
                Timber.e("Admin or attendance manager must be in a guide to check in user.")
                return@launch
            }

            _uiState.value = _uiState.value.copy(isCheckInProgress = true)
            checkInToSessionUseCase(currentGuideManager.currentGuide!!.productIdentifier, id, email, null)
                .onSuccess { checkInToSessionSuccess(id, email, it) }
                .onError { checkInToSessionError(email) }
        }
    }

    /**
     * The attendanceVerificationId comes from a previous dialog and may be -1 when the server sent
     * none. The space uid is read from the SpacesManager singleton, and the EMAIL delete method's
     * value is sent as the method.
     */
    private fun deleteAttendeeRecord(firstName: String?, avatarUrl: String?, email: String, attendanceVerificationId: Long) {
        viewModelScope.launch {
            if (currentUserManager.currentUser == null) {
                Timber.e("Admin or attendance manager must be logged in to check in user.")
                return@launch
            }
            if (currentGuideManager.currentGuide == null) {
                Timber.e("Admin or attendance manager must be in a guide to check in user.")
                return@launch
            }

            _uiState.value = _uiState.value.copy(isCheckInProgress = true)
            val result = deleteAttendeeVerificationRecordUseCase(
                currentGuideManager.currentGuide!!.productIdentifier,
                SpacesManager.get().currentSpace.uid,
                attendanceVerificationId,
                AttendanceVerificationMetrics.DeleteMethod.EMAIL.value
            )

            result.onSuccess { deleteAttendeeRecordSuccess(firstName, avatarUrl, email) }
                .onError { deleteAttendeeRecordError(firstName, avatarUrl, email) }
        }
    }

    private fun performManualCheckIn(firstName: String?, avatarUrl: String?, sessionId: Long, email: String) {
        viewModelScope.launch {
            if (currentUserManager.currentUser == null) {
                Timber.e("Admin or attendance manager must be logged in to check in user.")
                return@launch
            }
            if (currentGuideManager.currentGuide == null) {
                Timber.e("Admin or attendance manager must be in a guide to check in user.")
                return@launch
            }

            _uiState.value = _uiState.value.copy(isCheckInProgress = true)
            // Example: sessionId -1 calls the guide-level manual use case with the current guide
            // id; sessionId 42 calls the session-level one with 42. Both pass the current guide's
            // product identifier.
            val result = if (sessionId == -1L) {
                manualCheckInToGuideUseCase(
                    currentGuideManager.currentGuide!!.productIdentifier,
                    currentGuideManager.currentGuide!!.guideId,
                    email,
                    null
                )
            } else {
                manualCheckInToSessionUseCase(
                    currentGuideManager.currentGuide!!.productIdentifier,
                    sessionId,
                    email,
                    null
                )
            }

            // The first name and avatar are carried through so the result dialog can keep showing
            // the same attendee.
            result.onSuccess { performManualCheckInSuccess(firstName, avatarUrl, email) }
                .onError { performManualCheckInError(firstName, avatarUrl, email) }
        }
    }

    /**
     * Called with the fields of a shown CheckInResultDialogInfo. Example: sessionId 42 with
     * "ALREADY_VERIFIED" deletes the record; with "REVOKED_AND_SESSION_FULL" it forces a manual
     * session check-in; with any state not listed nothing happens.
     */
    fun handlePromptClick(
        firstName: String?,
        avatarUrl: String?,
        sessionId: Long,
        email: String,
        verificationState: String,
        attendanceVerificationId: Long
    ) {
        // Empty states come from error, manual and delete dialogs, which offer no follow-up
        // action.
        if (verificationState.isNotEmpty()) {
            if (sessionId != -1L) {
                // Enum valueOf throws IllegalArgumentException for a name that is not a constant
                // of the matching enum. So verificationState must be a state name from the same
                // level, session or guide, as the sessionId implies.
                when (CheckInToSessionResponse.State.valueOf(verificationState)) {
                    CheckInToSessionResponse.State.ALREADY_VERIFIED -> deleteAttendeeRecord(firstName, avatarUrl, email, attendanceVerificationId)
                    CheckInToSessionResponse.State.UNREGISTERED_AND_SESSION_FULL,
                    CheckInToSessionResponse.State.UNREGISTERED_AND_SESSION_NOT_FULL,
                    CheckInToSessionResponse.State.WAITLISTED_AND_SESSION_FULL,
                    CheckInToSessionResponse.State.WAITLISTED_AND_SESSION_NOT_FULL,
                    CheckInToSessionResponse.State.REGISTERED_AND_SESSION_FULL,
                    CheckInToSessionResponse.State.NOT_INVITED_AND_SESSION_FULL,
                    CheckInToSessionResponse.State.NOT_INVITED_AND_SESSION_NOT_FULL,
                    CheckInToSessionResponse.State.REVOKED_AND_SESSION_FULL,
                    CheckInToSessionResponse.State.REVOKED_AND_SESSION_NOT_FULL -> performManualCheckIn(firstName, avatarUrl, sessionId, email)
                    else -> {}
                }
            } else {
                // At guide level only NOT_INVITED and REVOKED lead to a manual check-in; sessionId
                // is -1 here, so performManualCheckIn picks the guide use case.
                when (CheckInToGuideResponse.State.valueOf(verificationState)) {
                    CheckInToGuideResponse.State.ALREADY_VERIFIED -> deleteAttendeeRecord(firstName, avatarUrl, email, attendanceVerificationId)
                    CheckInToGuideResponse.State.NOT_INVITED,
                    CheckInToGuideResponse.State.REVOKED -> performManualCheckIn(firstName, avatarUrl, sessionId, email)
                    else -> {}
                }
            }
        }
    }

    /**
     * A null state gives false. isSession picks which State enum parses the string, because the
     * two response types have separate state sets. Example: ("AUTO_VERIFIED", true) is true, and
     * ("ALREADY_VERIFIED", false) is false.
     */
    private fun shouldClearEmail(state: String?, isSession: Boolean): Boolean {
        return if (isSession) {
            state != null && CheckInToSessionResponse.State.valueOf(state) == CheckInToSessionResponse.State.AUTO_VERIFIED
        } else {
            state != null && CheckInToGuideResponse.State.valueOf(state) == CheckInToGuideResponse.State.AUTO_VERIFIED
        }
    }

}
