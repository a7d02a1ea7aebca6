/*
 * Styles the message input box from the footer theme colors. Text uses the footer text color and
 * the hint uses that color at half opacity. The background is a 6dp rounded rectangle filled with
 * the footer background shifted by 0.05. The same styling runs at construction and again on each
 * theme change.
 */
package com.sydato.chat.conversation.view

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.sydato.chat.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ShapeBuilder
import com.sydato.ui.util.lightenOrDarkenBy
import com.sydato.ui.util.withAlpha
import com.sydato.util.DimensionUtil

class ChatEditText(
    context: Context,
    attrs: AttributeSet
) : AppCompatEditText(context, attrs), AppThemeThemeable {

    init {
        refreshColors()
    }

    private fun refreshColors() {
        val textColor = AppThemeUtil.getColor(context, R.color.footer_text_main)
        setTextColor(textColor)
        setHintTextColor(textColor.withAlpha(0.5f))
        val backgroundColor = AppThemeUtil.getColor(context, R.color.footer_bgd)
            .lightenOrDarkenBy(0.05f)
        val backgroundShape: Shape = ShapeBuilder
            .roundRect()
            .radius(DimensionUtil.dpToPx(context, 6f).toFloat())
            .build()
        val background = ShapeDrawable(backgroundShape).apply {
            paint.color = backgroundColor
        }
        setBackground(background)
    }

    /**
     * The passed theme is ignored; the colors are re-read through AppThemeUtil, so the result
     * depends on that utility already reflecting the new theme.
     */
    override fun applyTheme(theme: AppTheme) {
        refreshColors()
    }
}
