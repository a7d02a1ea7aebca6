/*
 * Runs a guided tour inside its host activity as a pager that the user cannot swipe: it reads the
 * guide, tour and track ids from the activity's intent, builds pages from the saved stop position,
 * and moves forward only when a page or a geofence asks for the next stop. Navigation waits for
 * any playing audio to fade out first. An audio service is bound through the activity and handed
 * to whichever page becomes selected. Activity lifecycle events arrive through an observer
 * registered in init. Those events record the tour start, clear the saved stop when the activity
 * is destroyed on the last page, and unbind when the activity finishes.
 */
package com.sydato.android.app.activity.tour

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.sydato.android.R
import com.sydato.android.app.activity.tour.audio.AudioPlayerService
import com.sydato.android.view.DisableableViewPager
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.GuideParams
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.Persistence
import com.sydato.persistence.TourPersistence
import com.sydato.persistence.TourPreferences
import com.sydato.persistence.guide.GuideTour
import com.sydato.persistence.guide.GuideTourStop
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.guideset.guide.Guide

import dagger.hilt.android.internal.managers.FragmentComponentManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The context must be non-null, and outside edit mode it must resolve to an ObservableActivity,
 * because init casts it to one.
 */
class TourNavigationView(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs) {
    /**
     * Assigned only in init when not in edit mode, so it stays uninitialised in layout previews.
     */
    internal lateinit var myLocationHelper: GoogleMyLocationManager
    
    @JvmField
    var guideId: Long = 0
    /**
     * Stays "" when the intent carries no guide.
     */
    protected var productIdentifier: String = ""
    /**
     * A value of 0 means no tour was given; getTour then picks the first stored tour and writes
     * its id back here.
     */
    private var tourId: Long = 0
    private var trackId: Long = 0

    private var viewPager: DisableableViewPager? = null
    private var pagerAdapter: NavigationPagerAdapter? = null

    private var tourPersistence: TourPersistence? = null
    protected var tourPreferences: TourPreferences? = null
    private var activity: ObservableActivity? = null
    private val metrics = TourMetrics()
    private var audioPlayerService: AudioPlayerService? = null
    /**
     * Set by bindToService and cleared by unbindFromService, so unbindService is not called twice.
     */
    private var isBound: Boolean = false

    /**
     * Holds two pages (kinds 0 and 1) for each remaining stop, followed by one tour page of kind
     * 2.
     */
    private var pages: MutableList<NavigationPage<*>>? = null

    private val activityObserver: ActivityDelegate.Observer = object : ActivityDelegate.Observer() {
        public override fun onPostCreate(savedInstanceState: Bundle?) {
            super.onPostCreate(savedInstanceState)
            // A null bundle means a fresh creation, so recreating the activity does not count a
            // second tour start.
            if (savedInstanceState == null) {
                metrics.enqueueTourStarted()
            }

            bindToService()
        }

        public override fun onStart() {
            super.onStart()
        }

        public override fun onStop() {
            super.onStop()
        }

        public override fun onDestroy() {
            // Leaving on the final page stores position -1, so setAdapterContent starts the next
            // run from the first stop.
            if (isLastPage()) {
                resetCurrentStop()
            }

            // A destroy that is not finishing, such as recreation, leaves the service binding in
            // place.
            if (activity!!.isFinishing()) {
                unbindFromService()
            }

            super.onDestroy()
        }

        public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            // The skip-to-stop request with an OK result is the signal to jump straight to the
            // current stop.
            if (requestCode == TourSkipToStopActivity.REQUEST_CODE_TOUR_MAP_SKIP && resultCode == Activity.RESULT_OK) {
                skipToStop()
            }

            return super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private var skipShowingPathForFirstStop: Boolean = false

    /**
     * Shares its logic with the geofence listener: if audio is playing, it fades out over 1000 ms
     * and fadeCallback advances afterwards; otherwise it advances at once.
     */
    private val navPageChangeListener: NavigationPageClickListener = object : NavigationPageClickListener {
        public override fun onNextStop() {
            val service: AudioPlayerService? = audioPlayerService
            if (service != null && service.isPlaying()) {
                service.fadeOut(1000, fadeCallback)
            } else {
                navigateToNextStop()
            }
        }
    }

    private val geofenceEventListener: GeofenceEventListener = object : GeofenceEventListener {
        public override fun proceedToStop() {
            val service: AudioPlayerService? = audioPlayerService
            if (service != null && service.isPlaying()) {
                service.fadeOut(1000, fadeCallback)
            } else {
                navigateToNextStop()
            }
        }
    }

    private val fadeCallback: AudioPlayerService.AudioFadeCallback = object : AudioPlayerService.AudioFadeCallback {
        public override fun onFadeFinished() {
            navigateToNextStop()
        }
    }

    private fun bindToService() {
        val intent: Intent = Intent(getContext(), AudioPlayerService::class.java)
        activity!!.bindService(intent, audioConnection, Context.BIND_AUTO_CREATE)
        // This flag is set right after the bind request so that unbindFromService knows a binding
        // was attempted.
        isBound = true
    }

    /**
     * In edit mode the dependencies are left null so the layout preview can render. Otherwise the
     * order matters: extractExtras sets guideId before TOUR_PERSISTENCE is looked up with it.
     */
    init {
        // for graphical layout rendering to work
        if (isInEditMode) {
            this.activity = null
            this.tourPersistence = null
            this.tourPreferences = null
        } else {
            val context = FragmentComponentManager.findActivity(context)
            this.activity = context as ObservableActivity
            activity!!.activityObservable.register(activityObserver)

            extractExtras()

            tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId)
            val preferences: TourPreferences? = Persistence.TOUR_PREFERENCES.get()
            this.tourPreferences = preferences

            preferences!!.setCurrentMediaTrack(productIdentifier, tourId, trackId)

            myLocationHelper = GoogleMyLocationManager(getContext())
            // The location lookup and the metric run on the IO dispatcher, off the main thread;
            // getTour is also called there.
            activity!!.lifecycleScope.launch(Dispatchers.IO) {
                val location: Location? = myLocationHelper.getMyLocation()
                tourPreferences!!.saveLocation(location)
                metrics.trackTourStarted(guideId, productIdentifier, getTour(), location)
            }
        }
    }

