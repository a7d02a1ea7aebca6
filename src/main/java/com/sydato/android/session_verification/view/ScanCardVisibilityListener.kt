/*
 * A contract through which a scan result card reports its slide progress and its exit.
 */
package com.sydato.android.session_verification.view

/**
 * Hears how far a scan result card has slid into view (0 hidden, 1 shown) and when it has left.
 */
interface ScanCardVisibilityListener {
    fun onVisibilityChanged(progress: Float)
    fun onHidden(userInitiated: Boolean)
}
