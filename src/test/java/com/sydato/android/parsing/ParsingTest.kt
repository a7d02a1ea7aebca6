/*
 * Checks three parsers. RssUtil reads an RSS feed through an XmlPullParser, once from a whole
 * document and once from a stream that fails partway. The Gson serializer registered for
 * AdHocScheduleItem writes a stored ad hoc item out as JSON and reads a server-shaped reply back
 * into the local database. Feeds are built inline. The ad hoc test opens a new GuidebookDatabase
 * session for each read after a write.
 */
package com.sydato.android.parsing

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.sydato.android.schedule.adhoc.util.AdHocScheduleItemUtil
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitationDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParserFactory
import java.io.IOException
import java.io.Reader
import java.io.StringReader
import java.util.Date
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class ParsingTest {
    /**
     * Robolectric's application, shared by every test in the class.
     */
    private val context = RuntimeEnvironment.getApplication()

    /** The RSS module's list: one entry per item, dated, with the first picture of each. */
    @Test
    fun rssItemsAreReadInOrderWithTheirDatesAndFirstPicture() {
        // The first item's description is CDATA holding two img tags with relative src values; the
        // second item has no picture.
        val feed = """<?xml version="1.0"?><rss version="2.0"><channel><title>News</title>
            <item><title>Doors open</title><link>https://news.example/a</link>
              <description><![CDATA[<p>Hi</p><img alt="x" src="/img/doors.png"><img src="/img/2.png">]]></description>
              <pubDate>Sat, 01 Mar 2025 10:00:00 +0000</pubDate></item>
            <item><title>Keynote</title><link>https://news.example/b</link><description>No picture</description>
              <pubDate>Sat, 01 Mar 2025 12:00:00 +0000</pubDate></item>
            </channel></rss>"""
        val parser = XmlPullParserFactory.newInstance().newPullParser().apply { setInput(StringReader(feed)) }

        val items = RssUtil.parseFeed(parser)

        assertEquals(listOf("Doors open", "Keynote"), items.map { it.title })
        // Only the first img counts. Its relative src comes back as an absolute URL on the host of
        // the item's link.
        assertEquals("http://news.example/img/doors.png", RssUtil.findImgUrl(items[0]))
        assertNull(RssUtil.findImgUrl(items[1]))
        // Epoch milliseconds of the first pubDate. The date carries an explicit +0000 offset, so
        // the value does not depend on the device time zone.
        assertEquals(1740823200000L, items[0].date.time)
        // The two items are two hours apart, and dateEquals still reports them as equal.
        assertTrue(RssUtil.dateEquals(items[0].date, items[1].date))
    }

    /** A feed whose connection drops midway: the list gets the items read before the drop. */
    @Test
    fun aFeedCutOffMidwayGivesTheItemsReadSoFar() {
        // The document ends in the middle of the second item's start tag.
        val feed = StringReader("<?xml version=\"1.0\"?><rss><channel><item><title>Doors open</title></item><ite")
        // While this is true, the reader throws instead of returning -1 at end of input. It is set
        // to false once parsing is over, so any later read just sees end of input.
        val dropped = AtomicBoolean(true)
        val stream = object : Reader() {
            override fun read(buf: CharArray, off: Int, len: Int): Int {
                val n = feed.read(buf, off, len)
                // An IOException at end of input stands for a reset connection partway through the
                // feed.
                if (n == -1 && dropped.get()) throw IOException("Connection reset")
                return n
            }
            override fun close() {}
        }
        val parser = XmlPullParserFactory.newInstance().newPullParser().apply { setInput(stream) }

        // Runs the parse on a daemon thread inside a FutureTask. A parse that hangs then fails get
        // with a TimeoutException after 10 seconds instead of blocking the run, and the daemon
        // flag keeps the thread from holding the JVM open.
        val parsing = FutureTask { RssUtil.parseFeed(parser) }
        Thread(parsing).apply { isDaemon = true }.start()
        // The finally block turns the failure off whether get returns, throws or times out.
        val items = try { parsing.get(10, TimeUnit.SECONDS) } finally { dropped.set(false) }

        // Only the complete first item is kept; the cut-off second one is dropped.
        assertEquals(listOf("Doors open"), items.map { it.title })
    }

    /**
     * An ad hoc item as the schedule stores it goes up as JSON and comes back from the server
     * into the same row; its guests follow the meeting's invitations unless the row was edited
     * on the device after the server's copy.
     */
    @Test
    fun adHocItemGoesUpAndComesBackIntoItsRowWithTheMeetingsGuests() {
        // This session inserts the item and later queries the meeting's invitations.
        val session = GuidebookDatabase(context).newAppSession()
        val item = AdHocScheduleItem().apply {
            guideId = 7; clientId = "device-1"; productIdentifier = "pi7"; userId = 5; title = "Coffee"
            // edited = 100 is compared later with the edited value in the server's reply.
            allDay = false; startTime = Date(1740830400000L); endTime = Date(1740834000000L); edited = 100L
            locationName = "Lobby"; locationAddress = "1 Main St"; locationCity = "Springfield"
            locationLat = 40.5; locationLon = -89.6
        }
        session.adHocScheduleItemDao.insert(item)
        // Stores guests 8 and 9 for the item's row.
        AdHocScheduleItemUtil.setNewGuestsAndClearOldGuests(context, item.id, longArrayOf(8, 9))
        val gson = GsonBuilder().registerTypeAdapter(AdHocScheduleItem::class.java, AdHocScheduleItemSerializer()).create()

        // A new session reads the row and its guests back from the database, so the serializer
        // sees what was stored.
        val sent = gson.toJsonTree(GuidebookDatabase(context).newAppSession().adHocScheduleItemDao.load(item.id)).asJsonObject
        assertEquals("[8,9]", sent.get("guests").toString())
        // The location goes out as a string holding a JSON object, so it is parsed a second time.
        assertEquals("Lobby", JsonParser.parseString(sent.get("location").asString).asJsonObject.get("name").asString)

        // The reply from the server: id 900, and a meeting whose only invitation is for guest 9.
        sent.addProperty("id", 900)
        sent.add("meeting", JsonParser.parseString(
            """{"id": 31, "organizer": {"id": 1, "user": 5}, "invitations": [{"id": 70, "guest": 9, "status": "Pending"}]}"""))
        // Deserializing writes into the database. back.id is checked to equal the local row's id,
        // so the reply updates the existing row even though its id field is 900.
        val back = gson.fromJson(sent, AdHocScheduleItem::class.java)

        val stored = GuidebookDatabase(context).newAppSession().adHocScheduleItemDao.load(back.id)
        assertEquals(item.id, back.id)
        assertEquals(31, stored.meetingId)
        // Guest 8 has no invitation in the meeting, so it is removed from the row.
        assertEquals(listOf(9), stored.guestList.map { it.guestId })
        assertEquals(Date(1740830400000L), back.startTime)
        assertEquals("1 Main St" to 40.5, back.locationAddress to back.locationLat)
        // The meeting's invitations are stored too, keyed by meeting id 31.
        val invitations = session.meetingInvitationDao.queryBuilder().where(MeetingInvitationDao.Properties.MeetingId.eq(31)).list()
        assertEquals(listOf(9), invitations.map { it.guestId })

        // The server's copy is older than the device's edit: the device's guests stay.
        sent.addProperty("edited", 50L)
        // A newer meeting shape whose only invitation is for guest 4.
        sent.add("meeting", JsonParser.parseString("""{"id": 31, "invitations": [{"id": 71, "guest": 4}]}"""))
        gson.fromJson(sent, AdHocScheduleItem::class.java)
        // The reply's edited value (50) is below the row's edited value (100), so the row keeps
        // guest 9 and guest 4 is not added.
        assertEquals(listOf(9), GuidebookDatabase(context).newAppSession().adHocScheduleItemDao.load(item.id).guestList.map { it.guestId })
    }
}
