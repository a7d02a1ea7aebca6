package com.sydato.android.session_verification.vm

import com.sydato.android.R
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import okhttp3.ResponseBody

/**
 * The response is unused, and the name and avatar come from the caller.
 */
suspend fun performManualCheckInSuccess(
    model: EmailVerificationViewModel,
    firstName: String?,
    avatarUrl: String?,
    email: String,
    response: ResponseBody
) {
    model._uiState.value = (model._uiState.value as EmailVerificationViewModel.EmailVerificationUIState).copy(
        isSubmitting = false,
    )
    model._onCheckInCompleteFlow.emit(
        EmailVerificationViewModel.CheckInResultDialogInfo(
            attendeeName = firstName,
            attendeeAvatar = avatarUrl,
            title = model.context.getString(R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED),
            prompt = AttendanceVerificationPrompt.NONE,
            email = email,
            isConfirmation = true
        )
    )
}
