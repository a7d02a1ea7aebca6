/*
 * Runs the admin check-in flow for the current guide and turns each server answer into a result
 * dialog. A badge scan calls the check-in use case; its verification state picks the dialog's
 * message, description, prompt and feedback. When the admin taps the dialog's prompt,
 * handlePromptClick reads the state back and either deletes an existing verification record or
 * forces a manual check-in. All three actions need a logged-in user and a current guide, and they
 * share one state flow, whose progress flag is set before each request and cleared on both
 * outcomes.
 */
package com.sydato.android.admin.attendance_verification.vm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.admin.attendance_verification.domain.CheckInToGuideUseCase
import com.sydato.android.admin.attendance_verification.domain.DeleteAttendeeVerificationRecordUseCase
import com.sydato.android.admin.attendance_verification.domain.ManualCheckInToGuideUseCase
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import com.sydato.android.rest.model.CheckInToGuideResponse
import com.sydato.android.session_verification.presenter.AttendanceVerificationMetrics
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Lets an admin or attendance manager check attendees in to the current guide,
 * either by scanning their QR badge or manually by email.
 */
internal class AdminScanCodeViewModel @Inject constructor(
    private val checkInToGuideUseCase: CheckInToGuideUseCase,
    private val manualCheckInToGuideUseCase: ManualCheckInToGuideUseCase,
    private val deleteAttendeeVerificationRecordUseCase: DeleteAttendeeVerificationRecordUseCase,
    private val currentGuideManager: CurrentGuideManager,
    private val currentUserManager: CurrentUserManager,
    private val context: Context,
) : ViewModel() {
    companion object {

        /**
         * Sentinel used both as the dialog's default and when a scan response carries no
         * attendeeVerificationId, since real ids are expected to be non-negative.
         */
        private const val UNKNOWN_ATTENDEE_VERIFICATION_ID = -1L
    }

    /**
     * Screen state; the scan path fills qrBadge, email and verificationState, while the follow-up
     * actions only toggle isCheckInProgress.
     */
    data class AdminScanCodeUIState(
        val isCheckInProgress: Boolean = false, // Manual check in or check in is in progress,
        val email: String = "",
        val qrBadge: String = "",
        val verificationState: String = "",
    )
    
    /**
     * Carries everything handlePromptClick needs (email, qrBadge, verificationState,
     * attendanceVerificationId), so the dialog can pass them straight back when its prompt is
     * tapped.
     */
    data class CheckInResultDialogInfo(
        val firstName: String?,
        val avatarUrl: String?,
        val message: String,
        val description: String? = null,
        val prompt: AttendanceVerificationPrompt = AttendanceVerificationPrompt.NONE,
        val showSuccessFeedback: Feedback = Feedback.NONE,
        val email: String = "",
        val qrBadge: String = "",
        val verificationState: String = "",
        val attendanceVerificationId: Long = UNKNOWN_ATTENDEE_VERIFICATION_ID,
    )

    /**
     * Kind of feedback the dialog shows for its result.
     */
    enum class Feedback {
        NONE,//no displayed feedback
        SUCCESS,//user was checked in successfully
        FAILURE//unable to check in user
    }

    /**
     * Starts idle with empty strings, so verificationState is empty until a scan succeeds.
     */
    private val _uiState = MutableStateFlow<AdminScanCodeUIState>(AdminScanCodeUIState())
    val uiState = _uiState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until current collectors take the value and drops it
     * if none are collecting, so the screen must be collecting before a result arrives.
     */
    private val _onCheckInCompleteFlow = MutableSharedFlow<CheckInResultDialogInfo>()
    val onCheckInCompleteFlow = _onCheckInCompleteFlow.asSharedFlow()

    /**
     * Entry point for a scanned badge; the launched coroutine first updates the state, then emits
     * exactly one dialog result, unless a precondition fails.
     */
    fun onGuideQRCodeScanned(qrBadge: String) {
        viewModelScope.launch {
            // On a failed precondition the coroutine only logs and returns: the progress flag is
            // never set and no dialog is emitted.
            if (currentUserManager.currentUser == null) {
                Timber.e("Admin or attendance manager must be logged in to check in user.")
                return@launch
            }
            if (currentGuideManager.getCurrentGuide() == null) {
                Timber.e("Admin or attendance manager must be in a guide to check in user.")
                return@launch
            }
            // The progress flag is set before the network call, so the screen can block repeat
            // scans while the request runs.
            _uiState.value = _uiState.value.copy(
                isCheckInProgress = true,
                qrBadge = qrBadge,
            )

            // Email is null so the attendee is resolved from the badge alone.
            checkInToGuideUseCase(
                productIdentifier = currentGuideManager.getCurrentGuide()!!.productIdentifier,
                guideId = currentGuideManager.getCurrentGuide()!!.guideId,
                email = null,
                qrBadge = qrBadge,
            )
                .onSuccess { r ->
                    _uiState.value = _uiState.value.copy(
                        isCheckInProgress = false,
                        email = r.email,
                        verificationState = r.verificationState,
                    )
                    // Message, description and prompt all come from the server's verification state.
                    val attendee = r.attendee
                    // The state string drives the dialog's content, and only "AUTO_VERIFIED"
                    // counts as success. For example, "ALREADY_VERIFIED" yields FAILURE feedback
                    // plus whatever prompt getPromptForState returns, and the id is kept so a
                    // later delete can target the record. The description is resolved only when a
                    // description resource exists for that state.
                    _onCheckInCompleteFlow.emit(
                        CheckInResultDialogInfo(
                            firstName = attendee?.firstName,
                            avatarUrl = attendee?.avatar,
                            message = context.getString(CheckInToGuideResponse.getResIdForState(r.verificationState)),
                            description = CheckInToGuideResponse.getDescResIdForState(r.verificationState)
                                ?.let { context.getString(it, attendee?.firstName) },
                            prompt = CheckInToGuideResponse.getPromptForState(r.verificationState),
                            showSuccessFeedback = if (r.verificationState == "AUTO_VERIFIED") Feedback.SUCCESS else Feedback.FAILURE,
                            email = attendee?.email.orEmpty(),
                            qrBadge = qrBadge,
                            verificationState = r.verificationState,
                            attendanceVerificationId = r.attendeeVerificationId ?: UNKNOWN_ATTENDEE_VERIFICATION_ID,
                        )
                    )
                }
                .onError { _ ->
                    _uiState.value = _uiState.value.copy(isCheckInProgress = false, email = "")
                    // The error dialog leaves verificationState empty and prompt NONE, so tapping
                    // it later does nothing in handlePromptClick; email is also reset in the UI
                    // state.
                    _onCheckInCompleteFlow.emit(
                        CheckInResultDialogInfo(
                            firstName = null,
                            avatarUrl = null,
                            message = context.getString(R.string.ATTENDANCE_CHECK_IN_ERROR_GENERIC),
                            showSuccessFeedback = Feedback.FAILURE,
                        )
                    )
                }
        }
    }

    /**
     * Maps a tapped dialog prompt to a follow-up action using the values the dialog received from
     * the scan result.
     */
    fun handlePromptClick(
        firstName: String?,
        avatarUrl: String?,
        email: String,
        qrBadge: String,
        verificationState: String,
        attendanceVerificationId: Long,
    ) {
        // An empty state comes from error or follow-up dialogs, which set no state, so nothing
        // happens.
        if (verificationState.isNotEmpty()) {
            // The string must exactly match a State constant name, or valueOf throws
            // IllegalArgumentException.
            when (CheckInToGuideResponse.State.valueOf(verificationState)) {
                // The attendee is already checked in, so the prompt removes that verification
                // record using the id from the scan.
                CheckInToGuideResponse.State.ALREADY_VERIFIED -> {
                    deleteAttendeeRecord(
                        firstName = firstName,
                        avatarUrl = avatarUrl,
                        email = email,
                        attendanceVerificationId = attendanceVerificationId,
                    )
                }
                // For an uninvited or revoked attendee, the prompt overrides the server and checks
                // them in by email and badge.
                CheckInToGuideResponse.State.NOT_INVITED,
                CheckInToGuideResponse.State.REVOKED,
                -> {
                    performManualCheckIn(
                        firstName = firstName,
                        avatarUrl = avatarUrl,
                        email = email,
                        qrBadge = qrBadge,
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * For members being checked in on behalf of by the manager.
     * The entered email address is used to manually check in the connected attendee.
     */
    private fun performManualCheckIn(
        firstName: String?,
        avatarUrl: String?,
        email: String,
        qrBadge: String,
    ) {
        // Same precondition checks as the scan path; on failure nothing is emitted and the flag
        // stays unchanged.
        viewModelScope.launch {
            if (currentUserManager.currentUser == null) {
                Timber.e("Admin or attendance manager must be logged in to check in user.")
                return@launch
            }
            if (currentGuideManager.getCurrentGuide() == null) {
                Timber.e("Admin or attendance manager must be in a guide to check in user.")
                return@launch
            }
            // Only the progress flag changes here; the email and badge from the scan remain in the
            // state.
            _uiState.value = _uiState.value.copy(isCheckInProgress = true)

            manualCheckInToGuideUseCase(
                productIdentifier = currentGuideManager.getCurrentGuide()!!.productIdentifier,
                guideId = currentGuideManager.getCurrentGuide()!!.guideId,
                email = email,
                qrBadge = qrBadge,
            )
                .onSuccess {
                    // The response body is not read; name and avatar come from the caller, because
                    // this result has none of its own.
                    _uiState.value = _uiState.value.copy(isCheckInProgress = false)
                    // No verificationState is set, so this dialog's prompt leads nowhere and
                    // tapping again cannot trigger another action.
                    _onCheckInCompleteFlow.emit(
                        CheckInResultDialogInfo(
                            firstName = firstName,
                            avatarUrl = avatarUrl,
                            message = context.getString(R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED),
                            showSuccessFeedback = Feedback.SUCCESS,
                            email = email,
                        )
                    )
                }
                .onError { _ ->
                    _uiState.value = _uiState.value.copy(isCheckInProgress = false)

                    // The failure keeps the attendee's name, avatar and email so the dialog still
                    // identifies who could not be checked in.
                    _onCheckInCompleteFlow.emit(
                        CheckInResultDialogInfo(
                            firstName = firstName,
                            avatarUrl = avatarUrl,
                            message = context.getString(R.string.ATTENDANCE_CHECK_IN_ERROR_GENERIC),
                            showSuccessFeedback = Feedback.FAILURE,
                            email = email,
                        )
                    )
                }
        }
    }

    /**
     * Deletes the verification record found by the scan. The guide supplies only the product
     * identifier, while the space comes from SpacesManager.
     */
    private fun deleteAttendeeRecord(
        firstName: String?,
        avatarUrl: String?,
        email: String,
        attendanceVerificationId: Long,
    ) {
        // Same login and guide preconditions as the check-in paths, with the same silent return.
        viewModelScope.launch {
            if (currentUserManager.currentUser == null) {
                Timber.e("Admin or attendance manager must be logged in to check in user.")
                return@launch
            }
            if (currentGuideManager.getCurrentGuide() == null) {
                Timber.e("Admin or attendance manager must be in a guide to check in user.")
                return@launch
            }
            // Sets the same progress flag as check-in, so the screen shows a delete as a request
            // in progress.
            _uiState.value = _uiState.value.copy(isCheckInProgress = true)

            // The id may be the -1 sentinel if the scan response lacked one; it is passed as is.
            // The metrics method is always EMAIL here, whatever the scan path was.
            deleteAttendeeVerificationRecordUseCase(
                productIdentifier = currentGuideManager.getCurrentGuide()!!.productIdentifier,
                spaceUid = SpacesManager.get().currentSpace.uid,
                attendanceVerificationId = attendanceVerificationId,
                method = AttendanceVerificationMetrics.DeleteMethod.EMAIL.value,
            )
                .onSuccess {
                    // Clears the progress flag before emitting, because emit can suspend until the
                    // dialog collector receives the result.
                    _uiState.value = _uiState.value.copy(isCheckInProgress = false)
                    // Feedback is left at NONE, so a successful delete shows neither success nor
                    // failure feedback.
                    _onCheckInCompleteFlow.emit(
                        CheckInResultDialogInfo(
                            firstName = firstName,
                            avatarUrl = avatarUrl,
                            message = context.getString(R.string.ATTENDANCE_RECORD_DELETED),
                            email = email,
                        )
                    )
                }
                .onError { _ ->
                    _uiState.value = _uiState.value.copy(isCheckInProgress = false)
                    // The failure uses the generic unknown-error text rather than the check-in
                    // error message.
                    _onCheckInCompleteFlow.emit(
                        CheckInResultDialogInfo(
                            firstName = firstName,
                            avatarUrl = avatarUrl,
                            message = context.getString(R.string.UNKNOWN_ERROR),
                            showSuccessFeedback = Feedback.FAILURE,
                            email = email,
                        )
                    )
                }
        }
    }
}
