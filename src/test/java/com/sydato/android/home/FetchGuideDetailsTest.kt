/*
 * Runs FetchGuideDetailsActivity against StandInServer seeded with two more guides: 201, which
 * asks for a higher Android app version, and 202, a preview that the server hands out once per
 * hour. Each activity is built directly with Robolectric, and idleUntil runs the main looper until
 * it finishes or shows a dialog, whose title is then read from the appcompat alert view. The open
 * guide 101 is followed through DownloadGuideActivity until GuideSet holds it.
 */
package com.sydato.android.home

import android.app.AlertDialog as FrameworkAlertDialog
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.home.guide_download.DownloadGuideActivity
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity
import com.sydato.android.spaces.DefaultSpace
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.Settings
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * A guide's details before download (FetchGuideDetailsActivity, as a feed card or a link opens it):
 * an open guide goes on to its details and download, a guide that needs a newer app or a preview
 * asked for too often shows its dialog instead.
 */
@RunWith(RobolectricTestRunner::class)
class FetchGuideDetailsTest {

    private lateinit var server: StandInServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // The seed's guides, plus one that needs a newer app and a preview guide that the server
        // hands out once an hour.
        val seed = JSONObject(File("stubs/server/seed.json").readText())
        seed.getJSONArray("guides")
            .put(JSONObject().put("id", 201).put("product_identifier", "gb201").put("name", "Future Expo")
                .put("spaces", listOf("default")).put("min_app_version_android", 1000))
            .put(JSONObject().put("id", 202).put("product_identifier", "gb202").put("name", "Draft Guide")
                .put("spaces", listOf("default")).put("is_preview", true))
        // A count of 1 per 3600 seconds: the first fetch of guide 202 is served and a second one
        // within the hour is refused, which the second test relies on.
        seed.put("preview_rate_limit", JSONObject().put("count", 1).put("seconds", 3600))
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        server = StandInServer(file)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        // Registers the space that fetch passes as "default".
        SpacesManager.get().add(DefaultSpace(context))
    }

    @After
    fun stop() {
        server.close()
    }

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 20 ms between checks so work
     * on other threads can post back; it returns quietly on timeout, so each caller asserts
     * afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun fetch(guideId: Int) =
        Robolectric.buildActivity(FetchGuideDetailsActivity::class.java,
            FetchGuideDetailsActivity.makeIntent(context, guideId, "default")).setup().get()

    @Test
    fun anOpenGuideGoesOnToItsDownload() {
        val activity = fetch(101)
        // Finishing is taken as the sign that the details arrived and the next screen was started.
        idleUntil { activity.isFinishing }
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(DownloadGuideActivity::class.java.name, details.component!!.className)

        // Robolectric does not start the recorded intent, so the download screen is built from it
        // by hand.
        val download = Robolectric.buildActivity(DownloadGuideActivity::class.java, details).setup().get()
        download.findViewById<Button>(R.id.download).performClick()
        // idleUntil does not fail on timeout; the assertion below does.
        idleUntil { GuideSet.get().contains(101) }
        assertTrue(GuideSet.get().contains(101))
    }

    @Test
    fun aGuideForANewerAppOrATooFrequentPreviewShowsItsDialog() {
        fetch(201).also { idleUntil { ShadowDialog.getLatestDialog() != null } }
        assertEquals(context.getString(R.string.APP_UPDATE_REQUIRED), title())

        fetch(202).also { idleUntil { it.isFinishing } } // the first preview is handed out
        // Clears the recorded dialogs so the wait below cannot pick up an earlier one.
        ShadowDialog.reset()
        fetch(202).also { idleUntil { ShadowDialog.getLatestDialog() != null } }
        assertEquals(context.getString(R.string.PREVIEW_RATE_LIMIT_TITLE), title())
    }

    private fun title(): String {
        // The cast expects the appcompat AlertDialog, whose title view has androidx.appcompat's
        // alertTitle id.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        return dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
    }
}
