/*
 * The invite check of GuideInviteActivity for a guide id fixed by an integer resource rather than
 * an intent extra. Once access is granted it opens that guide's link and closes itself, instead of
 * starting a download. createIntent adds no guide or download extras, because this subclass reads
 * neither.
 */
package com.sydato.android.attendance.activity

import android.content.Context
import android.content.Intent
import com.sydato.android.R
import com.sydato.util.router.UriLauncher

/**
 * The invite gate of a standalone build: the bundled guide is on the device, so once the attendee
 * list accepts the user the guide opens.
 */
class AppInviteActivity : GuideInviteActivity() {

    override val guideId: Int
        get() = resources.getInteger(R.integer.standalone_guide_id)

    override fun onAccessGranted() {
        UriLauncher.launch("gb://guide/$guideId", this)
        finish()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, AppInviteActivity::class.java)
    }
}
