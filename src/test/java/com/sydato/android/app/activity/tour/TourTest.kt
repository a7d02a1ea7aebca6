/*
 * Walks the seeded tour of guide 101 through its activities under Robolectric, with
 * GuideModuleTestRule supplying the context, the server, module intents and a polling wait.
 * Activities are built by open, which records every controller so that finish can take them down
 * in reverse. Robolectric does not launch the activities the app starts, so tests read the next
 * started Intent from the shadow and open it themselves. TourNavigationActivity is bound by hand
 * to an AudioPlayerService the test creates. Tour preferences are reset before and after each
 * test, because what they store, such as the current stop position, outlives the activities.
 * Geofence arrivals are simulated by broadcasting an Intent shaped like Play services' geofencing
 * event.
 */
package com.sydato.android.app.activity.tour

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.location.Geofence
import com.sydato.android.R
import com.sydato.android.app.StartRunner
import com.sydato.android.app.activity.tour.audio.AudioPlayerService
import com.sydato.android.app.activity.tour.gallery.TourGalleryActivity
import com.sydato.android.app.activity.tour.media.TourMediaFileManager
import com.sydato.android.feature.GuideModuleTestRule
import com.sydato.module_common.GuideParams
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.updater.UpdateApi
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The seeded tour of guide 101 (Harbour Walk: three stops, two audio tracks) through its screens
 * as the guide's tour menu item opens them: the overview, the track choice and the audio download,
 * the stop pages and a skip ahead, the stop's photos, the audio and a geofence arrival.
 */
@RunWith(RobolectricTestRunner::class)
class TourTest {

    @get:Rule
    val rule = GuideModuleTestRule()

    /**
     * Every controller built by open, in creation order.
     */
    private val started = mutableListOf<ActivityController<*>>()
    /**
     * Created only by navigation. finish destroys it only when a test made it.
     */
    private lateinit var service: AudioPlayerService
    /**
     * A getter, so each use fetches the store from Persistence again.
     */
    private val preferences get() = Persistence.TOUR_PREFERENCES.get()

    @Before
    fun fresh() = preferences.reset("gb101", listOf(1L))

    @After
    fun finish() {
        // Screens are taken down newest first. runCatching keeps one failing teardown from
        // skipping the rest.
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        if (::service.isInitialized) service.onDestroy()
        preferences.reset("gb101", listOf(1L))
    }

    /**
     * Builds, records and fully starts an activity from the given Intent.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    /** The tour under way; the host binds it to its audio service, as the system would. */
    private fun navigation(trackId: Long): TourNavigationActivity {
        // Registering the service's binder under its component makes a bindService call from the
        // activity connect to this very instance.
        service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        shadowOf(rule.context).setComponentNameAndServiceForBindService(
            ComponentName(rule.context, AudioPlayerService::class.java), service.onBind(Intent()))
        val intent = Intent(rule.context, TourNavigationActivity::class.java)
        GuideParams(101L).setAsExtras(intent)
        // "id" names the tour and "trackId" the chosen track. They are the same extras the track
        // screen puts on the Intent it starts.
        return open(TourNavigationActivity::class.java, intent.putExtra("id", 1L).putExtra("trackId", trackId))
    }

    private fun pager(activity: Activity) = activity.findViewById<ViewPager>(R.id.viewPager)

    /**
     * Pages are tagged with their position in the pager. This returns the page shown now, or null
     * until it has been laid out.
     */
    private fun page(activity: Activity): View = pager(activity).findViewWithTag(pager(activity).currentItem)

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The track's audio on the device, fetched from the guide's bundle as the download dialog fetches it. */
    private fun fetchAudio(vararg names: String) {
        val api = RetrofitProvider.newBuilderApi(UpdateApi::class.java)
        for (name in names) {
            // Each file goes to the path TourMediaFileManager gives for it. The request runs
            // synchronously, and an empty body throws.
            TourMediaFileManager.getMediaFile(rule.context, "gb101", name).apply { parentFile!!.mkdirs() }
                .writeBytes(api.getFile("gb101", name, "default").execute().body()!!.bytes())
        }
    }

