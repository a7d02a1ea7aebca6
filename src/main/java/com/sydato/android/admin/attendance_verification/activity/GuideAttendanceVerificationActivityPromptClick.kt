/*
 * Forwards a tapped check-in result prompt to the view model, pausing the scanner first.
 */
package com.sydato.android.admin.attendance_verification.activity

import com.sydato.android.admin.attendance_verification.vm.AdminScanCodeViewModel

internal fun GuideAttendanceVerificationActivity.handlePromptClick(dialogInfo: AdminScanCodeViewModel.CheckInResultDialogInfo) {
    // Stops scanning so no new code is read while the prompt is handled.
    binding.scannerView.setScanning(false)
    // Unpacks the dialog info and passes each field separately, in this order.
    viewModel.handlePromptClick(
        dialogInfo.firstName,
        dialogInfo.avatarUrl,
        dialogInfo.email,
        dialogInfo.qrBadge,
        dialogInfo.verificationState,
        dialogInfo.attendanceVerificationId,
    )
}
