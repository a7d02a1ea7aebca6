/*
 * Composite view that shows an avatar image with a round change-avatar button whose fill, border
 * and icon tint come from five color fields. Each constructor inflates the layout into this view
 * and then loads default colors from resources through init. onFinishInflate and applyTheme both
 * build the button's pressed and unpressed oval background from those fields. applyTheme replaces
 * the fields with theme values, deriving the pressed fill from the primary fill instead of reading
 * it. Callers attach the button's action with setChangeAvatarClickListener.
 */
package com.sydato.android.feature.edit_settings.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.util.StateSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.sydato.android.R
import com.sydato.android.databinding.ViewEditSettingsAvatarBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.component.ShapeDrawableWithBorder
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.ColorUtil
import java.util.HashMap

class EditSettingsAvatarView :
    FrameLayout,
    AppThemeThemeable {
    val avatarView: ImageView
    private val binding: ViewEditSettingsAvatarBinding

    private var buttonPrimaryBgd = 0
    private var buttonPrimaryBgdPressed = 0
    private var buttonPrimaryText = 0
    private var rowBgd = 0
    private var rowBgdPressed = 0

    constructor(context: Context?) : super(context!!) {
        binding = ViewEditSettingsAvatarBinding.inflate(LayoutInflater.from(this.context), this)
        avatarView = binding.editSettingsAvatar
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        binding = ViewEditSettingsAvatarBinding.inflate(LayoutInflater.from(this.context), this)
        avatarView = binding.editSettingsAvatar
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        binding = ViewEditSettingsAvatarBinding.inflate(LayoutInflater.from(this.context), this)
        avatarView = binding.editSettingsAvatar
        init()
    }

    /**
     * Resource defaults used until applyTheme runs; applyTheme overwrites all five fields.
     */
    private fun init() {
        buttonPrimaryText = ContextCompat.getColor(context, R.color.button_primary_text)
        buttonPrimaryBgd = ContextCompat.getColor(context, R.color.button_primary_bgd)
        buttonPrimaryBgdPressed = ContextCompat.getColor(context, R.color.button_primary_bgd_pressed)
        rowBgd = ContextCompat.getColor(context, R.color.row_bgd)
        rowBgdPressed = ContextCompat.getColor(context, R.color.row_bgd_pressed)
    }

    /**
     * Both ovals get a 2 dp border truncated to whole pixels, so a density of 2.625 gives 5 px.
     * The pressed entry is added first because StateListDrawable uses the first entry whose state
     * set matches, and WILD_CARD matches every state.
     */
    private fun makeButtonBackground(): Drawable {
        val unpressed = ShapeDrawableWithBorder(OvalShape())
        unpressed.setStrokeWidth((resources.displayMetrics.density * 2).toInt())
        unpressed.setStrokeColor(rowBgd)
        unpressed.paint.color = buttonPrimaryBgd

        val pressed = ShapeDrawableWithBorder(OvalShape())
        pressed.setStrokeWidth((resources.displayMetrics.density * 2).toInt())
        pressed.setStrokeColor(rowBgdPressed)
        pressed.paint.color = buttonPrimaryBgdPressed

        val ret = StateListDrawable()
        ret.addState(intArrayOf(android.R.attr.state_pressed), pressed)
        ret.addState(StateSet.WILD_CARD, unpressed)

        return ret
    }

    override fun applyTheme(theme: AppTheme) {
        // The theme is read as a HashMap keyed by ThemeColor with numeric values. A missing key
        // gives null, and the cast to Number then throws.
        buttonPrimaryText = ((theme as HashMap<*, *>)[ThemeColor.BUTTON_PRIMARY_TEXT] as Number).toInt()
        rowBgd = ((theme as HashMap<*, *>)[ThemeColor.ROW_BGD] as Number).toInt()
        rowBgdPressed = ((theme as HashMap<*, *>)[ThemeColor.ROW_BGD_PRESSED] as Number).toInt()
        buttonPrimaryBgd = ((theme as HashMap<*, *>)[ThemeColor.BUTTON_PRIMARY_BGD] as Number).toInt()
        // The pressed fill is not taken from the theme; it is computed from buttonPrimaryBgd with
        // amount 0.08 through ColorUtil.
        buttonPrimaryBgdPressed = ColorUtil.lightenOrDarkenColorByAmount(buttonPrimaryBgd, 0.08f, true)
        binding.editSettingsChangeAvatar.background = makeButtonBackground()
        binding.editSettingsChangeAvatar.setColorFilter(buttonPrimaryText)
    }

    /**
     * The button background and icon tint read the color fields, so the colors in place at this
     * point are shown until applyTheme rebuilds them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor preview, the built background and tint are skipped.
        if (isInEditMode) {
            return
        }
        binding.editSettingsChangeAvatar.background = makeButtonBackground()
        binding.editSettingsChangeAvatar.setColorFilter(buttonPrimaryText)
    }

    /**
     * Replaces any earlier listener on the button. The clicked view is dropped, so onClick takes
     * no arguments.
     */
    fun setChangeAvatarClickListener(onClick: () -> Unit) {
        binding.editSettingsChangeAvatar.setOnClickListener { onClick() }
    }
}
