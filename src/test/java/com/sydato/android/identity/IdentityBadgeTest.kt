/*
 * Covers the attendee registration that opening a guide triggers, and the badge screen reached
 * through the guide's attendee-badge link. start points the app at a local seeded server, adds the
 * default space and installs guide 101 by running its GuideDownloadTask to completion, so both
 * tests begin with the guide in GuideSet. The signed-in user is set directly in GlobalsUtil.
 * RegisterUserManager's attendee id, which reads -1 before registration, is the value the tests
 * wait on. stop clears the user, the in-guide flag and sticky events, all of which are
 * process-wide and would otherwise leak into later tests.
 */
package com.sydato.android.identity

import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.StartRunner
import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.android.home.GuideApi
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.identity.util.IdentityScanParser
import com.sydato.android.identity.view.IdentityScanView
import com.sydato.android.identity.viewmodel.IdentityMyCodeViewModel
import com.sydato.android.network.GuideDownloadTask
import com.sydato.android.spaces.DefaultSpace
import com.sydato.android.util.AppStateUtil
import com.sydato.models.User
import com.sydato.util.router.UriLauncher
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rxdownloader.RxDownloader
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The attendee badge: opening a guide registers the signed-in user as its attendee, and
 * the badge screen, opened by the guide's attendee-badge link, shows that attendee's card with
 * the QR code that the identity scanner reads; the registration's rules.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityBadgeTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        SpacesManager.get().add(DefaultSpace(context))
        // Trampoline delivers results on the calling thread, so the download below completes
        // without pumping the main looper.
        RxDownloader.init(Schedulers.io(), Schedulers.trampoline(), 2)
        val details = RetrofitProvider.newBuilderApi(GuideApi::class.java).getGuideDetails(101, "default").execute().body()!!
        val extras = DownloadExtras.Builder().downloadMethod("link").gatingMethod("public").preferredSpace("default").build()
        // blockingLast waits for the download's last event, so the guide is installed before any
        // test runs.
        RxDownloader.getInstance().download().addTask(GuideDownloadTask(context, details, extras, "default", null)).build().blockingLast()
    }

    @After
    fun stop() {
        StartRunner.destroyAll()
        server.close()
        GlobalsUtil.CURRENT_USER = null
        GlobalsUtil.resetIsInGuide()
        // The registration's set-up notice waits for a guide container that these tests do not open.
        EventBus.getDefault().removeAllStickyEvents()
    }

    private fun signIn(json: String) {
        // Sets the current user straight from JSON, with no sign-in request to the server.
        GlobalsUtil.CURRENT_USER = Gson().fromJson(json, User::class.java)
    }

    /** The guide's attendee-badge link, as the menu opens it. */
    private fun badgeIntent() = UriLauncher.getIntent("gb://guide/101/attendee-badge", context)!!

    @Test
    fun theBadgeShowsTheSignedInAttendeesCardAndACodeTheScannerReads() {
        signIn("""{"id": 1, "user_id": "u-ada", "first_name": "Ada", "last_name": "Lovelace"}""")
        // Opening the guide starts the registration; waitFor polls until the manager holds an
        // attendee id.
        AppStateUtil.onGuideOpen(context, GuideSet.get()["gb101"])
        StartRunner.waitFor { RegisterUserManager.get().attendeeId != -1L }

        val badge = StartRunner.launch(badgeIntent())
        // ViewModelProvider returns the instance already stored for this owner, so this is the
        // same view model that the screen uses.
        val viewModel = ViewModelProvider(badge as IdentityActivity)[IdentityMyCodeViewModel::class.java]
        // The screen's fields are read only after loading has ended.
        StartRunner.waitFor { !viewModel.uiState.value.isLoading }

        // Company and position are not in the signed-in user's JSON, so the card's fields come
        // from the attendee record the server returned.
        assertEquals("Ada Lovelace", badge.findViewById<TextView>(R.id.scanName).text.toString())
        assertEquals("Analytical Engines", badge.findViewById<TextView>(R.id.scanCompany).text.toString())
        assertEquals("Programmer", badge.findViewById<TextView>(R.id.scanPosition).text.toString())
        assertNotNull(badge.findViewById<ImageView>(R.id.qrCode).drawable)
        // Parsing the badge's QR content with the scanner's parser must give back the attendee id
        // and the import id.
        val card = IdentityScanParser().parse(viewModel.uiState.value.qrBadge)
        assertEquals(1, card.attendeeId)
        assertEquals("u-ada", card.importId)
        // The wallet stand-in answers that Google Wallet is not available: no wallet button.
        assertEquals(View.GONE, badge.findViewById<View>(R.id.addToGoogleWalletButton).visibility)
        assertEquals(View.VISIBLE, badge.findViewById<View>(R.id.identityBottomNavigationView).visibility)
    }

    @Test
    fun aUserIsRegisteredInAGuideOnceUntilTheGuideIsRemovedAndASignedOutBadgeOnlyScans() {
        val guide = GuideSet.get()["gb101"]
        val manager = RegisterUserManager.get()
        // With no user signed in yet, the guide does not call for registration.
        assertFalse(manager.shouldRegisterUser(guide))

        // Without the server the registration fails and the user stays unregistered.
        signIn("""{"id": 3, "user_id": "u-alan"}""")
        // Closing the server makes the registration request fail.
        server.close()
        AppStateUtil.onGuideOpen(context, guide)
        // settle runs the pending work, so the failed attempt has finished before the checks.
        StartRunner.settle()
        assertTrue(manager.shouldRegisterUser(guide))
        assertEquals(-1L, manager.attendeeId)

        // A new server needs the host preference written again, because its url may differ.
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        AppStateUtil.onGuideOpen(context, guide)
        StartRunner.waitFor { manager.attendeeId != -1L }
        // The registered ids match the signed-in user's id and user_id fields.
        assertEquals(3L, manager.attendeeId)
        assertEquals("u-alan", manager.importId)
        // Once registered, the guide no longer calls for registration.
        assertFalse(manager.shouldRegisterUser(guide))

        // Clearing the attendee data for guide 101 makes registration due again.
        manager.clearGuideAttendeeData(101)
        assertTrue(manager.shouldRegisterUser(guide))

        // Signed out, the badge screen holds only the scan page and hides its bottom navigation.
        GlobalsUtil.CURRENT_USER = null
        val badge = StartRunner.launch(badgeIntent()) as IdentityActivity
        val pages = badge.binding.identityViewPager
        assertEquals(listOf(IdentityScanView::class.java), (0 until pages.childCount).map { pages.getChildAt(it).javaClass })
        assertEquals(View.GONE, badge.binding.identityBottomNavigationView.visibility)
    }
}
