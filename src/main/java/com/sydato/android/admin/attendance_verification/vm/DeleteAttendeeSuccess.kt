package com.sydato.android.admin.attendance_verification.vm

import com.sydato.android.R
import com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel.CheckInResultDialogInfo
import com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel.Feedback
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import com.sydato.android.session_verification.models.UnverifyResponse

/**
 * Handles a successful unverify call. The response is ignored; the dialog shows only the fixed
 * deleted message with neutral feedback and no prompt.
 */
internal suspend fun AdminScanCodeViewModel.deleteAttendeeSuccess(
    name: String?,
    avatar: String?,
    email: String?,
    @Suppress("UNUSED_PARAMETER") response: UnverifyResponse,
) {
    // Loading is cleared before emitting, so the check-in spinner is already off when the result
    // dialog is collected.
    _uiState.value = _uiState.value.copy(isLoadingCheckIn = false)
    _onCheckInCompleteFlow.emit(
        CheckInResultDialogInfo(
            name = name,
            avatar = avatar,
            message = context.getString(R.string.ATTENDANCE_RECORD_DELETED),
            prompt = AttendanceVerificationPrompt.NONE,
            resultFeedback = Feedback.NONE,
            email = email
        )
    )
}
