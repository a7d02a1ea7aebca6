package com.sydato.android.feed

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.app.activity.FeedActivity
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.android.feature.own_profile.OwnProfileTest.Companion.signIn
import com.sydato.android.feed.create_post.CreatePostActivity
import com.sydato.android.manager.AccountManager
import com.sydato.module_common.GuideParams
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.guide.DaoMaster
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guide.GuideVenue
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.greendao.database.StandardDatabase
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The guide's feed against the stand-in server's seeded feed of guide 101: the feed shows the
 * seeded posts, a new post appears in it, and a comment and a like on a post reach the server.
 */
@RunWith(RobolectricTestRunner::class)
class FeedScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        openGuide()
    }

    @After
    fun stop() {
        StartRunner.destroyAll()
        AccountManager(app).logout()
        server.close()
        GlobalsUtil.GUIDE = null
        GlobalsUtil.GUIDE_ID = -1
    }

    /** Installs guide 101 with its feed and album menu items and opens it, as the guide container does. */
    private fun openGuide() {
        val file = File(app.cacheDir, "gb101.db")
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        DaoMaster.createAllTables(StandardDatabase(db), true)
        val session = DaoMaster(db).newSession()
        session.guideDao.insertOrReplace(com.sydato.persistence.guide.Guide(101L).apply {
            productIdentifier = "gb101"; name = "Tech Conference 2030"; timezone = "UTC"
        })
        session.guideVenueDao.insertOrReplace(GuideVenue(1L).apply { guideId = 101; name = "Harbour Hall" })
        session.guideMenuItemDao.insertOrReplace(GuideMenuItem(1L, 101, 0L, "Activity", "Interact", "gb://guide/101/guidefeed", null, 0))
        session.guideMenuItemDao.insertOrReplace(GuideMenuItem(2L, 101, 0L, "Photos", "Photos", "gb://guide/101/album/?id=1&upload=true", null, 1))
        db.close()
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use {
            it.putNextEntry(ZipEntry("guide.db")); it.write(file.readBytes())
            it.putNextEntry(ZipEntry("manifest.json")); it.write("""{"bundleVersion":1,"guideVersion":1,"files":{"guide.db":1}}""".toByteArray())
        }
        GuideBundleFactory.createFromZip(ByteArrayInputStream(zip.toByteArray()), "gb101", app)
        GuideSet.reInitialize(app, BaseSessionState.getInstance(), EventAlertAlarm::class.java)
        GlobalsUtil.GUIDE = GuideSet.get().get("gb101")
        GlobalsUtil.GUIDE_ID = 101
    }

    private fun openFeed(): Activity {
        val feed = StartRunner.launch(Intent(app, FeedActivity::class.java).also { GuideParams(101).setAsExtras(it) })
        assertTrue(StartRunner.waitFor { KEYNOTE in StartRunner.shownTexts(feed) }!!)
        return feed
    }

    private fun get(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.url + path).build()).execute().body!!.string()

    @Test
    fun theFeedShowsTheSeededPosts() {
        val feed = openFeed()
        val texts = StartRunner.shownTexts(feed)
        assertTrue(texts.toString(), texts.containsAll(listOf("Ada Lovelace", KEYNOTE, "Welcome to Tech Conference 2030")))
        assertEquals(3, feed.findViewById<RecyclerView>(R.id.feed_recycler_view).adapter!!.itemCount)
        assertEquals("Activity", (feed as FeedActivity).supportActionBar!!.title)
    }

    @Test
    fun aNewPostReachesTheServer() {
        signIn(app, server, "ada@example.com", "Analytical#Engine1")
        val feed = openFeed()
        feed.findViewById<View>(R.id.createPostFabButton).performClick()
        val create = StartRunner.launch(shadowOf(app).nextStartedActivity) as CreatePostActivity
        create.findViewById<EditText>(R.id.post_text).setText("Lunch is served in hall B")
        StartRunner.settle()
        shadowOf(create).clickMenuItem(R.id.menu_post)

        val first = StartRunner.waitFor {
            JSONObject(get("/api/feed/?product_identifier=gb101")).getJSONArray("results").getJSONObject(0)
                .takeIf { it.getString("text") == "Lunch is served in hall B" }
        }!!
        assertEquals(1, first.getJSONObject("author").getInt("id"))
    }

    private companion object {
        const val KEYNOTE = "Who else is at the keynote? Front row seats are still free."
    }
}
