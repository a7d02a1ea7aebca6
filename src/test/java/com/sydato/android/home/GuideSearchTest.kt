package com.sydato.android.home

import android.os.Looper
import android.preference.PreferenceManager
import com.sydato.android.app.StandInServer
import com.sydato.android.home.feed.HomeFeedApi
import com.sydato.android.home.search.GuideSearchPageViewPresenter
import com.sydato.android.spaces.DefaultSpace
import com.sydato.android.util.PaginatorHelper
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Search guides (home's search screen): the current space's guide search finds a seeded guide by a
 * part of its name, and none that the query does not name.
 */
@RunWith(RobolectricTestRunner::class)
class GuideSearchTest {

    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(Settings.KEY_API_HOST, server.url).commit()
        // The build's default space, the one the search runs in.
        SpacesManager.get().add(DefaultSpace(RuntimeEnvironment.getApplication()))
    }

    @After
    fun stop() = server.close()

    /** The names the search page shows after searching for the query. */
    private fun search(query: String): List<String>? {
        val presenter = GuideSearchPageViewPresenter(RetrofitProvider.newBuilderApi(HomeFeedApi::class.java), false)
        val paginator = PaginatorHelper(presenter, 5)
        var shown: List<String>? = null
        presenter.view = object : GuideSearchPageViewPresenter.View {
            override fun addItems(guides: List<HomeGuide>) {}
            override fun cancelPaginator() = paginator.cancel()
            override fun clear() {}
            override fun refreshPaginator() = paginator.refresh()
            override fun setItems(guides: List<HomeGuide>) { shown = guides.map { it.name } }
        }
        presenter.search(query)
        val deadline = System.currentTimeMillis() + 10_000
        while (shown == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return shown
    }

    @Test
    fun aGuideIsFoundByPartOfItsName() {
        assertEquals(listOf("Tech Conference 2030"), search("conference"))
        assertEquals(emptyList<String>(), search("no such guide"))
    }
}
