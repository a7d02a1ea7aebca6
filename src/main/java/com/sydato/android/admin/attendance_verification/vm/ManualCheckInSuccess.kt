package com.sydato.android.admin.attendance_verification.vm

import com.sydato.android.R
import com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel.CheckInResultDialogInfo
import com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel.Feedback
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import okhttp3.ResponseBody

/**
 * Handles a successful manual check-in. The response is ignored; the attendee details passed in
 * are shown with a fixed success message.
 */
internal suspend fun AdminScanCodeViewModel.manualCheckInSuccess(
    name: String?,
    avatar: String?,
    email: String?,
    @Suppress("UNUSED_PARAMETER") response: ResponseBody,
) {
    // Selected avatar is reset to empty, while selected name and email are left unchanged here.
    _uiState.value = _uiState.value.copy(isLoadingCheckIn = false, selectedAvatar = "")
    _onCheckInCompleteFlow.emit(
        CheckInResultDialogInfo(
            message = context.getString(R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED),
            name = name,
            avatar = avatar,
            email = email,
            prompt = AttendanceVerificationPrompt.NONE,
            resultFeedback = Feedback.SUCCESS
        )
    )
}
