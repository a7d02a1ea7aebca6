/*
 * Admin-tools action that opens the attendance record screen for one guide and reports
 * GBPermission.GUIDE_VERIFY_ATTENDEE as its required permission.
 */
package com.sydato.android.admin.util

import android.content.Context

import com.sydato.android.session_verification.AttendanceRecordActivity
import com.sydato.crashlogger.CrashLogger
import com.sydato.models.GBPermission
import com.sydato.persistence.guide.GuideMenuItem

class ViewGuideAttendanceRecordsAction(
    item: GuideMenuItem?,
    title: String,
    subtitle: String,
    private val guideId: Int
): PermissionedAdminToolsAction(
    item,
    title,
    subtitle
) {

    override fun getRequiredPermission(): GBPermission = GBPermission.GUIDE_VERIFY_ATTENDEE

    /**
     * Does nothing when context is null; any exception from starting the activity is passed to
     * CrashLogger instead of being thrown.
     */
    override fun launchAction(context: Context?) {
        if (context != null) {
            try { AttendanceRecordActivity.start(context, guideId) }
            catch (e: Exception) { CrashLogger.logException(e) }
        }
    }
}
