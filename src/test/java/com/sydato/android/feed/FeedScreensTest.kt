/*
 * Robolectric tests that drive one guide's feed, post-details, create-post, album and leaderboard
 * screens against a StandInServer built from a seed file. start() points the API host preference
 * at that server and installs guide 101 from a zipped database through openGuide(). stop()
 * destroys launched activities, logs out, closes the server and clears the global guide. Screens
 * are launched through StartRunner, and later activities are taken from Robolectric's record of
 * started intents. Results are checked on shown texts, adapter counts and the server's JSON
 * fetched over plain HTTP, with waitWithClock moving the main looper's clock for screens that post
 * delayed work.
 */
package com.sydato.android.feed

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.app.activity.FeedActivity
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.android.feature.own_profile.OwnProfileTest.Companion.signIn
import com.sydato.android.feature.photos.album.AlbumActivity
import com.sydato.android.feed.create_post.CreatePostActivity
import com.sydato.android.feed.ui.CommentsAdapter
import com.sydato.android.feed.create_post.vm.CreatePostViewModel
import com.sydato.android.leaderboard.EarningHistoryModalFragment
import com.sydato.android.leaderboard.LeaderboardActivity
import com.sydato.android.leaderboard.PointValueModalFragment
import com.sydato.android.manager.AccountManager
import com.sydato.android.rest.api.FeedApi
import com.sydato.models.WhoLiked
import com.sydato.models.feed.card.Comment
import com.sydato.models.feed.card.Post
import com.sydato.module_common.GuideParams
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.DaoMaster
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guide.GuideVenue
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.util.ImageUtil
import com.sydato.util.router.UriLauncher
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.greendao.database.StandardDatabase
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

/**
 * The guide's feed against the stand-in server's seeded feed of guide 101: the feed shows the
 * seeded posts, a new post tagged with a session appears in it and on the server, a comment and a
 * like in the post's details change the post, comments added or removed there as a run show in their
 * places, removing the last or only comment tells the list of the rows it loses, an album shows
 * its photos and takes an upload, the feed's leaderboard card shows the top three and opens the
 * leaderboard; and guide 101's leaderboard shows its ranking, my points and the point values.
 */
@RunWith(RobolectricTestRunner::class)
class FeedScreensTest {

