/*
 * Drives the real reminder dialog in a bare host Activity. Each setReminder call shows
 * SetReminderDialog and clicks its none option, which counts as one reminder set. The review
 * prompt is detected as the latest dialog being an AlertDialog titled APP_REVIEW_TITLE. Session
 * data and the experiments cache are process-wide singletons. Non-null session data is how these
 * tests sign in, and @After sets it back to null and tears the host down.
 */
package com.sydato.android.appReview

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.session.SetReminderDialog
import com.sydato.experiments.ExperimentsCacheManager
import com.sydato.persistence.BaseSessionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/**
 * The app review prompt: with its experiment on, a signed-in user is asked for a review when the
 * third session reminder is set, and not before.
 */
@RunWith(RobolectricTestRunner::class)
class AppReviewTest {

    private val host = Robolectric.buildActivity(Activity::class.java).setup()

    @After
    fun stop() {
        BaseSessionState.getInstance().setData(null)
        host.pause().stop().destroy()
    }

    private fun setReminder() {
        val dialog = SetReminderDialog(host.get(), Date(), SetReminderDialog.Listener { })
        dialog.show()
        dialog.findViewById<View>(R.id.none)!!.performClick()
    }

    @Test
    fun theThirdReminderAsksForAReview() {
        BaseSessionState.getInstance().setData("JWT signed-in")
        // As the experiments' source switches it on.
        ExperimentsCacheManager.get().save(hashMapOf("app_review_enabled_android" to true))

        // Two reminders must not yet bring up the AlertDialog prompt; the third must.
        repeat(2) { setReminder() }
        assertFalse(ShadowDialog.getLatestDialog() is AlertDialog)
        setReminder()
        val review = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(host.get().getString(R.string.APP_REVIEW_TITLE),
            review.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun remindersSetWhileSignedOutStillLeadToAReviewOnceSignedIn() {
        ExperimentsCacheManager.get().save(hashMapOf("app_review_enabled_android" to true))
        // Three reminders set while signed out bring no prompt, yet they still count. One more
        // reminder after signing in is enough to show it.
        repeat(3) { setReminder() }
        assertFalse(ShadowDialog.getLatestDialog() is AlertDialog)

        BaseSessionState.getInstance().setData("JWT signed-in")
        setReminder()
        assertEquals(host.get().getString(R.string.APP_REVIEW_TITLE),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }
}
