/*
 * Shows the admin screen for inviting a user to a guide. start launches it with the guide id as
 * extras, and the embedded invite view is given the loaded guide's id when it is created. The
 * toolbar serves as the action bar, and home finishes at once with no confirmation. While resumed,
 * the screen subscribes to the invite-attendee permission. When that permission is revoked, it
 * shows the revoked-permission dialog or, if no dialog appears, finishes straight away.
 */
package com.sydato.android.admin.guideinvite.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.sydato.android.R
import com.sydato.android.admin.PermissionedGuideActivity
import com.sydato.android.databinding.ActivityAdminGuideInviteBinding
import com.sydato.android.session_verification.util.GuidePermissionRevokedDialogBuilder
import com.sydato.models.GBPermission
import com.sydato.module_common.GuideParams
import com.sydato.permissions.PermissionManager
import com.sydato.persistence.buildType.Build
import com.sydato.ui.util.ActionBarUtil

class AdminGuideInviteActivity : PermissionedGuideActivity(), PermissionManager.PermissionListener {

    companion object {
        /**
         * No result is expected, so a plain startActivity is used with the guide id set as extras.
         */
        fun start(context: Context, guideId: Int) {
            Intent(context, AdminGuideInviteActivity::class.java)
                .also { GuideParams(guideId).setAsExtras(it) }
                .run { context.startActivity(this) }
        }
    }

    private lateinit var binding: ActivityAdminGuideInviteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminGuideInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Uses the loaded guide's id rather than the raw extra; guide must be non-null here or
        // this throws.
        binding.adminGuideInviteView.onCreate(guide!!.guideId)
        binding.adminGuideInviteView.guideInviteToolbar.setTitle(R.string.ADMIN_INVITE_USER)
        setSupportActionBar(binding.adminGuideInviteView.guideInviteToolbar)
        ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_arrowback_24, R.color.navbar_icon_primary)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.avatar_menu, menu)
        // The avatar item is made visible only when login is enabled for this build.
        if (Build.isLoginEnabled(applicationContext)) {
            menu.findItem(R.id.avatarMenu).isVisible = true
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes at once; other items return false so that default handling continues.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        PermissionManager.getInstance().addPermissionListener(
            this,
            productIdentifier!!,
            GBPermission.MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE
        )
    }

    override fun onPause() {
        super.onPause()
        // Removal names the same product and permission as the registration in onResume, so each
        // resume and pause cycle stays balanced.
        PermissionManager.getInstance().removePermissionListener(
            this,
            productIdentifier!!,
            GBPermission.MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE
        )
    }
    override fun onPermissionChanged(permission: GBPermission, hasAccess: Boolean) {
        // Any other permission is ignored. The lambda given to the builder finishes the screen
        // when the dialog calls it, and a false result from show means no dialog appeared.
        if (permission == GBPermission.MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE) {
            if (!hasAccess) {
                // Finish directly when the revoked-permission dialog is not shown
                if (!GuidePermissionRevokedDialogBuilder(this, guide!!) { finish() }.show()) {
                    finish()
                }
            }
        }
    }
}
