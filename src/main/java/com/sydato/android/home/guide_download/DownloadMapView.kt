/*
 * Shows a pair of coordinates in a text view. Once initialize has set its click listener, a tap
 * opens them as a geo URI in any app that handles it.
 */
package com.sydato.android.home.guide_download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * The venue's place: its coordinates, which a tap opens in the device's map app.
 */
class DownloadMapView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var geoUri: Uri? = null

    fun initialize(context: Context) {
        setOnClickListener {
            val intent = geoUri?.let { Intent(Intent.ACTION_VIEW, it) }
            // A tap does nothing before setLocation has run or when no app resolves the intent,
            // which avoids ActivityNotFoundException.
            if (intent != null && intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
    }

    fun setLocation(latitude: Double, longitude: Double) {
        // Locale.US keeps the dot as the decimal separator, so 48.8566, 2.3522 shows as 48.85660,
        // 2.35220.
        geoUri = Uri.parse(String.format(Locale.US, "geo:%f,%f", latitude, longitude))
        text = String.format(Locale.US, "%.5f, %.5f", latitude, longitude)
    }
}
