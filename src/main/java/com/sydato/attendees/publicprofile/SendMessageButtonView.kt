/*
 * Provides a themeable send-message row that inflates its layout into itself. The chat icon and
 * chevron are tinted with two colors, which start from color resources and are replaced by
 * applyTheme. onFinishInflate applies them when the view comes from XML. update sets the label
 * from a first name and switches the row between enabled and dimmed.
 */
package com.sydato.attendees.publicprofile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydato.attendees.R
import com.sydato.attendees.databinding.ViewPublicProfileSendMessageButtonBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil

class SendMessageButtonView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), AppThemeThemeable {
    val binding: ViewPublicProfileSendMessageButtonBinding =
        ViewPublicProfileSendMessageButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These resource colors are used until applyTheme supplies the theme's values.
     */
    private var rowIconPrimary =
        AppThemeUtil.getColor(context, R.color.row_icon_primary)
    private var rowIconSecondary =
        AppThemeUtil.getColor(context, R.color.row_icon_secondary)

    private fun updateColors() {
        binding.rowChatIcon.setColorFilter(rowIconPrimary)
        binding.rowChatChevron.setColorFilter(rowIconSecondary)
    }

    override fun applyTheme(theme: AppTheme) {
        rowIconPrimary = theme[ThemeColor.ROW_ICON_PRIMARY]
        rowIconSecondary = theme[ThemeColor.ROW_ICON_SECONDARY]

        // Reapplying the colors at once makes a theme change visible without inflating the view
        // again.
        updateColors()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateColors()
    }

    fun update(firstName: String, shouldDisableActionButtons: Boolean) {
        // The SEND_MESSAGE string takes the first name as its format argument.
        binding.messageButton.text =
            context.getString(R.string.SEND_MESSAGE, firstName)
        // The binding root and this view are both toggled, and an alpha of 0.5 dims the row while
        // it is disabled.
        binding.root.isEnabled = !shouldDisableActionButtons
        binding.root.alpha = if (shouldDisableActionButtons) 0.5f else 1f
        isEnabled = !shouldDisableActionButtons
    }
}
