package com.sydato.android.session_verification

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sydato.android.R
import com.sydato.android.admin.attendance_verification.activity.GuideAttendanceVerificationActivity
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.home.GuideApi
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.identity.util.IdentityScanParser
import com.sydato.android.network.GuideDownloadTask
import com.sydato.android.persistence.PermissionPreferences
import com.sydato.android.qrscanner.QRScannerView
import com.sydato.android.rest.api.AttendanceVerificationApi
import com.sydato.android.rest.model.ManualCheckInToGuideRequest
import com.sydato.android.session_verification.util.GuidePermissionRevokedDialogBuilder
import com.sydato.android.session_verification.view.AttendanceRecordItemView
import com.sydato.android.session_verification.view.CameraPermissionOverlay
import com.sydato.android.session_verification.view.ManualVerificationCard
import com.sydato.android.session_verification.view.capacity.SessionCapacityProgressView
import com.sydato.android.spaces.DefaultSpace
import com.sydato.android.util.AppStateUtil
import com.sydato.android.util.PermissionsUtil
import com.sydato.android.view.CheckInResultDialogFragment
import com.sydato.models.GBPermission
import com.sydato.models.User
import com.sydato.persistence.Persistence
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rxdownloader.RxDownloader
import com.sydato.util.router.UriLauncher
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.content.Intent
import android.os.Looper
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/**
 * Attendance verification, as the seeded staff member Sam: the guide's records
 * screen lists and deletes verifications, the guide scanner and the session scanner check a scanned
 * attendee in (a second scan of the same code is refused), the guide's and a session's manual
 * check-in take an e-mail (an unknown one fails), and a screen closes when the server no longer
 * grants its permission.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class AttendanceVerificationTest {

    /**
     * The application context serves the preferences, the link launcher, the Robolectric shadows
     * and every string lookup these tests compare against.
     */
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer
    /**
     * Ada's badge as the scanner hands it to IdentityScanParser; the scanner tests parse this same
     * text twice to produce a second scan of one badge.
     */
    private val ada = "f=Ada&l=Lovelace&i=1&ii=u-ada"

    @Before
    fun start() {
        // Each test gets its own server, started from the seed file here and closed as the last
        // step of stop.
        server = StandInServer(File("stubs/server/seed.json"))
        // commit() writes synchronously, so the host is stored before the guide downloads below
        // run.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        SpacesManager.get().add(DefaultSpace(context))
        RxDownloader.init(Schedulers.io(), Schedulers.trampoline(), 2)
        // Guide 101 serves the guide-level screens and guide 102 the session-level ones, which use
        // session 1003.
        for (id in listOf(101, 102)) {
            // The details come back by guide id for the "default" space; the !! fails setup if the
            // server has no such guide.
            val details = RetrofitProvider.newBuilderApi(GuideApi::class.java).getGuideDetails(id, "default").execute().body()!!
            val extras = DownloadExtras.Builder().downloadMethod("link").gatingMethod("public").preferredSpace("default").build()
            // blockingLast waits for the download stream to end, so both guides are in GuideSet
            // before any test looks up "gb101" or "gb102".
            RxDownloader.getInstance().download().addTask(GuideDownloadTask(context, details, extras, "default", null)).build().blockingLast()
        }
        // The scanners' sounds: the device plays them; here each is a sound of no length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    @After
    fun stop() {
        // Activities are closed first, before the guide and user state they may still read is
        // cleared.
        StartRunner.destroyAll()
        AppStateUtil.onGuideClosed()
        // Permissions are keyed by the current user's id, so they are cleared before
        // onUserSignedOut runs; the safe call skips this when no user is set.
        GlobalsUtil.CURRENT_USER?.let { PermissionPreferences(context).clearPermissionsForUser(it.id) }
        AppStateUtil.onUserSignedOut(context)
        // Marks gb101 as granted again, undoing what the revoked-permission test leaves behind, so
        // later tests on guide 101 open normally.
        GuidePermissionRevokedDialogBuilder.permissionGranted("gb101")
        // Both downloaded guides' scopes are cleared, matching the two ids downloaded in setup.
        Persistence.clearGuideScope(101L)
        Persistence.clearGuideScope(102L)
        server.close()
    }

    /** Signs the staff member (or another account) in and opens the guide, which fetches the permissions. */
    private fun openGuideAs(email: String, password: String, guideId: Int) {
        // Signing in comes first, because opening the guide and the wait below both need
        // GlobalsUtil.CURRENT_USER.
        StartRunner.signIn(context, email, password)
        AppStateUtil.onGuideOpen(context, GuideSet.get()["gb$guideId"])
        // Waits until the guide's key is among the user's stored permissions (guideId 101 gives
        // "gb101"), so the screens opened next find them.
        StartRunner.waitFor { "gb$guideId" in PermissionPreferences(context).getAllPermissionsForUser(GlobalsUtil.CURRENT_USER!!.id) }
    }

    /**
     * The link resolves to an intent through UriLauncher; the !! fails the test at once if the
     * link is not recognised.
     */
    private fun open(link: String): Activity = StartRunner.launch(UriLauncher.getIntent(link, context)!!)

    /** Types the e-mail address into the manual check-in screen and sends it. */
    private fun submitEmail(screen: Activity, email: String) {
        // The address is set on the view directly, with no key events, and the add-record action
        // is clicked straight after.
        screen.findViewById<TextView>(R.id.userEmail).text = email
        screen.findViewById<View>(R.id.addRecordAction).performClick()
    }

    /** The message of the newest check-in result dialog, once it shows one. */
    private fun dialogMessage(activity: Activity, earlier: List<Any> = emptyList()): String? = StartRunner.waitFor {
        // Looks for the newest result dialog not listed in earlier, and returns the first text in
        // it that matches one of the three outcome messages. waitFor keeps retrying while that is
        // null. Passing the dialogs seen after a first scan makes a second call wait for a new
        // dialog instead of rereading the old one.
        dialogs(activity).lastOrNull { it !in earlier }?.view?.let { view ->
            StartRunner.views(view) { it is TextView }.map { (it as TextView).text.toString() }
                .firstOrNull { it in listOf(R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED, R.string.SCAN_ALREADY_VERIFIED_TITLE, R.string.ATTENDANCE_CHECK_IN_ERROR_GENERIC).map(context::getString) }
        }
    }

    /**
     * The cast needs a FragmentActivity; only CheckInResultDialogFragment instances are kept, in
     * the fragment manager's order.
     */
    private fun dialogs(activity: Activity) =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<CheckInResultDialogFragment>()

    /**
     * Checks the e-mail in for guide 101 through the API, as the signed-in user and with no screen
     * involved; callers expect HTTP 201.
     */
    private fun verifyByHand(email: String) =
        RetrofitProvider.newBuilderApi(AttendanceVerificationApi::class.java)
            .manualCheckInToGuide("gb101", ManualCheckInToGuideRequest(101, email, method = "email")).execute()

    @Test
    fun theRecordsListShowsTheVerifiedAttendeesAndDeletesOne() {
        openGuideAs("sam@example.com", "Door#Keeper44", 101)
        // Two records are made through the API before the records screen opens, so the list loads
        // with them already there.
        assertEquals(201, verifyByHand("ada@example.com").code())
        assertEquals(201, verifyByHand("alan@example.com").code())
        val records = open("gb://guide/101/attendance-record")
        StartRunner.waitFor { "Ada Lovelace" in StartRunner.shownTexts(records) }
        assertTrue(StartRunner.shownTexts(records).containsAll(listOf("Ada Lovelace", "Alan Turing")))

        // Ada's row: its overflow menu, "Delete record", and the confirmation.
        val row = StartRunner.views(records.findViewById<RecyclerView>(R.id.recyclerView)) { view ->
            view is AttendanceRecordItemView && StartRunner.views(view) { it is TextView && it.text == "Ada Lovelace" }.isNotEmpty()
        }.single()
        // Deleting goes overflow button, then the popup's remove item, then the confirmation
        // dialog's positive button.
        row.findViewById<View>(R.id.overflow).performClick()
        shadowOf(context).latestPopupWindow.contentView.findViewById<View>(R.id.removeRecord).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartRunner.waitFor { "Ada Lovelace" !in StartRunner.shownTexts(records) }
        assertEquals(listOf("Alan Turing"), StartRunner.shownTexts(records).filter { it == "Ada Lovelace" || it == "Alan Turing" })
        // Grace Hopper's row was not added by this test, and it stays after Ada's deletion.
        assertTrue("Grace Hopper" in StartRunner.shownTexts(records))
        val left = RetrofitProvider.newBuilderApi(AttendanceVerificationApi::class.java)
            .getAttendanceRecordForGuide("gb101", 101, "default").execute().body()!!
        // The server's own list lacks Ada too, so the deletion reached it and did not only change
        // the screen.
        assertEquals(listOf("Alan", "Edsger", "Grace"), left.results.map { it.attendee.firstName })
    }

    @Test
    fun theGuideScannerChecksAScannedAttendeeInOnceAndRefusesTheSecondScan() {
        openGuideAs("sam@example.com", "Door#Keeper44", 101)
        // The admin tools' "scan user code" opens it from their screen.
        val admin = StartRunner.launch(Intent(context, Activity::class.java))
        // The scanner is started from a plain activity standing in for the admin tools; the intent
        // it starts is then launched by hand.
        GuideAttendanceVerificationActivity.start(admin, 101)
        val scanner = StartRunner.launch(shadowOf(admin).nextStartedActivity)
        val camera = StartRunner.views(scanner.window.decorView) { it is QRScannerView }.single() as QRScannerView
        // The camera's part: the scanner view hands the badge it read to its listener.
        camera.listener!!.onIdentityScanned(IdentityScanParser().parse(ada))
        assertEquals(context.getString(R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED), dialogMessage(scanner))

        // A snapshot of the dialogs after the first scan, so the next dialogMessage call ignores
        // the first result.
        val first = dialogs(scanner)
        camera.listener!!.onIdentityScanned(IdentityScanParser().parse(ada))
        assertEquals(context.getString(R.string.SCAN_ALREADY_VERIFIED_TITLE), dialogMessage(scanner, first))
        val records = RetrofitProvider.newBuilderApi(AttendanceVerificationApi::class.java)
            .getAttendanceRecordForGuide("gb101", 101, "default").execute().body()!!
        // The second scan adds no record: Ada appears exactly once on the server.
        assertEquals(1, records.results.count { it.attendee.firstName == "Ada" })
    }

    @Test
    fun theSessionScannerChecksAnAttendeeInAndTheCounterGoesUp() {
        openGuideAs("sam@example.com", "Door#Keeper44", 102)
        val scanner = open("gb://guide/102/attendance-verification/?sessionId=1003")
        val counter = StartRunner.views(scanner.window.decorView) { it is SessionCapacityProgressView }.single()
        // The counter's private field is read by reflection, so this test depends on the field
        // being named count.
        val count = SessionCapacityProgressView::class.java.getDeclaredField("count").apply { isAccessible = true }
        StartRunner.waitFor { counter.isShown }
        assertEquals(0, count.get(counter))

        val camera = StartRunner.views(scanner.window.decorView) { it is QRScannerView }.single() as QRScannerView
        camera.listener!!.onIdentityScanned(IdentityScanParser().parse(ada))
        // The count rises from 0 to 1 only after the scan's check-in is answered, hence the wait.
        StartRunner.waitFor { count.get(counter) == 1 }
        assertEquals(1, count.get(counter))
        val card = scanner.findViewById<View>(R.id.automaticVerificationCard)
        assertTrue(StartRunner.views(card) { it is TextView && it.text == context.getString(R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED) }.isNotEmpty())

        // The same badge again: the manual card offers to delete the record instead.
        camera.listener!!.onIdentityScanned(IdentityScanParser().parse(ada))
        val manual = scanner.findViewById<View>(R.id.manualVerificationCard)
        StartRunner.waitFor { StartRunner.views(manual) { it is TextView && it.text == context.getString(R.string.SCAN_ALREADY_VERIFIED_TITLE) }.isNotEmpty() }
        assertTrue(StartRunner.views(manual) { it is TextView && it.text == context.getString(R.string.DELETE_RECORD) }.isNotEmpty())
        assertEquals(1, count.get(counter))
    }

    @Test
    fun anAttendeeNotRegisteredForALimitedSessionIsVerifiedOnlyByHand() {
        openGuideAs("sam@example.com", "Door#Keeper44", 102)
        val scanner = open("gb://guide/102/attendance-verification/?sessionId=1003")
        val counter = StartRunner.views(scanner.window.decorView) { it is SessionCapacityProgressView }.single()
        val count = SessionCapacityProgressView::class.java.getDeclaredField("count").apply { isAccessible = true }
        StartRunner.waitFor { counter.isShown }

        // Alan is not registered for the session: the manual card offers to verify him anyway.
        val camera = StartRunner.views(scanner.window.decorView) { it is QRScannerView }.single() as QRScannerView
        // Alan's badge, for an attendee not registered for session 1003.
        camera.listener!!.onIdentityScanned(IdentityScanParser().parse("f=Alan&l=Turing&i=3&ii=u-alan"))
        val manual = scanner.findViewById<View>(R.id.manualVerificationCard)
        val verifyAnyway = StartRunner.waitFor {
            StartRunner.views(manual) { it is TextView && it.text == context.getString(R.string.VERIFY_ANYWAY) }.firstOrNull()
        }!!
        // Offering "verify anyway" does not count him yet; only the card's action button below
        // does.
        assertEquals(0, count.get(counter))
        (manual as ManualVerificationCard).action.performClick()
        StartRunner.waitFor { count.get(counter) == 1 }
        assertEquals(1, count.get(counter))
        assertEquals(context.getString(R.string.VERIFY_ANYWAY), (verifyAnyway as TextView).text.toString())
    }

    /** The camera refused for good: the system answers a request with no prompt, and the overlay's button then opens the app's settings. */
    @Test
    fun aCameraRefusedForGoodSendsTheUserToTheSettings() {
        openGuideAs("sam@example.com", "Door#Keeper44", 102)
        val scanner = open("gb://guide/102/attendance-verification/?sessionId=1003")
        val overlay = scanner.findViewById<CameraPermissionOverlay>(R.id.permissionOverlay)
        assertEquals(context.getString(R.string.ALLOW_PERMISSION), overlay.button.text.toString())
        // The first tap asks for the camera; the denial is then delivered to the activity by hand,
        // as the system would deliver it.
        overlay.button.performClick()
        scanner.onRequestPermissionsResult(PermissionsUtil.REQUEST_CODE_CAMERA, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))

        overlay.button.performClick()
        // Drains every started intent until none is left; the test passes if any of them opens the
        // app's details page in Settings.
        assertTrue(generateSequence { shadowOf(context).nextStartedActivity }.any { it.action == android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
    }

    @Test
    fun theManualCheckInTakesAnEmail() {
        openGuideAs("sam@example.com", "Door#Keeper44", 101)
        val screen = open("gb://guide/101/verify-attendance")
        submitEmail(screen, "alan@example.com")
        assertEquals(context.getString(R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED), dialogMessage(screen))
        val records = RetrofitProvider.newBuilderApi(AttendanceVerificationApi::class.java)
            .getAttendanceRecordForGuide("gb101", 101, "default").execute().body()!!
        // With no other record made in this test, the first record on the server is the one just
        // submitted.
        assertEquals("Alan", records.results.first().attendee.firstName)
    }

    @Test
    fun theSessionCheckInTakesAnEmailAndRefusesAnUnknownOne() {
        openGuideAs("sam@example.com", "Door#Keeper44", 102)
        val screen = open("gb://guide/102/verify-attendance/?sessionId=1003")
        submitEmail(screen, "ada@example.com")
        assertEquals(context.getString(R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED), dialogMessage(screen))

        // The user closes the result and types the next address once the button has stopped loading.
        val first = dialogs(screen)
        first.single().requireView().findViewById<View>(R.id.closeButton).performClick()
        // Advances the main looper by one second so the add button finishes loading before the
        // next address is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        submitEmail(screen, "nobody@example.com")
        assertEquals(context.getString(R.string.ATTENDANCE_CHECK_IN_ERROR_GENERIC), dialogMessage(screen, first))
    }

    @Test
    fun aScreenClosesWhenTheServerNoLongerGrantsItsPermission() {
        // Ada held the permission when it was last fetched; the server no longer grants it.
        openGuideAs("ada@example.com", "Analytical#Engine1", 101)
        // The stored permission says user 1 may verify attendees on gb101, while the server grants
        // nothing, so the screen's permission check disagrees with the server.
        PermissionPreferences(context).setPermissionsForGuide("gb101", 1, listOf(GBPermission.GUIDE_VERIFY_ATTENDEE))
        val records = open("gb://guide/101/attendance-record")
        // If no dialog shows, the error reports whether the screen was already finishing and which
        // dialog was last seen.
        val dialog = StartRunner.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            ?: throw AssertionError("finishing=${records.isFinishing} dialog=${ShadowDialog.getLatestDialog()}")
        assertEquals(context.getString(R.string.USER_NO_LONGER_HAS_ACCESS), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartRunner.waitFor { records.isFinishing }
        assertTrue(records.isFinishing)
        // Confirming the notice also removes the stale permission from local storage, not only the
        // screen.
        assertEquals(false, PermissionPreferences(context).checkPermission("gb101", 1, GBPermission.GUIDE_VERIFY_ATTENDEE))
    }

    @Test
    fun theRoleGrantedNoticeNamesTheUserAndTheGuide() {
        // A user with only an id and a first name is enough for the notice, which shows only that
        // first name.
        val sam = Gson().fromJson("""{"id": 4, "first_name": "Sam"}""", User::class.java)
        val session = StartRunner.launch(Intent(context, Activity::class.java))
        AttendanceManagerRoleGrantedActivity.start(session, sam, GuideSet.get()["gb101"])
        val notice = StartRunner.launch(shadowOf(session).nextStartedActivity)
        // The first two shown texts are the title with the user's first name and the message with
        // the guide's name, in that order.
        assertEquals(listOf(context.getString(R.string.ATTENDANCE_MANAGER_ROLE_GRANTED_TITLE_NAME, "Sam"),
            context.getString(R.string.ATTENDANCE_MANAGER_ROLE_GRANTED_MESSAGE_GUIDE, "Tech Conference 2030")),
            StartRunner.shownTexts(notice).take(2))
        notice.findViewById<View>(R.id.done).performClick()
        assertTrue(notice.isFinishing)
    }
}
