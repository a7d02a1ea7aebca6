package com.sydato.android.admin.attendance_verification.vm

import com.sydato.android.R
import com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel.CheckInResultDialogInfo
import com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel.Feedback
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import com.sydato.rest.rest.ApiRequestError

/**
 * A failed QR check-in has no attendee details, so the dialog shows only a generic error with
 * failure feedback.
 */
internal suspend fun AdminScanCodeViewModel.guideQrCheckInFailure(
    @Suppress("UNUSED_PARAMETER") error: ApiRequestError,
) {
    // Selected email and name are reset to empty, so a later check-in does not reuse the previous
    // attendee.
    _uiState.value = _uiState.value.copy(isLoadingCheckIn = false, selectedEmail = "", selectedName = "")
    _onCheckInCompleteFlow.emit(
        CheckInResultDialogInfo(
            message = context.getString(R.string.ATTENDANCE_CHECK_IN_ERROR_GENERIC),
            name = null,
            avatar = null,
            prompt = AttendanceVerificationPrompt.NONE,
            resultFeedback = Feedback.FAILURE
        )
    )
}
