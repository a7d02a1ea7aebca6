/*
 * Drives guide updates end to end under Robolectric. Each test first downloads version 1 of guide
 * 101 from a StandInServer, then lets a newer server offer version 2 and watches what happens. Two
 * tests go through UpdateManager's forced check: its listener shows GuideUpdateDialogFragment on a
 * HostActivity, and the dialog's fragment result tells whether the container would restart. The
 * third test drives UpdateController directly with an UpdateApi whose manifest is rewritten.
 * Servers from serve share one list that is closed after each test, and the API host preference
 * points at the most recent one, so the order of serve calls decides which seed a request sees.
 */
package com.sydato.android.app.activity.guide

import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.android.home.GuideApi
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.network.GuideDownloadTask
import com.sydato.android.spaces.DefaultSpace
import com.sydato.android.view.CheckInAndToolbarTest.HostActivity
import com.sydato.persistence.guide.updater.GuideManifest
import com.sydato.persistence.guide.updater.UpdateApi
import com.sydato.persistence.guide.updater.UpdateController
import com.sydato.persistence.guide.updater.UpdateHandler
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.updatemanager.PendingUpdate
import com.sydato.persistence.updatemanager.UpdateManager
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rxdownloader.RxDownloader
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Guide update available: the version check finds a newer version of a guide on the
 * device, and the update dialog, opened as the guide container opens it, runs the update with its
 * progress and asks the container to restart on the updated guide.
 */
