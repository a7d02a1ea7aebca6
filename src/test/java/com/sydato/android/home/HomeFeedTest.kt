package com.sydato.android.home

import android.preference.PreferenceManager
import com.sydato.android.app.StandInServer
import com.sydato.android.home.feed.HomeFeedApi
import com.sydato.android.home.feed.HomeFeedFetcher
import com.sydato.android.home.feed.HomeKey
import com.sydato.android.rest.model.homefeed.PublicGuidesItem
import com.sydato.android.spaces.DefaultSpace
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
        val public = cards.filterIsInstance<PublicGuidesItem>().single()
        assertEquals(setOf("Tech Conference 2030", "City Music Festival", "Museum Highlights"),
            public.guides.map { it.name }.toSet())
    }
}
