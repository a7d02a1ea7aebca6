/*
 * Renders a registration footer with a message, an optional icon and an optional action button,
 * all driven by a RegistrationFooterUIState passed to update. Colors start from AppThemeUtil
 * resources and are replaced by applyTheme, which also sets the background. update reads the
 * stored colors each time it runs, so the button and icon pick up a new theme only on the next
 * update. An enum value selects which stored color tints the button.
 */
package com.sydato.android.app.activity.guide.details.session.action

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.sydato.android.R
import com.sydato.android.databinding.ViewDetailsActionSessionBinding
import com.sydato.android.schedule.details.vm.RegistrationFooterUIState
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.DimensionUtil

class RegistrationFooterView(context: Context, attrs: AttributeSet?) :  FrameLayout(context, attrs), AppThemeThemeable {

    private val binding = ViewDetailsActionSessionBinding.inflate(LayoutInflater.from(context), this, true)

    @ColorInt private var footerTextMain = AppThemeUtil.getColor(context, R.color.footer_text_main)
    @ColorInt private var footerIconPrimary = AppThemeUtil.getColor(context, R.color.footer_icon_primary)
    @ColorInt private var dangerPrimary = AppThemeUtil.getColor(context, R.color.danger_primary)

    /**
     * Only the message color is refreshed here; the view background is set directly from APP_BGD.
     */
    override fun applyTheme(theme: AppTheme) {
        setBackgroundColor((theme[ThemeColor.APP_BGD] as Number).toInt())
        footerTextMain = (theme[ThemeColor.FOOTER_TEXT_MAIN] as Number).toInt()
        footerIconPrimary = (theme[ThemeColor.FOOTER_ICON_PRIMARY] as Number).toInt()
        dangerPrimary = (theme[ThemeColor.DANGER_PRIMARY] as Number).toInt()
        refreshColors()
    }

    private fun refreshColors() {
        binding.message.setTextColor(footerTextMain)
    }

    init {
        refreshColors()
    }

    fun update(footerUI: RegistrationFooterUIState) {
        // The listener is replaced on every update; when clicks are disabled it stays attached,
        // but isEnabled, isClickable and the removed ripple background block and hide it.
        binding.actionButton.setOnClickListener { footerUI.onClicked() }
        binding.actionButton.isEnabled = footerUI.isClickEnabled

        binding.message.text = footerUI.message
        // With the button hidden the message is centered horizontally, and spaceEnd is shown in
        // the button's place below.
        binding.message.gravity = if (footerUI.shouldShowActionButton) Gravity.START else Gravity.CENTER_HORIZONTAL

        val iconColor = when (footerUI.actionButtonColor) {
            RegistrationActionButtonColor.DANGER_PRIMARY -> dangerPrimary
            RegistrationActionButtonColor.FOOTER_ICON_PRIMARY -> footerIconPrimary
            RegistrationActionButtonColor.FOOTER_TEXT_MAIN -> footerTextMain
        }

        binding.actionButton.text = footerUI.actionButtonText
        binding.actionButton.visibility = if (footerUI.shouldShowActionButton) View.VISIBLE else View.GONE
        binding.actionButton.isClickable = footerUI.isClickEnabled
        binding.actionButton.isFocusable = footerUI.isClickEnabled
        // A disabled button is drawn at 40% opacity.
        binding.actionButton.alpha = if(footerUI.isClickEnabled) 1f else 0.4f
        binding.actionButton.setTextColor(iconColor)
        binding.actionButton.isAllCaps = footerUI.isActionAllCaps
        // Resource 0 removes the background, so a disabled button shows no ripple.
        binding.actionButton.setBackgroundResource(if (footerUI.isClickEnabled) R.drawable.ripple_transparent else 0)

        binding.spaceEnd.visibility = if (footerUI.shouldShowActionButton) View.GONE else View.VISIBLE

        // Enabled buttons get a trailing forward arrow tinted like the text, with 4dp padding;
        // disabled ones clear all compound drawables and the padding.
        if (footerUI.isClickEnabled) {
            binding.actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, DrawableUtil.tintColorInt(context, R.drawable.ic_arrowforward_12, iconColor),
                null
            )
            binding.actionButton.compoundDrawablePadding = DimensionUtil.dpToPx(context, 4.0f)
        } else {
            binding.actionButton.setCompoundDrawablesRelative(null, null, null, null)
            binding.actionButton.compoundDrawablePadding = 0
        }

        // The icon is always tinted with footerTextMain, not with the button color.
        if (footerUI.iconResId != null) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageDrawable(
                DrawableUtil.tintColorInt(
                    context,
                    footerUI.iconResId!!,
                    footerTextMain
                )
            )
        } else {
            binding.icon.visibility = View.GONE
        }
    }
}
