package com.sydato.android.app.activity.menuitem_card

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity
import com.sydato.android.app.activity.guide.details.poi.GeneralInfoActivity
import com.sydato.android.app.activity.guide.details.poi.GeneralInfoTest.Companion.openSeededGuide
import com.sydato.android.app.activity.tour.TourActivity
import com.sydato.persistence.Persistence
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.router.UriLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The menu-item cards home: its link shows a card for each item of the guide's menu,
 * a custom list's card shows the list's first items, a tour's card its tour, and a card opens its item.
 */
@RunWith(RobolectricTestRunner::class)
class MenuItemCardHomeTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = openSeededGuide()
    }

    @After
    fun stop() {
        StartRunner.destroyAll()
        GlobalsUtil.resetIsInGuide()
        server.close()
    }

    @Test
    fun theCardsHomeShowsTheGuidesCardsAndACardOpensItsItem() {
        // The link is resolved through UriLauncher, as a tap on it would be; the !! fails the test
        // if no intent is made.
        val home = StartRunner.launch(UriLauncher.getIntent("gb://guide/101/menuitemcards", app)!!)
        assertEquals(MenuItemCardHomeActivity::class.java, home.javaClass)
        val cards = home.findViewById<RecyclerView>(R.id.cardsView)
        // takeIf turns a count of 0 into null, so an empty adapter does not count as loaded.
        StartRunner.waitFor { cards.adapter?.itemCount?.takeIf { it > 0 } }

        // Every item of the menu but the cards home itself, in menu order.
        val menu = Persistence.MENU_ITEMS_PERSISTENCE.get(101).allItems.map { it.name }
        // Subtracting a String from a List drops only its first match. For example, the menu A,
        // Highlights, B gives the expected titles A, B.
        assertEquals(menu - "Highlights", (0 until cards.adapter!!.itemCount).map { title(cards, it) })

        // The custom list's card shows the list's items; a row opens its item.
        val exhibitors = card(cards, menu.indexOf("Exhibitors"))
        val rows = exhibitors.findViewById<android.view.ViewGroup>(R.id.listContainerView)
        // The card is expected to show exactly these two rows of the list.
        assertEquals(listOf("Acme Robotics", "Bright Solar"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() })
        rows.getChildAt(0).performClick()
        // nextStartedActivity removes the start it returns, so each later click is checked against
        // its own intent.
        val item = shadowOf(home).nextStartedActivity
        assertEquals(CustomListItemActivity::class.java.name, item.component!!.className)
        // The id extra is the String "1001", not a number.
        assertEquals("1001", item.getStringExtra("id"))

        // A plain card opens its module.
        card(cards, menu.indexOf("About")).findViewById<View>(R.id.cardView).performClick()
        assertEquals(GeneralInfoActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // The tour's card names the tour, and its button opens the tour.
        val tour = card(cards, menu.indexOf("Harbour Walk"))
        assertEquals("Take the Harbour Walk", tour.findViewById<TextView>(R.id.subtext).text.toString())
        tour.findViewById<View>(R.id.actionButton).performClick()
        assertEquals(TourActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    private fun card(cards: RecyclerView, position: Int): View {
        // scrollToPosition only asks for a layout, and the holder appears after that layout pass,
        // which is why the next line waits.
        cards.scrollToPosition(position)
        // The !! fails the test if the holder never appears within the wait.
        return StartRunner.waitFor { cards.findViewHolderForAdapterPosition(position) }!!.itemView
    }

    private fun title(cards: RecyclerView, position: Int) =
        card(cards, position).findViewById<TextView>(R.id.titleView).text.toString()
}
