/*
 * Schedules and cancels runnables; AndroidHandler implements it on the main looper.
 */
package com.sydato.common.presenter_utils

/**
 * Delayed work for presenters, so they can be tested without a Looper.
 */
interface HandlerWrapper {
    fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean

    fun removeCallbacks(runnable: Runnable)
}
