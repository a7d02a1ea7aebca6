package com.sydato.android.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.sydato.android.controller.analytics.ActivityTrackingProcessor
import com.sydato.android.controller.analytics.KinesisTracker
import java.lang.ref.WeakReference

/**
 * Treats a pause that is not followed by a resume within CHECK_DELAY as the app going to the
 * background. Each transition is reported to the tracker once. Each screen shown and left is
 * handed to the tracking processor, with the screen before it.
 */
class KinesisActivityLifecycleCallbacks(
    private val mKinesisTracker: KinesisTracker,
    private val mActivityTrackingProcessor: ActivityTrackingProcessor,
) : Application.ActivityLifecycleCallbacks {
    private var check: Runnable? = null
    private val mHandler: Handler
    private var mCurrentActivity: WeakReference<Activity>? = null
    private var mPreviousActivity: WeakReference<Activity>? = null
    private var mIsForeground = false
    private var mPaused = true

    init {
        mHandler = Handler(Looper.getMainLooper())
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityPaused(activity: Activity) {
        mActivityTrackingProcessor.processActivityBackground(activity, null)
        mPreviousActivity = WeakReference(activity)
        mCurrentActivity = null
        mPaused = true

        // Only one check is pending at a time. The previous check is cancelled before a new one is
        // posted.
        check?.let {
            mHandler.removeCallbacks(it)
        }

        check = Runnable {
            // If the app has gone into the background at this point, report it.
            if (mIsForeground && mPaused) {
                mIsForeground = false
                mKinesisTracker.onApplicationBackground()
            }
        }

        mHandler.postDelayed(check!!, CHECK_DELAY)
    }

    override fun onActivityResumed(activity: Activity) {
        mCurrentActivity = WeakReference(activity)
        mActivityTrackingProcessor.processActivityForeground(activity, mPreviousActivity?.get())

        mPaused = false
        val wasBackground = !mIsForeground
        mIsForeground = true

        // Cancelling here means that moving between activities within CHECK_DELAY never reports a
        // background.
        check?.let {
            mHandler.removeCallbacks(it)
        }

        // Foreground is reported only on the first resume after a background. mIsForeground starts
        // false, so the very first resume reports it too.
        if (wasBackground) {
            mKinesisTracker.onApplicationForeground()
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}

    companion object {
        /**
         * Milliseconds, as used by postDelayed.
         */
        private const val CHECK_DELAY = 500L
    }
}