    /**
     * The Robolectric application, used as the context for preferences, databases, intents and the
     * screens.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new server is built in each start() and closed in stop().
     */
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        // Written with commit(), which stores synchronously, so the host is in place before
        // openGuide and the screens read it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        openGuide()
    }

    @After
    fun stop() {
        // Launched activities are destroyed before the account is logged out and the server is
        // closed.
        StartRunner.destroyAll()
        AccountManager(app).logout()
        server.close()
        // The guide globals are static fields, so they are reset here; otherwise the next test
        // would begin with guide 101 already selected.
        GlobalsUtil.GUIDE = null
        GlobalsUtil.GUIDE_ID = -1
    }

    /** Installs guide 101 with its feed, album and leaderboard menu items and opens it, as the guide container does. */
    private fun openGuide() {
        // The guide database is built as a file in the cache folder, then zipped into a bundle
        // below.
        val file = File(app.cacheDir, "gb101.db")
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        // greenDAO's createAllTables with true only creates missing tables, so a file left by an
        // earlier test is reused, and insertOrReplace keeps the same ids on reuse.
        DaoMaster.createAllTables(StandardDatabase(db), true)
        val session = DaoMaster(db).newSession()
        session.guideDao.insertOrReplace(com.sydato.persistence.guide.Guide(101L).apply {
            productIdentifier = "gb101"; name = "Tech Conference 2030"; timezone = "UTC"
        })
        session.guideVenueDao.insertOrReplace(GuideVenue(1L).apply { guideId = 101; name = "Harbour Hall" })
        session.guideMenuItemDao.insertOrReplace(GuideMenuItem(1L, 101, 0L, "Activity", "Interact", "gb://guide/101/guidefeed", null, 0))
        session.guideMenuItemDao.insertOrReplace(GuideMenuItem(2L, 101, 0L, "Photos", "Photos", "gb://guide/101/album/?id=1&upload=true", null, 1))
        session.guideMenuItemDao.insertOrReplace(GuideMenuItem(3L, 101, 0L, "Leaderboard", "Leaderboard", "gb://guide/101/leaderboard/?id=7", null, 2))
        // A schedule with one session, which a post may tag.
        session.guideMenuItemDao.insertOrReplace(GuideMenuItem(4L, 101, 0L, "Schedule", "Schedule", "gb://guide/101/schedule", null, 3))
        // Session 1001 is the guide's only session: the tag picker lists it, and the new-post test
        // expects it as the post's tag.
        session.guideEventDao.insertOrReplace(GuideEvent(1001L).apply { guideId = 101; name = "Opening Keynote" })
        // Closed before its bytes are read, so the zip holds the finished database.
        db.close()
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use {
            it.putNextEntry(ZipEntry("guide.db")); it.write(file.readBytes())
            // The bundle holds the database and a manifest that names it.
            it.putNextEntry(ZipEntry("manifest.json")); it.write("""{"bundleVersion":1,"guideVersion":1,"files":{"guide.db":1}}""".toByteArray())
        }
        // Installed under the product identifier gb101, which the feed API calls below also use.
        GuideBundleFactory.createFromZip(ByteArrayInputStream(zip.toByteArray()), "gb101", app)
        // An earlier test's guide 101 may still be open: the guide's data is read from this bundle.
        Persistence.clearGuideScope(101L)
        // Reloads the guide set after the install, so that GuideSet.get() can return gb101 on the
        // next line.
        GuideSet.reInitialize(app, BaseSessionState.getInstance(), EventAlertAlarm::class.java)
        GlobalsUtil.GUIDE = GuideSet.get().get("gb101")
        GlobalsUtil.GUIDE_ID = 101
    }

    /**
     * Launches the feed for guide 101 and waits until the keynote's text is shown, so callers get
     * a feed with the seeded posts on screen; the !! fails the test if the wait gives up with
     * null.
     */
    private fun openFeed(): Activity {
        val feed = StartRunner.launch(Intent(app, FeedActivity::class.java).also { GuideParams(101).setAsExtras(it) })
        assertTrue(StartRunner.waitFor { KEYNOTE in StartRunner.shownTexts(feed) }!!)
        return feed
    }

    /** The keynote's details, opened by a tap on its card in the feed. */
    private fun openKeynoteDetails(): PostDetailActivity {
        // The row that gets clicked is the ancestor of the keynote's text whose parent is the
        // list, as a tap on the card would hit it.
        val feed = openFeed()
        val list = feed.findViewById<RecyclerView>(R.id.feed_recycler_view)
        StartRunner.views(list) { it is TextView && it.text.toString() == KEYNOTE }.single().let { text ->
            generateSequence(text) { it.parent as? View }.first { it.parent === list }.performClick()
        }
        // The click only records an intent in Robolectric; launching it here builds the details
        // screen.
        return StartRunner.launch(shadowOf(app).nextStartedActivity) as PostDetailActivity
    }

    /** Comments with these texts, each with its first letter's code as its id. */
    private fun made(texts: List<String>) = texts.map { t -> Comment().apply { id = t[0].code; text = t } }

    /**
     * Uses a plain OkHttp client outside the app's API setup and returns the body as a string; a
     * missing body fails with !!.
     */
    private fun get(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.url + path).build()).execute().body!!.string()

    @Test
    fun theFeedShowsTheSeededPosts() {
        val feed = openFeed()
        val texts = StartRunner.shownTexts(feed)
        assertTrue(texts.toString(), texts.containsAll(listOf("Ada Lovelace", KEYNOTE, "Welcome to Tech Conference 2030")))
        // Four items in the adapter: every seeded card, not only those on screen.
        assertEquals(4, feed.findViewById<RecyclerView>(R.id.feed_recycler_view).adapter!!.itemCount)
        // The title matches the name given to the feed's menu item in openGuide.
        assertEquals("Activity", (feed as FeedActivity).supportActionBar!!.title)
    }

    /** Who liked a post (opened from the feed's screens) and the tag-a-session picker show their title and up arrow. */
    @Test
    fun theLikersAndTagSessionScreensHaveTheirTitleBars() {
        // start only records the intent from the feed activity; the next line launches it. The
        // likers come from JSON holding one liker.
        UserLikesActivity.start(openFeed(), Gson().fromJson("""{"count": 1, "results": [{"id": 3, "first_name": "Alan"}]}""", WhoLiked::class.java))
        val likers = StartRunner.launch(shadowOf(app).nextStartedActivity) as AppCompatActivity
        // The tag picker is launched directly, with no extras.
        val tag = StartRunner.launch(Intent(app, TagSessionActivity::class.java)) as AppCompatActivity
        for ((screen, title) in listOf(likers to R.string.LIKES, tag to R.string.TAG_SESSION)) {
            assertTrue(StartRunner.shownTexts(screen).toString(), app.getString(title) in StartRunner.shownTexts(screen))
            // DISPLAY_HOME_AS_UP set in the display options means the action bar shows the up
            // arrow.
            assertTrue(screen.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        }
    }

    /** A sponsor's image, as a post's Share hands it to the share sheet: an address that the other app may read. */
    @Test
    fun aSponsorsSharedImageIsAContentAddressAnotherAppCanRead() {
        // FileProvider reads the folders it serves once for the JVM, and each test has folders of its own.
        val providerFolders = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>
        // Cleared both before and, in finally, after the test, so neither this test nor the next
        // sees folders cached for another test's cache directory.
        providerFolders.clear()
        try {
            // A blank 64 by 48 PNG written with ImageIO on the JVM, handed to the loader as a file
            // URI.
            val png = File(app.cacheDir, "sponsor.png").also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it) }
            var shared: Uri? = null
            // The loader hands its result to the callback, so the URI is captured in a var and
            // polled with the clock moving.
            ImageUtil.loadUriFromImageUrl(app, Uri.fromFile(png).toString()) { shared = it }
            val uri = waitWithClock { shared }!!
            assertEquals(ContentResolver.SCHEME_CONTENT, uri.scheme)
            // Queries the content URI as another app would and reads OpenableColumns.SIZE from the
            // first row.
            val size = app.contentResolver.query(uri, null, null, null, null)!!.use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)) }
            assertTrue(size > 0)
            // The size must equal that of shared_image.png in the cache folder, so the URI serves
            // that copy.
            assertEquals(File(app.cacheDir, "shared_image.png").length(), size)
        } finally {
            providerFolders.clear()
        }
    }

    /** Signed in as Ada, whose 35 points stand third in the card, as the guide's menu opens the feed. */
    @Test
    fun theLeaderboardCardShowsTheTopThreeAndOpensTheLeaderboard() {
        signIn(app, server, "ada@example.com", "Analytical#Engine1")
        StartRunner.seedRealtimeDatabase(server.url)
        val feed = StartRunner.launch(UriLauncher.getIntent("gb://guide/101/guidefeed", app)!!)
        val list = feed.findViewById<RecyclerView>(R.id.feed_recycler_view)
        // Waits for all four cards before scrolling, so that position 2 exists.
        assertTrue(StartRunner.waitFor { list.adapter!!.itemCount == 4 }!!)
        // The leaderboard card is the third item; scrolling brings it among the laid-out children
        // that views() searches.
        list.scrollToPosition(2)
        val button = StartRunner.waitFor { StartRunner.views(list) { it.id == R.id.viewLeaderboardButton }.singleOrNull() }!!
        // The card is the button's ancestor that is a direct child of the list, so only its own
        // texts are read.
        val card = generateSequence(button) { it.parent as? View }.first { it.parent === list }
        // Only shown TextViews count, so hidden views cannot satisfy the check.
        val texts = StartRunner.views(card) { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Alan Turing", "52 pts", "Grace Hopper", "41 pts", "Ada Lovelace", "35 pts")))

        // The click records the leaderboard intent, launched on the next line.
        button.performClick()
        val board = StartRunner.launch(shadowOf(app).nextStartedActivity)
        assertEquals(LeaderboardActivity::class.java, board.javaClass)
        assertTrue(StartRunner.waitFor { "Charles Babbage" in StartRunner.shownTexts(board) }!!)
    }

    /** Runs the main looper with its clock moving, for the screens' short delays, until the condition holds. */
    private fun <T> waitWithClock(condition: () -> T?): T? = StartRunner.waitFor {
        // Each poll moves the main looper 250 ms ahead, running any delayed messages due in that
        // time, before the condition is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        condition()
    }

    @Test
    fun aNewPostTaggedWithASessionAppearsInTheFeedAndOnTheServer() {
        signIn(app, server, "ada@example.com", "Analytical#Engine1")
        val feed = openFeed()
        // The floating button records the create-post intent.
        feed.findViewById<View>(R.id.createPostFabButton).performClick()
        val create = StartRunner.launch(shadowOf(app).nextStartedActivity) as CreatePostActivity
        create.findViewById<EditText>(R.id.post_text).setText("Lunch is served in hall B")
        // Lets delayed work after typing run before the tag container is tapped.
        waitWithClock { true }
        create.findViewById<View>(R.id.tagSessionContainer).performClick()
        // The picker is started for a result, so it is read from the create screen's shadow rather
        // than the app's.
        val tagging = waitWithClock { shadowOf(create).nextStartedActivityForResult }!!
        val sessions = StartRunner.launch(tagging.intent, root = false)
        // Picks the only row, position 0, which sets the picker's result intent.
        sessions.findViewById<ListView>(R.id.tagSessionList).performItemClick(null, 0, 0)
        // Robolectric does not deliver results by itself, so the picker's result intent is handed
        // back to the create screen by hand.
        shadowOf(create).receiveResult(tagging.intent, Activity.RESULT_OK, shadowOf(sessions).resultIntent)
        assertTrue(waitWithClock { create.findViewById<TextView>(R.id.taggedSession).isShown }!!)
        shadowOf(create).clickMenuItem(R.id.menu_post)

        // The create screen finishes once the post is sent.
        assertTrue(waitWithClock { create.isFinishing }!!)
        // The feed shows the post's text with the session appended: text, a dash, the tag
        // extension string, the session's name and a trailing space.
        val tagged = "Lunch is served in hall B — ${app.getString(R.string.SESSION_TAG_EXTENSION)} Opening Keynote "
        assertTrue(waitWithClock { tagged in StartRunner.shownTexts(feed) }!!)
        // The feed as it loads again from the server.
        val first = RetrofitProvider.newBuilderApi(FeedApi::class.java).getFeed("gb101").execute().body()!!.cards!!.first() as Post
        // The server keeps the plain text without the appended tag, with author id 1 and one tag
        // pointing at session 1001.
        assertEquals("Lunch is served in hall B", first.text)
        assertEquals(1, first.author.id)
        assertEquals(listOf(1001L), first.tags.values.map { it.objectId })
    }

    /** An '@' typed at the end of the post opens the attendee picker; the attendee picked there replaces it. */
    @Test
    fun anAtSignTypedAtTheEndOpensTheAttendeePickerAndThePickedAttendeeIsTagged() {
        signIn(app, server, "ada@example.com", "Analytical#Engine1")
        openFeed().findViewById<View>(R.id.createPostFabButton).performClick()
        val create = StartRunner.launch(shadowOf(app).nextStartedActivity) as CreatePostActivity
        val text = create.findViewById<EditText>(R.id.post_text)
        // Typed first and left to settle, so the '@' appended next comes as a new character at the
        // end.
        text.setText("Thanks ")
        waitWithClock { true }
        text.append("@")
        val list = create.findViewById<RecyclerView>(R.id.tagAttendeesList)
        // The picker list must be shown and list the attendee before a row is tapped.
        assertTrue(waitWithClock { list.isShown && "Grace Hopper" in StartRunner.shownTexts(create) }!!)
        val name = waitWithClock { StartRunner.views(list) { it is TextView && it.text.toString() == "Grace Hopper" }.firstOrNull() }!!
        // findContainingItemView gives the row that holds the name, and that row is clicked.
        list.findContainingItemView(name)!!.performClick()
        // Picking an attendee hides the list.
        assertTrue(waitWithClock { !list.isShown }!!)
        // The screen marks the tag at these offsets of the post's text: they cover the picked name.
        val tag = ViewModelProvider(create)[CreatePostViewModel::class.java].uiState.value.inlineTags.single()
        // "Thanks " is 7 characters and the name 12, so the text must be 19 long and the tag's
        // offsets 7 and 19; pairing the text with the substring checks both in one assertion.
        assertEquals("Thanks Grace Hopper" to "Grace Hopper", "${text.text}" to "${text.text}".substring(tag.locationStart, tag.locationEnd))
    }

    @Test
    fun aCommentAndALikeChangeThePost() {
        signIn(app, server, "ada@example.com", "Analytical#Engine1")
        val details = openKeynoteDetails()
        details.findViewById<EditText>(R.id.postDetailCommentText).setText("Saving you a seat")
        // The send icon posts the comment from the text field.
        details.findViewById<View>(R.id.postDetailSendIcon).performClick()
        assertTrue(waitWithClock { "Saving you a seat" in StartRunner.shownTexts(details) }!!)
        details.findViewById<View>(R.id.postDetailLikeButton).performClick()
        // The like button's own text switches to the LIKED string once the like is taken.
        assertTrue(waitWithClock { details.findViewById<TextView>(R.id.postDetailLikeButton).text == details.getString(R.string.LIKED) }!!)

        // The keynote is read as the first result of the server's feed JSON, apart from the app.
        val keynote = JSONObject(get("/api/feed/?product_identifier=gb101")).getJSONArray("results").getJSONObject(0)
        // Counts of 1 each: the keynote is expected to start with no likes or comments.
        assertEquals(1, keynote.getInt("like_count"))
        assertEquals(1, keynote.getInt("comment_count"))
        assertEquals("Saving you a seat", keynote.getJSONArray("comments").getJSONObject(0).getString("text"))
    }

    /** Comments added or removed as a run show in their places in the post's details, and the rows after them stay right. */
    @Test
    fun commentsAddedOrRemovedAsARunShowInTheirPlaces() {
        val details = openKeynoteDetails()
        val comments = details.findViewById<RecyclerView>(R.id.post_comments_recycler_view)
        val adapter = comments.adapter as CommentsAdapter
        // The texts of the laid-out comment rows, in screen order.
        val shown = { StartRunner.views(comments) { it.id == R.id.userComment }.map { (it as TextView).text.toString() } }
        // Waits for the loading overlay to go, so the screen's own load does not replace the items
        // set below.
        StartRunner.waitFor { details.findViewById<View>(R.id.loadingOverlayPostDetailComments).visibility == View.GONE }
        adapter.setAllItems(made(listOf("a", "b", "c", "d", "e")))
        // waitWithClock gives null until the rows match, so a mismatch shows up as null in the
        // failure.
        assertEquals(listOf("a", "b", "c", "d", "e"), waitWithClock { shown().takeIf { it == listOf("a", "b", "c", "d", "e") } })

        // Two comments inserted at position 1, after a.
        adapter.addItems(made(listOf("x", "y")), 1)
        // The wait's result is ignored; the next assertion compares the rows as they then are.
        waitWithClock { shown().takeIf { it == listOf("a", "x", "y", "b", "c", "d", "e") } }
        assertEquals(listOf("a", "x", "y", "b", "c", "d", "e"), shown())
        // Removes 2 items from position 1, x and y, which restores the first order.
        adapter.removeItemsInRange(1, 2)
        waitWithClock { shown().takeIf { it == listOf("a", "b", "c", "d", "e") } }
        assertEquals(listOf("a", "b", "c", "d", "e"), shown())
        // With no list, adding is a no-op rather than a crash.
        adapter.setAllItems(null)
        adapter.addItems(made(listOf("z")), 0)
        // allItems stays null after the add.
        assertEquals(null, adapter.allItems)
    }

    /**
     * Removing the last comment or the only one, by the comment, by its place or as a run, tells the
     * list of the rows it loses (the empty row stands in for the only one), and the rows before it stay.
     */
    @Test
    fun removingTheLastOrTheOnlyCommentTellsTheListOfTheRowsItLoses() {
        val details = openKeynoteDetails()
        val comments = details.findViewById<RecyclerView>(R.id.post_comments_recycler_view)
        val adapter = comments.adapter as CommentsAdapter
        StartRunner.waitFor { details.findViewById<View>(R.id.loadingOverlayPostDetailComments).visibility == View.GONE }
        // The row count as the list keeps it, from the adapter's notices alone.
        var told = 0
        // onChanged resets the count, while range inserts and removes adjust it, so told matches
        // itemCount only if every change is announced with the right count.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { told = adapter.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told -= itemCount }
        })
        // The rows shown (the empty row included) and the comments among them.
        val rows = { listOf(comments.childCount.toString()) + StartRunner.views(comments) { it.id == R.id.userComment }.map { (it as TextView).text.toString() } }
        // Checks that the notices add up to the adapter's count, then that the list shows max(n,
        // 1) children and the given texts; for no comments the expected rows are ["1"], the empty
        // row alone.
        val left = { texts: List<String> ->
            assertEquals(adapter.itemCount, told)
            val expected = listOf(maxOf(texts.size, 1).toString()) + texts
            assertEquals(expected, waitWithClock { rows().takeIf { it == expected } } ?: rows())
        }
        // setAllItems is followed by onChanged, so told starts at 3 here.
        adapter.setAllItems(made(listOf("a", "b", "c")))
        left(listOf("a", "b", "c"))

        // Removes the last of three by the comment itself: told goes from 3 to 2.
        adapter.removeItem(adapter.getItem(2)!!)
        left(listOf("a", "b"))
        // By position: b, at index 1.
        adapter.removeItem(1)
        left(listOf("a"))
        // The only comment left: removing it leaves one row, the empty row, while told must still
        // equal itemCount.
        adapter.removeItem(0)
        left(listOf())
        adapter.setAllItems(made(listOf("d")))
        left(listOf("d"))
        adapter.removeItem(adapter.getItem(0)!!)
        left(listOf())
        adapter.setAllItems(made(listOf("e", "f")))
        left(listOf("e", "f"))
        // A run covering the whole list, from 0 with count 2, removes both.
        adapter.removeItemsInRange(0, 2)
        left(listOf())
    }

    /** Real bitmaps (native graphics), so that the picked photo is compressed into a file to upload. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAlbumShowsItsPhotosAndAnUploadReachesTheServer() {
        signIn(app, server, "ada@example.com", "Analytical#Engine1")
        val album = StartRunner.launch(UriLauncher.getIntent("gb://guide/101/album/?id=1&upload=true", app)!!)
        assertEquals(AlbumActivity::class.java, album.javaClass)
        val grid = album.findViewById<RecyclerView>(R.id.photosRecyclerView)
        // The album has one photo before the upload.
        assertTrue(StartRunner.waitFor { grid.adapter!!.itemCount == 1 }!!)

        // The photo the picker returns, written on the JVM as a 64 by 48 PNG.
        val png = File(app.cacheDir, "picked.png").also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it) }
        album.findViewById<View>(R.id.photoUploadFab).performClick()
        // The system picker never runs; its result, the PNG's file URI, is delivered to the album
        // by hand on the next line.
        val pick = shadowOf(album).nextStartedActivityForResult
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // Other activities may be started first, so started intents are drained until the
        // create-post screen's; first throws if none is found.
        val next = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == CreatePostActivity::class.java.name }
        val create = StartRunner.launch(next) as CreatePostActivity
        create.findViewById<EditText>(R.id.post_text).setText("The stage at night")
        // Posting waits until the picked image is drawn in the preview.
        assertTrue(waitWithClock { create.findViewById<ImageView>(R.id.photoPostImage).drawable != null }!!)
        shadowOf(create).clickMenuItem(R.id.menu_post)

        assertTrue(waitWithClock { create.isFinishing }!!)
        // The notifications' titles serve only as the next assertion's failure message, shown if
        // the upload never reaches the server.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TITLE) }.toString(),
            waitWithClock { JSONArray(get("/api/photos/?album_id=1")).length() == 2 }!!)
        // The grid follows the server, with two photos.
        assertTrue(waitWithClock { grid.adapter!!.itemCount == 2 }!!)
        // The new photo is expected first in the server's list.
        val uploaded = JSONArray(get("/api/photos/?album_id=1")).getJSONObject(0)
        assertEquals("The stage at night", uploaded.getString("caption"))
        assertEquals(1, uploaded.getJSONObject("author").getInt("id"))
    }

    @Test
    fun theLeaderboardShowsTheRankingAndMyPoints() {
        signIn(app, server, "ada@example.com", "Analytical#Engine1")
        StartRunner.seedRealtimeDatabase(server.url)
        val board = StartRunner.launch(UriLauncher.getIntent("gb://guide/101/leaderboard/?id=7", app)!!)
        assertEquals(LeaderboardActivity::class.java, board.javaClass)
        assertTrue(StartRunner.waitFor { "Charles Babbage" in StartRunner.shownTexts(board) }!!)
        val texts = StartRunner.shownTexts(board)
        assertTrue(texts.toString(), texts.containsAll(listOf("Alan Turing", "52 pts", "Grace Hopper", "Ada Lovelace", "35 pts")))
        // One seeded name must be absent from the board.
        assertFalse("Hedy Lamarr" in texts)

        // views() searches the whole window, so only the shown button is taken.
        StartRunner.views(board.window.decorView) { it.id == R.id.myPointsButton && it.isShown }.single().performClick()
        // The modal is found by its fragment tag once it is added.
        val modal = StartRunner.waitFor { (board as AppCompatActivity).supportFragmentManager.findFragmentByTag(EarningHistoryModalFragment.FRAGMENT_TAG) } as EarningHistoryModalFragment
        // The modal shows the signed-in user's 35 points, as on the board.
        assertTrue(StartRunner.waitFor { modal.view?.findViewById<TextView>(R.id.pointsTextView)?.text == "35 points" }!!)
        // Three entries in the earning history.
        assertEquals(3, modal.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        modal.dismiss()
    }

    @Test
    fun howToEarnPointsListsThePointValues() {
        // No sign-in: the point values are listed without a user.
        StartRunner.seedRealtimeDatabase(server.url)
        val board = StartRunner.launch(UriLauncher.getIntent("gb://guide/101/leaderboard/?id=7", app)!!)
        assertTrue(StartRunner.waitFor { "Alan Turing" in StartRunner.shownTexts(board) }!!)
        StartRunner.views(board.window.decorView) { it.id == R.id.howToButton && it.isShown }.single().performClick()
        val modal = StartRunner.waitFor { (board as AppCompatActivity).supportFragmentManager.findFragmentByTag(PointValueModalFragment.FRAGMENT_TAG) } as PointValueModalFragment
        // Read afresh on each call, since the modal's view may not exist yet.
        val list = { modal.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(StartRunner.waitFor { list()?.adapter?.itemCount == 3 }!!)
        val titles = StartRunner.views(list()!!) { it.id == R.id.titleTextView }.map { (it as TextView).text.toString() }
        // The three point values, in this order.
        assertEquals(listOf("Log in to the app", "Write a post in the feed", "Like a photo"), titles)
        modal.dismiss()
    }

    private companion object {
        /**
         * The text of the seeded keynote post, used to find its card and to tell that the feed has
         * loaded.
         */
        const val KEYNOTE = "Who else is at the keynote? Front row seats are still free."
    }
}
