/*
 * An ExternalResource rule. Before each test it starts a StandInServer from the seed, points the
 * API host at it and registers the default space. It then fetches guide 101's details through
 * GuideApi, runs one blocking GuideDownloadTask and reports the guide as open to AppStateUtil.
 * Afterwards it undoes this, so the next test finds no open guide, no cached guide scope and no
 * running server. Tests use context, server and guide directly, and waitFor to poll.
 */
package com.sydato.android.feature

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import com.sydato.android.app.StandInServer
import com.sydato.android.home.GuideApi
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.network.GuideDownloadTask
import com.sydato.android.spaces.DefaultSpace
import com.sydato.android.util.AppStateUtil
import com.sydato.persistence.Persistence
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rxdownloader.RxDownloader
import com.sydato.util.router.UriLauncher
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * A module test's stand-in server, with the seeded guide 101 downloaded and opened as the guide
 * container opens it; [intent] is the intent of the module's link.
 */
class GuideModuleTestRule : ExternalResource() {
    val context = RuntimeEnvironment.getApplication()
    lateinit var server: StandInServer
    lateinit var guide: Guide

    override fun before() {
        // A module test starts signed out, whatever sign-in an earlier test of this JVM left.
        com.sydato.persistence.BaseSessionState.getInstance().setData(null)
        com.sydato.persistence.util.GlobalsUtil.CURRENT_USER = null
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        SpacesManager.get().add(DefaultSpace(context))
        RxDownloader.init(Schedulers.io(), Schedulers.trampoline(), 2)
        // The !! fails setup at once if the server returns no body for guide 101.
        val details = RetrofitProvider.newBuilderApi(GuideApi::class.java).getGuideDetails(101, "default").execute().body()!!
        val extras = DownloadExtras.Builder().downloadMethod("link").gatingMethod("public").preferredSpace("default").build()
        // blockingLast waits for the download's last emission, so the guide is stored before
        // GuideSet is read.
        RxDownloader.getInstance().download().addTask(GuideDownloadTask(context, details, extras, "default", null)).build().blockingLast()
        // Downloaded guides are looked up by product identifier: gb followed by the guide id.
        guide = GuideSet.get()["gb101"]
        AppStateUtil.onGuideOpen(context, guide)
    }

    override fun after() {
        // The main-thread messages of the test's download and screens are handled before it ends:
        // an EventBus message that the main looper drops leaves EventBus's main-thread poster
        // waiting for good, and later tests in this JVM get no events posted from other threads.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        AppStateUtil.onGuideClosed()
        // The screens' guide-scoped caches (menu items, guide session) go with this test's app.
        Persistence.clearGuideScope(101L)
        server.close()
    }

    fun intent(module: String): Intent = UriLauncher.getIntent("gb://guide/101/$module", context)

    /**
     * Polls for up to 10,000 ms, advancing the main looper's clock 20 ms and sleeping 20 ms each
     * round. check then throws IllegalStateException if done still fails.
     */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Compose draws its frames on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        check(done()) { "timed out" }
    }
}
