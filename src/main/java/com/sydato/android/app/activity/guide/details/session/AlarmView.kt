/*
 * Renders an alarm row whose bell and chevron icons and pressed-state background are tinted from
 * two colors, and forwards row clicks to a caller-supplied callback. The colors start from
 * resources and are replaced by applyTheme, and refreshColors rebuilds both tints and the
 * background each time. update sets the text and the click handler and can be called repeatedly;
 * each call replaces the previous listener.
 */
package com.sydato.android.app.activity.guide.details.session

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.sydato.android.R
import com.sydato.android.databinding.ViewAlarmBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.SdkUtil

class AlarmView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), AppThemeThemeable {

    /**
     * Inflated into this view and attached at once, so its children exist before the init block
     * below runs refreshColors.
     */
    private val binding = ViewAlarmBinding.inflate(LayoutInflater.from(context), this, true)

    

    @ColorInt private var appBgdIconSecondary = ContextCompat.getColor(context, R.color.app_bgd_icon_secondary)
    @ColorInt private var appBgd = ContextCompat.getColor(context, R.color.app_bgd)

    init {
        refreshColors()
    }

    @Suppress("DEPRECATION")
    private fun refreshColors() {
        binding.alarmBell.setColorFilter(appBgdIconSecondary)
        binding.alarmChevron.setColorFilter(appBgdIconSecondary)

        // The pressed color is appBgd lightened by 0.08; it feeds the ripple on newer platforms
        // and the pressed-state fill otherwise.
        val pressedColor = ColorUtil.lightenColorByAmount(appBgd, 0.08f, true)
        // RoundRectShape takes eight radii, an x and a y value for each of the four corners, so
        // filling all eight with one radius rounds every corner equally.
        val corners = FloatArray(8)
        val radius = resources.getDimension(R.dimen.pill_corner_radius)
        for(i in 0 until 8) {
            corners[i] = radius
        }
        val drawable: Drawable = if (SdkUtil.isLollipop()) {
            // The ShapeDrawable is the ripple mask and there is no content drawable, so the ripple
            // is clipped to the rounded pill and nothing is drawn at rest.
            RippleDrawable(ColorStateList.valueOf(pressedColor), null, ShapeDrawable(RoundRectShape(corners, null, null)))
        } else {
            val returnDrawable = StateListDrawable()
            // Only the pressed state has a drawable, so the background is empty when the row is
            // not pressed.
            returnDrawable.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(pressedColor))
            returnDrawable
        }
        background = drawable
    }

    override fun applyTheme(theme: AppTheme) {
        appBgdIconSecondary = (theme[ThemeColor.APP_BGD_ICON_SECONDARY] as Number).toInt()
        appBgd = (theme[ThemeColor.APP_BGD] as Number).toInt()
        refreshColors()
    }

    fun update(alarmText: String?, onAlarmClicked: (() -> Unit)?) {
        binding.alarm.text = alarmText
        // With a null callback the click is still taken by the row but does nothing.
        binding.root.setOnClickListener {
            onAlarmClicked?.invoke()
        }
    }
}
