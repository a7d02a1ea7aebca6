package com.sydato.android.session_verification.vm

import com.sydato.android.AppResources
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import D6.E_2

/**
 * The response is unused, and the name and avatar come from the caller.
 */
suspend fun performManualCheckInSuccess(
    model: EmailVerificationViewModel,
    firstName: String?,
    avatarUrl: String?,
    email: String,
    response: E_2
) {
    model._uiState.value = (model._uiState.value as EmailVerificationViewModel.EmailVerificationUIState).copy(
        isSubmitting = false,
    )
    model._onCheckInCompleteFlow.emit(
        EmailVerificationViewModel.CheckInResultDialogInfo(
            attendeeName = firstName,
            attendeeAvatar = avatarUrl,
            title = model.context.getString(AppResources.string.ATTENDANCE_SUCCESSFULLY_VERIFIED),
            prompt = AttendanceVerificationPrompt.NONE,
            email = email,
            isConfirmation = true
        )
    )
}
