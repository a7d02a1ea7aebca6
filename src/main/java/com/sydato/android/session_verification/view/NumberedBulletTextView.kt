/*
 * Text view drawn on a filled oval, used as a numbered bullet. Its oval and text colors come from
 * the app theme. They are rebuilt when the view is created and each time a theme is applied.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.android.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ShapeBuilder

class NumberedBulletTextView(
        context: Context,
        attrs: AttributeSet?
) : AppCompatTextView(context, attrs), AppThemeThemeable {

    init {
        refreshTheme()
    }

    private fun refreshTheme() {
        background = ShapeDrawable(ShapeBuilder.oval().build()).apply {
            paint.color = AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary)
        }

        setTextColor(AppThemeUtil.getColor(context, R.color.app_bgd))
    }

    /**
     * The theme argument is ignored, and the colors are read again through AppThemeUtil from the
     * context.
     */
    override fun applyTheme(theme: AppTheme?) = refreshTheme()

}
