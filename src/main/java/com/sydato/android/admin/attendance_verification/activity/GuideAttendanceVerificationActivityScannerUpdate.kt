package com.sydato.android.admin.attendance_verification.activity

import kotlinx.coroutines.delay

/**
 * Scanning resumes only when no dialog is showing; the one-second delay keeps the same code from
 * being read again at once.
 */
internal suspend fun GuideAttendanceVerificationActivity.updateScannerAfterDismiss() {
    // Add delay before allowing new scans
    delay(1000L)
    // Reset scanner state
    binding.scannerView.setScanning(currentDialog == null || !currentDialog?.isVisible!!)
}
