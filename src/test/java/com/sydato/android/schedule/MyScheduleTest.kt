/*
 * Runs ScheduleUtil and MySchedulesModifier against the app database, with an inline GuideProvider
 * for guide 7 in UTC. setAlarm writes a MyScheduleItem row with the reminder lead time in
 * milliseconds. removeSchedule marks the row hidden and raises its received value, and
 * isAddedToMySchedule then reports the session as not added. The second test reads Robolectric's
 * shadow AlarmManager and polls it for up to 10 seconds, because the alarm may be set after
 * addMySchedule returns.
 */
package com.sydato.android.schedule

import android.app.AlarmManager
import com.sydato.android.persistence.MySchedulesModifier
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MyScheduleItem
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.migration.GuideProvider
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Adding a session to My Schedule and removing it: the row stays, hidden, with a newer
 * version, so the removal goes to the server on the next sync.
 */
@RunWith(RobolectricTestRunner::class)
class MyScheduleTest {

    private val context = RuntimeEnvironment.getApplication()

    private val guide = object : GuideProvider {
        override fun exists() = true
        override fun getGuideId() = 7
        override fun getProductIdentifier() = "pi7"
        override fun getDateTimeZone(): DateTimeZone = DateTimeZone.UTC
    }

    @Test
    fun aRemovedSessionStaysAsAHiddenRowWithANewerVersion() {
        // The session has only an id, a guide and a name; it has no start time.
        val event = GuideEvent().apply { id = 41L; guideId = 7; name = "Keynote"; registrationRequired = false }
        // a fresh session for each read: a session keeps the rows it loaded
        val item = { GuidebookDatabase(context).newAppSession().myScheduleItemDao.load(41L) }

        ScheduleUtil.setAlarm(15, event, guide, context)
        assertTrue(ScheduleUtil.isAddedToMySchedule(context, 41L))
        // A 15-minute reminder is stored as 900000 ms in prior.
        assertEquals(TimeUnit.MINUTES.toMillis(15), item().prior)
        val added = item().received

        ScheduleUtil.removeSchedule(context, event, "pi7", true)
        assertFalse(ScheduleUtil.isAddedToMySchedule(context, 41L))
        assertTrue(item().hidden)
        // received acts as the row's version, so the hidden row is newer than the added one and
        // the removal goes up on the next sync.
        assertTrue(item().received > added)
    }

    @Test
    fun aSessionAddedThroughTheModifierGetsItsReminderBeforeTheStart() {
        // The start is a day ahead, so a reminder 10 minutes before it still lies in the future.
        val start = DateTime.now(DateTimeZone.UTC).plusDays(1).withMillisOfSecond(0)
        val event = GuideEvent().apply {
            id = 42L; guideId = 7; name = "Workshop"; registrationRequired = false
            guideZonedStartTimeString = start.toString()
            // initDates turns the zoned start string into the event's dates in UTC.
            initDates(DateTimeZone.UTC)
        }
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

        MySchedulesModifier.addMySchedule(MyScheduleItem(42L), event, context, guide, 10)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms until an alarm is scheduled or the deadline passes.
        while (alarms.peekNextScheduledAlarm() == null && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // The trigger is the start minus 10 minutes, i.e. start minus 600000 ms.
        assertEquals(start.minusMinutes(10).millis, alarms.peekNextScheduledAlarm()?.triggerAtMs)
        assertTrue(ScheduleUtil.isAddedToMySchedule(context, 42L))
    }
}
