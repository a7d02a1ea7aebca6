/*
 * Declares the calls a connection card accepts: user action and close clicks, the guide and scan
 * result, and a close listener.
 */
package com.sydato.android.identity.util

import com.sydato.models.scanning.IdentityScanResult
import com.sydato.persistence.guideset.guide.Guide

interface ConnectionCardPresenterContract {

    fun onAction()
    fun onCloseClicked()
    fun setGuide(guide: Guide)
    fun setScanResult(scanResult: IdentityScanResult)
    fun setOnCloseListener(onCloseListener: () -> Unit)
}
