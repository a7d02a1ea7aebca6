package com.sydato.android.schedule

import android.preference.PreferenceManager
import android.app.Activity
import android.app.AlarmManager
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sydato.android.app.activity.guide.container.ContainerActivity
import com.sydato.android.app.activity.guide.container.menu.MenuItemsView
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.Persistence
import com.sydato.android.app.activity.guide.details.session.SetReminderDialog
import com.sydato.android.app.activity.guide.details.session.SetReminderDialogItem
import com.sydato.android.app.fragment.ScheduleConflictDialog
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.sydato.android.persistence.PermissionPreferences
import com.sydato.models.GBPermission
import com.sydato.permissions.PermissionManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.app.activity.guide.details.DescriptionView
import com.sydato.android.app.activity.guide.details.session.RegistrationApi
import com.sydato.android.network.LegacyAccountApi
import com.sydato.android.repo.LimitedSessionRegistrationRepo
import com.sydato.android.repo.LimitedSessionRegistrationResponse
import com.sydato.android.repo.ScheduleRepo
import com.sydato.android.repo.datasource.LimitedSessionRegistrationRemoteDataSource
import com.sydato.android.schedule.details.domain.RemoveSessionFromScheduleUseCase
import com.sydato.android.schedule.details.domain.SyncDownScheduleUseCase
import com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase
import com.sydato.rest.ApiUtil
import com.sydato.rest.rest.RetrofitProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.sydato.android.manager.AccountManager
import com.sydato.android.schedule.details.SessionActivity
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.util.router.UriLauncher
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The session screen of the seeded festival guide (102): a row of the schedule opens its session,
 * whose details page shows its time, track, place and description; its discussion tab shows the
 * posts of that session. Limited registration: a full
 * session offers its waitlist, and joining it puts the user on the waitlist; a session with room
 * registers the user. From the session's footer: adding it asks for the reminder, which sets its
 * alarm and puts it in My Schedule, and a session overlapping it warns of the conflict; a limited
 * session registers and unregisters. Leaving a waitlisted session lowers its attendee count only
 * while it has room.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        // Also called at the end of stop(), so no test starts or leaves with sync state from
        // another.
        StartRunner.forgetSyncEdges()
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        // Downloads guide 102 from the server before any screen opens; the next line picks it from
        // the downloaded guides.
        StartRunner.download(context, 102)
        GlobalsUtil.GUIDE = GuideSet.get().getDownloadedWithId(102)
        GlobalsUtil.GUIDE_ID = 102
        // My Schedule lives in the app database, not the guide's, so it is emptied on its own.
        GuidebookDatabase(context).newAppSession().myScheduleItemDao.deleteAll()
    }

    @After
    fun stop() {
        StartRunner.destroyAll()
        // Alarms set by a test are cleared here.
        ShadowAlarmManager.reset()
        // Drops the cached scope of guide 102, whose session rows one test edits directly.
        Persistence.clearGuideScope(102L)
        GuidebookDatabase(context).newAppSession().myScheduleItemDao.deleteAll()
        server.close()
        StartRunner.forgetSyncEdges()
        // Session data and globals are static, and are reset so the next test starts signed out
        // and with no guide.
        BaseSessionState.getInstance().setData(null)
        GlobalsUtil.CURRENT_USER = null
        GlobalsUtil.GUIDE = null
        GlobalsUtil.GUIDE_ID = -1
    }

    @Test
    fun aScheduleRowOpensItsSessionsDetails() {
        val schedule = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/schedule", context))
        // Polls for the first shown RecyclerView with id recycler that has rows, and takes its
        // first row.
        val row = StartRunner.waitFor {
            StartRunner.views(schedule.window.decorView) { it is RecyclerView && it.id == R.id.recycler && it.isShown }
                .map { it as RecyclerView }.firstOrNull { it.childCount > 0 }?.getChildAt(0)
        }!!
        row.performClick()
        // The click only records the intent; its target class is checked before launching it.
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(SessionActivity::class.java.name, opened.component!!.className)

        val session = StartRunner.launch(opened)
        // Waits until the place name shows, which means the details have loaded.
        val texts = StartRunner.waitFor { StartRunner.shownTexts(session).takeIf { "Main Stage" in it } }!!
        assertTrue(texts.toString(), "Opening Concert" in texts)
        assertTrue(StartRunner.views(session.window.decorView) { it is DescriptionView && it.isShown }.isNotEmpty())
        assertTrue(texts.toString(), "River Stage" in texts)
    }

    @Test
    fun aSessionsDiscussionTabShowsItsPosts() {
        val session = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/event/?id=1001", context))
        val tabs = StartRunner.waitFor {
            StartRunner.views(session.window.decorView) { it is TabLayout }.map { it as TabLayout }.firstOrNull { it.tabCount > 1 }
        }!!
        // The second tab, index 1, is the discussion.
        assertEquals("Discussion", tabs.getTabAt(1)!!.text)
        tabs.getTabAt(1)!!.select()
        val texts = StartRunner.waitFor { StartRunner.shownTexts(session).takeIf { "Meet at the river bank before the concert?" in it } }
        // texts may be null if the wait gives up; another session's post must not appear, so the
        // tab lists only this session's posts.
        assertTrue(texts.toString(), texts != null && "Sticks for sale at the workshop tent." !in texts)
    }

    /** Opens the guide and picks its My Schedule item, as the guide's menu offers My Schedule to sessions. */
    private fun pickMySchedule() {
        // Opens the guide's container and clicks the menu item labelled My Festival, which is this
        // guide's My Schedule item.
        val container = StartRunner.launch(ContainerActivity.makeIntent(context, 102L))
        val menu = container.findViewById<MenuItemsView>(R.id.menu)
        StartRunner.waitFor { (0 until menu.childCount).map { menu.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.text).text == "My Festival" } }!!.performClick()
        // Lets the pick take effect before the caller goes on.
        StartRunner.settle()
    }

    /** The session screen's footer button, once it offers the given action. */
    private fun footerButton(session: Activity, text: String): TextView = StartRunner.waitFor {
        // Matches both id and text, so it waits out the button's change from one action to the
        // next; if the wait ends with null, the error lists the shown texts.
        StartRunner.views(session.window.decorView) { it is TextView && it.id == R.id.actionButton && it.isShown && it.text == text }
            .firstOrNull() as TextView?
    } ?: error("no \"$text\" in ${StartRunner.shownTexts(session)}")

    @Test
    fun addingASessionSetsItsReminderAndPutsItInMyScheduleAndAnOverlapWarns() {
        // Allows exact alarms, so the reminder is set with an exact time.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        pickMySchedule()
        val concert = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/event/?id=1001", context))
        // Adding opens the reminder dialog.
        footerButton(concert, "Add now").performClick()
        val reminder = StartRunner.waitFor { ShadowDialog.getLatestDialog() as? SetReminderDialog }!!
        // Picks the one reminder option whose text begins with 15.
        StartRunner.waitFor { StartRunner.views(reminder.window!!.decorView) { it is SetReminderDialogItem && it.text.startsWith("15") }.singleOrNull() }!!.performClick()
        // Waiting for Remove confirms the session was added before the alarm is read.
        footerButton(concert, "Remove")
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm
        // The alarm must trigger at this UTC instant.
        assertEquals(DateTime(2027, 6, 1, 9, 45, DateTimeZone.UTC).millis, alarm!!.triggerAtTime)

        // My Schedule holds the concert alone (its tab's listing is ScheduleTest's).
        val mine = GuidebookDatabase(context).newAppSession().myScheduleItemDao.loadAll().map { it.id }
        // Session 1005 must not be in My Schedule yet; it is added next.
        assertTrue(mine.toString(), 1001L in mine && 1005L !in mine)

        // Session 1005 overlaps the concert, so adding it shows the conflict dialog naming the
        // concert.
        val jam = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/event/?id=1005", context))
        footerButton(jam, "Add now").performClick()
        // The dialog's list shows its rows once it is laid out.
        val conflicting = StartRunner.waitFor { (ShadowDialog.getLatestDialog() as? ScheduleConflictDialog)
            ?.let { dialog -> StartRunner.views(dialog.window!!.decorView) { it is TextView && it.text == "Opening Concert" }.takeIf { it.isNotEmpty() } } }
        assertTrue(conflicting != null)
    }

    @Test
    fun aLimitedSessionRegistersAndUnregistersFromItsScreen() {
        // Signed in, since registration is made for the user.
        StartRunner.signIn(context, "ada@example.com", "Analytical#Engine1")
        pickMySchedule()
        val clinic = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/event/?id=1003", context))
        footerButton(clinic, "Register now").performClick()
        // Unregistering asks for confirmation first.
        footerButton(clinic, "Unregister").performClick()
        val unregister = context.getString(R.string.UNREGISTER_DIALOG_MESSAGE)
        // The dialog is matched by its message, so no other dialog is clicked.
        StartRunner.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == unregister } }!!
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The button offers registration again once unregistered.
        footerButton(clinic, "Register now")
    }

    @Test
    fun aFullSessionPutsTheUserOnItsWaitlist() {
        StartRunner.signIn(context, "ada@example.com", "Analytical#Engine1")
        // The repository is built directly, on a Retrofit API and the IO dispatcher, without the
        // screen.
        val repo = LimitedSessionRegistrationRepo(context,
            LimitedSessionRegistrationRemoteDataSource(RetrofitProvider.newBuilderApi(RegistrationApi::class.java)), Dispatchers.IO)

        // Session 1002 is full, so register answers WaitlistAvailable rather than registering.
        assertEquals(LimitedSessionRegistrationResponse.WaitlistAvailable, runBlocking { repo.register(1002L, 102L, "gb102", false) })
        // Joining the waitlist gives a My Schedule item with status 2.
        val waitlisted = runBlocking { repo.waitlist(1002L, 102L, "gb102", false) }
        assertEquals(2, (waitlisted as LimitedSessionRegistrationResponse.AddedToWaitList).myScheduleItem.status)

        val registered = runBlocking { repo.register(1003L, 102L, "gb102", false) }
        // Session 1003 has room, and its item has status 1.
        assertEquals(1, (registered as LimitedSessionRegistrationResponse.Registered).myScheduleItem.status)
    }

    @Test
    fun leavingAWaitlistedSessionLowersItsCountOnlyWhenItHasRoom() {
        val io = Dispatchers.IO
        // The removal use case is built with its sync-down and refresh steps, all on the IO
        // dispatcher.
        val remove = RemoveSessionFromScheduleUseCase(context, io, SyncDownScheduleUseCase(context, io),
            RefreshScheduleConnectionsUseCase(io, ScheduleRepo(io, ApiUtil.newApi(context, LegacyAccountApi::class.java), context)))
        val events = Persistence.GUIDE_SESSION[102L].guideEventDao
        // The drum workshop is full (2 of 2) with a waitlist: a leaver's place goes to the waitlist.
        runBlocking { remove(1002L, 102L, false) }
        // Full with a waitlist: the count stays at 2.
        assertEquals(2, events.load(1002L).registeredAttendees)
        // At 1 of 2 the session has room.
        events.updateInTx(events.load(1002L).apply { registeredAttendees = 1 })
        runBlocking { remove(1002L, 102L, false) }
        // Leaving then lowers 1 to 0.
        assertEquals(0, events.load(1002L).registeredAttendees)
    }

    @Test
    fun theSessionScreenShowsOnlyItsOwnToolbar() {
        val session = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/event/?id=1001", context)) as SessionActivity
        StartRunner.waitFor { session.supportActionBar?.title == "Details" }
        val toolbars = StartRunner.views(session.window.decorView) { it is androidx.appcompat.widget.Toolbar && it.isShown }
        // Only the event toolbar may be shown; any other shown Toolbar would add its id to this
        // list.
        assertEquals(listOf(R.id.eventToolbar), toolbars.map { it.id })
        assertEquals("Details", session.supportActionBar!!.title)
    }

    @Test
    fun aCheckInLinkChecksTheUserInToTheSession() {
        StartRunner.signIn(context, "ada@example.com", "Analytical#Engine1")
        // isCheckIn=true on the link makes the opened session check the user in.
        StartRunner.launch(UriLauncher.getIntent("gb://guide/102/event/?id=1001&isCheckIn=true", context)!!)
        val checkedIn = context.getString(R.string.ATTENDANCE_CHECK_IN_SUCCESS)
        // The wait ends only on the success toast's text.
        assertEquals(checkedIn, StartRunner.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == checkedIn } })
        // Staff find her on the session's attendance record.
        AccountManager(context).logout()
        // Signs in as a second account that reads the session's attendance record.
        StartRunner.signIn(context, "sam@example.com", "Door#Keeper44")
        val records = RetrofitProvider.newBuilderApi(SessionAttendanceApi::class.java)
            .getAttendanceRecordForSession("gb102", 1001, "default").execute().body()!!
        // One record, for the user checked in above.
        assertEquals(listOf("Ada"), records.results.map { it.attendee.firstName })
    }

    /** The "Access revoked" dialog on show, or null. */
    private fun revokedDialog() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.takeIf { it == context.getString(R.string.ATTENDANCE_CHECK_IN_REVOKED) }

    @Test
    fun onlyAnAttendanceManagerRoleLostWhileTheSessionIsOpenShowsAsRevoked() {
        StartRunner.signIn(context, "ada@example.com", "Analytical#Engine1")
        val concert = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/event/?id=1001", context)!!)
        StartRunner.waitFor { StartRunner.shownTexts(concert).takeIf { "Main Stage" in it } }!!
        // No dialog at first, while the device holds no role for this guide.
        assertEquals(null, revokedDialog())
        // Destroyed so that the next launch is a new screen that reads the stored role.
        StartRunner.destroyAll()

        // The device holds the role from an earlier look-up; the server's answer now has it gone.
        PermissionPreferences(context).setPermissionsForGuide("gb102", 1, listOf(GBPermission.GUIDE_VERIFY_ATTENDEE))
        val again = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/event/?id=1001", context)!!)
        // Waits until the screen shows three tabs.
        StartRunner.waitFor {
            StartRunner.views(again.window.decorView) { it is TabLayout }.map { it as TabLayout }.firstOrNull { it.tabCount == 3 }
        }!!
        // The stored role alone brings no revoked dialog.
        assertEquals(null, revokedDialog())
        // The permission check asks the server, whose answer lacks the role; only after it is the
        // dialog expected.
        PermissionManager.getInstance().checkPermissions(GuideSet.get().getDownloadedWithId(102))
        assertTrue(StartRunner.waitFor { revokedDialog() } != null)
    }
}
