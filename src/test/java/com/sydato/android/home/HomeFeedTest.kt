/*
 * Covers the home feed and its guide rows. The fetcher, run against a local seeded server, must
 * return a public guides card that holds exactly the three openly listed guide names. The two
 * guide row layouts are inflated and bound to guides parsed from inline JSON with the app's Gson;
 * these row tests reach no server. They check how a row fills its title and subtitle when the
 * venue has no address or the time zone lock is null. start writes the API host before any API is
 * built, and stop closes the server.
 */
package com.sydato.android.home

import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.home.feed.HomeFeedApi
import com.sydato.android.home.feed.HomeFeedFetcher
import com.sydato.android.home.feed.HomeKey
import com.sydato.android.home.feed.view.GuideView
import com.sydato.android.rest.model.homefeed.PublicGuidesItem
import com.sydato.android.spaces.DefaultSpace
import com.sydato.persistence.home.HomeGuide
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The home feed of the build's space: the public guides card lists the seeded guides that the space
 * lists openly, not the invite-only one nor the one a passphrase finds.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(Settings.KEY_API_HOST, server.url).commit()
    }

    @After
    fun stop() = server.close()

    @Test
    fun theFeedShowsTheSeededGuides() {
        val cards = HomeFeedFetcher(RetrofitProvider.newBuilderApi(HomeFeedApi::class.java))
            .get(HomeKey(DefaultSpace(RuntimeEnvironment.getApplication()), null)).toList().blockingGet()
        // single() fails if the feed holds no public guides card or more than one.
        val public = cards.filterIsInstance<PublicGuidesItem>().single()
        // Compared as sets, so the order of the guides does not matter, but a missing or extra
        // name does.
        assertEquals(setOf("Tech Conference 2030", "City Music Festival", "Museum Highlights"),
            public.guides.map { it.name }.toSet())
    }

    /** A guide without dates at a venue that gives no address: its feed and list rows show its name and no place. */
    @Test
    fun aGuideAtAVenueWithoutAddressShowsItsRow() {
        // The feed row and the list row must bind the same guide in the same way.
        for (layout in listOf(R.layout.home_feed_guide_row, R.layout.home_guide_row)) {
            val row = boundRow(layout, """{"id": 106, "name": "Gallery Walk", "is_evergreen": true, "venue": {"name": "Old Gallery"}}""")
            assertEquals("Gallery Walk", row.findViewById<TextView>(R.id.title).text.toString())
            // The subtitle, where a place would be shown, must stay empty.
            assertEquals("", row.findViewById<TextView>(R.id.subtitle).text.toString())
        }
    }

    /** A dated guide whose time zone lock the server sends as null: its row shows its date as an unlocked guide's does. */
    @Test
    fun aGuideWithANullTimeZoneLockShowsItsDate() {
        // Builds the subtitle for one raw value of time_zone_locked. The value is spliced into the
        // JSON unquoted, so "null" becomes a JSON null rather than a string.
        val subtitle = { locked: String ->
            boundRow(R.layout.home_feed_guide_row,
                """{"id": 107, "name": "Night Run", "start_date": "2030-05-01T18:00:00Z", "timezone": "America/New_York", "time_zone_locked": $locked}""")
                .findViewById<TextView>(R.id.subtitle).text.toString()
        }
        // A null lock must render exactly like an explicit false.
        assertEquals(subtitle("false"), subtitle("null"))
    }

    /** A home row of the given layout, bound to the guide that the JSON describes. */
    private fun boundRow(layout: Int, json: String) =
        (LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null) as GuideView).apply {
            // Parses with the app's Gson, so its naming policy and type adapters apply to the
            // JSON.
            bindObject(RetrofitProvider.getGson().fromJson(json, HomeGuide::class.java))
        }
}
