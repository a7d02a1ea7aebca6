package com.sydato.android.admin.attendance_verification.vm

import com.sydato.android.R
import com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel.CheckInResultDialogInfo
import com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel.Feedback
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import com.sydato.rest.rest.ApiRequestError

/**
 * Handles a failed unverify call. The error detail is ignored and a generic unknown-error message
 * is shown with failure feedback, keeping the attendee's name, avatar and email.
 */
internal suspend fun AdminScanCodeViewModel.deleteAttendeeFailure(
    name: String?,
    avatar: String?,
    email: String?,
    @Suppress("UNUSED_PARAMETER") error: ApiRequestError,
) {
    // Cleared first so a failed delete never leaves the check-in spinner running.
    _uiState.value = _uiState.value.copy(isLoadingCheckIn = false)
    _onCheckInCompleteFlow.emit(
        CheckInResultDialogInfo(
            message = context.getString(R.string.UNKNOWN_ERROR),
            name = name,
            avatar = avatar,
            prompt = AttendanceVerificationPrompt.NONE,
            resultFeedback = Feedback.FAILURE,
            email = email
        )
    )

}
