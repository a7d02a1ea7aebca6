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
import com.sydato.module_common.GuideParams
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rxdownloader.RxDownloader
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * A module test's stand-in server, with the seeded guide 101 downloaded and opened as the guide
 * container opens it; [intent] is the module's intent as the module router makes it.
 */
class GuideModuleTestRule : ExternalResource() {
    val context = RuntimeEnvironment.getApplication()
    lateinit var server: StandInServer
    lateinit var guide: Guide

    override fun before() {
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        SpacesManager.get().add(DefaultSpace(context))
        RxDownloader.init(Schedulers.io(), Schedulers.trampoline(), 2)
        val details = RetrofitProvider.newBuilderApi(GuideApi::class.java).getGuideDetails(101, "default").execute().body()!!
        val extras = DownloadExtras.Builder().downloadMethod("link").gatingMethod("public").preferredSpace("default").build()
        RxDownloader.getInstance().download().addTask(GuideDownloadTask(context, details, extras, "default", null)).build().blockingLast()
        guide = GuideSet.get()["gb101"]
        AppStateUtil.onGuideOpen(context, guide)
    }

    override fun after() {
        AppStateUtil.onGuideClosed()
        server.close()
    }

    fun intent(activity: Class<*>): Intent = Intent(context, activity).also { GuideParams(101).setAsExtras(it) }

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
