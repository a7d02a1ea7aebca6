package com.sydato.android.session_verification.vm

import com.sydato.android.R
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import com.sydato.rest.rest.ApiRequestError

/**
 * The error is ignored, and the name and avatar from the caller still appear in the dialog.
 */
suspend fun deleteAttendeeRecordError(
    model: EmailVerificationViewModel,
    firstName: String?,
    avatarUrl: String?,
    email: String,
    error: ApiRequestError
) {
    model._uiState.value = (model._uiState.value as EmailVerificationViewModel.EmailVerificationUIState).copy(
        isSubmitting = false,
    )
    model._onCheckInCompleteFlow.emit(
        EmailVerificationViewModel.CheckInResultDialogInfo(
            attendeeName = firstName,
            attendeeAvatar = avatarUrl,
            title = model.context.getString(R.string.UNKNOWN_ERROR),
            prompt = AttendanceVerificationPrompt.NONE,
            email = email
        )
    )
}
