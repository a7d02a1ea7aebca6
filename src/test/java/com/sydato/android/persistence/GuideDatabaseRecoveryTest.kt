/*
 * Downloads guide 101 from a StandInServer through RxDownloader, corrupts its SQLite file on disk,
 * then hands the open database to GuideDatabaseErrorHandler and waits until the guide's database
 * is fetched again. Setup runs in a fixed order before any download: the API host points to the
 * server, a default space is added to SpacesManager, and RxDownloader is initialized. guideName
 * opens the file on its own handle and returns null both when the read throws and when the table
 * has no row.
 */
package com.sydato.android.persistence

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Looper
import android.preference.PreferenceManager
import com.sydato.android.app.StandInServer
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.android.home.GuideApi
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.network.GuideDownloadTask
import com.sydato.android.spaces.DefaultSpace
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.GuideDatabaseErrorHandler
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rxdownloader.RxDownloader
import io.reactivex.schedulers.Schedulers
import com.sydato.persistence.guide.updater.UpdateController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile

/**
 * A corrupt guide database: the guide container's check finds it, and the repair fetches the
 * guide's database from the server again.
 */
@RunWith(RobolectricTestRunner::class)
class GuideDatabaseRecoveryTest {

    private lateinit var server: StandInServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        SpacesManager.get().add(DefaultSpace(context))
        // Work given to Schedulers.trampoline() runs on the thread that submits it.
        RxDownloader.init(Schedulers.io(), Schedulers.trampoline(), 2)
    }

    @After
    fun stop() {
        // A new server is created before each test and closed after it.
        server.close()
    }

    // Opened with an error handler that keeps the file (the default one deletes a corrupt file).
    private fun guideName(file: File): String? = try {
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY, DatabaseErrorHandler { }).use { db ->
            db.rawQuery("SELECT name FROM guidebook_guide", null).use { if (it.moveToFirst()) it.getString(0) else null }
        }
    } catch (e: SQLiteException) {
        // Any SQLite failure, corruption included, counts as "no name".
        null
    }

    @Test
    fun aCorruptGuideDatabaseIsDownloadedAgain() {
        // execute() fetches the guide details synchronously; !! fails the test if the server
        // returns no body.
        val details = RetrofitProvider.newBuilderApi(GuideApi::class.java).getGuideDetails(101, "default").execute().body()!!
        val extras = DownloadExtras.Builder().downloadMethod("link").gatingMethod("public").preferredSpace("default").build()
        // blockingLast waits for the download's last emission, so the guide's file is on disk
        // before the next lines run.
        RxDownloader.getInstance().download().addTask(GuideDownloadTask(context, details, extras, "default", null)).build().blockingLast()
        val file = File(GuideBundle.getGuideBundleRootDirectory("gb101", context), "guide.db")
        // This handle is taken before the corruption and is the one later given to the handler.
        val database = GuideSet.get().get("gb101")!!.getDatabase(context).session.database

        // Every page after the first (the schema) is overwritten: the tables' rows are lost.
        RandomAccessFile(file, "rw").use { it.seek(4096); it.write(ByteArray((it.length() - 4096).toInt()) { 0x5A }) }
        // Reading on a separate handle now fails or finds no row.
        assertNull(guideName(file))

        // As the guide container does when it opens the guide.
        val handler = GuideDatabaseErrorHandler.newInstance(context, EventAlertAlarm::class.java)
        // The handler must detect the corruption on the handle that is already open.
        assertTrue(handler.isCorrupted(database))
        // Starts the repair; the loop below waits for it to finish.
        handler.resolveCorruption(database)

        val deadline = System.currentTimeMillis() + 20_000
        // Waits up to 20 seconds until the file yields a name again and UpdateController no longer
        // reports the guide as updating. Each pass idles the main looper, because Robolectric only
        // runs tasks posted to it when it is idled.
        while ((guideName(file) == null || UpdateController.isGuideUpdating("gb101")) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The update's last main-thread events are handled before the test ends: an EventBus
        // message that the main looper drops at the test's end leaves EventBus's main-thread poster
        // waiting for good, and later tests in this JVM get no events posted from other threads.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // The name read from the newly downloaded file matches the seeded guide.
        assertEquals("Tech Conference 2030", guideName(file))
    }
}
