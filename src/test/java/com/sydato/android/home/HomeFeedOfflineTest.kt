/*
 * Reads the offline home feed for the default space through HomeFeedNoNetworkFetcher and asserts
 * the card classes in order: the no-connection card, then the user's guides, then the passphrase
 * card. No server is set up, so only the fetcher's local source is exercised.
 */
package com.sydato.android.home

import com.sydato.android.home.feed.HomeFeedNoNetworkFetcher
import com.sydato.android.home.feed.HomeKey
import com.sydato.android.rest.model.homefeed.MyGuidesItem
import com.sydato.android.rest.model.homefeed.NoConnectionItem
import com.sydato.android.rest.model.homefeed.PassphraseItem
import com.sydato.android.spaces.DefaultSpace
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Without a connection the home feed shows the cards of the bundled asset; the app's Gson (set up
 * at start) picks each card's class from its "card_type".
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedOfflineTest {

    @Test
    fun theOfflineFeedShowsTheNoConnectionCardAndTheOwnGuides() {
        // toList gathers every emitted item and blockingGet waits for completion, so the test sees
        // the whole feed as one list.
        val items = HomeFeedNoNetworkFetcher(RuntimeEnvironment.getApplication())
            .get(HomeKey(DefaultSpace(RuntimeEnvironment.getApplication()), null)).toList().blockingGet()
        // Runtime classes are compared in order, so a reordered card or a card parsed into the
        // wrong class fails the test.
        assertEquals(listOf(NoConnectionItem::class.java, MyGuidesItem::class.java, PassphraseItem::class.java),
            items.map { it.javaClass })
    }
}
