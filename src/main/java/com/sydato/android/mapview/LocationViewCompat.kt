/*
 * Passes a location from the page to the GoogleLocationFragment it was given, widening the float
 * coordinates to doubles.
 */
package com.sydato.android.mapview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * The frame of a details page's location map; the map itself is the GoogleLocationFragment its
 * host puts in place.
 */
class LocationViewCompat(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var mapFragment: GoogleLocationFragment? = null

    fun initialize(activity: AppCompatActivity, mapFragment: GoogleLocationFragment) {
        this.mapFragment = mapFragment
    }

    fun setLocation(latitude: Float, longitude: Float) {
        // Before initialize has been called there is no fragment, and the call does nothing.
        mapFragment?.setLocation(latitude.toDouble(), longitude.toDouble())
    }
}
