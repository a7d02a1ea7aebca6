package com.sydato.android.session_verification.vm

import com.sydato.android.rest.model.CheckInToSessionResponse

suspend fun checkInToSessionSuccess(
    model: EmailVerificationViewModel,
    id: Long,
    email: String,
    response: CheckInToSessionResponse
) {
    val attendee = response.attendee
    model._uiState.value = (model._uiState.value as EmailVerificationViewModel.EmailVerificationUIState).copy(
        isSubmitting = false,
    )
    model._onCheckInCompleteFlow.emit(
        EmailVerificationViewModel.CheckInResultDialogInfo(
            attendeeName = attendee?.firstName,
            attendeeAvatar = attendee?.avatar,
            title = model.context.getString(CheckInToSessionResponse.getResIdForState(response.verificationState)),
            description = CheckInToSessionResponse.getDescResIdForState(response.verificationState)?.let {
                model.context.getString(it, attendee?.firstName)
            },
            prompt = CheckInToSessionResponse.getPromptForState(response.verificationState),
            scheduleItemId = id,
            email = email,
            verificationState = response.verificationState,
            attendeeVerificationId = response.attendeeVerificationId ?: -1,
            isConfirmation = model.shouldClearEmail(response.verificationState, true)
        )
    )
}
