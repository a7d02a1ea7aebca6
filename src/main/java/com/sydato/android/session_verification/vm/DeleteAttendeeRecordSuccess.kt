package com.sydato.android.session_verification.vm

import com.sydato.android.R
import com.sydato.android.rest.model.AttendanceVerificationPrompt
import com.sydato.android.session_verification.models.UnverifyResponse

/**
 * The response is unused. The name and avatar come from the caller because the deleted record can
 * no longer supply them.
 */
suspend fun deleteAttendeeRecordSuccess(
    model: EmailVerificationViewModel,
    firstName: String?,
    avatarUrl: String?,
    email: String,
    response: UnverifyResponse
) {
    model._uiState.value = (model._uiState.value as EmailVerificationViewModel.EmailVerificationUIState).copy(
        isSubmitting = false,
    )
    model._onCheckInCompleteFlow.emit(
        EmailVerificationViewModel.CheckInResultDialogInfo(
            attendeeName = firstName,
            attendeeAvatar = avatarUrl,
            title = model.context.getString(R.string.ATTENDANCE_RECORD_DELETED),
            prompt = AttendanceVerificationPrompt.NONE,
            email = email,
            isConfirmation = true
        )
    )
}
