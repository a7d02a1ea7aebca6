/*
 * Activity that asks the permission manager to check permissions for its guide every time it
 * resumes.
 */
package com.sydato.android.admin

import com.sydato.module_common.activity.GuideActivity
import com.sydato.permissions.PermissionManager

open class PermissionedGuideActivity : GuideActivity() {
    override fun onResume() {
        super.onResume()
        PermissionManager.getInstance().checkPermissions(guide!!)
    }
}
