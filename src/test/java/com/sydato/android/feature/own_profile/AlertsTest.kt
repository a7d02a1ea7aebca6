package com.sydato.android.feature.own_profile

import android.preference.PreferenceManager
import com.sydato.android.app.StandInServer
import com.sydato.android.rest.api.FeedApi
import com.sydato.models.NaturalKey
import com.sydato.models.feed.ActivityFeedEvent
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        val seed = File.createTempFile("alerts", ".json").apply { deleteOnExit() }
        seed.writeText("""{"activity_feed": {
            "7": [{"id": 1, "event_type": "user_liked_content", "content_type": "album_photo", "object_id": 30,
                   "guide_id": 101, "created": "2026-05-01T10:00:00Z", "read": true},
                  {"id": 2, "event_type": "user_posted_comment", "content_type": "post", "object_id": 31,
                   "guide_id": 101, "created": "2026-05-02T10:00:00Z"},
                  {"id": 3, "event_type": "user_meeting_invite", "content_type": "poll", "object_id": 32,
                   "guide_id": 101, "created": "2026-04-30T10:00:00Z"}],
            "8": [{"id": 4, "event_type": "user_liked_content", "content_type": "post", "object_id": 33,
                   "guide_id": 101, "created": "2026-05-03T10:00:00Z"}]}}""")
        server = StandInServer(seed)
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(Settings.KEY_API_HOST, server.url).commit()
    }

    @After
    fun stop() {
        server.close()
    }

    @Test
    fun theUsersAlertsAreFetchedNewestFirst() {
        val api = RetrofitProvider.newMarieApi(FeedApi::class.java)
        val events = api.getActivityList("token", 7).execute().body()!!.activityFeedEvents!!

        assertEquals(listOf(2L, 1L, 3L), events.map { it.id })
        assertEquals(ActivityFeedEvent.EVENT_TYPE.USER_POSTED_COMMENT, events[0].eventType)
        assertEquals(NaturalKey.ContentType.POST, events[0].contentType)
        assertEquals(NaturalKey.ContentType.ALBUM_PHOTO, events[1].contentType)
        assertEquals(listOf(false, true, false), events.map { it.isRead })
        // A content type the app does not know is kept as sent, but has no type.
        assertEquals("poll", events[2].contentTypeString)
        assertNull(events[2].contentType)
    }
}
