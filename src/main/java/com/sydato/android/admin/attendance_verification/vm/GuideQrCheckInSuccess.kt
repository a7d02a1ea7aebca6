package com.sydato.android.admin.attendance_verification.vm

import com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel.CheckInResultDialogInfo
import com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel.Feedback
import com.sydato.android.rest.model.CheckInToGuideResponse

/**
 * Builds the result dialog for a scanned guide QR code. Message, description and prompt all come
 * from the server's verification state.
 */
internal suspend fun AdminScanCodeViewModel.guideQrCheckInSuccess(
    code: String,
    response: CheckInToGuideResponse
) {
    val attendee = response.attendee
    _uiState.value = _uiState.value.copy(isLoadingCheckIn = false)
    _onCheckInCompleteFlow.emit(
        CheckInResultDialogInfo(
            name = attendee?.firstName,
            avatar = attendee?.avatar,
            message = context.getString(CheckInToGuideResponse.getResIdForState(response.verificationState)),
            description = CheckInToGuideResponse.getDescResIdForState(response.verificationState)
                ?.let { context.getString(it, attendee?.firstName) },
            prompt = CheckInToGuideResponse.getPromptForState(response.verificationState),
            resultFeedback = when (response.verificationState) {
                "AUTO_VERIFIED" -> Feedback.SUCCESS
                else -> Feedback.FAILURE
            },
            email = attendee?.email.orEmpty(),
            qrSerialNumber = code,
            state = response.verificationState,
            id = response.attendeeVerificationId ?: -1L,
        )
    )
}
