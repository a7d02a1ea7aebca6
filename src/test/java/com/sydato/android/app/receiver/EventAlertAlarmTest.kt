/*
 * Builds a reminder intent and feeds it straight to the receiver's onReceive. It then reads the
 * posted notifications through Robolectric's NotificationManager shadow. The signed-in user lives
 * in the static GlobalsUtil.CURRENT_USER, which the test sets before each delivery. The @After
 * hook clears it, so later tests in the same JVM start signed out.
 */
package com.sydato.android.app.receiver

import android.app.NotificationManager
import android.content.Intent
import com.sydato.models.User
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.persistence.util.ScheduleReminderUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Session reminders: the alarm's intent becomes a notification naming the session, but
 * not once another user is signed in than the one the reminder was set for.
 */
@RunWith(RobolectricTestRunner::class)
class EventAlertAlarmTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only the user id varies between calls. The start time is 600,000 ms (ten minutes) ahead, so
     * the reminder is for a session still to come.
     */
    private fun reminder(userId: Int) = Intent(context, EventAlertAlarm::class.java)
        .setAction(ScheduleReminderUtil.ACTION_EVENT_REMINDER)
        .putExtra(ScheduleReminderUtil.EXTRA_GUIDE_ID, 7)
        .putExtra(ScheduleReminderUtil.EXTRA_ENTITY_KEY, "41")
        .putExtra(ScheduleReminderUtil.EXTRA_ENTITY_TYPE, ScheduleReminderUtil.ENTITY_TYPE_EVENT)
        .putExtra(ScheduleReminderUtil.EXTRA_START_TIME, System.currentTimeMillis() + 600_000)
        .putExtra(ScheduleReminderUtil.EXTRA_TITLE, "Keynote")
        .putExtra(ScheduleReminderUtil.EXTRA_USER_ID, userId)

    @After
    fun signOut() {
        GlobalsUtil.CURRENT_USER = null
    }

    @Test
    fun aReminderIsShownOnlyToTheUserItWasSetFor() {
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        GlobalsUtil.CURRENT_USER = User().apply { id = 5 }

        // User 5 is signed in and this reminder names user 6, so nothing may be posted. The next
        // delivery, for user 5, must add exactly one notification.
        EventAlertAlarm().onReceive(context, reminder(6))
        assertEquals(0, notifications.allNotifications.size)

        EventAlertAlarm().onReceive(context, reminder(5))
        assertEquals(1, notifications.allNotifications.size)
        assertEquals("Keynote", shadowOf(notifications.allNotifications[0]).contentTitle)
    }
}
