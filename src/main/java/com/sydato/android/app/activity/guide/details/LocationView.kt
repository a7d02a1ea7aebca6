/*
 * Shows an item's location as a text row. When the item has pins and coordinates, it also shows an
 * embedded map fragment whose row drops the pins on tap. applyTheme supplies the icon tint used at
 * the end of update, so it has to run before update.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.domain.LocationDetails
import com.sydato.android.controller.PinDropper
import com.sydato.android.databinding.ViewDetailsLocationBinding
import com.sydato.android.mapview.GoogleLocationFragment
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.DrawableUtil
import dagger.hilt.android.internal.managers.FragmentComponentManager

class LocationView : FrameLayout, AppThemeThemeable {

    private val binding: ViewDetailsLocationBinding = ViewDetailsLocationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Colour int taken from the theme; it stays 0, a fully transparent colour, until applyTheme
     * runs.
     */
    private var rowIconSecondary = 0

    private var uiState: LocationDetails? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun applyTheme(theme: AppTheme) {
        rowIconSecondary = theme[ThemeColor.ROW_ICON_SECONDARY].toInt()
    }

    fun update(uiState: LocationDetails) {
        // An equal state is skipped, so repeating an update with the same details does not replace
        // the map fragment again.
        if (this.uiState == uiState) return

        this.uiState = uiState

        // The new state is already stored at this point, so a missing or empty name leaves the
        // views untouched, and a later equal update is skipped as well.
        if (uiState.locationName == null || uiState.locationName!!.isEmpty()) {
            return
        }

        val pins = uiState.pins
        setEnabled(pins.isNotEmpty())
        binding.let { b ->
            val textView = b.eventDetailsLocation
            textView.text = uiState.locationName
            textView.contentDescription = context.resources.getString(R.string.LOCATION) + ": " + uiState.locationName

            // Coordinates of exactly (0, 0) mean there is no location. For example, lat 0 with lon
            // 12.5 still shows the map, but when both are 0 the text-only branch runs.
            if (this.isEnabled && (uiState.locationLat != 0f || uiState.locationLon != 0f)) {
                val mapFragment = GoogleLocationFragment().apply {
                    setLocation(uiState.locationLat.toDouble(), uiState.locationLon.toDouble())
                }

                // The context must resolve to an AppCompatActivity, or this cast throws
                // ClassCastException.
                val activity = FragmentComponentManager.findActivity(context) as AppCompatActivity
                // commitAllowingStateLoss lets the replace go through even after the activity has
                // saved its state, in which case the change is not kept in that saved state.
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.googleLocationView, mapFragment, GoogleLocationFragment::class.java.simpleName)
                    .commitAllowingStateLoss()

                b.locationMap.initialize(activity, mapFragment)
                b.locationMap.setLocation(uiState.locationLat, uiState.locationLon)

                b.detailsLocation.text = uiState.locationName
                b.detailsLocation.contentDescription = context.resources.getString(R.string.LOCATION) + ": " + uiState.locationName
                b.detailsLocation.setOnClickListener {
                    PinDropper(uiState.guideID, activity).dropPins(pins, activity)
                }

                // In the map branch the detailsLocation row carries the name and the click, so the
                // plain text row is hidden.
                textView.visibility = View.GONE
            } else {
                b.mapFrame.visibility = View.GONE
                textView.setOnClickListener {
                    PinDropper(uiState.guideID, context).dropPins(pins, context)
                }
            }

            val pinDrawable = DrawableUtil.createVectorDrawable(context, R.drawable.ic_pin_24, null)
            pinDrawable.apply {
                setTint(rowIconSecondary)
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(pinDrawable, null, null, null)
        }
    }
}
