/*
 * Admin tools action that opens the guide invite screen for the guide id it was built with,
 * passing no menu item to the base and naming MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE as its required
 * permission.
 */
package com.sydato.android.admin.util

import android.content.Context
import com.sydato.android.admin.guideinvite.activity.AdminGuideInviteActivity
import com.sydato.crashlogger.CrashLogger
import com.sydato.models.GBPermission

class GuideInviteAction(
    title: String,
    subtitle: String,
    private val guideId: Int
) : PermissionedAdminToolsAction(null, title, subtitle) {

    override fun launchAction(c: Context) {
        try {
            AdminGuideInviteActivity.start(c, guideId)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            CrashLogger.logException(e)
        }
    }

    override fun getRequiredPermission(): GBPermission {
        return GBPermission.MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE
    }
}
