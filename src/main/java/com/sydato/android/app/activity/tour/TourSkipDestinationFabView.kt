/*
 * A floating button that opens a skip-destination dialog for one tour, with two colour schemes for
 * the en-route and at-stop screens. setTour must run before clicks have any effect, because it
 * creates the dialog that the click handler shows through a nullable reference. Each theme method
 * tints the icon and hides either the border or the background circle.
 */
package com.sydato.android.app.activity.tour

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sydato.android.R
import com.sydato.android.databinding.ViewTourSkipDestinationFabBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil

class TourSkipDestinationFabView(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    private val binding = ViewTourSkipDestinationFabBinding.inflate(LayoutInflater.from(context), this)
    private var tourSkipDestinationDialog: TourSkipDestinationDialog? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener {
            tourSkipDestinationDialog?.show()
        }
    }

    fun setTour(
        productIdentifier: String,
        guideId: Long,
        tourId: Long
    ) {
        // Gets the hosting activity directly, or one baseContext level down when the view was
        // inflated with a wrapped context. Deeper wrapping, or a base that is not an activity,
        // throws ClassCastException.
        val activity = when (context) {
            is Activity -> context as Activity
            else -> (context as ContextWrapper).baseContext as Activity
        }

        this.tourSkipDestinationDialog = TourSkipDestinationDialog(
            activity = activity,
            productIdentifier = productIdentifier,
            guideId = guideId,
            tourId = tourId
        )
    }

    fun themeForEnroute() {
        val navbarIconColor = AppThemeUtil.getColor(context, R.color.navbar_icon_primary)
        this.binding.image.imageTintList = ColorStateList.valueOf(navbarIconColor)

        // The border reuses the icon colour at 55% alpha.
        val borderColor = ColorUtil.adjustAlpha(navbarIconColor, 0.55f)
        this.binding.border.backgroundTintList = ColorStateList.valueOf(borderColor)

        // Neither theme method makes a view visible again, so applying one theme after the other
        // leaves both the circle and the border hidden.
        this.binding.backgroundCircle.visibility = View.GONE
    }

    fun themeForStop() {
        val alphaBlack = ColorUtil.adjustAlpha(AppThemeUtil.getColor(context, R.color.black), 0.7f)
        this.binding.backgroundCircle.backgroundTintList = ColorStateList.valueOf(alphaBlack)
        val mostlyOpaqueWhite = ColorUtil.adjustAlpha(AppThemeUtil.getColor(context, R.color.white), 0.9f)
        this.binding.image.imageTintList = ColorStateList.valueOf(mostlyOpaqueWhite)

        this.binding.border.visibility = View.GONE
    }
}
