package com.sydato.android.session_verification.vm

import com.sydato.android.R
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import com.sydato.rest.rest.ApiRequestError

suspend fun checkInToGuideError(
    model: EmailVerificationViewModel,
    email: String,
    error: ApiRequestError
) {
    // Clears isSubmitting first, because the emit below may suspend until a collector takes the
    // result.
    model._uiState.value = (model._uiState.value as EmailVerificationViewModel.EmailVerificationUIState).copy(
        isSubmitting = false,
    )
    // The error itself is dropped; every API failure shows the same generic title with no prompt.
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
