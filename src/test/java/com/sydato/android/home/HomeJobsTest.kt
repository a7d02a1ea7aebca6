/*
 * Follows the about path from the home screen. The feed footer layout is inflated with an
 * AboutActivity as host, and its AboutFooterView is clicked. The intent the click fires builds the
 * about screen, whose version text is checked. Tapping the licence must start WebViewActivity with
 * the EULA link in its "url" extra.
 */
package com.sydato.android.home

import android.view.LayoutInflater
import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.app.activity.AboutActivity
import com.sydato.android.app.activity.WebViewActivity
import com.sydato.android.app.activity.discovery.AboutFooterView
import com.sydato.android.auth.view.EulaAgreementFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs of the home screen: about the app.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /** About the app: the Find Guides footer opens the about screen, with the version and the licence. */
    @Test
    fun theFooterOpensAboutWithTheVersionAndTheLicence() {
        // Any built activity serves as the host; its shadow records the intent that the footer
        // starts.
        val host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val footer = LayoutInflater.from(host).inflate(R.layout.home_feed_footer, null)
        findAboutFooter(footer)!!.performClick()
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("Events 2025.0.0", about.findViewById<TextView>(R.id.aboutVersion).text.toString())

        about.findViewById<TextView>(R.id.aboutEula).performClick()
        val web = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(EulaAgreementFragment.EULA_LINK, web.getStringExtra("url"))
    }

    /**
     * Depth-first search for the first AboutFooterView in the inflated tree. It returns null when
     * the layout holds none, and the !! at the call turns that into a test failure.
     */
    private fun findAboutFooter(view: android.view.View): AboutFooterView? = when (view) {
        is AboutFooterView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findAboutFooter(view.getChildAt(it)) }
        else -> null
    }
}
