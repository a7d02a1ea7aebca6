/*
 * Fills this progress bar to 100 over a requested time, then calls a listener on the UI thread.
 * startWaiting starts a chain of background tasks, and each one sleeps delayTime, posts a progress
 * value and schedules the next step. cancel sets a flag that is checked after each sleep, which
 * ends the chain before the listener is called.
 */
package com.sydato.ui.component

import android.content.Context
import android.os.AsyncTask
import android.util.AttributeSet

class WaitingProgressBar(context: Context, attributeSet: AttributeSet)
    : ProgressBarCompat(context, attributeSet) {

    interface Listener {
        fun onWaitingComplete()
    }

    private var isCancelled = false;
    private val updatesPerSecond = 30.toLong()
    /**
     * 1000 / 30 in Long division gives 33 ms per step.
     */
    private val delayTime = 1000.toLong() / updatesPerSecond
    private val COMPLETE = 100

    /**
     * Integer percent: for example, step 37 of 50 gives 74.
     */
    private fun calculateProgress(currentUpdate: Int, totalUpdates: Int): Int {
        return (100 * currentUpdate) / totalUpdates
    }

    private fun postProgress(progress: Int) {
        post { setProgress(progress, true) }
    }

    private fun postWaitingComplete(listener: Listener?) {
        post { listener?.onWaitingComplete() }
    }

    private fun wait(currentUpdate: Int, totalUpdates: Int, listener: Listener?) {
        AsyncTask.execute {
            Thread.sleep(delayTime)

            if (isCancelled) {
                return@execute;
            }

            if (currentUpdate < totalUpdates) {
                postProgress(calculateProgress(currentUpdate, totalUpdates))
                wait(currentUpdate + 1, totalUpdates, listener)
            } else {
                postProgress(COMPLETE)
                postWaitingComplete(listener)
            }
        }
    }

    fun cancel() { isCancelled = true; }

    fun startWaiting(waitTimeMilliseconds: Long, listener: Listener?) {
        // The step count is the wait divided by 30, so 3000 ms gives 100 steps of 33 ms each.
        // Below 30 ms the count is 0, and the chain completes after one sleep.
        wait(1, (waitTimeMilliseconds / updatesPerSecond).toInt(), listener)
    }
}
