/*
 * Builds a vertical, centred panel that stacks a large capacity ring above a small all-caps
 * message line, and hands both to BaseSessionCapacityView through the overridden progressView and
 * messageView. The children are created and added in init. The background color is read from the
 * app theme there, and again each time applyTheme is called.
 */
package com.sydato.android.session_verification.view.capacity

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView

import com.sydato.android.R
import com.sydato.common.chameleon.core.StyleUtil
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil

class AttendanceRecordScanCapacityView(
    context: Context,
    attrs: AttributeSet?
) : BaseSessionCapacityView(context, attrs), AppThemeThemeable {

    override val progressView: SessionCapacityProgressView
    override val messageView: TextView

    init {
        orientation = LinearLayout.VERTICAL
        progressView = makeProgressView()
        messageView = makeMessageView()
        addView(progressView)
        addView(messageView)
        // Padding is 32dp on every side, converted with the screen density; at density 2.0 this is
        // 64 px.
        val padding = (resources.displayMetrics.density * 32).toInt()
        setPadding(padding, padding, padding, padding)
        gravity = Gravity.CENTER
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd))
    }

    private fun makeMessageView(): TextView {
        val styleId = R.style.Text_AppBgd_Sub_Small
        // The text view is created in a context wrapped with the style, and the same style is then
        // applied with StyleUtil; the size, caps, typeface and letter spacing set below come after
        // it.
        val textView = AppCompatTextView(ContextThemeWrapper(context, styleId))
        StyleUtil.setStyle(textView, styleId)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        textView.isAllCaps = true
        textView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        val letterSpacing = TypedValue()
        // The dimen is read into a TypedValue and its float taken directly, so the resource is
        // expected to hold a float value.
        resources.getValue(R.dimen.letterSpacing_upcase_small, letterSpacing, true)
        textView.letterSpacing = letterSpacing.float
        textView.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return textView
    }

    private fun makeProgressView(): SessionCapacityProgressView {
        val progressView = AttendanceRecordSessionCapacityProgressView(context, null)
        // The ring is an 84dp square with an 8dp gap below it; at density 3.0 that is 252 px and
        // 24 px.
        val progressSize = (84 * resources.displayMetrics.density).toInt()
        val layoutParams = LayoutParams(progressSize, progressSize)
        layoutParams.bottomMargin = (8 * resources.displayMetrics.density).toInt()
        progressView.layoutParams = layoutParams
        return progressView
    }

    /**
     * The theme argument is not read; the background is re-resolved from the current context
     * instead.
     */
    override fun applyTheme(theme: AppTheme?) {
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd))
    }
}