    /**
     * If the intent or its extras are missing, ids stay 0 and productIdentifier stays "". A
     * RuntimeException is printed, and the fields keep whatever values were assigned before it was
     * thrown.
     */
    private fun extractExtras() {
        if (activity!!.getIntent() == null) {
            return
        }

        val extras: Bundle? = activity!!.getIntent().getExtras()

        if (extras != null) {
            try {
                val params: GuideParams = GuideParams(extras)
                val guide: Guide? = params.guide
                this.guideId = if (guide == null) 0L else guide!!.guideId.toLong()
                this.productIdentifier = if (guide == null) "" else guide!!.productIdentifier
                this.tourId = extras.getLong("id", 0L)
                this.trackId = extras.getLong("trackId", 0L)
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Pages are found by their position tag; the method returns null when no view has that tag or
     * the tagged view is not a NavigationPageView.
     */
    private fun getPageView(position: Int): NavigationPageView? {
        try {
            return viewPager!!.findViewWithTag<View?>(position) as NavigationPageView?
        } catch (e: ClassCastException) {
            return null
        }
    }

    /**
     * A positive tourId loads that tour. Otherwise the first of all tours is returned and its id
     * is cached: with tourId 0 and tours [id 7, id 9], tourId becomes 7. It returns null when
     * there are no tours.
     */
    protected fun getTour(): GuideTour? {
        if (tourId > 0) {
            return tourPersistence!!.getGuideTour(tourId)
        }

        val list: MutableList<GuideTour> = tourPersistence!!.getGuideTours()
        if (!list.isEmpty()) {
            tourId = list.get(0).getId().toLong()
        }

        return if (list.isEmpty()) null else list.get(0)
    }

    /**
     * With 3 remaining stops the adapter has 3×2+1 = 7 pages, so index 6, the tour page, is last.
     */
    private fun isLastPage(): Boolean {
        val pager: DisableableViewPager = viewPager!!
        val currentPageIndex: Int = pager.getCurrentItem()
        val adapter: NavigationPagerAdapter = pagerAdapter!!
        return currentPageIndex == adapter.getCount() - 1
    }

    /**
     * On the last page this finishes the activity. Otherwise it lets the current page react first,
     * then moves the pager on by one, since swiping is disabled.
     */
    private fun navigateToNextStop() {
        val pager: DisableableViewPager = viewPager!!
        val currentPageIndex: Int = pager.getCurrentItem()
        if (isLastPage()) {
            activity!!.finish()
        } else {
            val currentPageView: NavigationPageView? = getPageView(currentPageIndex)
            if (currentPageView != null) {
                currentPageView.onNextPage()
            }

            viewPager!!.nextPage()
        }
    }

    /**
     * Nothing is stored unless the guide is among the downloaded guides and a tour exists. When
     * both are present, the stop position becomes -1 and the en-route flag becomes true.
     */
    private fun resetCurrentStop() {
        val guide: Guide? = GuideSet.get().getDownloadedWithId(guideId.toInt())
        val tour: GuideTour? = getTour()

        if (tour != null && guide != null) {
            val preferences: TourPreferences = Persistence.TOUR_PREFERENCES.get()
            preferences.setCurrentStopPosition(guide.getProductIdentifier(), tour.getId().toLong(), -1f)
            preferences.setEnrouteToStop(guide.getProductIdentifier(), tour.getId().toLong(), true)
        }
    }

    private fun setAdapterContent() {
        val tour: GuideTour? = getTour()
        if (tour != null) {
            val stops: MutableList<GuideTourStop> = tourPersistence!!.getTourStops(tour.getId().toLong())

            pages = java.util.ArrayList<NavigationPage<*>>()

            var startPosition: Int = 0

            // The position is stored as a float and rounded here.
            val currentStopPosition: Int = Math.round(tourPreferences!!.getCurrentStopPosition(productIdentifier, tour.getId().toLong()))

            // Continue after the saved stop; a negative or last position starts from the first stop
            if (currentStopPosition >= 0 && currentStopPosition < stops.size - 1) {
                startPosition = currentStopPosition + 1
            }

            var i = startPosition
            val l = stops.size
            while  (i < l) {
                val stop: GuideTourStop = stops.get(i)
                pages!!.add(NavigationPage(stop, 0))
                pages!!.add(NavigationPage(stop, 1))
                i++
            }


            pages!!.add(NavigationPage(tour, 2))

            pagerAdapter!!.setPages(this.pages)
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        // The audio service may still be null here if the binding is not yet connected;
        // onServiceConnected fills it in later.
        override fun onPageSelected(pageIndex: Int) {
            // pass the audio player service to the selected page
            val currentPageView = getPageView(pageIndex)

            if (currentPageView != null) {
                setAudioPlayerService(currentPageView)
                currentPageView.onPageSelected()
            }

            // Reaching the final page records the tour end asynchronously. resetCurrentStop then
            // runs at once on the calling thread, without waiting for the location.
            if (isLastPage()) {
                this@TourNavigationView.activity!!.lifecycleScope.launch(Dispatchers.IO) {
                    val location = myLocationHelper.getMyLocation()

                    tourPreferences!!.saveLocation(location)
                    metrics.trackTourEnded(guideId, productIdentifier, getTour(), location)
                }
                resetCurrentStop()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    private fun setAudioPlayerService(pageView: NavigationPageView?) {
        if (pageView is TourStopView) {
            pageView.setAudioService(audioPlayerService)
        } else if (pageView is TourEnrouteView) {
            pageView.setAudioService(audioPlayerService)
        }
    }

    /**
     * The current page reacts first, then the tour is marked en route. The adapter is told to skip
     * the path for the first stop, and pages are rebuilt from the saved stop position. Re-setting
     * the adapter makes the pager reload them.
     */
    private fun skipToStop() {
        val currentPageView: NavigationPageView? = getPageView(viewPager!!.getCurrentItem())
        if (currentPageView != null) {
            currentPageView.onSkipToStop()
        }

        tourPreferences!!.setEnrouteToStop(productIdentifier, tourId, true)
        skipShowingPathForFirstStop = true
        pagerAdapter!!.setSkipShowingPathForFirstStop(true)
        setAdapterContent()
        viewPager!!.setAdapter(pagerAdapter)
        // Posted so that it runs after the pager has laid out the new pages and getPageView can
        // find them by tag.
        viewPager!!.post(Runnable { pageChangeListener.onPageSelected(viewPager!!.getCurrentItem()) })
    }

    private val audioConnection: ServiceConnection = object : ServiceConnection {
        public override fun onServiceConnected(className: ComponentName?, binder: IBinder) {
            val service: AudioPlayerService = (binder as AudioPlayerService.LocalBinder).getService()
            audioPlayerService = service

            // set this up in case another page was already shown.
            setAudioPlayerService(getPageView(viewPager!!.getCurrentItem()))
        }

        // Playback is stopped and the reference dropped; pages that were already given the service
        // are not updated here.
        public override fun onServiceDisconnected(name: ComponentName?) {
            if (audioPlayerService != null) {
                audioPlayerService!!.stop()
            }

            audioPlayerService = null
        }
    }

    private fun unbindFromService() {
        if (isBound) {
            activity!!.unbindService(audioConnection)
            isBound = false
        }
    }

    /**
     * Unregistering stops the observer from acting on this detached view.
     */
    override fun onDetachedFromWindow() {
        activity!!.activityObservable.unregister(activityObserver)
        super.onDetachedFromWindow()
    }

    /**
     * The layout must contain a DisableableViewPager with id viewPager. The adapter is attached
     * before its pages are filled, and the first selection is posted because the initial page is
     * not reported through the listener.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        viewPager = findViewById<View>(R.id.viewPager) as DisableableViewPager
        viewPager!!.setScrollEnabled(false)
        viewPager!!.addOnPageChangeListener(pageChangeListener)

        pagerAdapter = NavigationPagerAdapter(getContext(), navPageChangeListener, geofenceEventListener)
        viewPager!!.setAdapter(pagerAdapter)

        setAdapterContent()

        viewPager!!.post(Runnable { pageChangeListener.onPageSelected(viewPager!!.getCurrentItem()) })
    }
}
