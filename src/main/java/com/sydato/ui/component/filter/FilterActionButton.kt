/*
 * Shows the active filter count on a toggle button: the count label scales in or out, and a
 * circular reveal uncovers a selected icon while the count is above zero. setFilterCount drives
 * both animations. The reveal needs the icon laid out, so it waits for a layout callback until
 * iconLayoutRun is set.
 */
package com.sydato.ui.component.filter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.sydato.ui.R
import com.sydato.ui.databinding.ViewFilterToggleBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.LayoutUtil
import com.sydato.ui.util.ShapeBuilder
import com.sydato.util.DimensionUtil

class FilterActionButton: FrameLayout {

    /**
     * Last count passed to setFilterCount, so a repeated equal count is ignored.
     */
    private var filterCount = 0
    private var iconLayoutRun = false
    private val duration = 200L
    internal val binding = ViewFilterToggleBinding.inflate(LayoutInflater.from(context), this)
    private val iconWidth = DimensionUtil.dpToPx(context, 24f).toFloat()
    /**
     * Latest requested icon state; the reveal end listener checks it, so a cancelled hide does not
     * make a newly selected icon GONE.
     */
    internal var iconSelected: Boolean = false
    private var iconAnim: Animator? = null

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    private fun animateIconState(selected: Boolean, animate: Boolean) {
        // No-op when already in the requested state; iconSelected tracks the latest requested
        // state, and a running reveal is cancelled before a new one starts.
        if (selected == iconSelected) return
        iconSelected = selected
        iconAnim?.cancel()

        val animDuration = if (animate) duration else 0L

        val startRadius = if (selected) 0f else iconWidth
        val endRadius = if (selected) iconWidth else 0f
        val centerOffset = iconWidth / 2f

        // Reveal originates at the point on the icon's circle at 45 degrees (top-right)
        val offset = Math.sin(Math.PI/4)
        // With iconWidth 48px (24dp at density 2), centerOffset is 24, so xCenter = 24 × 1.707 =
        // 40 and yCenter = 24 × 0.293 = 7 after truncation.
        val xCenter = (centerOffset * (1 + offset)).toInt()
        val yCenter = (centerOffset * (1 - offset)).toInt()

        val anim = ViewAnimationUtils.createCircularReveal(binding.filterIconSelected,
                xCenter,
                yCenter,
                startRadius,
                endRadius
        )

        // Visible before the reveal starts; only a deselecting reveal sets it GONE when it ends.
        binding.filterIconSelected.visibility = VISIBLE
        anim.duration = animDuration
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.addListener(object: AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                if (!iconSelected) {
                    binding.filterIconSelected.visibility = GONE
                }
            }
        })

        iconAnim = anim
        anim.start()
    }

    private fun animateCount(count: Int, animate: Boolean) {
        // The label text is only updated for positive counts, so a zero count shrinks out while
        // still showing the previous number.
        val show = count > 0

        val scale = if (show) 1f else 0f
        if (show) binding.filterCount.text = count.toString()
        val duration = if (animate) duration else 0L
        // Cancelling lets a new count interrupt a running scale animation.
        binding.filterCount.animate().cancel()
        binding.filterCount.animate()
                .setDuration(duration)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .scaleX(scale)
                .scaleY(scale)
                .start()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val oval = ShapeBuilder.oval().build()
        val drawable = ShapeDrawable(oval)
        drawable.paint.color = AppThemeUtil.getColor(context, R.color.navbar_bgd)

        LayoutUtil.afterLayoutAttached(binding.filterIconSelected) {
            iconLayoutRun = true
        }

        binding.filterIconSelected.background = drawable
    }

    fun setFilterCount(count: Int, animate: Boolean) {
        if (filterCount == count) return
        filterCount = count

        // Until layout has run, the reveal is queued for after layout while the count animation
        // below starts at once.
        if (iconLayoutRun) {
            animateIconState(count > 0, animate)
        } else {
            LayoutUtil.afterLayoutAttached(binding.filterIconSelected) {
                iconLayoutRun = true
                animateIconState(count > 0, animate)
            }
        }
        animateCount(count, animate)
    }
}
