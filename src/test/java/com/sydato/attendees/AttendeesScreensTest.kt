/*
 * Before each test, StandInServer is started from the SEED JSON, the API host preference is
 * pointed at its url, the current user is set to id 1 (user_id u1), and guide 101 is built as a
 * zipped GreenDAO database and installed through GuideBundleFactory and GuideSet; stop undoes all
 * of it. The screens run under Robolectric, and the server answers on other threads, so every
 * check on a network result goes through waitFor, which idles the main looper and polls. Server
 * state is read separately through a Retrofit AttendeesApi client. The Compose request sheet is
 * driven through its semantics tree rather than through views.
 */
package com.sydato.attendees

import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sydato.android.app.StandInServer
import com.sydato.android.app.receiver.EventAlertAlarm
import android.view.LayoutInflater
import com.sydato.attendees.publicprofile.ProfileActivity
import com.sydato.models.Attendee
import com.sydato.models.Invitation
import com.sydato.ui.component.SpinnerButtonLayout
import com.sydato.attendees.view.AttendeeItemView
import com.sydato.attendees.view.AttendeesActivity
import com.sydato.models.User
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.guide.DaoMaster
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guide.GuideVenue
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import org.greenrobot.greendao.database.StandardDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The attendees screens against the stand-in server, in a guide whose menu has an attendees item:
 * the directory lists the seeded attendees and a row opens that attendee's profile; a row's and a
 * profile's Connect send a request with a message through the request sheet; on a profile,
 * removing the connection or blocking the user changes the server's state, and the interest pills
 * keep their spacing when the list is attached again.
 */
