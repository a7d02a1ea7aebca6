/*
 * Adapts an Android Handler to HandlerWrapper.
 */
package com.sydato.common.presenter_utils

import android.os.Handler
import android.os.Looper

/**
 * Runs the posted work on the main thread.
 */
class AndroidHandler(private val handler: Handler = Handler(Looper.getMainLooper())) : HandlerWrapper {
    /**
     * Returns false when the runnable could not be queued, as when the looper is quitting.
     */
    override fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean =
        handler.postDelayed(runnable, delayMillis)

    override fun removeCallbacks(runnable: Runnable) = handler.removeCallbacks(runnable)
}
