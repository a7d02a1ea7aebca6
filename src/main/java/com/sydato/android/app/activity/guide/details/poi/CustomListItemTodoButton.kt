/*
 * A to-do toggle button for a footer that shows either an add or a remove label and icon, tinted
 * with footer colors. The colors start from resources, and applyTheme can replace them. The
 * background is a state list that picks its color from the selected state. update() shows or hides
 * the button, skips redrawing when the added flag matches the cached one, and otherwise rewrites
 * the text, icon, color and click action and then stores the new flag.
 */
package com.sydato.android.app.activity.guide.details.poi

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.vm.CustomListItemTodoItem
import com.sydato.android.databinding.ViewCustomListTodoButtonBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.module_common.setTextIfChanged
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.DrawableUtil
import com.sydato.ui.util.StateListDrawableUtil

class CustomListItemTodoButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), AppThemeThemeable {
    private val binding = ViewCustomListTodoButtonBinding.inflate(LayoutInflater.from(context), this, true)

    @ColorInt
    private var buttonFooterText = ContextCompat.getColor(context, R.color.button_footer_text)

    @ColorInt
    private var buttonFooterTextSelected = ContextCompat.getColor(context, R.color.button_footer_text_selected)

    @ColorInt
    private var buttonFooterBgd = ContextCompat.getColor(context, R.color.button_footer_bgd)

    @ColorInt
    private var buttonFooterBgdSelected = ContextCompat.getColor(context, R.color.button_footer_bgd_selected)

    /**
     * Null until the first redraw, so the first non-null item always differs from it and gets
     * drawn.
     */
    private var isAdded: Boolean? = null

    init {
        // The selector is built once, from the colors these fields hold at construction.
        background = createSelector()
    }

    private fun createSelector(): Drawable {
        // A state list uses the first entry that matches. Selected and pressed gives the selected
        // color, pressed alone gives the normal color, and the empty set catches every other
        // state.
        return StateListDrawableUtil.fromStates(
            arrayOf(
                intArrayOf(android.R.attr.state_selected, android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
            ),
            intArrayOf(
                buttonFooterBgdSelected, buttonFooterBgd,
                buttonFooterBgdSelected, buttonFooterBgd
            )
        )
    }

    /**
     * Each theme lookup must return a color or the !! throws. New text colors show up only on the
     * next update that redraws.
     */
    override fun applyTheme(theme: AppTheme) {
        buttonFooterText = theme[ThemeColor.BUTTON_FOOTER_TEXT]!!
        buttonFooterTextSelected = theme[ThemeColor.BUTTON_FOOTER_TEXT_SELECTED]!!
        buttonFooterBgd = theme[ThemeColor.BUTTON_FOOTER_BGD]!!
        buttonFooterBgdSelected = theme[ThemeColor.BUTTON_FOOTER_BGD_SELECTED]!!
    }

    fun update(isTodoAllowed: Boolean, todoItem: CustomListItemTodoItem?) {
        // Visibility is applied on every call, even when the rest of the method returns early.
        isVisible = isTodoAllowed
        // Unchanged state skips the redraw. For example, with the cached value true and an item
        // reporting true, nothing else runs.
        if (!isTodoAllowed || todoItem?.isAdded == isAdded) {
            return
        }
        val isAdded = todoItem!!.isAdded
        binding.text.setTextIfChanged(context.getString(if (isAdded) R.string.INFO_REMOVE else R.string.INFO_TODO))
        contentDescription = context.getString(if (isAdded) R.string.INFO_REMOVE else R.string.INFO_TODO)

        val todoIcon = DrawableUtil.tintColorInt(
            context,
            if (isAdded) R.drawable.ic_check_encircled_24 else R.drawable.ic_add_encircled_24,
            if (isAdded) buttonFooterTextSelected else buttonFooterText
        )
        binding.text.setCompoundDrawablesWithIntrinsicBounds(todoIcon, null, null, null)
        binding.text.setTextColor(if (isAdded) buttonFooterTextSelected else buttonFooterText)

        // The listener captures this call's item and flag, and the next redraw replaces it.
        binding.root.setOnClickListener {
            if (!isAdded) {
                todoItem.onAddClicked()
            } else {
                todoItem.onRemoveClicked()
            }
        }

        // The selected state drives the background selector built in init.
        isSelected = isAdded
        this.isAdded = isAdded
    }
}