@RunWith(RobolectricTestRunner::class)
class GuideUpdateTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every server started by serve, so that stop can close them all, including ones the host no
     * longer points at.
     */
    private val servers = mutableListOf<StandInServer>()

    /**
     * Starts a server on the seed file and makes it the API host. commit() writes the preference
     * before returning, so later calls see the new url. A second call leaves the first server
     * running but unused.
     */
    private fun serve(seed: File) = StandInServer(seed).also {
        servers += it
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, it.url).commit()
    }

    @After
    fun stop() = servers.forEach { it.close() }

    /**
     * Idles the main looper and sleeps 20 ms between checks until done returns true or 20 seconds
     * pass. A timeout does not fail the test by itself; the assertions that follow do.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Version 1 of the seeded guide 101, downloaded from the server that serve last started, as a link download does. */
    private fun downloadGuide101() {
        // The space, the details request, the extras and the download task below all name the uid
        // "default".
        SpacesManager.get().add(DefaultSpace(context))
        RxDownloader.init(Schedulers.io(), Schedulers.trampoline(), 2)
        // execute() runs the details request synchronously on the test thread, and an empty body
        // throws here rather than later in the download.
        val details = RetrofitProvider.newBuilderApi(GuideApi::class.java).getGuideDetails(101, "default").execute().body()!!
        val extras = DownloadExtras.Builder().downloadMethod("link").gatingMethod("public").preferredSpace("default").build()
        // blockingLast waits for the download's last emission, so the guide is installed when this
        // returns.
        RxDownloader.getInstance().download().addTask(GuideDownloadTask(context, details, extras, "default", null)).build().blockingLast()
    }

    @Test
    fun aNewerVersionIsDownloadedWithProgressAndTheContainerRestarts() {
        // Version 1 of the seeded guide on the device.
        serve(File("stubs/server/seed.json"))
        downloadGuide101()

        // The server now offers version 2, under a new name; the update manager as the Application sets it up.
        val seed = JSONObject(File("stubs/server/seed.json").readText())
        seed.getJSONArray("guides").getJSONObject(0).put("version", 2).put("name", "Tech Conference 2031")
        // The newer seed goes to a temp file deleted on exit. Its server becomes the API host
        // before UpdateManager.init, so the UpdateApi built next talks to it.
        serve(File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) })
        UpdateManager.init(RetrofitProvider.newBuilderApi(UpdateApi::class.java))

        // As ContainerActivity: a successful update restarts it; its forced check opens the dialog.
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var restart: Boolean? = null
        // The dialog may come and go within one turn of the main looper: its progress bar is kept when it shows.
        var bar: ProgressBar? = null
        // Passing false limits the callback to fragments of the activity's own manager, which is
        // where the dialog is shown.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                bar = v.findViewById(R.id.update_progress_bar)
            }
        }, false)
        // The listener's lifecycle owner is the activity. restart stays null until the dialog
        // posts its result, which is what waitFor polls.
        activity.supportFragmentManager.setFragmentResultListener(GuideUpdateDialogFragment.REQUEST_KEY, activity) { _, result ->
            restart = result.getBoolean(GuideUpdateDialogFragment.IS_UPDATE_SUCCESSFUL)
        }
        // The listener opens the dialog once and then removes itself, so a repeated offer for
        // guide 101 during the test cannot stack a second dialog.
        UpdateManager.getInstance().registerListener(101, object : UpdateManager.UpdateManagerListener {
            override fun onUpdateAvailable(pendingUpdate: PendingUpdate) {
                GuideUpdateDialogFragment.newInstance(101).show(activity.supportFragmentManager, "GuideUpdateDialogFragment")
                UpdateManager.getInstance().unregisterListener(101, this)
            }
        })
        // The guide is looked up by the key "gb101", while the listener and the dialog use its id
        // 101.
        UpdateManager.getInstance().checkForUpdate(GuideSet.get()["gb101"], "default", true)
        waitFor { restart != null }

        // Success means four things: the dialog reported true, its bar reached 100, it dismissed
        // itself, and both the summary and the database carry version 2's data.
        assertEquals(true, restart)
        assertEquals(100, bar!!.progress)
        assertNull(activity.supportFragmentManager.findFragmentByTag("GuideUpdateDialogFragment"))
        val guide = GuideSet.get()["gb101"]
        assertEquals(2, guide.summary.guideVersion)
        assertEquals("Tech Conference 2031", guide.getDatabase(context).session.guideDao.load(101L).name)
    }

    @Test
    fun anUpdateWhoseManifestAloneChangedIsInstalledAndFinishes() {
        serve(File("stubs/server/seed.json"))
        downloadGuide101()

        // The served manifest lists itself with a new version; every other file is as on the device.
        val api = RetrofitProvider.newBuilderApi(UpdateApi::class.java)
        // Kotlin delegation forwards every UpdateApi call to api except getManifest. The wrapped
        // Call likewise forwards everything but enqueue, so only the asynchronous manifest fetch
        // is rewritten.
        val manifestOnly = object : UpdateApi by api {
            override fun getManifest(productIdentifier: String, spaceUid: String?): Call<GuideManifest> {
                val call = api.getManifest(productIdentifier, spaceUid)
                return object : Call<GuideManifest> by call {
                    override fun enqueue(callback: Callback<GuideManifest>) = call.enqueue(object : Callback<GuideManifest> {
                        override fun onResponse(c: Call<GuideManifest>, r: Response<GuideManifest>) = r.body()!!.let {
                            // Adding the pair to the files map adds or replaces the
                            // "manifest.json" entry with 2.0. Compared with the device, the
                            // manifest is then the one file that differs.
                            callback.onResponse(c, Response.success(GuideManifest(it.bundleVersion, it.guideVersion,
                                it.minAppVersion, it.guideId, it.files + ("manifest.json" to 2.0))))
                        }
                        // Failures reach the controller unchanged.
                        override fun onFailure(c: Call<GuideManifest>, t: Throwable) = callback.onFailure(c, t)
                    })
                }
            }
        }
        // Only onFinished is recorded. An error or a "no update" outcome leaves finished false
        // until the wait ends.
        var finished = false
        val listener = object : UpdateController.UpdateControllerListener {
            override fun onError(groupId: Long) {}
            override fun onUpdateStarted(groupId: Long) {}
            override fun onProgress(progress: Long, updateStepsCompleted: Int, totalUpdateSteps: Int) {}
            override fun onNoUpdateAvailable(groupId: Long) {}
            override fun onFinished(groupId: Long) { finished = true }
            override fun onAppUpdateNeeded() {}
        }
        val guide = GuideSet.get()["gb101"]
        val handler = UpdateHandler(guide, context, EventAlertAlarm::class.java, listener)
        // The controller reports through the handler to listener, and it fetches through
        // manifestOnly rather than the plain API.
        UpdateController(guide, "default", context, EventAlertAlarm::class.java, handler).startUpdate(manifestOnly)
        StartRunner.waitFor { finished.takeIf { it } }

        assertEquals(true, finished)
        // Once finished, the controller no longer marks gb101 as updating.
        assertFalse(UpdateController.isGuideUpdating("gb101"))
    }

    @Test
    fun anUpdateThatFailsClosesTheDialogWithoutARestart() {
        serve(File("stubs/server/seed.json"))
        downloadGuide101()
        val seed = JSONObject(File("stubs/server/seed.json").readText())
        seed.getJSONArray("guides").getJSONObject(0).put("version", 2)
        // newer is kept so that the listener can close it after the offer.
        val newer = serve(File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) })
        UpdateManager.init(RetrofitProvider.newBuilderApi(UpdateApi::class.java))

        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var restart: Boolean? = null
        activity.supportFragmentManager.setFragmentResultListener(GuideUpdateDialogFragment.REQUEST_KEY, activity) { _, result ->
            restart = result.getBoolean(GuideUpdateDialogFragment.IS_UPDATE_SUCCESSFUL)
        }
        UpdateManager.getInstance().registerListener(101, object : UpdateManager.UpdateManagerListener {
            override fun onUpdateAvailable(pendingUpdate: PendingUpdate) {
                // The server goes away once it has offered the update: fetching the bundle fails.
                newer.close()
                GuideUpdateDialogFragment.newInstance(101).show(activity.supportFragmentManager, "GuideUpdateDialogFragment")
                UpdateManager.getInstance().unregisterListener(101, this)
            }
        })
        UpdateManager.getInstance().checkForUpdate(GuideSet.get()["gb101"], "default", true)
        waitFor { restart != null }

        // A failed bundle fetch is reported as false. The dialog still dismisses itself, and the
        // installed guide stays at version 1.
        assertEquals(false, restart)
        assertNull(activity.supportFragmentManager.findFragmentByTag("GuideUpdateDialogFragment"))
        assertEquals(1, GuideSet.get()["gb101"].summary.guideVersion)
    }
}
