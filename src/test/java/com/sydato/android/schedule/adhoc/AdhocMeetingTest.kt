package com.sydato.android.schedule.adhoc

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.schedule.adhoc.create_adhoc.CreateAdhocSessionActivity
import com.sydato.android.schedule.adhoc.select_location.AdHocLocationSelectActivity
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitationDao
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.sync.AdHocScheduleItemAsyncEdge
import com.sydato.persistence.sync.Edges
import com.sydato.android.spaces.DefaultSpace
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.util.router.UriLauncher
import java.io.File
import java.net.URL
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Ad hoc meetings (jobs 51-53): a meeting made from an attendee's meeting link, with that attendee
 * as its guest and a place picked from the guide's, goes into My Schedule and to the server, which
 * invites the guest; the form's rules.
 */
@RunWith(RobolectricTestRunner::class)
class AdhocMeetingTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    /** The sync's edges keep the first host and database they were made with: each test makes its own. */
    private fun forgetSyncEdges() {
        for ((type, field) in listOf(Edges::class.java to "edges", AdHocScheduleItemAsyncEdge::class.java to "ourInstance")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    @Before
    fun start() {
        forgetSyncEdges()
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
        forgetSyncEdges()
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

    @Test
    fun aMeetingWithAGuestAndAPlaceIsInMyScheduleAndOnTheServer() {
        val form = openForm()
        assertEquals(listOf("Alan Turing"), form.viewModel.uiState.value.newGuests.map { it.name })
        form.binding.title.setText("Coffee with Alan")

        form.binding.locationContainer.performClick()
        StartRunner.settle()
        pickFrom(form) { picker ->
            val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
            StartRunner.waitFor { list.adapter!!.itemCount > 0 }
            list.measure(0, 0); list.layout(0, 0, 360, 640)
            StartRunner.views(list) { it.id == R.id.name && (it as android.widget.TextView).text == "Hall A" }
                .first().let { (it.parent as View).performClick() }
            assertTrue(picker is AdHocLocationSelectActivity)
        }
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
    }

    /** Picks a time in the time picker that the view opens. */
    private fun pickTime(view: View, hour: Int, minute: Int) {
        view.performClick()
        StartRunner.settle()
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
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
        assertEquals(9, form.viewModel.uiState.value.endDate!!.hourOfDay)
        shadowOf(form).clickMenuItem(R.id.done)
        StartRunner.settle()

        assertFalse(form.isFinishing)
        assertTrue(StartRunner.shownTexts(form).contains(context.getString(R.string.PICK_TIME_AFTER_START_TIME)))
        assertTrue(ScheduleUtil.getAdHocScheduleItems(context, 101).none { it.title == "Too short" })
    }
}
