/*
 * Shows a text field as a filled, rounded box with a bottom underline whose color switches on
 * focus or press, and colors its text, hint and cursor from an AppTheme. setThemeColors stores
 * three colors chosen from the view's closest chameleon style, and createDrawable reads them
 * together with the current height. Every change to theme, color or size rebuilds the background,
 * and each swap goes through setBackground, which keeps the padding unchanged.
 */
package com.sydato.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.util.StateSet
import androidx.annotation.ColorInt
import com.sydato.common.chameleon.ChameleonStyleGraph
import com.sydato.common.chameleon.ThemeColor
import com.sydato.common.chameleon.core.StyleUtil
import com.sydato.ui.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.ThemeManager
import com.sydato.ui.themeable.ChameleonGBCompatEditText
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.ShapeBuilder
import com.sydato.ui.util.StateListDrawableUtil
import com.sydato.util.CursorUtil

open class TextFieldBoxEditText : ChameleonGBCompatEditText {
    /**
     * Pixel sizes of 2dp and 4dp, so at density 3 they are 6px and 12px.
     */
    private val underlineHeight = resources.displayMetrics.density * 2
    private val cornerRadius = resources.displayMetrics.density * 4

    @ColorInt private var backgroundReferenceColor = Color.BLACK
    @ColorInt private var underlineColorNormal = Color.BLACK
    @ColorInt private var underlineColorActivated = Color.BLACK

    private var paddingRect = Rect(0,0,0,0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    /**
     * Colors must be set before createDrawable runs because it reads the three color fields; if
     * setThemeColors returns early, they stay black.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val theme = ThemeManager.THEME
        setThemeColors(theme)
        background = createDrawable()
    }

    /**
     * Stacks the fill as layer 0 under the underline as layer 1; color field changes made after
     * this call do not reach the returned drawable.
     */
    private fun createDrawable(): LayerDrawable {
        val mainShape = ShapeBuilder
                .roundRect()
                .radius(cornerRadius)
                .build()

        val bottomShape = ShapeBuilder
                .roundRect()
                .radius(0f, 0f, cornerRadius, cornerRadius)
                .build()

        // A dark reference gets white at alpha 25 of 255 (about 10%), and a light one gets black
        // at alpha 15 (about 6%).
        val fillColor = when {
            isDark -> Color.argb(25, 255, 255, 255)
            else -> Color.argb(15, 0, 0, 0)
        }

        // Create a base drawable that handles coloring for the two
        // states (normal and active)
        val focusedStateList =
            StateListDrawableUtil
                .fromStates(
                    states = arrayOf(
                        intArrayOf(-android.R.attr.state_focused),
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(android.R.attr.state_pressed)),
                    colors = intArrayOf(
                        underlineColorNormal,
                        underlineColorActivated,
                        underlineColorActivated),
                    shape = bottomShape)

        // WILD_CARD matches every state, so the fill does not change while the field is focused or
        // pressed.
        val backgroundStateList =
            StateListDrawableUtil
                .fromStates(
                    states = arrayOf(StateSet.WILD_CARD),
                    colors = intArrayOf(fillColor),
                    shape = mainShape)

        // Create colorable background drawable
        return LayerDrawable(arrayOf<Drawable>(backgroundStateList, focusedStateList)).apply {
            // Pushes the underline layer down so only its bottom underlineHeight pixels show. For
            // example, a height of 120px at density 3 gives a top inset of 120 - 6 = 114. Because
            // this depends on height, onSizeChanged rebuilds the drawable.
            setLayerInset(1, 0, (height - underlineHeight).toInt(), 0, 0)
        }
    }

    /**
     * A reference color that ColorUtil does not judge bright counts as dark and picks the white
     * fill tint.
     */
    private val isDark: Boolean
        get() = !ColorUtil.isBright(backgroundReferenceColor)

    override fun applyTheme(theme: AppTheme) {
        super.applyTheme(theme)
        setThemeColors(theme)
        background = createDrawable()
    }

    /**
     * Reapplies the values stored by savePadding, so it must only run after that call.
     */
    private fun restorePadding() {
        setPadding(
            paddingRect!!.left,
            paddingRect!!.top,
            paddingRect!!.right,
            paddingRect!!.bottom)
    }

    private fun savePadding() {
        // The View constructor can call setBackground before this class's property initializers
        // run, so paddingRect may still be null here.
        if (paddingRect == null) {
            paddingRect = Rect()
        }
        paddingRect!!.set(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom)
    }

    private fun setThemeColors(theme: AppTheme) {
        val style = StyleUtil.getChameleonStyle(this)
        // -1 means no chameleon style was found, and colors, text colors and cursor are all left
        // as they are.
        if (style == -1) {
            return
        }
        // Set colors that are a part of this EditText based on theme
        val closestStyle = ChameleonStyleGraph.findClosestParent(
                style,
                *intArrayOf(
                        R.style.GuidebookWidget_TextFieldBoxSearch,
                        R.style.GuidebookWidget_TextFieldBoxSearch_Navbar
                ))

        // Only the Navbar style selects navbar entries; TextFieldBoxSearch and every other result
        // fall through to the app-background entries.
        when (closestStyle) {
            R.style.GuidebookWidget_TextFieldBoxSearch_Navbar -> {
                // Each theme entry is cast with as Int, so a missing or non-Int value throws.
                backgroundReferenceColor = theme[ThemeColor.NAVBAR_BGD] as Int
                underlineColorNormal = theme[ThemeColor.NAVBAR_ICON_SUB] as Int
                underlineColorActivated = theme[ThemeColor.NAVBAR_ICON_PRIMARY] as Int
                setTextColor(theme[ThemeColor.NAVBAR_TEXT_MAIN] as Int)
                setHintTextColor(theme[ThemeColor.NAVBAR_TEXT_SUB] as Int)
            }

            else -> {
                backgroundReferenceColor = theme[ThemeColor.APP_BGD] as Int
                underlineColorNormal = theme[ThemeColor.APP_BGD_ICON_SECONDARY] as Int
                underlineColorActivated = theme[ThemeColor.APP_BGD_ICON_PRIMARY] as Int
                setTextColor(theme[ThemeColor.APP_BGD_TEXT_MAIN] as Int)
                setHintTextColor(theme[ThemeColor.APP_BGD_TEXT_SUB] as Int)
            }
        }

        // In both branches the cursor color comes from a fixed color resource, not from the theme.
        CursorUtil.setCursorColor(this, AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recreate the background for the current text field size.
        background = createDrawable()
    }

    override fun setBackground(background: Drawable?) {
        // Keep the current padding when the background changes.
        savePadding()
        // Setting a drawable can replace the view's padding with the drawable's own padding, which
        // restorePadding then undoes.
        super.setBackground(background)
        restorePadding()
    }

    /**
     * Each setter takes effect by rebuilding the drawable, and the next applyTheme overwrites the
     * value again whenever a chameleon style is found.
     */
    fun setBackgroundReferenceColor(@ColorInt backgroundReferenceColor: Int) {
        this.backgroundReferenceColor = backgroundReferenceColor
        background = createDrawable()
    }

    fun setUnderlineColorActivated(@ColorInt underlineColorActivated: Int) {
        this.underlineColorActivated = underlineColorActivated
        background = createDrawable()
    }

    fun setUnderlineColorNormal(@ColorInt underlineColorNormal: Int) {
        this.underlineColorNormal = underlineColorNormal
        background = createDrawable()
    }
}