    /** Begins the tour on foot from the overview: its two tracks are offered. */
    private fun chooseTrack(overview: TourActivity): TourTrackSelectionActivity {
        // The action button opens a sheet, and localButton picks the tour on foot, after which the
        // overview starts the track choice.
        overview.findViewById<View>(R.id.actionButton).performClick()
        (ShadowDialog.getLatestDialog() as TourRemoteForkSheetDialog).findViewById<View>(R.id.localButton)!!.performClick()
        // The track screen is opened from the Intent the overview recorded as started.
        val choice = open(TourTrackSelectionActivity::class.java, shadowOf(overview).nextStartedActivity)
        // Tracks load asynchronously, so both of the seed's two tracks must be listed before one
        // is tapped.
        rule.waitFor { StartRunner.views(choice.window.decorView) { it is TourTrackItemView }.size == 2 }
        return choice
    }

    @Test
    fun theOverviewBeginsTheTourWithTheChosenTrackOnceItsAudioIsDownloaded() {
        val overview = open(TourActivity::class.java, rule.intent("tour/?id=1"))
        val texts = StartRunner.shownTexts(overview)
        // The overview lists the tour name, the three numbered stops and the begin button.
        assertTrue(texts.containsAll(listOf("Harbour Walk", "1. Ferry Building", "2. Pier 7", "3. Levi's Plaza", "Begin tour")))

        val choice = chooseTrack(overview)
        // Choosing on foot stores LOCAL as tour 1's type.
        assertTrue(preferences.isTourType("gb101", 1L, TourType.LOCAL.name))
        val tracks = StartRunner.views(choice.window.decorView) { it is TourTrackItemView }
        assertEquals("For kids", text(tracks[1], R.id.tourTrackTitle))
        // tracks[1] is the "For kids" track. Its files are not on the device, so tapping it opens
        // the download dialog.
        tracks[1].performClick()

        // Its audio is not on the device: the download dialog fetches it, then the tour begins.
        rule.waitFor { shadowOf(choice).peekNextStartedActivity() != null }
        val begun = shadowOf(choice).nextStartedActivity
        assertEquals(TourNavigationActivity::class.java.name, begun.component!!.className)
        assertEquals(1L, begun.getLongExtra("id", 0))
        // The kids track has id 12. The first track, used in the other tests, has id 11.
        assertEquals(12L, begun.getLongExtra("trackId", 0))
        for (name in listOf("stop_ferry_kids.wav", "stop_pier_kids.wav", "stop_plaza_kids.wav")) {
            // Each downloaded file begins with the four bytes RIFF, the WAV container header, so
            // real bundle content was written.
            assertEquals("RIFF", TourMediaFileManager.getMediaFile(rule.context, "gb101", name).readBytes().copyOf(4).decodeToString())
        }
        // The track screen finishes itself once the tour has started.
        assertTrue(choice.isFinishing)
    }

    @Test
    fun aFailedAudioDownloadOffersARetryInsteadOfBeginningTheTour() {
        val choice = chooseTrack(open(TourActivity::class.java, rule.intent("tour/?id=1")))
        // Closing the server before the tap makes the first file's download fail.
        rule.server.close()
        StartRunner.views(choice.window.decorView) { it is TourTrackItemView }[0].performClick()
        // The failure shows the RetryDownloadMedia dialog. No tour starts, and the highlights file
        // is not left on the device.
        rule.waitFor { choice.supportFragmentManager.findFragmentByTag("RetryDownloadMedia") != null }
        assertEquals(null, shadowOf(choice).peekNextStartedActivity())
        assertFalse(TourMediaFileManager.getMediaFile(rule.context, "gb101", "stop_ferry_highlights.wav").exists())
    }

    @Test
    fun aTurnOfTheScreenDuringTheAudioDownloadEndsItAndATapDownloadsItAgain() {
        val choice = chooseTrack(open(TourActivity::class.java, rule.intent("tour/?id=1")))
        // chooseTrack opened the track screen last, so this is its controller, which recreate
        // needs.
        val screen = started.last()
        // A slow network: the server takes the first file's request and has not answered when the screen turns.
        val slow = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).apply { soTimeout = 10_000 }
        PreferenceManager.getDefaultSharedPreferences(rule.context).edit()
            .putString(Settings.KEY_API_HOST, "http://127.0.0.1:${slow.localPort}").commit()
        StartRunner.views(choice.window.decorView) { it is TourTrackItemView }[0].performClick()
        rule.waitFor { choice.supportFragmentManager.findFragmentByTag("DownloadMedia") != null }
        // accept returns once the download has connected. The request is never answered.
        val request = slow.accept()
        // The screen is recreated while the request still hangs. The request and socket are closed
        // only afterwards.
        val turned = screen.recreate().get() as TourTrackSelectionActivity
        request.close()
        slow.close()

