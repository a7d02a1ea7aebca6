/*
 * Queries a new greenDAO dev session for menu items and events, with Joda's default zone set to
 * UTC before each test and restored afterwards. Menu items are filtered by guide and parent and
 * then ordered by rank. Events are selected by their guide-local start strings and then converted
 * with initDates.
 */
package com.sydato.persistence.guide

import org.robolectric.RuntimeEnvironment
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class GuideDatabaseQueriesTest {
    private lateinit var session: DaoSession
    private val defaultZone = TimeZone.getDefault()

    @Before
    fun open() {
        session = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), null)
        // A fixed UTC default keeps the event conversions independent of the zone of the machine
        // running the test.
        DateTimeZone.setDefault(DateTimeZone.UTC)
    }

    @After
    fun restore() {
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(defaultZone))
    }

    @Test
    fun menuItemsOfAFolderComeInRankOrderForTheirGuideOnly() {
        val dao = session.guideMenuItemDao
        // Under parent 1 of guide 7, Maps has rank 2 and Schedule rank 1; Notes sits under parent
        // 2 and Other under guide 8, so the query filters both out.
        dao.insert(GuideMenuItem(null, 7, 1L, "Maps", "Maps", "gb://guide/7/maps", null, 2))
        dao.insert(GuideMenuItem(null, 7, 1L, "Schedule", "Schedule", "gb://guide/7/schedule", null, 1))
        dao.insert(GuideMenuItem(null, 7, 2L, "Notes", "Notes", "gb://guide/7/notes", null, 0))
        dao.insert(GuideMenuItem(null, 8, 1L, "Other", "Other", "gb://guide/8/web", null, 0))

        val names = dao.queryBuilder()
            .where(GuideMenuItemDao.Properties.GuideId.eq(7), GuideMenuItemDao.Properties.ParentId.eq(1L))
            .orderAsc(GuideMenuItemDao.Properties.Rank)
            .list().map { it.name }

        assertEquals(listOf("Schedule", "Maps"), names)
    }

    @Test
    fun eventsOfADayAreFoundByGuideLocalTimeAndShownInTheDeviceZone() {
        val dao = session.guideEventDao
        dao.insert(event("Keynote", "2024-05-01 09:00:00", "2024-05-01 10:00:00"))
        dao.insert(event("Party", "2024-05-01 23:30:00", null))
        dao.insert(event("Closing", "2024-05-02 09:00:00", "2024-05-02 10:00:00"))

        // Text comparison on the start strings: a bare date sorts before every time on that day,
        // so ge one day and lt the next keep exactly that day's sessions, including the one at
        // 23:30.
        val ofMayFirst = dao.queryBuilder()
            .where(
                GuideEventDao.Properties.GuideZonedStartTimeString.ge("2024-05-01"),
                GuideEventDao.Properties.GuideZonedStartTimeString.lt("2024-05-02")
            )
            .orderAsc(GuideEventDao.Properties.GuideZonedStartTimeString)
            .list()
        assertEquals(listOf("Keynote", "Party"), ofMayFirst.map { it.name })

        val party = ofMayFirst[1]
        // The argument is the guide's zone: 23:30 in New York, four hours behind UTC in May, is
        // 03:30 the next day in the UTC default.
        party.initDates(DateTimeZone.forID("America/New_York"))
        assertEquals(LocalDateTime(2024, 5, 1, 23, 30), party.guideZonedStartTime.toLocalDateTime())
        assertEquals(LocalDateTime(2024, 5, 2, 3, 30), party.userZonedLocalStartTime)
        // No end time: the session is the instant of its start.
        assertEquals(0L, party.interval.toDurationMillis())
    }

    /**
     * Builds an unsaved event for guide 7; the end time may be null.
     */
    private fun event(name: String, start: String, end: String?) = GuideEvent().apply {
        guideId = 7
        this.name = name
        guideZonedStartTimeString = start
        guideZonedEndTimeString = end
    }
}
