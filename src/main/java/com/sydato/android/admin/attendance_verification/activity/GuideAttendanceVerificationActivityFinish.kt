/*
 * Lets callers, such as the permission dialog, finish the guide attendance activity.
 */
package com.sydato.android.admin.attendance_verification.activity

internal fun GuideAttendanceVerificationActivity.finishFromPermissionDialog() {
    finish()
}