        // The turned screen's dialog has no download to show and closes; the track is tapped again.
        rule.waitFor { turned.supportFragmentManager.findFragmentByTag("DownloadMedia") == null }
        // Points the host back at the rule's server, so the second tap's download succeeds.
        PreferenceManager.getDefaultSharedPreferences(rule.context).edit().putString(Settings.KEY_API_HOST, rule.server.url).commit()
        rule.waitFor { StartRunner.views(turned.window.decorView) { it is TourTrackItemView }.size == 2 }
        StartRunner.views(turned.window.decorView) { it is TourTrackItemView }[0].performClick()
        rule.waitFor { shadowOf(turned).peekNextStartedActivity() != null }
        val begun = shadowOf(turned).nextStartedActivity
        assertEquals(TourNavigationActivity::class.java.name, begun.component!!.className)
        // The first track has id 11, and its highlights file is now on the device.
        assertEquals(11L, begun.getLongExtra("trackId", 0))
        assertTrue(TourMediaFileManager.getMediaFile(rule.context, "gb101", "stop_ferry_highlights.wav").exists())
    }

    @Test
    fun theTourGoesFromStopToStopShowsAStopsPhotosAndSkipsAhead() {
        // Tracks 11's tour starts at page 0, an en-route view toward the first stop.
        val tour = navigation(11L)
        rule.waitFor { pager(tour).findViewWithTag<View>(0) != null }
        var page = page(tour)
        assertTrue(page is TourEnrouteView)
        assertEquals("Please go to", text(page, R.id.instructionLabel))
        assertEquals("Ferry Building", text(page, R.id.stopName))

        // Marking the stop reached moves the pager to page 1, the stop's own view.
        page.findViewById<View>(R.id.reachedStop).performClick()
        rule.waitFor { pager(tour).currentItem == 1 }
        page = page(tour)
        assertTrue(page is TourStopView)
        assertEquals("Ferry Building", text(page, R.id.name))
        assertEquals("The clock tower has kept time since 1898.", text(page, R.id.description).trim())
        assertEquals("2 photos", text(page, R.id.numPhotos))

        page.findViewById<View>(R.id.stopImage).performClick()
        // Pops started Intents until the gallery one, discarding any started before it. first
        // throws if none is found.
        val shown = generateSequence { shadowOf(tour).nextStartedActivity }.first { it.component?.className == TourGalleryActivity::class.java.name }
        val gallery = open(TourGalleryActivity::class.java, shown)
        assertEquals("Ferry Building", gallery.title)
        assertEquals(2, gallery.findViewById<android.view.ViewGroup>(R.id.images).childCount)

        // The next button moves to the en-route page for Pier 7, while the stored stop position
        // still reads 0.
        page.findViewById<View>(R.id.nextScreenButton).performClick()
        rule.waitFor { pager(tour).currentItem == 2 }
        assertEquals("Pier 7", text(page(tour), R.id.stopName))
        assertEquals(0f, preferences.getCurrentStopPosition("gb101", 1L))

        // Skip ahead to the last stop, confirmed; the skip screen answers at once.
        page(tour).findViewById<View>(R.id.skipToDestination).performClick()
        // The skip dialog lists one row per stop. Row 2 is the last one, Levi's Plaza.
        rule.waitFor { StartRunner.views(ShadowDialog.getLatestDialog().window!!.decorView) { it is TourSkipDestinationDialogRowView }.size == 3 }
        StartRunner.views(ShadowDialog.getLatestDialog().window!!.decorView) { it is TourSkipDestinationDialogRowView }[2].performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The confirmed skip stores stop position 1 before the skip screen is started for a
        // result.
        rule.waitFor { preferences.getCurrentStopPosition("gb101", 1L) == 1f }
        val skip = generateSequence { shadowOf(tour).nextStartedActivityForResult }
            .first { it.intent.component?.className == TourSkipToStopActivity::class.java.name }
        assertEquals(TourSkipToStopActivity.REQUEST_CODE_TOUR_MAP_SKIP, skip.requestCode)
        assertEquals(1f, preferences.getCurrentStopPosition("gb101", 1L))
        // Returns RESULT_OK as the skip screen's answer. The pager then shows Levi's Plaza's
        // en-route view at position 0, with three pages in all.
        shadowOf(tour).receiveResult(skip.intent, Activity.RESULT_OK, null)
        rule.waitFor { (pager(tour).findViewWithTag<View>(0) as? TourEnrouteView)?.let { text(it, R.id.stopName) == "Levi's Plaza" } == true }
        assertEquals(3, pager(tour).adapter!!.count)
    }

    @Test
    fun theStopsAudioPlaysAndPausesInTheBackgroundServiceAndAHeadsetUnplugPausesIt() {
        // The highlights track's first stop file must be on the device before the stop page plays
        // it.
        fetchAudio("stop_ferry_highlights.wav")
        // ShadowMediaPlayer is given this file's info next: a duration of 2000 ms and no
        // preparation delay.
        val audio = TourMediaFileManager.getMediaFile(rule.context, "gb101", "stop_ferry_highlights.wav")
        // The host's part: the system decodes the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rule.context, android.net.Uri.fromFile(audio)), ShadowMediaPlayer.MediaInfo(2000, 0))

        val tour = navigation(11L)
        rule.waitFor { pager(tour).findViewWithTag<View>(0) != null }
        page(tour).findViewById<View>(R.id.reachedStop).performClick()
        rule.waitFor { pager(tour).currentItem == 1 }
        val stop = page(tour)
        // No headset: the first stop does not play by itself, and tells how to listen.
        assertFalse(service.isPlaying)
        // Without a headset, the stop shows the fragment tagged TourListenTutorial instead of
        // playing.
        rule.waitFor { tour.supportFragmentManager.findFragmentByTag("TourListenTutorial") != null }

        // The play button toggles the service. Its content description reads "Pause" while audio
        // plays.
        stop.findViewById<View>(R.id.play).performClick()
        assertTrue(service.isPlaying)
        assertEquals("Pause", stop.findViewById<View>(R.id.play).contentDescription)
        stop.findViewById<View>(R.id.play).performClick()
        assertFalse(service.isPlaying)

        stop.findViewById<View>(R.id.play).performClick()
        assertTrue(service.isPlaying)
        // The system starts the service that playing started, which then listens for a headset unplug.
        service.onStartCommand(shadowOf(rule.context).nextStartedService, 0, 1)
        // ACTION_AUDIO_BECOMING_NOISY is the system broadcast sent when audio output is leaving a
        // headset. Here it must stop playback.
        rule.context.sendBroadcast(Intent(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        rule.waitFor { !service.isPlaying }
        assertFalse(service.isPlaying)
    }

    /** The broadcast that Play services' geofencing sends through the manager's pending intent. */
    private fun geofenceEvent(transition: Int): Intent {
        // The fence carries request id "101", the given transition and a circle around the same
        // point as the triggering location below.
        val fence = Geofence.Builder().setRequestId("101").setTransitionTypes(transition)
            .setCircularRegion(37.7955, -122.3937, 30.48f).setExpirationDuration(Geofence.NEVER_EXPIRE).build()
        val parcel = Parcel.obtain()
        (fence as Parcelable).writeToParcel(parcel, 0)
        val bytes = parcel.marshall().also { parcel.recycle() }
        // setPackage confines the broadcast to this app. GeofenceReceiver's action addresses it.
        return Intent(GeofenceReceiver.ACTION_RECEIVE_GEOFENCE_EVENT).setPackage(rule.context.packageName)
            .putExtra("com.google.android.location.intent.extra.transition", transition)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes))
            .putExtra("com.google.android.location.intent.extra.triggering_location", Location("fused").apply {
                latitude = 37.7955; longitude = -122.3937
            })
    }

    @Test
    fun enteringTheStopsGeofenceMovesToTheStopAndLeavingOneDoesNot() {
        val tour = navigation(11L)
        rule.waitFor { pager(tour).findViewWithTag<View>(0) != null }
        assertEquals("Ferry Building", text(page(tour), R.id.stopName))

        // An exit transition must leave the pager where it was. settle lets the broadcast be
        // handled before the check.
        rule.context.sendBroadcast(geofenceEvent(Geofence.GEOFENCE_TRANSITION_EXIT))
        StartRunner.settle()
        assertEquals(0, pager(tour).currentItem)

        // An enter transition moves the pager to page 1, the first stop's own view.
        rule.context.sendBroadcast(geofenceEvent(Geofence.GEOFENCE_TRANSITION_ENTER))
        rule.waitFor { pager(tour).currentItem == 1 }
        assertEquals("Ferry Building", text(page(tour), R.id.name))
    }
}
