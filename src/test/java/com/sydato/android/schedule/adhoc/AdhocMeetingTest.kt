package com.sydato.android.schedule.adhoc

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.schedule.adhoc.create_adhoc.CreateAdhocSessionActivity
import com.sydato.android.schedule.adhoc.select_location.AdHocLocationSelectActivity
import com.sydato.android.schedule.eventlist.adapter.MeetingInviteFooterView
import com.sydato.android.manager.AccountManager
import com.sydato.android.rest.api.AccountApi
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.util.AccountUtil
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitationDao
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.android.spaces.DefaultSpace
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.router.UriLauncher
import java.io.File
import java.net.URL
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Ad hoc meetings: a meeting made from an attendee's meeting link, with that attendee
 * as its guest and a place picked from the guide's, goes into My Schedule and to the server, which
 * invites the guest; the form's rules; invitations answered from the schedule's rows; a meeting
 * deleted from the schedule, and one its organizer deleted leaving the guest's day; a search of a
 * day with meetings; the user's meetings on a new device.
 */
@RunWith(RobolectricTestRunner::class)
class AdhocMeetingTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        StartRunner.forgetSyncEdges()
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        SpacesManager.get().add(DefaultSpace(context))
        StartRunner.signIn(context, "ada@example.com", "Analytical#Engine1")
        StartRunner.download(context, 101)
    }

    @After
    fun stop() {
        StartRunner.destroyAll()
        server.close()
        GlobalsUtil.CURRENT_USER = null
        GlobalsUtil.resetIsInGuide()
        EventBus.getDefault().removeAllStickyEvents()
        StartRunner.forgetSyncEdges()
    }

    /** The meeting form, as the link from Alan Turing's profile (user 3) in guide 101 opens it. */
    private fun openForm(): CreateAdhocSessionActivity {
        val form = StartRunner.launch(UriLauncher.getIntent("gb://meeting/?user=3&guideId=101", context)!!) as CreateAdhocSessionActivity
        StartRunner.waitFor { form.viewModel.uiState.value.newGuests.takeIf { it.isNotEmpty() } }
        return form
    }

    /** Hands the screen that the activity started for a result to the host and back, as the system does. */
    private fun pickFrom(caller: Activity, pick: (Activity) -> Unit) {
        val started = shadowOf(caller).nextStartedActivityForResult
        val picker = StartRunner.launch(started.intent)
        pick(picker)
        StartRunner.waitFor { picker.isFinishing }
        val result = shadowOf(picker)
        shadowOf(caller).receiveResult(started.intent, result.resultCode, result.resultIntent)
        StartRunner.settle()
    }

    /** Picks the named place in the form's place picker, and waits for the form to show it. */
    private fun pickPlace(form: CreateAdhocSessionActivity, name: String) {
        form.binding.locationContainer.performClick()
        StartRunner.waitFor { shadowOf(form).peekNextStartedActivityForResult() }
        pickFrom(form) { picker ->
            val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
            StartRunner.waitFor { list.adapter!!.itemCount > 0 }
            list.measure(0, 0); list.layout(0, 0, 360, 640)
            StartRunner.views(list) { it.id == R.id.name && (it as TextView).text == name }
                .first().let { (it.parent as View).performClick() }
            assertTrue(picker is AdHocLocationSelectActivity)
        }
        StartRunner.waitFor { form.binding.name.text.toString() == name }
    }

    @Test
    fun aMeetingWithAGuestAndAPlaceIsInMyScheduleAndOnTheServer() {
        val form = openForm()
        assertEquals(listOf("Alan Turing"), form.viewModel.uiState.value.newGuests.map { it.name })
        form.binding.title.setText("Coffee with Alan")

        pickPlace(form, "Hall A")
        assertEquals("Hall A", form.binding.name.text.toString())

        shadowOf(form).clickMenuItem(R.id.done)
        StartRunner.waitFor { form.isFinishing }

        val item = ScheduleUtil.getAdHocScheduleItems(context, 101).single { it.title == "Coffee with Alan" }
        assertFalse(item.hidden)
        assertEquals("Hall A" to listOf(3), item.locationName to item.guestList.map { it.guestId })
        // The server gave the meeting its id and invited the guest; the sync brought that back.
        val meetingId = StartRunner.waitFor {
            GuidebookDatabase(context).newAppSession().adHocScheduleItemDao.load(item.id).meetingId
        }!!
        val invitations = GuidebookDatabase(context).newAppSession().meetingInvitationDao.queryBuilder()
            .where(MeetingInvitationDao.Properties.MeetingId.eq(meetingId)).list()
        assertEquals(listOf(3 to "Pending"), invitations.map { it.guestId to it.status })
        val onServer = JsonParser.parseString(URL("${server.url}/api/meeting-invitations/?meeting=$meetingId").readText())
            .asJsonObject.getAsJsonArray("results").map { it.asJsonObject.get("guest").asInt }
        assertEquals(listOf(3), onServer)

        // On a new device the schedule's sync on opening brings the meeting back.
        signInOnANewDevice()
        StartRunner.launch(UriLauncher.getIntent("gb://guide/101/schedule", context)!!)
        assertNotNull(StartRunner.waitFor { ScheduleUtil.getAdHocScheduleItems(context, 101).singleOrNull { it.title == "Coffee with Alan" } })
    }

    @Test
    fun aMeetingsPlaceOpensInTheMapsApp() {
        val form = openForm()
        form.binding.title.setText("Coffee on the quay")
        pickPlace(form, "Harbour Quay")
        shadowOf(form).clickMenuItem(R.id.done)
        StartRunner.waitFor { form.isFinishing }

        val schedule = StartRunner.launch(UriLauncher.getIntent("gb://guide/101/schedule", context)!!)
        StartRunner.waitFor { row(schedule, "Coffee on the quay") }!!.performClick()
        val meeting = StartRunner.launch(shadowOf(context).nextStartedActivity)
        StartRunner.waitFor { StartRunner.views(meeting.window.decorView) { it.id == R.id.detailsLocation && it.isShown }.firstOrNull() }!!
            .performClick()
        // The maps app's link: the place's position (kept as floats) and its name.
        val place = shadowOf(context).nextStartedActivity?.data
        assertEquals("geo", place?.scheme)
        val (latitude, longitude) = place!!.schemeSpecificPart.substringBefore('?').split(',').map { it.toDouble() }
        assertEquals(51.5072, latitude, 1e-4)
        assertEquals(-0.1276, longitude, 1e-4)
        assertTrue(place.toString().endsWith("(Harbour%20Quay)"))
    }

    /** Ada signs in again on a device that holds nothing of hers. */
    private fun signInOnANewDevice() {
        StartRunner.destroyAll()
        AccountManager(context).logout()
        AccountUtil.clearSyncData(context)
        StartRunner.forgetSyncEdges()
        StartRunner.signIn(context, "ada@example.com", "Analytical#Engine1")
    }

    /** Picks a time in the time picker that the view opens. */
    private fun pickTime(view: View, hour: Int, minute: Int) {
        view.performClick()
        val dialog = StartRunner.waitFor { (ShadowDialog.getLatestDialog() as? TimePickerDialog)?.takeIf { it.isShowing } }!!
        dialog.updateTime(hour, minute)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartRunner.settle()
    }

    @Test
    fun theFormRefusesAnEndBeforeItsStart() {
        val form = openForm()
        form.binding.title.setText("Too short")
        pickTime(form.binding.startTime, 10, 0)
        // An end picked two hours before the start is moved on by one hour only: still before it.
        pickTime(form.binding.endTime, 8, 0)
        StartRunner.waitFor { form.viewModel.uiState.value.endDate?.hourOfDay == 9 }
        assertEquals(9, form.viewModel.uiState.value.endDate!!.hourOfDay)
        shadowOf(form).clickMenuItem(R.id.done)
        StartRunner.waitFor { context.getString(R.string.PICK_TIME_AFTER_START_TIME) in StartRunner.shownTexts(form) }

        assertFalse(form.isFinishing)
        assertTrue(StartRunner.shownTexts(form).contains(context.getString(R.string.PICK_TIME_AFTER_START_TIME)))
        assertTrue(ScheduleUtil.getAdHocScheduleItems(context, 101).none { it.title == "Too short" })
    }

    /** Picks a day (month counted from 1) in the date picker that the view opens. */
    private fun pickDate(view: View, year: Int, month: Int, day: Int) {
        view.performClick()
        val dialog = StartRunner.waitFor { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.takeIf { it.isShowing } }!!
        dialog.updateDate(year, month - 1, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartRunner.settle()
    }

    @Test
    fun aStartOnThe31stMovesToAnEarlierDayOfAShorterMonth() {
        val form = openForm()
        pickDate(form.binding.startDate, 2031, 3, 31)
        StartRunner.waitFor { form.viewModel.uiState.value.startDate?.dayOfMonth == 31 }
        pickDate(form.binding.startDate, 2031, 2, 10)
        StartRunner.waitFor { form.viewModel.uiState.value.startDate?.monthOfYear == 2 }
        // The end keeps the start's day of month where the month has it, else the month's last day.
        assertEquals(LocalDate(2031, 2, 10), form.viewModel.uiState.value.startDate!!.toLocalDate())
        assertEquals(LocalDate(2031, 2, 28), form.viewModel.uiState.value.endDate!!.toLocalDate())
    }

    /** The row of the schedule's page on show that holds the session or meeting titled so, or null. */
    private fun row(schedule: Activity, title: String): View? {
        for (list in StartRunner.views(schedule.window.decorView) { it is RecyclerView && it.id == R.id.recycler && it.isShown }) {
            list.measure(0, 0); list.layout(0, 0, 360, list.measuredHeight)
            val name = StartRunner.views(list) { it.id == R.id.eventTitle && (it as TextView).text == title }.firstOrNull()
            if (name != null) return (list as RecyclerView).findContainingItemView(name)
        }
        return null
    }

    private fun inviteFooter(row: View) = StartRunner.views(row) { it is MeetingInviteFooterView }.single() as MeetingInviteFooterView

    /** The server's answer of the meeting's one invitation. */
    private fun invitationStatus(meetingId: Int): String =
        JsonParser.parseString(URL("${server.url}/api/meeting-invitations/?meeting=$meetingId").readText())
            .asJsonObject.getAsJsonArray("results").single().asJsonObject.get("status").asString

    @Test
    fun invitationsSyncedDownShowOnTheirDayAndAreAcceptedAndDeclinedFromTheirRows() {
        StartRunner.download(context, 102)
        // Alan's two invitations came down at sign-in: as on a device that has not synced them yet,
        // the schedule's own sync brings them onto the day on show, which shows them as it is.
        StartRunner.waitFor { GuidebookDatabase(context).newAppSession().meetingInvitationDao.count() == 2L }
        AccountUtil.clearMeetingSyncData(context)
        val schedule = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/schedule", context)!!)
        val lunch = StartRunner.waitFor { row(schedule, "Lunch by the river") }!!
        inviteFooter(lunch).acceptButton.performClick()
        assertEquals("Accepted", StartRunner.waitFor { invitationStatus(901).takeIf { it == "Accepted" } })

        inviteFooter(row(schedule, "Code review")!!).declineButton.performClick()
        assertEquals("Rejected", StartRunner.waitFor { invitationStatus(902).takeIf { it == "Rejected" } })
        // A declined meeting leaves the day; the accepted one stays, with no answer left to give.
        assertEquals(true, StartRunner.waitFor { row(schedule, "Code review") == null })
        assertTrue(StartRunner.views(row(schedule, "Lunch by the river")!!) { it is MeetingInviteFooterView && it.isShown }.isEmpty())
        // A search filters the day with the meeting.
        schedule.findViewById<EditText>(R.id.searchBar).setText("concert")
        assertEquals(true, StartRunner.waitFor { row(schedule, "Lunch by the river") == null && row(schedule, "Opening Concert") != null })

        // The accepted meeting is on its day on a new device too.
        signInOnANewDevice()
        val again = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/schedule", context)!!)
        assertNotNull(StartRunner.waitFor { row(again, "Lunch by the river") })
    }

    /** Alan deletes his code review on his device, whose sync hands the server his row hidden, with its guest. */
    private fun alanDeletesTheCodeReview() {
        val part = { s: String -> s.toRequestBody() }
        val jwt = RetrofitProvider.newBuilderApi(AccountApi::class.java)
            .login(part("guidebook"), part(context.packageName), part("""{"email":"alan@example.com","password":"Enigma#Breaker33"}"""))
            .execute().body()!!.loginData!!.jwt
        val row = """[{"guide": 102, "product_identifier": "gb102", "client_id": "alan-review", "name": "Code review",
            "start_time": "2027-06-01T16:30:00.000Z", "end_time": "2027-06-01T17:00:00.000Z", "hidden": true,
            "edited": ${System.currentTimeMillis()}, "guests": [1]}]"""
        OkHttpClient().newCall(Request.Builder().url("${server.url}/api/sync/ad-hoc-schedule-items/").header("Authorization", "JWT $jwt")
            .post(row.toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    @Test
    fun aMeetingItsOrganizerDeletesLeavesTheGuestsDay() {
        StartRunner.download(context, 102)
        StartRunner.waitFor { GuidebookDatabase(context).newAppSession().meetingInvitationDao.count() == 2L }
        val invited = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/schedule", context)!!)
        StartRunner.waitFor { row(invited, "Code review") }!!
        alanDeletesTheCodeReview()
        // The schedule's sync on opening brings the deletion down: the invitation leaves the day.
        StartRunner.destroyAll()
        val schedule = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/schedule", context)!!)
        assertEquals(true, StartRunner.waitFor { row(schedule, "Lunch by the river") != null && row(schedule, "Code review") == null })
    }

    @Test
    fun aMeetingDeletedFromTheScheduleLeavesMyScheduleAndTheServersSync() {
        val form = openForm()
        form.binding.title.setText("Standup with Alan")
        shadowOf(form).clickMenuItem(R.id.done)
        StartRunner.waitFor { form.isFinishing }
        val item = ScheduleUtil.getAdHocScheduleItems(context, 101).single { it.title == "Standup with Alan" }
        StartRunner.waitFor { GuidebookDatabase(context).newAppSession().adHocScheduleItemDao.load(item.id).meetingId }!!

        // Its day's row opens the meeting, whose owner's footer (Edit and Delete on screen, no answers
        // to give) deletes it by a tap.
        val schedule = StartRunner.launch(UriLauncher.getIntent("gb://guide/101/schedule", context)!!)
        StartRunner.waitFor { row(schedule, "Standup with Alan") }!!.performClick()
        val meeting = StartRunner.launch(shadowOf(context).nextStartedActivity)
        val delete = StartRunner.waitFor { StartRunner.views(meeting.window.decorView) { it.id == R.id.delete && it.isShown }.firstOrNull() }!!
        assertTrue(onScreen(meeting.findViewById(R.id.edit)))
        assertTrue(StartRunner.views(meeting.window.decorView) { it.id == R.id.meetingStatusSpeedDial && it.isShown }.isEmpty())
        tap(delete)
        StartRunner.waitFor { meeting.isFinishing }

        assertTrue(ScheduleUtil.getAdHocScheduleItems(context, 101).none { it.title == "Standup with Alan" })
        // The server's sync has it hidden.
        val onServer = StartRunner.waitFor {
            val sync = URL("${server.url}/api/sync/ad-hoc-schedule-items/").openConnection()
                .apply { setRequestProperty("Authorization", BaseSessionState.getInstance().data) }
                .getInputStream().reader().readText()
            JsonParser.parseString(sync).asJsonObject.getAsJsonArray("results").map { it.asJsonObject }
                .single { it.get("name").asString == "Standup with Alan" }.takeIf { it.get("hidden").asBoolean }
        }
        assertNotNull(onServer)
    }

    private fun onScreen(view: View): Boolean {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return view.isShown && view.width > 0 && at[0] >= 0 && at[0] + view.width <= view.rootView.width &&
            at[1] + view.height <= view.rootView.height
    }

    /** Touches the view's middle as a finger does: only a view on screen there gets it. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
    }

    @Test
    fun anInvitedMeetingOpensWithItsTitleGuestsAndAnswers() {
        StartRunner.download(context, 102)
        StartRunner.waitFor { GuidebookDatabase(context).newAppSession().meetingInvitationDao.count() == 2L }
        val schedule = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/schedule", context)!!)
        StartRunner.waitFor { row(schedule, "Code review") }!!.performClick()
        val meeting = StartRunner.launch(shadowOf(context).nextStartedActivity)

        // Its title, its guest and, in the invitee's footer, its organizer (whom the device did not
        // know) and the answers to give.
        val texts = StartRunner.waitFor { StartRunner.shownTexts(meeting).takeIf { context.getString(R.string.DECLINE) in it } }
        assertTrue(texts.toString(), texts != null && "Code review" in texts && "Ada Lovelace" in texts &&
            context.getString(R.string.ACCEPT) in texts)
        val organizer = meeting.findViewById<TextView>(R.id.organizerText)
        assertEquals("Alan Turing", organizer.text.toString())
        assertTrue(onScreen(organizer))
    }
}
