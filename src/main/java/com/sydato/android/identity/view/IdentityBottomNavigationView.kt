/*
 * Bottom navigation bar for the identity scanner menu that switches between a translucent style
 * (20% black background, white icons) and an opaque themed style. Setting isTranslucent calls
 * refreshTranslucency, which passes the target colours to setColors. setColors animates the
 * background, icon tint and unchecked-item alpha together over 300 ms. Each animation starts from
 * the last applied values kept in _backgroundColor, _primaryColor and secondaryFactor, so an
 * interrupted transition continues from where it stopped.
 */
package com.sydato.android.identity.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.annotation.ColorInt

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sydato.android.R
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil

class IdentityBottomNavigationView
constructor(context: Context, attrs: AttributeSet) : BottomNavigationView(context, attrs) {

    private var _isTranslucent = false

    private val bgdTranslucent = ColorUtil.adjustAlpha(Color.BLACK, 0.20f)
    private val bgdOpaque = AppThemeUtil.getColor(context, R.color.footer_bgd)

    private val iconSelectedTranslucent = Color.WHITE
    private val iconSelectedOpaque = AppThemeUtil.getColor(context, R.color.footer_icon_primary)

    private val secondaryFactorTranslucent = 0.7f
    private val secondaryFactorOpaque = 0.5f

    // Initialisers run in declaration order. The getter reads _isTranslucent, which is already
    // false here, so these start at the opaque values.
    private var _primaryColor = if (isTranslucent) iconSelectedTranslucent else iconSelectedOpaque
    private var secondaryFactor = if (isTranslucent) secondaryFactorTranslucent else secondaryFactorOpaque
    private var _backgroundColor = if (isTranslucent) bgdTranslucent else bgdOpaque

    var isTranslucent: Boolean
        get() = _isTranslucent
        set(value) {
            _isTranslucent = value
            refreshTranslucency()
        }

    private var animatorSet : AnimatorSet? = null

    init {
        inflateMenu(R.menu.identity_scanner)
        // Because the starting fields already equal the opaque targets, this first call animates
        // between identical values and simply applies the opaque colours.
        refreshTranslucency()
    }

    private fun refreshTranslucency() {
        if (isTranslucent) {
            setColors(bgdTranslucent, iconSelectedTranslucent, true)
        } else {
            setColors(bgdOpaque, iconSelectedOpaque, false)
        }
    }

    private fun setButtonColors(@ColorInt primary:Int, secondaryFactor:Float){
        _primaryColor = primary
        this.secondaryFactor = secondaryFactor

        // A negated attribute id matches the unchecked state; ColorStateList uses the first
        // matching row.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
        // Unchecked items use the primary colour with its alpha scaled by the factor. For example,
        // the opaque factor 0.5 gives half-transparent unselected icons and text.
        val colors = intArrayOf(primary, ColorUtil.adjustAlpha(primary, secondaryFactor))
        val list = ColorStateList(states, colors)
        itemTextColor = list
        itemIconTintList = list
    }

    private fun setColors(@ColorInt background: Int, @ColorInt primary: Int, isTranslucent: Boolean) {
        // Cancelling the running set stops two animations from writing colours at once. The new
        // one starts from whatever values were last applied.
        animatorSet?.cancel()

        animatorSet = AnimatorSet()

        val bgdAnimator = ValueAnimator.ofArgb(_backgroundColor, background)
        bgdAnimator.addUpdateListener { valueAnimator -> setBackgroundColor(valueAnimator.animatedValue as Int) }

        // Interpolate the secondary factor from its value at the start of the animation to the target
        val startSecondaryFactor = secondaryFactor
        val targetSecondaryFactor = if (isTranslucent) secondaryFactorTranslucent else secondaryFactorOpaque

        val buttonsAnimator = ValueAnimator.ofArgb(_primaryColor, primary)
        // The factor is interpolated linearly on the interpolated fraction. For example, going
        // from 0.5 to 0.7 at fraction 0.5 gives 0.6.
        buttonsAnimator.addUpdateListener { valueAnimator -> setButtonColors(valueAnimator.animatedValue as Int, startSecondaryFactor + (targetSecondaryFactor - startSecondaryFactor) * valueAnimator.animatedFraction) }

        animatorSet?.playTogether(bgdAnimator, buttonsAnimator)
        animatorSet?.duration = 300
        animatorSet?.interpolator = AccelerateDecelerateInterpolator()
        animatorSet?.start()
    }

    // The colour is recorded on every call, including calls from outside this class, so the next
    // animation starts from what is actually shown.
    override fun setBackgroundColor(color: Int) {
        _backgroundColor = color
        super.setBackgroundColor(color)
    }
}
