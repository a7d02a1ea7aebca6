/*
 * Displays the en-route page of a tour while the user heads to the next stop, and decides when
 * that stop counts as reached. Construction reads the guide, tour and track ids from the activity
 * intent, loads the tour, and creates the device position detector and location manager; geofence
 * objects are created only when the tour uses GPS. After inflation binds the child views, refresh
 * loads a stop into the name label, map, geofence and audio player, and onPageSelected or
 * setAsFirstStop start geofencing and position detection. Arrival comes from a geofence enter
 * broadcast (arriveAtStop) or from the reached-stop button or remote auto-fill (moveToNextStop),
 * which records metrics and asks the page click listener to advance. Activity lifecycle events
 * reach the map view through an observer that is unregistered on detach and registered again on
 * reattach.
 */
package com.sydato.android.app.activity.tour

import android.content.Context
import android.content.Intent
import android.location.Location
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.sydato.android.R
import com.sydato.android.app.activity.tour.audio.AudioPlayerService
import com.sydato.android.app.activity.tour.audio.AudioUtil
import com.sydato.android.app.activity.tour.audio.DevicePositionDetector
import com.sydato.android.app.activity.tour.media.TourMediaFileManager
import com.sydato.android.util.PermissionsUtil
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.GuideParams
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.Persistence
import com.sydato.persistence.TourPersistence
import com.sydato.persistence.TourPreferences
import com.sydato.persistence.guide.GuideTour
import com.sydato.persistence.guide.GuideTourStop
import com.sydato.persistence.guideset.GuideSet
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.component.WaitingProgressBar
import com.sydato.ui.util.AppThemeUtil

import dagger.hilt.android.internal.managers.FragmentComponentManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements AnimationCompleteListener so the map view, which receives this in onFinishInflate,
 * can report when its zoom animation ends.
 */
class TourEnrouteView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), NavigationPageView, AnimationCompleteListener {
    /**
     * Resolved from the context through FragmentComponentManager and cast to ObservableActivity,
     * so the cast throws if the hosting activity is of another type.
     */
    private val activity: ObservableActivity

    /**
     * Set to true on arrival and never reset in this class, so every later onResume runs
     * arriveAtStop again, fetching a fresh location and tracking the stop as reached once more.
     */
    private var arrivedAtStop: Boolean = false
    private var audioPlayerView: TourAudioPlayerView? = null
    private var guideId: Long = 0
    private var productIdentifier: String? = null
    private var circularMask: CircularMaskView? = null
    private var pageClickListener: NavigationPageClickListener? = null

    /**
     * Chooses where audio autoplays: for the first stop autoplay waits for setAudioService, and
     * for other stops it runs in onPageSelected.
     */
    private var firstStop: Boolean = false

    /**
     * Both values are milliseconds: in remote tours the continue button starts filling 500 ms
     * after the map zoom ends and takes 2500 ms to fill, so the tour advances about 3000 ms after
     * the zoom.
     */
    private val CONTINUE_BUTTON_FILL_DURATION = 2500
    private val POST_FILL_ANIMATION_DELAY = 500

    private var instructionLabel: TextView? = null
    private lateinit var stopName: TextView
    private lateinit var waitingProgressBar: WaitingProgressBar
    private lateinit var reachedStopButton: ComponentButton
    private var mapView: TourEnrouteMapView? = null
    private lateinit var walkingManProgressIndicator: TourProgressIndicatorView
    private lateinit var skipDestinationFabView: TourSkipDestinationFabView

    private var progressPopup: TourProgressPopupView? = null
    private var imagePopup: StopImagePopupView? = null

    private var tourId: Long = 0

    private lateinit var tourPreferences: TourPreferences

    /**
     * Stays null, and geofenceReceiver stays uninitialised, when the tour has GPS disabled, so
     * every use of either is placed behind usingGps().
     */
    private var geofenceHelper: GoogleGeofenceManager? = null
    private lateinit var geofenceReceiver: TourStopGeofenceReceiver
    private var tour: GuideTour? = null
    private var tourStop: GuideTourStop? = null
    private val metrics = TourMetrics()
    private var tourPersistence: TourPersistence
    private var trackId: Long = 0
    private lateinit var devicePositionDetector: DevicePositionDetector
    private var geofenceEventListener: GeofenceEventListener? = null
    /**
     * True for tours of type "REMOTE", which hide the progress indicator and skip button and
     * advance automatically once the button fill completes.
     */
    private var isRemote: Boolean = false
    /**
     * Records that onDetachedFromWindow unregistered the observer, so onAttachedToWindow registers
     * it again only after a real detach and never twice; init performs the first registration.
     */
    private var observerDetached: Boolean = false

