/*
 * Builds guide 102 on the device from the StandInServer's bundle files and opens ScheduleActivity
 * through the schedule module link. It checks the sessions listed per day in the ViewPager2, the
 * reminder and conflict use cases, the My Schedule tab, and which day picker a week-long or
 * month-long schedule shows. The local waitFor idles Robolectric's main looper and polls a
 * condition every 20 ms for up to 15 seconds. titles finds the shown page inside the pager's
 * internal RecyclerView and reads the current list from its session adapter. Each test installs
 * the bundle anew and clears the global guide afterwards.
 */
package com.sydato.android.schedule

import android.os.Looper
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.android.schedule.details.domain.GetPotentialScheduleConflictsUseCase
import com.sydato.android.schedule.details.domain.SetAlarmReminderAndRegisterUseCase
import com.sydato.android.schedule.details.domain.SyncDownScheduleUseCase
import com.sydato.android.schedule.eventlist.adapter.ScheduleSessionAdapter
import com.sydato.android.schedule.picker.ui.DayView
import com.sydato.android.schedule.picker.ui.day.ScheduleTabView
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.app.AlarmManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import com.sydato.util.router.UriLauncher
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The schedule of the seeded festival guide (stand-in server's bundle: four sessions on two days),
 * opened through its module link (gb://guide/102/schedule): the first day with sessions lists its sessions in
 * order, and picking the next day in the picker shows that day's. A reminder puts its session in
 * My Schedule with an alarm at the chosen minutes before its start, and a session overlapping it
 * is a conflict.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        installGuide("gb102")
    }

    @After
    fun stop() {
        server.close()
        GlobalsUtil.GUIDE = null
        GlobalsUtil.GUIDE_ID = -1
    }

    /** Puts the server's bundle of the guide on the device and opens it, as the guide container does. */
    private fun installGuide(productIdentifier: String) {
        // Builds the bundle zip in memory from the two files that the server serves for the guide,
        // each stored as a root entry.
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { out ->
            for (name in listOf("manifest.json", "guide.db")) {
                out.putNextEntry(ZipEntry(name))
                out.write(URL("${server.url}/service/v5/guides/$productIdentifier/bundle/$name").readBytes())
            }
        }
        GuideBundleFactory.createFromZip(ByteArrayInputStream(zip.toByteArray()), productIdentifier, context)
        // Reinitializes GuideSet so it finds the new bundle before get is called.
        GuideSet.reInitialize(context, BaseSessionState.getInstance(), EventAlertAlarm::class.java)
        GlobalsUtil.GUIDE = GuideSet.get().get(productIdentifier)
        GlobalsUtil.GUIDE_ID = GlobalsUtil.GUIDE.guideId.toLong()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // Idles before every check, so that UI work posted to the main thread has run.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // check throws IllegalStateException("timed out") once 15 seconds have passed.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first search: a matching ViewGroup is listed and its children are searched as well.
     */
    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
        val child = getChildAt(i)
        (if (type.isInstance(child)) listOf(type.cast(child)) else emptyList()) +
            ((child as? ViewGroup)?.all(type) ?: emptyList())
    }

    /** The titles of the rows of the page on show. */
    private fun titles(pager: ViewPager2): List<String> {
        // ViewPager2's first child is its RecyclerView; the page at currentItem is null until it
        // is laid out, which yields an empty list.
        val recycler = (pager.getChildAt(0) as RecyclerView).layoutManager!!
            .findViewByPosition(pager.currentItem) as? ViewGroup ?: return emptyList()
        // The first RecyclerView nested in the page holds the session rows.
        val rows = recycler.all(RecyclerView::class.java).firstOrNull() ?: return emptyList()
        return (rows.adapter as ScheduleSessionAdapter).currentList.map { it.session.eventTitle }
    }

    /** Opens the schedule through its module link, with the Schedule / My Schedule switch. */
    private fun openSchedule(): ScheduleActivity {
        val intent = UriLauncher.getIntent("gb://guide/102/schedule", context).putExtra("enableMyScheduleToggle", "true")
        // The module link must resolve to ScheduleActivity, or the rest of the test exercises the
        // wrong screen.
        assertEquals(ScheduleActivity::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().get()
    }

    @Test
    fun theScheduleListsEachDaysSessions() {
        val activity = openSchedule()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)

        waitFor { titles(pager).isNotEmpty() }
        // The first day with sessions lists three of them, in order.
        assertEquals(listOf("Opening Concert", "Jam Session", "Drum Workshop"), titles(pager))

        // Finds the second day's tab among the picker's tabs and calls its onSelected directly,
        // without a touch.
        val secondDay = activity.window.decorView.let { it as ViewGroup }.all(ScheduleTabView::class.java)
            .first { it.date == LocalDate(2027, 6, 2) }
        secondDay.onSelected!!.invoke()
        waitFor { titles(pager) == listOf("Songwriting Clinic", "Closing Night") }
    }

    @Test
    fun aReminderPutsTheSessionInMyScheduleWithItsAlarmAndAnOverlapConflicts() {
        val io = Dispatchers.IO
        runBlocking {
            // Sets a 15-minute reminder for session 1001 of guide 102 through the use case's
            // invoke operator, inside runBlocking.
            SetAlarmReminderAndRegisterUseCase(context, io, SyncDownScheduleUseCase(context, io))(15, 1001L, 102L)
        }
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm
        // 09:45 UTC is 15 minutes before the session's start.
        assertEquals(DateTime(2027, 6, 1, 9, 45, DateTimeZone.UTC).millis, alarm!!.triggerAtTime)

        val conflicts = GetPotentialScheduleConflictsUseCase(context, io)
        // Session 1005 overlaps 1001, which is now in My Schedule, so it conflicts; 1002 does not
        // overlap and has no conflicts.
        assertEquals(listOf(1001L), runBlocking { conflicts(1005L, 102L) }.map { it.id })
        assertEquals(emptyList<Long>(), runBlocking { conflicts(1002L, 102L) }.map { it.id })

        val activity = openSchedule()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        waitFor { titles(pager).isNotEmpty() }
        // Switching to the My Schedule tab leaves only the session that has the reminder.
        activity.findViewById<BottomNavigationView>(R.id.scheduleBottomNav).selectedItemId = R.id.mySchedule
        waitFor { titles(pager) == listOf("Opening Concert") }
    }

    /** Moves the closing night to the day given, so that the guide's schedule runs up to it. */
    private fun moveClosingNightTo(day: String) {
        // Writes straight to the guide's SQLite database; start and end are stored as "day
        // HH:mm:ss" text.
        GlobalsUtil.GUIDE.getDatabase(context).session.database.execSQL(
            "UPDATE guidebook_event SET startTime = ?, endTime = ? WHERE id = 1004", arrayOf<Any>("$day 20:00:00", "$day 23:00:00"))
    }

    /** Taps June 2 in the picker's week or month and waits for that day's sessions. */
    private fun pickSecondDay(activity: ScheduleActivity, picker: Int) {
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        waitFor { titles(pager).isNotEmpty() }
        val shown = activity.findViewById<ViewGroup>(picker)
        // Waits until the picker is shown and holds a visible cell for the second day, since the
        // picker is laid out after the sessions load.
        StartRunner.waitFor { shown.isShown && shown.all(DayView::class.java).any { it.isShown && it.localDate == LocalDate(2027, 6, 2) } }
        assertEquals(true, shown.isShown)
        val day = shown.all(DayView::class.java).single { it.isShown && it.localDate == LocalDate(2027, 6, 2) }
        // A down then an up at (1, 1) inside the day cell make a tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            day.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        // The second day's list starts with its first session.
        waitFor { titles(pager).firstOrNull() == "Songwriting Clinic" }
    }

    @Test
    fun aWeekLongScheduleShowsTheWeekPickerAndAMonthLongOneTheMonthEachPickingADay() {
        // Moving the closing night later lengthens the schedule. The shorter span gets the week
        // picker and the longer one gets the month picker, and the schedule is reopened after each
        // move.
        moveClosingNightTo("2027-06-07")
        pickSecondDay(openSchedule(), R.id.weekView)
        moveClosingNightTo("2027-06-28")
        pickSecondDay(openSchedule(), R.id.monthView)
    }
}
