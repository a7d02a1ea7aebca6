package com.sydato.android.admin.attendance_verification.vm

import com.sydato.android.R
import com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel.CheckInResultDialogInfo
import com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel.Feedback
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import com.sydato.rest.rest.ApiRequestError

/**
 * Handles a failed manual check-in. The error detail is ignored; a generic error is shown, still
 * keeping the attendee's name, avatar and email.
 */
internal suspend fun AdminScanCodeViewModel.manualCheckInFailure(
    name: String?,
    avatar: String?,
    email: String?,
    @Suppress("UNUSED_PARAMETER") error: ApiRequestError,
) {
    // Matches the success path: loading cleared and selected avatar reset whatever the outcome.
    _uiState.value = _uiState.value.copy(isLoadingCheckIn = false, selectedAvatar = "")
    _onCheckInCompleteFlow.emit(
        CheckInResultDialogInfo(
            message = context.getString(R.string.ATTENDANCE_CHECK_IN_ERROR_GENERIC),
            name = name,
            avatar = avatar,
            prompt = AttendanceVerificationPrompt.NONE,
            resultFeedback = Feedback.FAILURE,
            email = email
        )
    )

}
