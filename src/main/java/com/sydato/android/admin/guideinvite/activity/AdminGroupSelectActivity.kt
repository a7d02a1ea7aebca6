/*
 * Lets an admin pick groups for a guide invite, with the embedded group select view doing the
 * actual picking. Callers build the launch intent with getIntent, which passes the guide id and
 * the starting groups as an array extra. Leaving the screen by back press or the toolbar home
 * button goes through an unsaved-changes check that may ask before finishing. While resumed, the
 * screen listens for the invite-attendee permission and closes when access is lost.
 * finishWithResult returns the chosen groups with RESULT_OK.
 */
package com.sydato.android.admin.guideinvite.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.android.admin.PermissionedGuideActivity
import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.databinding.ActivityAdminGroupSelectBinding
import com.sydato.android.session_verification.util.GuidePermissionRevokedDialogBuilder
import com.sydato.models.GBPermission
import com.sydato.module_common.GuideParams
import com.sydato.permissions.PermissionManager
import com.sydato.persistence.buildType.Build
import com.sydato.ui.util.ActionBarUtil

class AdminGroupSelectActivity : PermissionedGuideActivity(), PermissionManager.PermissionListener {

    companion object {
        const val INITAL_GROUP_SELECTION = "INITIAL_GROUP_SELECTION"
        const val CURRENT_GROUP_SELECTION = "CURRENT_GROUP_SELECTION"
        const val GROUP_SELECT_REQUEST_CODE = 405
        /**
         * Extra key under which finishWithResult stores the selected groups, as an array.
         */
        const val RESULT_NAME = "SELECTED_GROUPS"

        fun getIntent(context: Context, guideId: Int, groups: List<AdminInviteGroup>): Intent {
            return Intent(context, AdminGroupSelectActivity::class.java).also {
                GuideParams(guideId).setAsExtras(it)
                // The groups go in as a typed array under INITAL_GROUP_SELECTION, because an
                // Intent extra cannot hold a Kotlin List directly.
                it.putExtra(INITAL_GROUP_SELECTION, groups.toTypedArray())
            }
        }
    }

    private lateinit var binding: ActivityAdminGroupSelectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminGroupSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The embedded view gets the guide id first; the toolbar title and action bar are set
        // after it.
        binding.adminGroupSelectView.onCreate(guideId.toInt())
        binding.adminGroupSelectView.toolbar.setTitle(R.string.ADMIN_ASSIGN_TO_GROUP)
        setSupportActionBar(binding.adminGroupSelectView.toolbar)
        ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_arrowback_24, R.color.navbar_icon_primary)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.admin_groups, menu)

        // The avatar item is shown only when login is enabled; otherwise it keeps the visibility
        // given in the menu resource.
        if (Build.isLoginEnabled(applicationContext)) {
            menu.findItem(R.id.avatarMenu).isVisible = true
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Home takes the same path as back, so the unsaved-changes check also covers the
            // toolbar button.
            item.itemId == android.R.id.home -> {
                showUnsavedChangesWarningOrFinish()
                return true
            }
            // Search shows the search field and focuses it, but the method still returns false, so
            // other handlers may also act on this item.
            item.itemId == R.id.searchGroups -> {
                binding.adminGroupSelectView.searchView.visibility = View.VISIBLE
                binding.adminGroupSelectView.searchView.focusEditText()
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // This registration is removed in onPause, so permission changes are only handled while
        // the screen is in the foreground; productIdentifier must be non-null here or this throws.
        PermissionManager.getInstance().addPermissionListener(
            this,
            productIdentifier!!,
            GBPermission.MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE
        )
    }

    override fun onPause() {
        super.onPause()
        PermissionManager.getInstance().removePermissionListener(this)
    }

    override fun onPermissionChanged(permission: GBPermission, hasAccess: Boolean) {
        // Only loss of access matters here, and it is handled the same way for any permission
        // passed in.
        if (!hasAccess) {
            // Finish directly when the revoked-permission dialog is not shown
            if (!GuidePermissionRevokedDialogBuilder(this, guide!!) { finish() }.show()) {
                finish()
            }
        }
    }

    /**
     * Finishes through super.finish. When the view reports unsaved changes, it first asks the user
     * to discard them, and Cancel only dismisses the dialog and keeps the screen open.
     */
    private fun showUnsavedChangesWarningOrFinish() {
        if (binding.adminGroupSelectView.hasUnsavedChanges()) {
            AlertDialog.Builder(this)
                .setTitle(R.string.SESSION_DISCARD_CHANGES_TITLE)
                .setMessage(R.string.SESSION_DISCARD_CHANGES_MESSAGE)
                .setPositiveButton(R.string.YES_COMMA_LEAVE) { dialog, _ ->
                    dialog.dismiss()
                    super.finish()
                }.setNegativeButton(R.string.CANCEL) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        } else {
            super.finish()
        }
    }

    /**
     * The method does not call super, so the default finish on back is replaced by the
     * unsaved-changes check.
     */
    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        showUnsavedChangesWarningOrFinish()
    }

    /**
     * Stores the chosen groups as an array under RESULT_NAME, sets RESULT_OK and finishes without
     * the unsaved-changes dialog.
     */
    fun finishWithResult(selectedGroups: List<AdminInviteGroup>) {
        val resultIntent = Intent()
        resultIntent.putExtra(RESULT_NAME, selectedGroups.toTypedArray())
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
    }
}
