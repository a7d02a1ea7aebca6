/*
 * Image button that turns the flash of an attached QR scanner view on and off. Setting the
 * scanner, tapping, and creating the view all refresh the accessibility label from the scanner's
 * flash state, and the button stays hidden while no scanner is attached.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.sydato.android.R
import com.sydato.android.qrscanner.QRScannerView

class FlashToggleView(
        context: Context,
        attrs: AttributeSet
) : AppCompatImageView(context, attrs) {

    var qrScannerView: QRScannerView? = null
        set(value) {
            field = value
            refresh()
        }

    init {
        setImageResource(R.drawable.ic_flash_24)

        setOnClickListener {
            qrScannerView?.toggleFlash()
            refresh()
        }

        refresh()
    }

    private fun refresh() {
        qrScannerView?.let {
            val flash = it.flash
            contentDescription = resources.getString(if (flash) R.string.DISABLE_FLASH else R.string.ENABLE_FLASH)

            // Inside the callback, it is the reported boolean and no longer the scanner view.
            it.deviceHasFlash { visibility = if (it) VISIBLE else GONE }
        } ?: run {
            visibility = GONE
        }
    }

}