    private lateinit var locationManager: GoogleMyLocationManager

    /**
     * Fetches the current location on the IO dispatcher, then hands it to the suspend overload,
     * which switches to the main thread; does nothing when the tour has GPS disabled.
     */
    private fun arriveAtStop() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            if (!usingGps()) return@launch

            val location = locationManager.getMyLocation()
            arriveAtStop(location)
        }
    }

    /**
     * Fires when the remote continue button finishes filling and advances exactly as a tap on the
     * button would.
     */
    private val onButtonFillComplete = object : WaitingProgressBar.Listener {
        override fun onWaitingComplete() {
            activity.lifecycleScope.launch {
                moveToNextStop()
            }
        }
    }

    /**
     * Forwards activity lifecycle callbacks to the map view, which needs them to create, resume,
     * pause, save state and release memory; each callback assumes onFinishInflate has already set
     * mapView.
     */
    private val activityObserver: ActivityDelegate.Observer = object : ActivityDelegate.Observer() {
        override fun onDestroy() {
            super.onDestroy()
            mapView!!.onDestroy()
        }

        override fun onLowMemory() {
            super.onLowMemory()
            mapView!!.onLowMemory()
        }

        // Stops position sensing while the activity is paused; onResume registers it again only
        // when audio is available.
        override fun onPause() {
            super.onPause()
            devicePositionDetector.unregisterListener()
            mapView!!.onPause()
        }

        override fun onPostCreate(savedInstanceState: Bundle) {
            super.onPostCreate(savedInstanceState)
            mapView!!.onCreate(savedInstanceState)
        }

        // Only a grant for request code 20 registers the geofence; denials and other codes are
        // ignored.
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (PermissionsUtil.requestedPermissionGranted(grantResults)) {
                when (requestCode) {
                    20 -> geofenceHelper!!.registerGeofence()
                }
            }
        }

        override fun onResume() {
            super.onResume()
            mapView!!.onResume()
            if (audioPlayerView!!.isAudioAvailable) {
                devicePositionDetector.registerListener()
            }

            // Repeats arrival after a resume if the stop was already reached, so the listener and
            // metrics see it again.
            if (arrivedAtStop) {
                arriveAtStop()
            }
        }

        override fun onSaveInstanceState(savedInstanceState: Bundle) {
            super.onSaveInstanceState(savedInstanceState)
            mapView!!.onSaveInstanceState(savedInstanceState)
        }
    }

    /**
     * Only remote tours react: after POST_FILL_ANIMATION_DELAY the waiting bar fills over
     * CONTINUE_BUTTON_FILL_DURATION and then calls onButtonFillComplete.
     */
    override fun mapZoomAnimationComplete() {
        if (isRemote) {
            postDelayed({ waitingProgressBar.startWaiting(CONTINUE_BUTTON_FILL_DURATION.toLong(), onButtonFillComplete) }, POST_FILL_ANIMATION_DELAY.toLong())
        }
    }

    /**
     * Creates the progress popup on the first tap and loads the current stop into it at that
     * moment; onPageSelected refreshes it for later stops.
     */
    private val progressButtonClickListener = View.OnClickListener {
        if (progressPopup == null) {
            progressPopup = TourProgressPopupView(walkingManProgressIndicator, activity,
                    productIdentifier, guideId, isRemote)

            progressPopup!!.refresh(tourStop)
        }

        if (!progressPopup!!.isShowing) {
            progressPopup!!.show()
        }
    }

    private val reachedStopClickListener = View.OnClickListener { moveToNextStop() }

    /**
     * Passes the event to the label first, then on a touch-up dismisses a popup that is showing
     * and on a touch-down opens it; consuming both lets the popup stay visible only while the
     * finger is down.
     */
    private val labelTouchListener = View.OnTouchListener { v, event ->
        v.onTouchEvent(event)
        if (null != imagePopup) {
            if (imagePopup!!.isShowing && event.action == MotionEvent.ACTION_UP) {
                dismissImagePopup()
                return@OnTouchListener true
            }
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            showImagePopup()
            return@OnTouchListener true
        }

        return@OnTouchListener false
    }

    /**
     * Leaves routing alone while a headset is on; otherwise audio uses the voice-call stream only
     * when the detector reports the device both pocketed and face up, and the music stream in
     * every other case.
     */
    private val devicePositionListener = DevicePositionDetector.Listener { isPocketed, isFaceUp ->
        if (audioPlayerView!!.isHeadsetOn) {
            return@Listener
        }

        if (isPocketed && isFaceUp) {
            audioPlayerView!!.setStreamType(AudioManager.STREAM_VOICE_CALL)
        } else {
            audioPlayerView!!.setStreamType(AudioManager.STREAM_MUSIC)
        }
    }

    /**
     * Order matters: extractIntentExtras must run first because guideId and tourId select the
     * persistence and tour, and tour must be loaded before usingGps() decides whether geofence
     * objects are created.
     */
    init {
        this.activity = FragmentComponentManager.findActivity(context) as ObservableActivity

        extractIntentExtras()

        activity.activityObservable.register(activityObserver)

        tourPreferences = Persistence.TOUR_PREFERENCES.get()

        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId)
        tour = tourPersistence.getGuideTour(tourId)

        if (usingGps()) {
            geofenceHelper = GoogleGeofenceManager(context)
            geofenceReceiver = TourStopGeofenceReceiver()
        }

        devicePositionDetector = DevicePositionDetector(context)
        devicePositionDetector.setDevicePositionListener(devicePositionListener)

        isRemote = Persistence.TOUR_PREFERENCES.get().isTourType(productIdentifier, tourId, "REMOTE")
        locationManager = GoogleMyLocationManager(context)
    }

    /**
     * The metric records the autoplay decision whether or not playback actually starts.
     */
    private fun autoPlayAudio() {
        val shouldAutoPlay = audioPlayerView!!.shouldAutoplay()
        metrics.setAutoPlayAudio(shouldAutoPlay)
        if (shouldAutoPlay) {
            audioPlayerView!!.play()

        }
    }

    /**
     * Shared teardown for leaving the page by next or skip; the geofence receiver is unregistered
     * only when it was created for a GPS tour.
     */
    private fun cleanUp() {
        if (usingGps()) {
            disconnectLocationServices()
            GeofenceReceiver.unregisterGeofenceReceiver(activity, geofenceReceiver)
        }

        mapView!!.cleanup()
        circularMask!!.cleanup()
        devicePositionDetector.unregisterListener()
        audioPlayerView!!.cleanup()
    }

    /**
     * Disconnect from Location Services
     */
    private fun disconnectLocationServices() {
        // Removes the geofence before disconnecting, so no enter event can arrive after arrival or
        // teardown.
        if (geofenceHelper != null && usingGps()) {
            geofenceHelper!!.unregisterGeofence()
            geofenceHelper!!.disconnect()
        }
    }

    private fun dismissImagePopup() {
        if (imagePopup != null) {
            imagePopup!!.dismiss()
        }
    }

    /**
     * With no intent or no extras every id stays 0 and productIdentifier stays null; a missing
     * guide gives "" and 0, and a RuntimeException is only printed, leaving any fields already
     * assigned in place.
     */
    private fun extractIntentExtras() {
        if (activity.intent == null) {
            return
        }

        val extras = activity.intent.extras ?: return

        try {
            val params = GuideParams(extras)
            val guide = params.guide
            productIdentifier = if (guide != null) params.guide.productIdentifier else ""
            guideId = if (guide != null) guide.guideId.toLong() else 0L
            trackId = extras.getLong("trackId")
            tourId = extras.getLong("id")

        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    /**
     * Map state is carried in the intent under "savedInstanceState"; the result is null when the
     * intent or extra is absent.
     */
    private fun getSavedInstanceState(): Bundle? {
        val intent = activity.intent
        return intent?.getBundleExtra("savedInstanceState")
    }

    /**
     * Returns the first image stored for the stop, or "" when the stop has none, so callers test
     * emptiness rather than null.
     */
    private fun getStopImage(tourStopId: Long): String {
        val tourStopImages = tourPersistence.getTourStopImages(tourStopId)
        return if (!tourStopImages.isEmpty()) tourStopImages[0].image else ""
    }

    private fun hasStopImage(tourStopId: Long): Boolean {
        return tourPersistence.getTourStopImages(tourStopId).size > 0
    }

    /**
     * Restores the observer removed on detach and resumes the map, because onDetachedFromWindow
     * cleaned it up.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (observerDetached) {
            activity.activityObservable.register(activityObserver)
            observerDetached = false
        }
        mapView!!.onResume()
    }

    /**
     * Tears down sensing, geofencing, mask and map when the view leaves the window, and cancels
     * the waiting bar so a running fill cannot advance a detached page.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        devicePositionDetector.unregisterListener()

        if (usingGps()) {
            GeofenceReceiver.unregisterGeofenceReceiver(activity, geofenceReceiver)
            disconnectLocationServices()
        }

        circularMask!!.cleanup()
        mapView!!.cleanup()

        activity.activityObservable.unregister(activityObserver)
        observerDetached = true

        waitingProgressBar.cancel()
    }

    /**
     * Binds every child view and applies the navbar theme colour; it also assigns mapView, which
     * the lifecycle observer relies on, and remote tours swap the button text to CONTINUE and hide
     * the walking progress and skip controls.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        circularMask = findViewById(R.id.circularMask)
        instructionLabel = findViewById(R.id.instructionLabel)
        instructionLabel!!.setOnTouchListener(labelTouchListener)
        instructionLabel!!.setTextColor(AppThemeUtil.getColor(context, R.color.navbar_text_main))
        stopName = findViewById(R.id.stopName)
        stopName.setOnTouchListener(labelTouchListener)
        stopName.setTextColor(AppThemeUtil.getColor(context, R.color.navbar_text_main))
        mapView = findViewById(R.id.mapView)
        mapView!!.setTourId(tourId)
        mapView!!.onCreate(getSavedInstanceState())
        mapView!!.setMapZoomAnimationCompleteListener(this)
        walkingManProgressIndicator = findViewById(R.id.progressIndicator)
        walkingManProgressIndicator.setOnClickListener(progressButtonClickListener)
        walkingManProgressIndicator.themeForEnroute()
        skipDestinationFabView = findViewById(R.id.skipToDestination)
        skipDestinationFabView.themeForEnroute()
        skipDestinationFabView.setTour(productIdentifier!!, guideId, tourId)
        audioPlayerView = findViewById(R.id.audioPlayer)
        audioPlayerView!!.setIconTintColor(R.color.navbar_text_main)
        reachedStopButton = findViewById(R.id.reachedStop)
        reachedStopButton.setOnClickListener(reachedStopClickListener)
        waitingProgressBar = findViewById(R.id.waitingProgress)
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.navbar_bgd))
        audioPlayerView!!.setVisibility(View.GONE)

        if (isRemote) {
            walkingManProgressIndicator.setVisibility(View.INVISIBLE)
            skipDestinationFabView.setVisibility(View.INVISIBLE)
            reachedStopButton.setText(R.string.CONTINUE)
        } else {
            walkingManProgressIndicator.setVisibility(View.VISIBLE)
            skipDestinationFabView.setVisibility(View.VISIBLE)
            reachedStopButton.setText(R.string.IVE_REACHED_THIS_STOP)
        }

        setInstructionLabel()
    }

    /**
     * Runs on the main thread: saves the location (possibly null), records the stop as reached,
     * disconnects geofencing so no further enter events arrive, and notifies the geofence event
     * listener if one is set.
     */
    private suspend fun arriveAtStop(location: Location?) = withContext(Dispatchers.Main) {
        arrivedAtStop = true
        tourPreferences.saveLocation(location)
        metrics.trackTourStopReached(guideId, productIdentifier, tourStop, location)
        disconnectLocationServices()

        if (geofenceEventListener != null) {
            geofenceEventListener!!.onArrived()
        }
    }

    override fun onNextPage() {
        cleanUp()
    }

    /**
     * Marks the tour as en route, refreshes map, indicator and popup for the current stop, then
     * starts the geofence receiver and connection for GPS tours.
     */
    override fun onPageSelected() {
        setEnroute(tourStop)

        if (usingGps()) {
            mapView!!.enableMyLocation()
        }

        mapView!!.refresh(tourStop)
        walkingManProgressIndicator.refresh(tourStop)

        if (progressPopup != null) {
            progressPopup!!.refresh(tourStop)
        }

        if (usingGps()) {
            GeofenceReceiver.registerGeofenceReceiver(activity, geofenceReceiver)
            geofenceHelper!!.connect()
        }

        if (audioPlayerView!!.isAudioAvailable) {
            devicePositionDetector.registerListener()
        }

        // Non-first stops autoplay here; the first stop autoplays from setAudioService instead.
        if (!firstStop) {
            autoPlayAudio()
        }
    }

    override fun onSkipToStop() {
        cleanUp()
    }

    /**
     * A null stop blanks the name label, while map, geofence and audio setup return early and keep
     * their previous state.
     */
    fun refresh(tourStop: GuideTourStop?) {
        this.tourStop = tourStop
        setStopName(this.tourStop)
        setMapView(this.tourStop)
        setGeofence(this.tourStop)
        setAudioPlayer(this.tourStop)
    }

    /**
     * The map is told it is the first stop only when the stop has rank 0 or the skip flag is set;
     * a stop of rank 2 with the flag false leaves the map untouched.
     */
    fun setAsFirstStop(firstStop: Boolean, skipShowingPathForFirstStop: Boolean) {
        this.firstStop = firstStop
        setInstructionLabel()

        if (mapView != null && tourStop != null && (tourStop!!.rank == 0 || skipShowingPathForFirstStop)) {
            mapView!!.setAsFirstStop(firstStop)
        }

        walkingManProgressIndicator.refresh(tourStop)

        if (usingGps()) {
            GeofenceReceiver.registerGeofenceReceiver(activity, geofenceReceiver)
            geofenceHelper!!.connect()
        }

        if (firstStop && audioPlayerView != null && audioPlayerView!!.isAudioAvailable) {
            devicePositionDetector.registerListener()
        }

        // Local first stops ask for location permission, while remote tours never prompt here.
        if (firstStop && !isRemote) {
            PermissionsUtil.showLocationRequest(activity, R.string.LOCATION_PERMISSION_MAP_MESSAGE, true)
        }
    }

    /**
     * The service is handed to the audio player view; the first stop starts playback here because
     * the service may not exist yet when the page is selected.
     */
    fun setAudioService(audioService: AudioPlayerService?) {
        audioPlayerView?.setAudioService(audioService)
        if (firstStop) {
            autoPlayAudio()
        }
    }

    /**
     * Needs a product identifier and a stop: it finds the media for trackId and the stop, resolves
     * its file URI, builds media metadata with the stop's first image, and attaches a metrics
     * event for playback; the player stays hidden.
     */
    private fun setAudioPlayer(tourStop: GuideTourStop?) {
        if (audioPlayerView != null && tourStop != null && !TextUtils.isEmpty(productIdentifier)) {
            val guideBundle = GuideBundleFactory.get(productIdentifier!!, context)
            val guideTourMediaFileManager = Persistence.TOUR_PERSISTENCE.get(guideId)

            val guide = GuideSet.get().getDownloadedWithId(guideId.toInt())
            val mediaFileManager = TourMediaFileManager(productIdentifier, guideTourMediaFileManager)
            val tourMedia = guideTourMediaFileManager.getTourMediaByTrack(trackId, tourStop.id.toLong(), true)
            val uri = mediaFileManager.getMediaFileUri(context, tourMedia)
            audioPlayerView!!.setAudioUri(uri)
            val stopImage = guideBundle.getFileUri(getStopImage(tourStop.id.toLong()))
            val metadata = AudioUtil.createMediaMetadata(guideTourMediaFileManager, tourStop, guide, stopImage)
            audioPlayerView!!.setAudioMetadata(metadata)

            val metricsEvent = metrics.createAudioPlayedTrackerEvent(guideId, tourStop.tourId, tourMedia)
            audioPlayerView!!.setTrackerEvent(metricsEvent)
            audioPlayerView!!.setVisibility(View.GONE)
        }
    }

    private fun setEnroute(tourStop: GuideTourStop?) {
        // Skipped when the product identifier is empty or the stop is null, so nothing is saved
        // for a tour without a product.
        if (!TextUtils.isEmpty(productIdentifier) && tourStop != null) {
            tourPreferences.setEnrouteToStop(productIdentifier!!, tourStop.tourId.toLong(), true)
        }
    }

    /**
     * Builds a never-expiring geofence keyed by the stop id that fires only on entry, with a
     * radius of GEOFENCE_RADIUS metres around the stop's coordinates.
     */
    private fun setGeofence(tourStop: GuideTourStop?) {
        tourStop ?: return

        if (usingGps()) {
            val geofence = Geofence.Builder().setRequestId(tourStop.id.toString()).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).setCircularRegion(tourStop.latitude.toFloat().toDouble(), tourStop.longitude.toFloat().toDouble(), GEOFENCE_RADIUS).setExpirationDuration(Geofence.NEVER_EXPIRE).build()
            geofenceHelper!!.setGeofence(geofence)
        }
    }

    private fun setMapView(tourStop: GuideTourStop?) {
        tourStop ?: return
        mapView!!.setTourStop(tourStop)
    }

    /**
     * Does nothing until the popup exists, and sets an image only when the stop has one.
     */
    private fun setPopupImage() {
        if (imagePopup == null || TextUtils.isEmpty(productIdentifier) || tourStop == null)
            return

        val tourStopImage = getStopImage(tourStop!!.id.toLong())
        if (!TextUtils.isEmpty(tourStopImage)) {
            val guideBundle = GuideBundleFactory.get(productIdentifier!!, context)
            imagePopup!!.setImage(guideBundle.getFileUri(tourStopImage))
        }
    }

    private fun setStopName(tourStop: GuideTourStop?) {
        val stopName = tourStop?.name ?: ""
        this.stopName.text = stopName
    }

    /**
     * Creates the popup and loads its image only on first use, then shows it only if the current
     * stop has at least one image.
     */
    private fun showImagePopup() {
        if (imagePopup == null) {
            imagePopup = StopImagePopupView(this)
            setPopupImage()
        }

        if (hasStopImage(tourStop!!.id.toLong())) {
            imagePopup!!.show()
        }
    }

    fun setGeofenceEventListener(geofenceEventListener: GeofenceEventListener?) {
        this.geofenceEventListener = geofenceEventListener
    }

    /**
     * The remote instruction takes priority over the first-stop and follow-the-path texts.
     */
    fun setInstructionLabel() {
        if (isRemote) {
            instructionLabel!!.setText(R.string.TOUR_REMOTE_INSTRUCTION)
        } else if (firstStop && instructionLabel != null) {
            instructionLabel!!.setText(R.string.PLEASE_PROCEED_TO)
        } else if (instructionLabel != null) {
            instructionLabel!!.setText(R.string.FOLLOW_THE_PATH_TO)
        }
    }

    /**
     * Set a page click listener.
     */
    override fun setNavigationPageClickListener(pageClickListener: NavigationPageClickListener) {
        this.pageClickListener = pageClickListener
    }

    /**
     * GPS is used unless the tour is loaded and explicitly has gpsDisabled true; a missing tour or
     * a null flag counts as using GPS.
     */
    private fun usingGps(): Boolean {
        return tour?.gpsDisabled?.let { !it } ?: true
    }

    /**
     * Saves a non-null location, records a declaration only for non-remote tours, always records
     * the stop as reached, then closes the progress popup, cancels the fill and asks the listener
     * for the next page.
     */
    private suspend fun moveToNextStop(location: Location?) = withContext(Dispatchers.Main) {
        location?.let { tourPreferences.saveLocation(it) }

        if (!isRemote) {
            metrics.trackTourStopDeclaration(guideId, productIdentifier, tourStop, location)
        }

        metrics.trackTourStopReached(guideId, productIdentifier, tourStop, location)
        progressPopup?.takeIf { it.isShowing }?.dismiss()
        waitingProgressBar.cancel()
        pageClickListener?.onNextClicked()
    }

    private fun moveToNextStop() {
        // Disabling the button lets only the first trigger run, whether tap or fill completion;
        // nothing in this class enables it again.
        if (!reachedStopButton.isEnabled) return
        reachedStopButton.isEnabled = false
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Location is fetched only for GPS tours; remote or GPS-disabled tours advance with a
            // null location.
            val location = if (usingGps()) locationManager.getMyLocation().also {
                tourPreferences.saveLocation(it)
            } else null

            moveToNextStop(location)
        }
    }

    /**
     * Treats only an error-free geofence entry as arrival and passes the triggering location to
     * arriveAtStop.
     */
    inner class TourStopGeofenceReceiver : GeofenceReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val geofencingEvent = GeofencingEvent.fromIntent(intent)
            if (geofencingEvent != null && !geofencingEvent.hasError() && geofencingEvent.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                activity.lifecycleScope.launch { arriveAtStop(geofencingEvent.triggeringLocation) }
            }
        }
    }

    companion object {
        /**
         * Radius in metres, as passed to Geofence.Builder.setCircularRegion.
         */
        private const val GEOFENCE_RADIUS = 30.48f
    }
}
