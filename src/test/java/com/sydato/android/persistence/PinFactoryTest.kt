/*
 * Inserts guide locations, regions, maps and event-location links into a DaoMaster dev session,
 * then checks the pins that PinFactory builds from them. For an event, fromEvent gives one
 * Interactive pin per distinct map that holds a region of each map-type location, plus a
 * GmapEventPin for a gmaps-type location. When a location has no region, fromLocation pins it on
 * the guide's Image-type map.
 */
package com.sydato.android.persistence

import com.sydato.android.controller.Pin
import com.sydato.persistence.guide.DaoMaster
import com.sydato.persistence.guide.GuideEventLocation
import com.sydato.persistence.guide.GuideLocation
import com.sydato.persistence.guide.GuideMap
import com.sydato.persistence.guide.GuideRegion
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A session's places as map pins (job: show a session or POI on the guide's maps). */
@RunWith(RobolectricTestRunner::class)
class PinFactoryTest {

    @Test
    fun anEventGetsOnePinPerMapOfItsLocationAndAGoogleMapsPinForAGmapsPlace() {
        val session = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), null)
        session.guideLocationDao.insert(GuideLocation(1L, 7, "Hall A", "map", null, null, null))
        session.guideLocationDao.insert(GuideLocation(2L, 7, "Park", "gmaps", null, 48.85, 2.35))
        // Two regions of Hall A on map 3, one on map 4.
        session.guideRegionDao.insert(GuideRegion(null, 3, 1))
        // A second region of the same location on the same map; the size check below shows map 3
        // still gets only one pin.
        session.guideRegionDao.insert(GuideRegion(null, 3, 1))
        session.guideRegionDao.insert(GuideRegion(null, 4, 1))
        // Event 50 is linked to both locations.
        session.guideEventLocationDao.insert(GuideEventLocation(null, 50L, 1L))
        session.guideEventLocationDao.insert(GuideEventLocation(null, 50L, 2L))

        val pins = PinFactory(session).fromEvent(50)

        val maps = pins.filterIsInstance<Pin.Interactive>().map { it.locationId to it.mapId }
        assertEquals(setOf(1 to 3, 1 to 4), maps.toSet())
        // The set comparison would hide a duplicate pin; the size check catches one.
        assertEquals(2, maps.size)
        val gmap = pins.filterIsInstance<Pin.GmapEventPin>().single()
        assertEquals(2 to 50, gmap.locationId to gmap.eventId)
        // The name is looked up through the session from the pin's location id.
        assertEquals("Park", gmap.getLocationName(session))
    }

    @Test
    fun aPlaceOnNoMapRegionIsPinnedOnTheGuidesFirstImageMap() {
        val session = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), null)
        session.guideLocationDao.insert(GuideLocation(1L, 7, "Hall A", "map", null, null, null))
        // The only map is an Image-type map of guide 7. No region places the location on it.
        session.guideMapDao.insert(GuideMap(9L, 7, "Floor plan", "Image", 1))

        val pins = PinFactory(session).fromLocation(1)

        // The location gets a pin on map 9 even though no region links it there.
        assertEquals(listOf(1 to 9), pins.filterIsInstance<Pin.Interactive>().map { it.locationId to it.mapId })
    }
}
