/*
 * A web view with JavaScript enabled. Its lifeCycleObserver forwards the activity's resume, pause
 * and destroy to the web view's own onResume, onPause and destroy.
 */
package com.sydato.android.view

import android.content.Context
import android.util.AttributeSet
import com.sydato.module_common.ActivityDelegate

/**
 * A video of a details page, played in a web view; it pauses and resumes with its activity.
 */
class VideoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GBWebView(context, attrs) {

    init {
        settings.javaScriptEnabled = true
    }

    /** Registered with the hosting activity's observable. */
    val lifeCycleObserver: ActivityDelegate = object : ActivityDelegate.Observer() {
        override fun onResume() = this@VideoPlayerView.onResume()
        override fun onPause() = this@VideoPlayerView.onPause()
        // The destroyed web view must not be used again.
        override fun onDestroy() = destroy()
    }
}
