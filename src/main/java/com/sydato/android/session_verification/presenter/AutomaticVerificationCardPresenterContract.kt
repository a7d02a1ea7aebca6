/*
 * Declares the calls made on the automatic verification card; it extends
 * ScanCardVisibilityListener so the card's view can report hiding and visibility progress back
 * through the same object.
 */
package com.sydato.android.session_verification.presenter

import com.sydato.android.session_verification.view.ScanCardVisibilityListener
import com.sydato.models.scanning.ScanAttendeeResponse

interface AutomaticVerificationCardPresenterContract : ScanCardVisibilityListener {
    fun show(response: ScanAttendeeResponse)
    fun hide(onComplete: () -> Unit = {})
    fun onUserFling()
    fun onEnterComplete()
}
