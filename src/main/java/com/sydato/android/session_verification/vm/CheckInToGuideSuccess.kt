package com.sydato.android.session_verification.vm

import com.sydato.android.rest.model.CheckInToGuideResponse

suspend fun checkInToGuideSuccess(
    model: EmailVerificationViewModel,
    email: String,
    response: CheckInToGuideResponse
) {
    val attendee = response.attendee
    // The cast throws ClassCastException if the state holds any other type. isSubmitting is
    // cleared before the emit, which suspends until collected, so the form is re-enabled even
    // while the result is unread.
    model._uiState.value = (model._uiState.value as EmailVerificationViewModel.EmailVerificationUIState).copy(
        isSubmitting = false,
    )
    model._onCheckInCompleteFlow.emit(
        EmailVerificationViewModel.CheckInResultDialogInfo(
            attendeeName = attendee?.firstName,
            attendeeAvatar = attendee?.avatar,
            title = model.context.getString(CheckInToGuideResponse.getResIdForState(response.verificationState)),
            description = CheckInToGuideResponse.getDescResIdForState(response.verificationState)?.let {
                // Both the format argument and the attendee may be null.
                model.context.getString(it, attendee?.firstName)
            },
            prompt = CheckInToGuideResponse.getPromptForState(response.verificationState),
            email = email,
            verificationState = response.verificationState,
            attendeeVerificationId = response.attendeeVerificationId ?: -1,
            isConfirmation = model.shouldClearEmail(response.verificationState, false)
        )
    )
}
