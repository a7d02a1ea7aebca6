package com.sydato.android.session_verification.vm

import com.sydato.android.R
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import com.sydato.rest.rest.ApiRequestError

suspend fun checkInToSessionError(
    model: EmailVerificationViewModel,
    email: String,
    error: ApiRequestError
) {
    // Clears isSubmitting before the emit, which can suspend until the result is collected.
    model._uiState.value = (model._uiState.value as EmailVerificationViewModel.EmailVerificationUIState).copy(
        isSubmitting = false,
    )
    // The error is ignored, so the user sees only the generic check-in error title.
    model._onCheckInCompleteFlow.emit(
        EmailVerificationViewModel.CheckInResultDialogInfo(
            attendeeName = null,
            attendeeAvatar = null,
            title = model.context.getString(R.string.ATTENDANCE_CHECK_IN_ERROR_GENERIC),
            prompt = AttendanceVerificationPrompt.NONE,
            email = email
        )
    )
}
