/*
 * Shows a pill-shaped label with remaining-spots text, hiding itself when given no state and
 * switching between normal and danger colors when asked. The three colors come from resources and
 * can be replaced by applyTheme, which also recomputes the danger text color; new colors take
 * effect on the next update call. One ShapeDrawable is reused for every background.
 */
package com.sydato.android.app.activity.guide.details.session

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.sydato.android.R
import com.sydato.android.schedule.details.vm.SpotsRemainingUiState
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.ShapeBuilder

class SpotsRemainingPillView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), AppThemeThemeable {

    /**
     * Zero until init runs refreshDangerTextColor; then holds white or black chosen to contrast
     * with pillBgdDanger.
     */
    @ColorInt private var dangerTextColor: Int = 0

    private val shapeDrawable = ShapeDrawable(ShapeBuilder.roundRect()
        .radius(resources.getDimension(R.dimen.pill_corner_radius)).build())

    @ColorInt private var pillBgd = ContextCompat.getColor(context, R.color.pill_bgd)
    @ColorInt private var pillBgdDanger = ContextCompat.getColor(context, R.color.danger_primary)
    @ColorInt private var rowBgd = ContextCompat.getColor(context, R.color.row_bgd)

    /**
     * Recolors and returns the shared shapeDrawable rather than building a new one, so every
     * background set by this view is the same object carrying the latest color.
     */
    private fun makeBackgroundDrawable(@ColorInt color: Int): Drawable {
        shapeDrawable.paint.color = color
        return shapeDrawable
    }


    init {
        refreshDangerTextColor()
    }

    private fun refreshDangerTextColor() {
        dangerTextColor = ContextCompat.getColor(context, android.R.color.white)
        // Black text is used on a bright danger background, white otherwise.
        if (ColorUtil.isBright(pillBgdDanger)) {
            dangerTextColor = ContextCompat.getColor(context, android.R.color.black)
        }
    }

    override fun applyTheme(theme: AppTheme) {
        pillBgd = (theme[ThemeColor.PILL_BGD] as Number).toInt()
        pillBgdDanger = (theme[ThemeColor.DANGER_PRIMARY] as Number).toInt()
        rowBgd = (theme[ThemeColor.ROW_BGD] as Number).toInt()
        refreshDangerTextColor()
    }

    fun update(spotsRemainingUiState: SpotsRemainingUiState?) {
        if (spotsRemainingUiState == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            if (spotsRemainingUiState.shouldUseWarningColors) {
                background = makeBackgroundDrawable(pillBgdDanger)
                setTextColor(dangerTextColor)
            } else {
                background = makeBackgroundDrawable(pillBgd)
                // In the normal state the text uses the row background color drawn over the pill
                // background.
                setTextColor(rowBgd)
            }

            text = spotsRemainingUiState.text
        }
    }
}