@RunWith(RobolectricTestRunner::class)
class AttendeesScreensTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer
    /**
     * Lazy, so it is first built inside a test, after start has stored the server's url as the API
     * host.
     */
    private val api by lazy { RetrofitProvider.newBuilderApi(AttendeesApi::class.java) }

    @Before
    fun start() {
        // StandInServer takes a File, so the seed is written to a temporary one, which
        // deleteOnExit removes when the JVM ends.
        val seed = File.createTempFile("attendees", ".json").apply { deleteOnExit(); writeText(SEED) }
        server = StandInServer(seed)
        // commit writes synchronously, so the host is stored before any screen or client reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        // Id 1 and user_id u1 match seeded person 1, which is how the server and the screens agree
        // on who the current user is.
        GlobalsUtil.CURRENT_USER = Gson().fromJson("""{"id": 1, "user_id": "u1", "first_name": "Me"}""", User::class.java)
        openGuide()
    }

    @After
    fun stop() {
        server.close()
        // These are statics that outlive the test instance, so each one is reset to keep the next
        // test independent.
        BaseSessionState.getInstance().setData(null)
        GlobalsUtil.CURRENT_USER = null
        GlobalsUtil.GUIDE = null
        GlobalsUtil.GUIDE_ID = -1
        // Its guide 101 holds only an attendees menu item; later tests install their own.
        com.sydato.persistence.Persistence.clearGuideScope(101L)
    }

    /** Installs guide 101 with an attendees menu item and makes it the open guide. */
    private fun openGuide() {
        // A guide 101 of an earlier test leaves its menu in the guide-scoped caches.
        com.sydato.persistence.Persistence.clearGuideScope(101L)
        // The guide database is built by hand with the GreenDAO schema, then packed into a bundle
        // zip together with a manifest.
        val file = File(context.cacheDir, "gb101.db")
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        DaoMaster.createAllTables(StandardDatabase(db), false)
        val session = DaoMaster(db).newSession()
        session.guideDao.insert(com.sydato.persistence.guide.Guide(101L).apply {
            productIdentifier = "gb101"; name = "Expo"; timezone = "UTC"
        })
        session.guideVenueDao.insert(GuideVenue(1L).apply { guideId = 101; name = "Hall" })
        session.guideMenuItemDao.insert(GuideMenuItem(null, 101, 0L, "Attendees", "Attendees", "gb://guide/101/attendees", null, 0))
        // The database is closed before readBytes, so the file holds every insert.
        db.close()
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use {
            it.putNextEntry(ZipEntry("guide.db")); it.write(file.readBytes())
            it.putNextEntry(ZipEntry("manifest.json")); it.write("""{"bundleVersion":1,"guideVersion":1,"files":{"guide.db":1}}""".toByteArray())
        }
        // Order matters here: the bundle is unpacked under gb101, GuideSet is then reinitialized
        // so it finds it, and only then can GuideSet.get() return the guide to make current.
        GuideBundleFactory.createFromZip(ByteArrayInputStream(zip.toByteArray()), "gb101", context)
        GuideSet.reInitialize(context, BaseSessionState.getInstance(), EventAlertAlarm::class.java)
        GlobalsUtil.GUIDE = GuideSet.get().get("gb101")
        GlobalsUtil.GUIDE_ID = 101
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    private fun waitFor(condition: () -> Boolean) {
        // If the condition is still false after about 15 seconds, check throws an
        // IllegalStateException with the message timed out, and the test fails.
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // Idling first runs the main-thread work that the server's responses posted, so the
            // condition sees their effect; the 20 ms sleep gives the other threads time between
            // rounds.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun rows(list: RecyclerView): List<AttendeeItemView> {
        // A RecyclerView only binds rows once it is laid out; an exact size of 1080 by 5000 is
        // tall enough to bind all the seeded rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        // A row may wrap its AttendeeItemView in other views, so each child is searched, and
        // children without one are dropped.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findAttendeeItem() }
    }

    /**
     * Depth-first search that returns the first AttendeeItemView found, or null if there is none.
     */
    private fun View.findAttendeeItem(): AttendeeItemView? = when (this) {
        is AttendeeItemView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findAttendeeItem() }
        else -> null
    }

    private fun AttendeeItemView.name() = findViewById<TextView>(R.id.name).text.toString()

    private fun openProfile(accountId: Int, legacyUserId: String): ProfileActivity {
        // The profile is identified by both the numeric account id and the user_id string, for
        // example 2 and u2 for seeded person 2.
        val intent = Intent(context, ProfileActivity::class.java).putExtra("accountId", accountId).putExtra("legacyUserId", legacyUserId)
        // setup takes the activity through create, start and resume, so its views exist and its
        // first requests have started when it returns.
        return Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
    }

    /**
     * Only the view's own visibility is read, not that of its ancestors.
     */
    private fun ProfileActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun theDirectoryListsTheSeededAttendeesAndARowOpensThatAttendeesProfile() {
        val screen = Robolectric.buildActivity(AttendeesActivity::class.java).setup().get()
        lateinit var list: RecyclerView
        // The list may not exist yet, hence the safe call; the condition also captures it for
        // later use. Three rows are expected because, of the four seeded people, only ids 1 to 3
        // list guide 101 as public.
        waitFor { screen.findViewById<RecyclerView>(R.id.attendeesList)?.also { list = it }?.let { rows(it).size >= 3 } == true }

        // Cy Cole is not public in the guide, so the directory leaves him out.
        assertEquals(listOf("Ann Adams", "Bob Baker", "Me Me"), rows(list).map { it.name() })

        // Robolectric only records the activity that the click starts, so the recorded intent is
        // built into a real ProfileActivity to check the name it shows.
        rows(list).single { it.name() == "Bob Baker" }.getChildAt(0).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, opened.component!!.className)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, opened).setup().get()
        assertEquals("Bob Baker", profile.findViewById<TextView>(R.id.name).text.toString())
    }

    @Test
    fun removingAConnectionOnTheProfileEndsItOnTheServer() {
        // Seeded connection 1 joins users 1 and 2, so person 2's profile should offer removal and
        // hide Connect.
        val profile = openProfile(2, "u2")
        waitFor { profile.shown(R.id.removeConnectionButtonContainer) }
        assertEquals("Ann Adams", profile.findViewById<TextView>(R.id.name).text.toString())
        assertFalse(profile.shown(R.id.addConnectionButtonContainer))

        profile.findViewById<View>(R.id.removeConnectionButton).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // Removal waits for confirmation in an AlertDialog; pressing the positive button sends it.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { profile.shown(R.id.addConnectionButtonContainer) }

        // The seed held only this one connection, so the server's list for guide 101 must now be
        // empty.
        assertTrue(api.getConnections(guideId = "101").execute().body()!!.results.isEmpty())
        assertFalse(profile.shown(R.id.removeConnectionButtonContainer))
    }

    @Test
    fun blockingOnTheProfileBlocklistsTheUserOnTheServerAndOffersUnblock() {
        // Person 3 has no connection to user 1, so the profile starts with Connect shown.
        val profile = openProfile(3, "u3")
        waitFor { profile.shown(R.id.addConnectionButtonContainer) }

        profile.findViewById<View>(R.id.blockButton).performClick()
        waitFor { profile.shown(R.id.unblockButton) }

        // Asks the server which users user 1 has blocked in guide 101; the list must hold exactly
        // person 3.
        val blocked = api.getUserBlockedOthers("101", "blocked", "1").execute().body()!!.results
        assertEquals(listOf(3), blocked.map { it.user.userId })
        assertFalse(profile.shown(R.id.blockButton))
        assertFalse(profile.findViewById<View>(R.id.addConnectionButton).isEnabled)
    }

    /** The interest pills on a profile keep their spacing when the list is taken off the screen and put back, as a pager or list does. */
    @Test
    fun theInterestPillsKeepTheirSpacingWhenTheListIsAttachedAgain() {
        val profile = openProfile(3, "u3")
        // Person 3 is seeded with interests 1 and 2, which is why gap expects exactly two pills.
        waitFor { profile.shown(R.id.interestsContainer) }
        val pills = profile.findViewById<RecyclerView>(R.id.interestsRecyclerView)
        fun gap(): Int {
            // AT_MOST 500 lets the list choose its own height; the gap is the first pill's right
            // edge subtracted from the second pill's left edge.
            pills.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST))
            pills.layout(0, 0, 1080, pills.measuredHeight)
            assertEquals(2, pills.childCount)
            return pills.getChildAt(1).left - pills.getChildAt(0).right
        }
        val shown = gap()

        val parent = pills.parent as ViewGroup
        val index = parent.indexOfChild(pills)
        // Removing and re-adding the list at the same index detaches it and attaches it again
        // without changing its siblings; idling then runs whatever was posted before the gap is
        // measured again.
        parent.removeView(pills)
        parent.addView(pills, index)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(shown, gap())
    }

    /** An older attendee row (with its connect actions) on the attendees screen, showing the person. */
    private fun legacyRow(screen: AttendeesActivity, person: Attendee) =
        (LayoutInflater.from(screen).inflate(R.layout.view_legacy_attendee_item_with_actions, null) as AttendeeItemWithActionsView).apply {
            // attendees_list is the same connection method string that is later passed to
            // InvitationRequestBody and IncomingRequestsView.configure.
            setConnectionMethod("attendees_list")
            setItem(person)
        }

    /**
     * The JSON gives only the identity fields; the connection status and invitation id are set
     * afterwards, and the invitation id stays 0 when there is no request.
     */
    private fun person(json: String, status: Attendee.ConnectionStatus, invitationId: Long = 0) =
        Gson().fromJson(json, Attendee::class.java).also { it.connectionStatus = status; it.invitationId = invitationId }

    /** Taps the button of a spinner button. */
    private fun View.tap(id: Int) = findViewById<SpinnerButtonLayout>(id).button!!.performClick()

    /**
     * Presses the positive button of the newest dialog, which every confirmation step below uses.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun theOlderRowsConnectCancelAndAcceptChangeTheConnectionOnTheServer() {
        // Session data is set for the requests these screens send; stop clears it again.
        BaseSessionState.getInstance().setData("JWT me")
        val screen = Robolectric.buildActivity(AttendeesActivity::class.java).setup().get()
        waitFor { screen.findViewById<RecyclerView>(R.id.attendeesList)?.let { rows(it).size >= 3 } == true }
        // Each call fetches the invitations fresh and reduces them to pairs of inviter and invitee
        // user_id, so waitFor can poll it.
        val invitations = { api.getInvitations().execute().body()!!.map { it.inviter!!.legacyUserId to it.invitee!!.legacyUserId } }

        // Connect with Bob: the user, not listed publicly, is asked to be first; then the request goes out.
        CurrentUserPublicVisibilityEvents.getInstance().setPublicVisibility(101, false)
        // The same Attendee object is kept so the test can watch the row change its connection
        // status later.
        val bobPerson = person("""{"id": 3, "user_id": "u3", "first_name": "Bob"}""", Attendee.ConnectionStatus.NONE)
        val bob = legacyRow(screen, bobPerson)
        bob.tap(R.id.connectAction)
        confirm()
        waitFor { invitations().contains("u1" to "u3") }
        // Confirming the prompt also made the user visible in guide 101.
        assertTrue(CurrentUserPublicVisibilityEvents.getInstance().isPubliclyVisible(101))

        // Cancel it: the row now knows the request, and the confirmed cancel withdraws it.
        waitFor { bobPerson.connectionStatus == Attendee.ConnectionStatus.OUTBOUND }
        bob.tap(R.id.cancelAction)
        confirm()
        waitFor { !invitations().contains("u1" to "u3") }

        // Accept Cy's request: the two are connected.
        GlobalsUtil.CURRENT_USER = Gson().fromJson("""{"id": 4, "user_id": "u4"}""", User::class.java)
        // CURRENT_USER is u4 only around this call, so the request runs from u4 to u1 and gives
        // user 1 something to accept; its id becomes the row's invitation id.
        val request = api.sendInvitation(InvitationRequestBody("u1", 101, "attendees_list")).execute().body()!!
        GlobalsUtil.CURRENT_USER = Gson().fromJson("""{"id": 1, "user_id": "u1", "first_name": "Me"}""", User::class.java)
        val cy = legacyRow(screen, person("""{"id": 4, "user_id": "u4", "first_name": "Cy"}""", Attendee.ConnectionStatus.INBOUND, request.id))
        cy.tap(R.id.accept_invite_button)
        waitFor { invitations().isEmpty() }
        // User 1 should now have the seeded connection to u2 plus the new one to u4; sorting fixes
        // the order.
        assertEquals(listOf("u2", "u4"), api.getConnections(guideId = "101").execute().body()!!.results.map { it.legacyUserId }.sorted())
    }

    /** The sheet's fields as Compose reads them: the message field and the Send button. */
    private fun sheetNodes(): List<SemanticsNode> {
        // Compose state changed outside a composition reaches the UI only after apply
        // notifications are sent and the main looper runs recomposition.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is the newest dialog, and its decor view is searched for the ComposeView.
        val view = ShadowDialog.getLatestDialog().window!!.decorView.findCompose()!!
        // The ComposeView's first child is used as the RootForTest. With merging on, a button and
        // its text form one node, so Send can be matched by its text.
        return (view.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun View.findCompose(): ComposeView? = when (this) {
        is ComposeView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findCompose() }
        else -> null
    }

    /** Writes the message in the open request sheet and sends it. */
    private fun sendFromSheet(message: String) {
        lateinit var field: SemanticsNode
        // Waits until the dialog is showing and some node offers SetText, which is then taken as
        // the message field.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && sheetNodes().firstOrNull { SemanticsActions.SetText in it.config }?.also { field = it } != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(message))
        // Send is the single node whose merged text is exactly SEND, and it is clicked through its
        // OnClick action.
        sheetNodes().single { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("SEND") }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aRequestWithAMessageGoesOutThroughTheSheetFromARowAndFromAProfile() {
        BaseSessionState.getInstance().setData("JWT me")
        // Unlike the previous test, the user is already public in guide 101 before Connect is
        // tapped.
        CurrentUserPublicVisibilityEvents.getInstance().setPublicVisibility(101, true)
        val screen = Robolectric.buildActivity(AttendeesActivity::class.java).setup().get()
        lateinit var list: RecyclerView
        waitFor { screen.findViewById<RecyclerView>(R.id.attendeesList)?.also { list = it }?.let { rows(it).size >= 3 } == true }
        // Keeps only the requests sent by u1, as pairs of invitee user_id and message.
        val sent = { api.getInvitations().execute().body()!!.filter { it.inviter!!.legacyUserId == "u1" }.map { it.invitee!!.legacyUserId to it.message } }
        // Looks the row up again on every call instead of holding on to one view.
        fun bob() = rows(list).single { it.name() == "Bob Baker" }

        // From Bob's row: the request with its message reaches the server, and the row says so.
        bob().tap(R.id.add_button)
        sendFromSheet("Hello Bob")
        waitFor { sent() == listOf("u3" to "Hello Bob") }
        waitFor { bob().findViewById<TextView>(R.id.statusText).let { it.isShown && it.text.toString() == "Request sent" } }

        // Cancelling it from the row withdraws it.
        bob().tap(R.id.cancel_button)
        confirm()
        // The request counts as withdrawn once u1 has no sent requests left and the row shows its
        // add button container again.
        waitFor { sent().isEmpty() && bob().findViewById<View>(R.id.add_button_container).isShown }

        // From Bob's profile: the same request, and the profile offers to cancel it.
        val profile = openProfile(3, "u3")
        waitFor { profile.shown(R.id.addConnectionButtonContainer) }
        profile.findViewById<View>(R.id.addConnectionButton).performClick()
        sendFromSheet("Hi again")
        waitFor { sent() == listOf("u3" to "Hi again") && profile.shown(R.id.cancelConnectRequestButtonContainer) }
    }

    /** The older incoming requests list: the first two requests to the user, all on "View all"; a row opens the inviter's profile. */
    @Test
    fun theIncomingRequestsListShowsTheRequestsToTheUserAndARowOpensTheInvitersProfile() {
        val screen = Robolectric.buildActivity(AttendeesActivity::class.java).setup().get()
        val me = person("""{"id": 1, "user_id": "u1"}""", Attendee.ConnectionStatus.NONE)
        val inviters = (2..4).map { person("""{"id": $it, "user_id": "u$it", "first_name": "P$it"}""", Attendee.ConnectionStatus.INBOUND) }
        val view = LayoutInflater.from(screen).inflate(R.layout.view_incoming_requests, null) as IncomingRequestsView
        // Persons 2 to 4 each send a request to user 1, and user 1 sends one to person 2; the
        // final 2 is how many rows show before expanding. Only P2 and P3 are expected at first,
        // and the outgoing request never shows.
        view.configure(inviters.map { Invitation(inviter = it, invitee = me) } + Invitation(inviter = me, invitee = inviters[0]), "attendees_list", 2)
        fun names(): List<String> {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, 5000)
            // Children with no name TextView are skipped.
            return (0 until view.childCount).mapNotNull { view.getChildAt(it).findViewById<TextView>(R.id.name)?.text?.toString() }
        }
        assertEquals(listOf("P2", "P3"), names())
        // Child 2 follows the two named rows and has no name; clicking it shows all three incoming
        // requests.
        view.getChildAt(2).performClick()
        assertEquals(listOf("P2", "P3", "P4"), names())

        // Child 1 is P3's row, so the profile intent must carry u3; the start is recorded on the
        // application context.
        view.getChildAt(1).performClick()
        val profile = shadowOf(context).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("u3", profile.getStringExtra("legacyUserId"))
    }

    private companion object {
        /**
         * Four people, of whom person 4 is public in no guide; interests are keyed by guide id;
         * one connection joins users 1 and 2 in guide 101.
         */
        val SEED = """
            {"guides": [{"id": 101, "product_identifier": "gb101", "name": "Expo"}],
             "attendees": {
              "people": [
               {"id": 1, "user_id": "u1", "first_name": "Me", "last_name": "Me", "public": [101]},
               {"id": 2, "user_id": "u2", "first_name": "Ann", "last_name": "Adams", "public": [101]},
               {"id": 3, "user_id": "u3", "first_name": "Bob", "last_name": "Baker", "interests": [1, 2], "public": [101]},
               {"id": 4, "user_id": "u4", "first_name": "Cy", "last_name": "Cole", "public": []}],
              "interests": {"101": [{"id": 1, "name": "Cryptography"}, {"id": 2, "name": "Compilers"}]},
              "connections": [{"id": 1, "users": [1, 2], "guide": 101}]}}
        """
    }
}
