/*
 * Handles a tap on a check-in result prompt: it calls startLoading first, then passes six of the
 * dialog's fields, in order, to the view model's prompt handler.
 */
package com.sydato.android.session_verification

import com.sydato.android.session_verification.vm.EmailVerificationViewModel

fun EmailVerificationActivity.onCheckInResultPromptClick(dialogInfo: EmailVerificationViewModel.CheckInResultDialogInfo) {
    startLoading()
    with(dialogInfo) {
        viewModel.handlePromptClick(
                this.firstName,
                this.avatarUrl,
                this.sessionId,
                this.email,
                this.verificationState,
                this.attendeeVerificationId,
        )
    }
}
