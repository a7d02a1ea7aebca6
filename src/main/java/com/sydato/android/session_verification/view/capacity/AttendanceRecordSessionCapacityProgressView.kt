/*
 * Sets up the shared capacity ring for the attendance screen with a thicker stroke, a smaller disc
 * inset, a 32sp maximum count size and colors taken from the app theme. refreshColors sets both
 * the normal and the danger colors, and it runs once in init and again on each applyTheme call.
 */
package com.sydato.android.session_verification.view.capacity

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import com.sydato.android.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.lightenOrDarkenBy
import com.sydato.ui.util.withAlpha

class AttendanceRecordSessionCapacityProgressView(
    context: Context,
    attrs: AttributeSet?
) : SessionCapacityProgressView(context, attrs), AppThemeThemeable {
    init {
        setStrokeWidth(resources.displayMetrics.density * 4)
        setDiscInset(resources.displayMetrics.density * 2)
        setMaxTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32f, resources.displayMetrics))
        refreshColors()
    }

    private fun refreshColors() {
        setProgressColor(AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary))
        // The disc uses the app background shifted by 0.06 rather than the background itself.
        setDiscColor(AppThemeUtil.getColor(context, R.color.app_bgd).lightenOrDarkenBy(0.06f))
        setTextColor(AppThemeUtil.getColor(context, R.color.app_bgd_text_main))
        setDangerProgressColor(AppThemeUtil.getColor(context, R.color.danger_primary))
        // In the danger state the disc is the danger color at 0.06 alpha, while the ring and the
        // text use it at full strength.
        setDangerDiscColor(AppThemeUtil.getColor(context, R.color.danger_primary).withAlpha(0.06f))
        setDangerTextColor(AppThemeUtil.getColor(context, R.color.danger_primary))
    }

    override fun applyTheme(theme: AppTheme) {
        refreshColors()
    }
}
