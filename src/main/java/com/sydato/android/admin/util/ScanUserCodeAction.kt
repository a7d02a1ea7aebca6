/*
 * Admin tools action, built from an optional menu item, that opens attendance verification for one
 * guide and names GUIDE_VERIFY_ATTENDEE as its required permission.
 */
package com.sydato.android.admin.util

import android.content.Context
import com.sydato.android.admin.attendance_verification.activity.GuideAttendanceVerificationActivity
import com.sydato.crashlogger.CrashLogger
import com.sydato.models.GBPermission
import com.sydato.persistence.guide.GuideMenuItem

class ScanUserCodeAction(
    item: GuideMenuItem?,
    title: String?,
    subtitle: String?,
    private val guideId: Int
) : PermissionedAdminToolsAction(item, title, subtitle) {

    override fun launchAction(context: Context?) {
        try {
            // A null context launches nothing, and any exception from the launch is logged rather
            // than rethrown.
            context?.apply {
                GuideAttendanceVerificationActivity.start(context, guideId)
            }
        } catch (e: Exception) {
            CrashLogger.logException(e)
        }
    }

    override fun getRequiredPermission(): GBPermission {
        return GBPermission.GUIDE_VERIFY_ATTENDEE
    }
}
