/*
 * Pins down how DateUtil converts between instants, the builder's UTC strings and the guides'
 * wall-clock strings in their own zone, and how it counts days.
 */
package com.sydato.util

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DateUtilTest {
    private val instant = DateTime(2024, 5, 1, 9, 0, DateTimeZone.UTC)

    @Test
    fun builderTimesAreUtcInstantsAndLockedGuidesShowTheirOwnWallClock() {
        // Tokyo's offset is dropped: the same instant comes out in UTC, ending in Z.
        assertEquals("2024-05-01T09:00:00.000Z", DateUtil.dateTimeToBuilderTimeString(instant.withZone(DateTimeZone.forID("Asia/Tokyo"))))
        assertEquals(instant.millis, DateUtil.builderTimeStringToDateTime("2024-05-01T11:00:00+02:00").millis)

        val locked = DateUtil.builderTimeToDate("2024-05-01T09:00:00Z", "America/New_York", true)
        // Locked, 09:00 UTC comes back as a Date whose local fields read 05:00, New York's summer
        // wall clock.
        assertEquals(LocalDateTime(2024, 5, 1, 5, 0), LocalDateTime.fromDateFields(locked))
        assertEquals(instant.toDate(), DateUtil.builderTimeToDate("2024-05-01T09:00:00Z", "America/New_York", false))
        assertNull(DateUtil.builderTimeToDate("", "America/New_York", true))
    }

    @Test
    fun guideDatabaseTimesAreWallClockInTheGuideZone() {
        val paris = "Europe/Paris"
        // Paris is two hours ahead in summer, and guide strings use a space where the builder
        // strings use a T.
        assertEquals("2024-05-01 11:00:00", DateUtil.getGuideDateString(instant.toDate(), paris))
        assertEquals(instant.toDate(), DateUtil.iso8601ToDate("2024-05-01 11:00:00", TimeZone.getTimeZone(paris)))
        assertNull(DateUtil.iso8601ToDate("not a date", TimeZone.getTimeZone(paris)))
        assertNull(DateUtil.iso8601WithT_ToDate(null))
    }

    @Test
    fun dayCountsFollowTheDayOffsetAndCountBothEnds() {
        val start = LocalDateTime(2024, 5, 1, 20, 0)
        val end = LocalDateTime(2024, 5, 2, 3, 0)
        // 20:00 to 03:00 crosses midnight, giving one day; an offset of 4 puts both ends in the
        // same day, giving none.
        assertEquals(1, DateUtil.getDaysBetween(start, end, 0))
        assertEquals(0, DateUtil.getDaysBetween(start, end, 4))

        val first = DateUtil.localDateToGMTCalendar(LocalDate(2024, 3, 1))
        // Both ends count: a single day gives 1, and the first to the eighth gives 8.
        assertEquals(1, DateUtil.getDateRange(first, DateUtil.localDateToGMTCalendar(LocalDate(2024, 3, 1))))
        assertEquals(8, DateUtil.getDateRange(first, DateUtil.localDateToGMTCalendar(LocalDate(2024, 3, 8))))
    }
}
