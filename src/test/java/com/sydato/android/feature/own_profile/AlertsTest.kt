/*
 * Tests the own profile's activity feed against a StandInServer seeded for each test from a
 * temporary JSON file that holds four events for two users. start writes the seed, starts the
 * server and stores its URL as the API host that RetrofitProvider's APIs are then used with; stop
 * clears the current user and closes the server. The tests cover the order and fields of the
 * parsed response, the alerts list inflated from its layout, and the read state that
 * ActivityFeedEventCache keeps across fetches.
 */
package com.sydato.android.feature.own_profile

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.rest.api.FeedApi
import com.sydato.models.NaturalKey
import com.sydato.models.User
import com.sydato.models.feed.ActivityFeedEvent
import com.sydato.persistence.cache.ActivityFeedEventCache
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The own profile's alerts: the activity feed of the current user is fetched from the server,
 * newest first, with each alert's kind and the content it points at.
 */
@RunWith(RobolectricTestRunner::class)
class AlertsTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        // deleteOnExit removes the seed file when the JVM exits.
        val seed = File.createTempFile("alerts", ".json").apply { deleteOnExit() }
        // The timestamps order user 7's events as 2 (newest), then 1, then 3. Only event 1 is sent
        // as read. Event 3 uses a content type the app has no constant for. Event 4 belongs to
        // user 8 and must not appear in user 7's feed.
        seed.writeText("""{"activity_feed": {
            "7": [{"id": 1, "event_type": "user_liked_content", "content_type": "album_photo", "object_id": 30,
                   "guide_id": 101, "created": "2026-05-01T10:00:00Z", "read": true},
                  {"id": 2, "event_type": "user_posted_comment", "content_type": "post", "object_id": 31,
                   "guide_id": 101, "guide_name": "Expo", "created": "2026-05-02T10:00:00Z"},
                  {"id": 3, "event_type": "user_meeting_invite", "content_type": "poll", "object_id": 32,
                   "guide_id": 101, "created": "2026-04-30T10:00:00Z"}],
            "8": [{"id": 4, "event_type": "user_liked_content", "content_type": "post", "object_id": 33,
                   "guide_id": 101, "created": "2026-05-03T10:00:00Z"}]}}""")
        server = StandInServer(seed)
        // commit writes synchronously, so the host is stored before the first request is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(Settings.KEY_API_HOST, server.url).commit()
    }

    @After
    fun stop() {
        GlobalsUtil.CURRENT_USER = null
        server.close()
    }

    @Test
    fun theUsersAlertsAreFetchedNewestFirst() {
        val api = RetrofitProvider.newMarieApi(FeedApi::class.java)
        // The token is arbitrary text; user id 7 selects which feed is returned.
        val events = api.getActivityList("token", 7).execute().body()!!.activityFeedEvents!!

        // Worked order for user 7, newest first: 2, then 1, then 3. Id 4 belongs to user 8 and is
        // absent.
        assertEquals(listOf(2L, 1L, 3L), events.map { it.id })
        assertEquals(ActivityFeedEvent.EVENT_TYPE.USER_POSTED_COMMENT, events[0].eventType)
        assertEquals(NaturalKey.ContentType.POST, events[0].contentType)
        assertEquals(NaturalKey.ContentType.ALBUM_PHOTO, events[1].contentType)
        // An event without a "read" field is parsed as unread, so only event 1 is true.
        assertEquals(listOf(false, true, false), events.map { it.isRead })
        // A content type the app does not know is kept as sent, but has no type.
        assertEquals("poll", events[2].contentTypeString)
        assertNull(events[2].contentType)
    }

    @Test
    fun theAlertsTabShowsTheFetchedAlerts() {
        // The current user is set to id 7 before the layout is inflated, so the list loads user
        // 7's alerts.
        GlobalsUtil.CURRENT_USER = User().apply { id = 7 }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme wrapper lets the layout's theme attributes resolve when it is inflated outside
        // an activity's own theme.
        val themed = ContextThemeWrapper(activity, R.style.Theme_Guidebook)
        val view = LayoutInflater.from(themed).inflate(R.layout.fragment_profile_alerts, null)
        val list = view.findViewById<RecyclerView>(R.id.userProfileAlertsList)
        // The list is given a fixed phone-sized frame so it has room to bind rows once items
        // arrive.
        list.layout(0, 0, 1080, 1920)

        // The load completes asynchronously. The loop idles the main looper to deliver results and
        // sleeps between polls, up to ten seconds, and then the count is asserted.
        val deadline = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(3, list.adapter!!.itemCount)
        // The list is measured and laid out again after the items arrive, so position 0 has a
        // bound view holder.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.alertText)
        // The first row is event 2, a comment on a post in guide "Expo", so its text contains that
        // formatted string. The actual text is the failure message.
        assertTrue(first.text.toString(), first.text.contains(activity.getString(R.string.ALERT_USER_COMMENTED_ON_CONTENT, "post", "Expo")))
    }

    @Test
    fun anAlertMarkedReadStaysReadWhenFetchedAgain() {
        val context = RuntimeEnvironment.getApplication()
        val api = RetrofitProvider.newMarieApi(FeedApi::class.java)
        // The cache is keyed by the context and user id 7.
        val cache = ActivityFeedEventCache(context, 7)
        cache.updateCache(api.getActivityList("token", 7).execute().body()!!.activityFeedEvents)
        // Two events are unread: event 1 arrives read, and events 2 and 3 do not.
        assertEquals(2, cache.unreadCount)

        cache.markAllAsRead()
        // The second fetch sends events 2 and 3 as unread again, and the cache must keep the read
        // state it already has.
        cache.updateCache(api.getActivityList("token", 7).execute().body()!!.activityFeedEvents)

        // A new cache instance for the same user reads zero unread events, which shows the read
        // state is stored and not held only in the first instance.
        assertEquals(0, ActivityFeedEventCache(context, 7).unreadCount)
        // Updating the cache keeps the newest-first order of the fetched events.
        assertEquals(listOf(2L, 1L, 3L), cache.activityFeedEvents.map { it.id })
    }
}
