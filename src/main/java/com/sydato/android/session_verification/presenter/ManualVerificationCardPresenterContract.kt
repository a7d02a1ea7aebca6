/*
 * Declares what a presenter of the manual verification card handles on top of scan card visibility
 * events; hiding reports completion through a callback.
 */
package com.sydato.android.session_verification.presenter

import com.sydato.android.session_verification.view.ScanCardVisibilityListener
import com.sydato.models.scanning.ScanAttendeeResponse

interface ManualVerificationCardPresenterContract : ScanCardVisibilityListener {

    fun show(response: ScanAttendeeResponse)
    fun onClose()
    fun onAction()
    fun onLoadingStarted()
    fun onLoadingComplete()
    fun hide(userInitiated: Boolean, onComplete: () -> Unit)
}
