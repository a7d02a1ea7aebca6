/*
 * Builds the Intent that opens a session detail screen and supplies the fragment that fills it.
 * getIntent puts the ad hoc and check-in flags, the event id and the guide parameters into the
 * Intent's extras. makeFragment copies those extras into a SessionContainerFragment's arguments
 * and then adjusts the arguments so the fragment shows its own toolbar.
 */
package com.sydato.android.schedule.details

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.sydato.android.app.activity.guide.details.session.SessionContainerFragment
import com.sydato.module_common.GuideParams
import com.sydato.util.Util
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SessionActivity : Hilt_SessionActivity() {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun getIntent(
            context: Context, guideId: Int, eventId: Long,
            isAdHoc: Boolean = false, isCheckIn: Boolean = false
        ): Intent {
            return Intent(context, SessionActivity::class.java)
                .putExtra("adHoc", isAdHoc)
                .putExtra("isCheckIn", isCheckIn)
                .putExtra("id", eventId.toString())
                .also { intent -> GuideParams(guideId).setAsExtras(intent) }
        }
    }

    override fun fragmentHasToolbar() = true

    override fun makeFragment(): Fragment {
        return SessionContainerFragment().apply {
            Util.transferExtras(this@SessionActivity, this)
            // This has to run after transferExtras, because that call fills the arguments; if
            // arguments is still null, nothing is put.
            arguments?.putBoolean("EXTRA_SHOULD_SHOW_TOOLBAR", true)
            // A check-in link (…/event/?id=N&isCheckIn=true) brings its flag as a String; the pages read a Boolean.
            (arguments?.get("isCheckIn") as? String)?.let { arguments?.putBoolean("isCheckIn", it.toBoolean()) }
        }
    }
}
