package com.sydato.android.admin

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.admin.notifications.util.NotificationApi
import com.sydato.android.admin.sessions.ui.DateTimeView
import com.sydato.android.admin.sessions.ui.LocationListItemView
import com.sydato.android.admin.sessions.ui.SessionListItemView
import com.sydato.android.admin.sessions.util.ScheduleApi
import com.sydato.android.admin.ui.AdminFragment
import com.sydato.android.admin.ui.AdminToolsListItemView
import com.sydato.android.admin.util.AdminApi
import com.sydato.android.admin.util.PublishStatus
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.app.activity.guide.container.ContainerActivity
import com.sydato.android.app.activity.guide.container.menu.MenuItemsView
import com.sydato.android.feature.own_profile.OwnProfileTest
import com.sydato.android.manager.AccountManager
import com.sydato.android.spaces.DefaultSpace
import com.sydato.android.util.AppStateUtil
import com.sydato.persistence.Persistence
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.SlidingSnackbar
import com.sydato.util.router.UriLauncher
import org.json.JSONArray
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
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * The admin tools of the seeded organiser in the festival guide (102), opened by the guide's
 * admin tools' link (gb://guide/102/admin) and its rows: the publish header and the tools, a notification to
 * the guide's inbox, a session's edit, an e-mail invite (and its snackbar's texts), and the support screen.
 */
@RunWith(RobolectricTestRunner::class)
class AdminToolsTest {

    /**
     * The application context, used for strings, preferences and the record of started activities.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created in start() for each test and closed in stop().
     */
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        // The host must be stored before sign-in and the download make their first request;
        // commit() writes it synchronously.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        SpacesManager.get().add(DefaultSpace(app))
        // The admin tools shown later depend on this account's permissions in guide 102.
        OwnProfileTest.signIn(app, server, "olivia@example.com", "Organise#Events4")
        StartRunner.download(app, 102)
        AppStateUtil.onGuideOpen(app, GuideSet.get()["gb102"])
    }

    @After
    fun stop() {
        // Screens go first, then the open guide, its guide-scoped caches and the sign-in, and the
        // server last, so nothing left running still talks to it.
        StartRunner.destroyAll()
        AppStateUtil.onGuideClosed()
        Persistence.clearGuideScope(102L)
        AccountManager(app).logout()
        server.close()
    }

    /**
     * Builds the intent for a module link of guide 102 through the router and creates that
     * activity.
     */
    private fun open(module: String) = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/$module", app))

    /** The admin tools, once the guide's permissions have shown the organiser's tools. */
    private fun openAdmin(): Activity {
        val admin = open("admin")
        // The tools appear only after the permission request returns, so this waits until the
        // Notifications row is actually shown.
        StartRunner.waitFor { tool(admin, app.getString(R.string.NOTIFICATIONS))?.takeIf { it.isShown } }
        return admin
    }

    /**
     * First AdminToolsListItemView in the window whose title equals the text, or null when none is
     * there yet.
     */
    private fun tool(activity: Activity, title: String) = StartRunner.views(activity.window.decorView) {
        it is AdminToolsListItemView && it.findViewById<TextView>(R.id.title).text.toString() == title
    }.firstOrNull()

    @Test
    fun theOrganiserPublishesTheGuidesUpdatesFromTheAdminTools() {
        val admin = openAdmin()
        val texts = StartRunner.shownTexts(admin)
        // Before publishing, the header reports unpublished updates next to the tool rows.
        assertTrue(texts.containsAll(listOf(app.getString(R.string.SCHEDULE), app.getString(R.string.ADMIN_INVITE_USER),
            app.getString(R.string.UNPUBLISHED_UPDATES_EXCLAMATION))))

        // R.id.action is the header's publish button; the result is checked both on screen and on
        // the server.
        admin.findViewById<View>(R.id.action).performClick()
        StartRunner.waitFor { admin.findViewById<TextView>(R.id.message).text.toString() == app.getString(R.string.THIS_GUIDE_IS_UP_TO_DATE) }
        assertEquals(app.getString(R.string.PUBLISHED), admin.findViewById<TextView>(R.id.title).text.toString())
        // Read straight from the server, so the check does not rest on what the screen shows.
        val status = RetrofitProvider.newBuilderApi(AdminApi::class.java).getPublishStatus(102).execute().body()!!
        assertEquals(PublishStatus.PUBLISHED, status.status)
    }

    @Test
    fun aPublishThatFailsAfterTheAdminToolsAreLeftShowsNoDialog() {
        val admin = openAdmin()
        // The server is closed first so the publish request fails, and the activity is finished
        // before that failure can come back.
        server.close()
        admin.findViewById<View>(R.id.action).performClick()
        admin.finish()
        // The overlay hides once the request has ended, which is when a failure dialog would have
        // been shown.
        StartRunner.waitFor { admin.findViewById<View>(R.id.loadingOverlay).takeIf { it.visibility == View.GONE } }
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    /** Taps the admin tool and shows the screen it starts. */
    private fun startTool(activity: Activity, title: String): Activity {
        tool(activity, title)!!.performClick()
        // Robolectric only records the started intent; launching it creates the tool's screen.
        return StartRunner.launch(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theOrganiserSchedulesANotificationToTheGuidesInbox() {
        val notifications = startTool(openAdmin(), app.getString(R.string.NOTIFICATIONS))
        // The seed holds no notifications, so the list starts with its empty view.
        StartRunner.waitFor { notifications.findViewById<View>(R.id.emptyView).takeIf { it.isShown } }

        notifications.findViewById<View>(R.id.action).performClick()
        val edit = StartRunner.launch(shadowOf(app).nextStartedActivity)
        edit.findViewById<EditText>(R.id.title).setText("Doors open")
        edit.findViewById<EditText>(R.id.message).setText("The gates open at 9.")
        // The schedule switch is turned on before saving.
        edit.findViewById<SwitchCompat>(R.id.scheduleNotification).isChecked = true
        // The guide's service level offers push notifications.
        StartRunner.waitFor { edit.findViewById<View>(R.id.enablePushNotification).takeIf { it.isShown } }
        shadowOf(edit).clickMenuItem(R.id.save)
        // The edit screen finishes only after a save the server accepted.
        StartRunner.waitFor { edit.isFinishing.takeIf { it } }

        // The notification goes to the guide's first inbox, whose id comes from the guide's menu
        // items.
        val inbox = Persistence.MENU_ITEMS_PERSISTENCE.get(102L).firstInboxId.toInt()
        val sent = RetrofitProvider.newBuilderApi(NotificationApi::class.java).getNotifications(102, inbox).execute().body()!!.results
        // Exactly one notification, with the title and message typed above.
        assertEquals(listOf("Doors open"), sent.map { it.title })
        assertEquals("The gates open at 9.", sent[0].message)

        // Back on the list, the notification is listed.
        StartRunner.launch(notifications.intent).also { list ->
            val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
            StartRunner.waitFor { StartRunner.shownTexts(list).takeIf { "Doors open" in it } }
            // The list is relaunched from its own intent so it loads again from the server.
            assertEquals(1, rows.adapter!!.itemCount)
        }
    }

    @Test
    fun aNotificationWithoutATitleIsNotSent() {
        val notifications = startTool(openAdmin(), app.getString(R.string.NOTIFICATIONS))
        notifications.findViewById<View>(R.id.action).performClick()
        val edit = StartRunner.launch(shadowOf(app).nextStartedActivity)
        // Saving with an empty title is refused.
        shadowOf(edit).clickMenuItem(R.id.save)
        StartRunner.waitFor { app.getString(R.string.PLEASE_ENTER_A_TITLE) in StartRunner.shownTexts(edit) }
        // The screen stays open after the refusal, and the server still holds no notifications.
        assertEquals(false, edit.isFinishing)
        val inbox = Persistence.MENU_ITEMS_PERSISTENCE.get(102L).firstInboxId.toInt()
        assertEquals(0, RetrofitProvider.newBuilderApi(NotificationApi::class.java).getNotifications(102, inbox).execute().body()!!.count)
    }

    /** The row of the list whose view is of the type and whose R.id.title or R.id.name holds the text. */
    private fun row(activity: Activity, text: String) = StartRunner.views(activity.window.decorView) {
        (it is SessionListItemView || it is LocationListItemView) && it.isShown &&
            (it.findViewById<TextView>(if (it is SessionListItemView) R.id.title else R.id.name)).text.toString() == text
    }.firstOrNull()

    @Test
    fun theOrganiserRenamesAndMovesASessionAndTheScheduleShowsIt() {
        val admin = openAdmin()
        val sessions = startTool(admin, app.getString(R.string.SCHEDULE))
        // waitFor returns the row once it is shown, so the click lands on a loaded list.
        StartRunner.waitFor { row(sessions, "Opening Concert") }!!.performClick()
        val edit = StartRunner.launch(shadowOf(app).nextStartedActivity)
        // The session's place is fetched first (LocationsApi).
        val place = edit.findViewById<View>(R.id.location)
        // The session's current place must be loaded before another is picked, or the pick could
        // be overwritten.
        StartRunner.waitFor { place.findViewById<TextView>(R.id.name).text.toString().takeIf { it == "River Stage" } }
        edit.findViewById<EditText>(R.id.sessionName).setText("Opening Concert in the Tent")

        place.performClick()
        // Kept so the picker's result can be handed back to the edit screen for this same request.
        val pickerIntent = shadowOf(app).nextStartedActivity
        val picker = StartRunner.launch(pickerIntent)
        StartRunner.waitFor { row(picker, "Studio Tent") }!!.performClick()
        assertTrue(picker.isFinishing)
        // Robolectric does not deliver activity results by itself, so the picker's result is
        // passed back by hand.
        shadowOf(edit).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("Studio Tent", place.findViewById<TextView>(R.id.name).text.toString())

        shadowOf(edit).clickMenuItem(R.id.save)
        StartRunner.waitFor { edit.isFinishing.takeIf { it } }
        // Session 1001 is the one opened above.
        val saved = RetrofitProvider.newBuilderApi(ScheduleApi::class.java).getSessions(102, null, null).execute().body()!!
            .results.first { it.id == 1001 }
        assertEquals("Opening Concert in the Tent", saved.name.withDefaultLocale)
        // The picked place is sent as its id, 12, and replaces the old one.
        assertEquals(listOf(12), saved.locations)

        // Back on the schedule, which reads the sessions again.
        StartRunner.launch(sessions.intent).also { list ->
            StartRunner.waitFor { row(list, "Opening Concert in the Tent") }
            // The old name no longer appears once the list has reloaded.
            assertEquals(null, row(list, "Opening Concert"))
        }

        // Published, the guide's update, which its container runs on opening, brings it to the guide.
        admin.findViewById<View>(R.id.action).performClick()
        StartRunner.waitFor { admin.findViewById<TextView>(R.id.message).text.toString() == app.getString(R.string.THIS_GUIDE_IS_UP_TO_DATE) }
        // Opening the container runs the guide's update, which takes in the published change.
        StartRunner.launch(ContainerActivity.makeIntent(app, 102L))
        // The local guide counts as updated once its version reaches 2.
        StartRunner.waitFor { GuideSet.get()["gb102"].summary.guideVersion.takeIf { it == 2 } }
        // The change reaches the guide's local database, not just the server.
        val event = GuideSet.get()["gb102"].getDatabase(app).session.guideEventDao.load(1001L)
        assertEquals("Opening Concert in the Tent", event.name)
        val schedule = StartRunner.launch(UriLauncher.getIntent("gb://guide/102/schedule", app))
        val shown = StartRunner.waitFor { StartRunner.shownTexts(schedule).takeIf { "Opening Concert in the Tent" in it } }
        // The shown texts are the failure message, so a miss prints what the schedule did show.
        assertTrue(StartRunner.shownTexts(schedule).toString(), shown != null)
    }

    /**
     * Names of all of the guide's sessions on the server, each in its default locale.
     */
    private fun sessionNames() = RetrofitProvider.newBuilderApi(ScheduleApi::class.java).getSessions(102, null, null)
        .execute().body()!!.results.map { it.name.withDefaultLocale }

    @Test
    fun aSessionWithoutANameOrEndingBeforeItStartsIsNotSavedAndDeleteRemovesIt() {
        val sessions = startTool(openAdmin(), app.getString(R.string.SCHEDULE))
        StartRunner.waitFor { row(sessions, "Drum Workshop") }!!.performClick()
        val edit = StartRunner.launch(shadowOf(app).nextStartedActivity)
        // A name of only a space counts as no name.
        edit.findViewById<EditText>(R.id.sessionName).setText(" ")
        shadowOf(edit).clickMenuItem(R.id.save)
        StartRunner.waitFor { app.getString(R.string.ADMIN_EDIT_SESSION_NO_SESSION_NAME) in StartRunner.shownTexts(edit) }
        assertFalse(edit.isFinishing)

        edit.findViewById<EditText>(R.id.sessionName).setText("Drum Class")
        val start = edit.findViewById<DateTimeView>(R.id.startDateTimeView).data
        // The end is set one hour before the start that the screen already shows.
        edit.findViewById<DateTimeView>(R.id.endDateTimeView).setDateTime(start.minusHours(1))
        shadowOf(edit).clickMenuItem(R.id.save)
        StartRunner.waitFor { app.getString(R.string.ADMIN_EDIT_SESSION_END_TIME_BEFORE_START_TIME) in StartRunner.shownTexts(edit) }
        assertFalse(edit.isFinishing)
        // Neither refused save reached the server: the session keeps its old name there.
        assertTrue(sessionNames().contains("Drum Workshop"))

        // Delete asks for confirmation; the dialog's positive button confirms it.
        edit.findViewById<View>(R.id.cancelSession).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        StartRunner.waitFor { edit.isFinishing.takeIf { it } }
        // The confirmed delete removes the session on the server.
        assertFalse(sessionNames().contains("Drum Workshop"))
    }

    @Test
    fun theGuideContainersAdminItemShowsTheToolsInsideIt() {
        val container = StartRunner.launch(ContainerActivity.makeIntent(app, 102L)) as ContainerActivity
        val menu = container.findViewById<MenuItemsView>(R.id.menu)
        // Waits for the container's menu to list the Admin item, then taps it.
        StartRunner.waitFor { (0 until menu.childCount).map { menu.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.text).text == "Admin" } }!!.performClick()
        StartRunner.waitFor { tool(container, app.getString(R.string.NOTIFICATIONS))?.takeIf { it.isShown } }
        // The tools are shown in a fragment inside the container's content rather than in a new
        // screen.
        assertTrue(container.supportFragmentManager.findFragmentById(R.id.content) is AdminFragment)
    }

    @Test
    fun theOrganiserInvitesAnEmailAddress() {
        val invite = startTool(openAdmin(), app.getString(R.string.ADMIN_INVITE_USER))
        val snackbar = invite.findViewById<SlidingSnackbar>(R.id.snackbar)
        invite.findViewById<EditText>(R.id.emailInput).setText("new.volunteer@example.com")
        invite.findViewById<View>(R.id.sendButton).performClick()
        // The snackbar shows the success text once the invite is accepted.
        StartRunner.waitFor { snackbar.text.toString().takeIf { it == app.getString(R.string.ADMIN_INVITE_SUCCESS) } }
        // The address field is cleared after a successful send.
        assertEquals("", invite.findViewById<EditText>(R.id.emailInput).text.toString())
    }

    /** A second text shown while the first waits stays up for its own full wait. */
    @Test
    fun aSecondSnackbarTextStaysUpForItsFullWait() {
        val invite = startTool(openAdmin(), app.getString(R.string.ADMIN_INVITE_USER))
        val snackbar = invite.findViewById<SlidingSnackbar>(R.id.snackbar)
        snackbar.showText("First")
        // Main looper time moves on 1.5 s without the text being replaced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        snackbar.showText("Second")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(snackbar.height > 0)
        // At 3 s after the first text and 1.5 s after the second, the bar must still be fully in
        // view.
        assertEquals(0f, snackbar.translationY)
    }

    @Test
    fun theSupportScreenNamesTheGuide() {
        val support = startTool(openAdmin(), app.getString(R.string.GUIDEBOOK_SUPPORT))
        // The guide id is formatted into the support text, here 102.
        StartRunner.waitFor { support.findViewById<TextView>(R.id.guideIdText).text.toString() == app.getString(R.string.GUIDE_ID_SUPPORT, 102) }
        assertEquals(app.getString(R.string.GUIDE_ID_SUPPORT, 102), support.findViewById<TextView>(R.id.guideIdText).text.toString())
    }

    /** The invite's group picker lists the guide's groups, and a picked group goes with the invitation. */
    @Test
    fun theOrganiserInvitesAnEmailAddressIntoAGroup() {
        val invite = startTool(openAdmin(), app.getString(R.string.ADMIN_INVITE_USER))
        // The assign row opens the group picker and awaits its result.
        invite.findViewById<View>(R.id.assignRow).performClick()
        // The request is kept so its result can be routed back to the invite screen.
        val request = shadowOf(invite).nextStartedActivityForResult
        val picker = StartRunner.launch(request.intent)
        val groups = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // Reads the rows each time it is called, because the list fills after the groups arrive.
        val names = { (0 until groups.childCount).map { groups.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() } }
        StartRunner.waitFor { names().takeIf { it.isNotEmpty() } }
        // The groups are listed in the seed's order.
        assertEquals(listOf("Speakers", "Volunteers", "Press"), names())

        // The second row, Volunteers, is picked and the choice saved.
        groups.getChildAt(1).performClick()
        picker.findViewById<View>(R.id.saveChangesButton).performClick()
        shadowOf(invite).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue("Volunteers" in StartRunner.shownTexts(invite))
        invite.findViewById<EditText>(R.id.emailInput).setText("new.volunteer@example.com")
        invite.findViewById<View>(R.id.sendButton).performClick()
        val snackbar = invite.findViewById<SlidingSnackbar>(R.id.snackbar)
        StartRunner.waitFor { snackbar.text.toString().takeIf { it == app.getString(R.string.ADMIN_INVITE_SUCCESS) } }
        // The server's own list of invites is read straight over HTTP, and the first one is
        // checked.
        val sent = JSONArray(URL("${server.url}/api/mobile-admin/v1/email-invites/?guide=102").readText()).getJSONObject(0)
        assertEquals("new.volunteer@example.com", sent.getString("email"))
        // The picked group is sent as its id in a one-element array.
        assertEquals("[22]", sent.getJSONArray("groups").toString())
    }
}
