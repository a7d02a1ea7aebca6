package com.sydato.android.app.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.app.activity.MapActivity
import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity
import com.sydato.android.app.activity.guide.details.poi.GeneralInfoTest.Companion.openSeededGuide
import com.sydato.android.controller.urilauncher.CouldNotCreateIntentException
import com.sydato.android.controller.urilauncher.GuideUriParser
import com.sydato.android.controller.urilauncher.ModuleIntentFactory
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.router.UriLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Maps: a map link shows the map with its place picked and what is there, a
 * tap on a region picks another place, a link of the place opens its item, the map search pins a
 * place, and the googleMaps module opens a place in the maps app.
 */
@RunWith(RobolectricTestRunner::class)
class MapTest {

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
    fun aMapShowsItsPlacesAndAPlaceOpensItsItem() {
        // id picks the map, and location picks the place selected when it opens.
        val map = openMap("gb://guide/101/map/?id=1&location=501")
        assertEquals("Hall A", selection(map))
        // links() reads only text views that are shown, so hidden rows do not count.
        assertEquals(listOf("Exhibitors", "Acme Robotics"), links(map))

        // A tap on the other region picks its place; a tap beside the regions, then back, drop it.
        tap(map, 350, 100)
        assertEquals("Food Court", selection(map))
        // y 10 falls beside the regions, so nothing is picked.
        tap(map, 350, 10)
        assertEquals(View.GONE, map.findViewById<View>(R.id.selection_panel).visibility)
        // MAP_PLACES with quantity 2 and argument 2 gives the hint for a map with two places.
        assertEquals(app.resources.getQuantityString(R.plurals.MAP_PLACES, 2, 2), map.findViewById<TextView>(R.id.map_hint).text.toString())
        tap(map, 350, 100)
        // onBackPressed returns true when it used the back press to drop the selection.
        assertEquals(true, container(map).onBackPressed())
        assertEquals(View.GONE, map.findViewById<View>(R.id.selection_panel).visibility)

        // A link of a place opens its item.
        tap(map, 100, 100)
        StartRunner.views(map.findViewById(R.id.selection_links)) { it is TextView && it.text == "Acme Robotics" }
            .single().let { it.parent as View }.performClick()
        val item = shadowOf(map).nextStartedActivity
        assertEquals(CustomListItemActivity::class.java.name, item.component!!.className)
        assertEquals("1001", item.getStringExtra("id"))
    }

    @Test
    fun aSearchResultIsPinnedOnTheShownMap() {
        val map = openMap("gb://guide/101/map")
        // The first map shows; nothing is picked.
        assertEquals(View.GONE, map.findViewById<View>(R.id.selection_panel).visibility)
        // Selecting a RoboMenuItem with the search id opens the search; true means the container
        // handled the item.
        assertEquals(true, container(map).onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.search_map)))
        // The results are read from their panel after this text is entered.
        map.findViewById<EditText>(R.id.search_field).setText("food")
        val results = map.findViewById<View>(R.id.search_results)
        // The click goes to the row, which is the parent of the matching text view; single() fails
        // unless the name appears exactly once.
        StartRunner.views(results) { it is TextView && it.text == "Food Court" }.single().let { it.parent as View }.performClick()
        // Picking a result moves the map to the place asynchronously.
        StartRunner.waitFor { selection(map) == "Food Court" }

        // The search panel hides once a result is chosen.
        assertEquals(View.GONE, map.findViewById<View>(R.id.search_panel).visibility)
        assertEquals("Food Court", selection(map))
    }

    @Test
    fun theGoogleMapsModuleOpensAPlaceInTheMapsApp() {
        val intent = UriLauncher.getIntent("gb://guide/101/googleMaps/?poi=1003", app)!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The geo URI carries the coordinates twice, as the point and in q, with the place name in
        // parentheses and its space encoded as %20.
        assertEquals(Uri.parse("geo:51.5072,-0.1276?q=51.5072,-0.1276(Harbour%20Quay)"), intent.data)

        // A point of interest without a place on Google Maps has none to open.
        assertThrows(CouldNotCreateIntentException::class.java) {
            // The parsed link goes straight to ModuleIntentFactory, so its exception reaches
            // assertThrows.
            ModuleIntentFactory.createIntent(GuideUriParser(app).parse("gb://guide/101/googleMaps/?poi=1001"), "googleMaps", app)
        }
    }

    private fun openMap(link: String): Activity {
        val map = StartRunner.launch(UriLauncher.getIntent(link, app)!!)
        assertEquals(MapActivity::class.java, map.javaClass)
        // mapView returns null until the fragment has a view, and the wait ends when it has one.
        StartRunner.waitFor { mapView(map) }
        return map
    }

    private fun container(map: Activity) =
        (map as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<MapContainerFragment>().single()

    private fun mapView(map: Activity): View? =
        container(map).childFragmentManager.fragments.filterIsInstance<MapFragment>().singleOrNull()?.view

    private fun selection(map: Activity) = map.findViewById<TextView>(R.id.selection_title).text.toString()

    private fun links(map: Activity) = StartRunner.views(map.findViewById(R.id.selection_links)) { it is TextView && it.isShown }
        .map { (it as TextView).text.toString() }

    /** A tap at a point of the map's picture (in its pixels: the seed's map is 420 wide). */
    private fun tap(map: Activity, x: Int, y: Int) {
        val view = mapView(map)!!
        // Example: a view 840 pixels wide gives a scale of 2, so the point (350, 100) is sent at
        // (700, 200).
        val scale = view.width / 420f
        // Down and up share one timestamp, so the pair reads as a tap and not a long press.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // The last argument is the meta state; 0 means no modifier keys.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x * scale, y * scale, 0))
        }
        // settle lets the map handle the tap before the caller reads the panels.
        StartRunner.settle()
    }
}
