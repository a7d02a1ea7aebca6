/*
 * A themeable callout that shows a session's date and time texts and an add-to-device-calendar
 * button. Construction inflates the layout and paints the keylines and icon with the default
 * border color. applyTheme swaps in the theme's border color and repaints. update wires the button
 * to the calendar helper with the given event fields, and shows or hides four text slots and a
 * divider from a SessionDateTimeUI.
 */
package com.sydato.android.app.activity.guide.details.session.datetime

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.sydato.android.R
import com.sydato.android.databinding.ViewSessionDateTimeBinding
import com.sydato.android.schedule.details.vm.SessionDateTimeUI
import com.sydato.android.util.CalendarContractHelper
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.themeable.ChameleonGBCallout
import org.joda.time.LocalDateTime
import java.util.HashMap

class SessionDateTimeView(context: Context, attrs: AttributeSet?) : ChameleonGBCallout(context, attrs) {

    /**
     * Passing this with true makes the inflated layout a child of this view. Declared above init,
     * so it exists when refreshColors first runs.
     */
    private val binding = ViewSessionDateTimeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Packed color int that starts as the resource color and is replaced by each applyTheme call.
     */
    @ColorInt
    private var calloutBorder =
        ContextCompat.getColor(context, R.color.callout_border)

    init {
        refreshColors()
    }

    /**
     * Uses the current calloutBorder, so it must run again after every change to that field.
     */
    private fun refreshColors() {
        binding.dividerKeylineTop.setBackgroundColor(calloutBorder)
        binding.dividerKeylineBottom.setBackgroundColor(calloutBorder)
        binding.icon.setColorFilter(calloutBorder)
    }

    override fun applyTheme(theme: AppTheme) {
        super.applyTheme(theme)

        // The theme is a map from theme color keys to color values
        calloutBorder = ((theme as HashMap<*, *>)[ThemeColor.CALLOUT_BORDER] as Number).toInt()

        // Repaints the already-inflated views, since assigning the field alone changes nothing on
        // screen.
        refreshColors()
    }

    fun update(
        dateTimeUI: SessionDateTimeUI?,
        title: String?,
        description: String?,
        locationName: String?,
        isAllDay: Boolean,
        startDateTime: LocalDateTime?,
        endDateTime: LocalDateTime?
    ) {
        // Replaces any earlier listener on each update call, so a click uses the latest arguments.
        // Joda's toDateTime() reads the local times in the default zone to get epoch millis, and
        // null times pass null.
        binding.addToDeviceCalendarButton.setOnClickListener {
            CalendarContractHelper.handleAddToDeviceCalendar(
                context, title, description, locationName, isAllDay, startDateTime?.toDateTime()?.millis, endDateTime?.toDateTime()?.millis
            )
        }

        // Each slot is shown only when its text is non-null. For example, leftText "Mon" with
        // rightText null leaves left visible and right gone.
        if (dateTimeUI != null) {
            dateTimeUI.leftText?.let {
                binding.left.visibility = VISIBLE
                binding.left.text = it
            } ?: run {
                binding.left.visibility = GONE
            }

            dateTimeUI.rightText?.let {
                binding.right.visibility = VISIBLE
                binding.right.text = it
            } ?: run {
                binding.right.visibility = GONE
            }

            dateTimeUI.leftTextBold?.let {
                binding.boldLeft.visibility = VISIBLE
                binding.boldLeft.text = it
            } ?: run {
                binding.boldLeft.visibility = GONE
            }

            dateTimeUI.rightTextBold?.let {
                binding.boldRight.visibility = VISIBLE
                binding.boldRight.text = it
            } ?: run {
                binding.boldRight.visibility = GONE
            }

            binding.divider.visibility = if (dateTimeUI.shouldShowDivider) VISIBLE else GONE
        }
        else {
            binding.left.visibility = GONE
            binding.right.visibility = GONE
            binding.boldLeft.visibility = GONE
            binding.boldRight.visibility = GONE
            binding.divider.visibility = GONE
        }

    }

}
