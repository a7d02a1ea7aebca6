/*
 * Draws a filled circle centered on an anchor view and animates its radius and the view's alpha.
 * startAnimation builds a fresh AnimatorSet of three chained pulses followed by a settle step that
 * shrinks the circle back to its resting size while fading it in. Each animation frame stores the
 * radius or sets alpha, and invalidation makes onDraw redraw the circle at the anchor's current
 * center.
 */
package com.sydato.ui.component.tooltip

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil

class PulseView(
        context: Context,
        private val anchor: View,
        sizeDp: Float,
        color: Int
) : View(context) {

    private val paint = Paint()

    /**
     * With sizeDp 50 the radius rests at 50, dips to 25 early in each pulse and grows to 250 at
     * its end.
     */
    private val minRadius = sizeDp
    private val maxRadius = (5 * sizeDp)
    private val maxAlpha = 0.45f

    /**
     * Durations scale the platform short animation time: if it is 200, one pulse lasts 1800 and
     * the settle 400.
     */
    private val pulseDuration = resources.getInteger(android.R.integer.config_shortAnimTime) * 9L
    private val settleBufferDuration = resources.getInteger(android.R.integer.config_shortAnimTime) * 2L
    private val settleDuration = resources.getInteger(android.R.integer.config_shortAnimTime) * 2L

    /**
     * Replaced on every startAnimation call, so cancelAnimation reaches only the most recent set.
     */
    private var animatorSet = AnimatorSet()

    private var radius = sizeDp

    init {
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            val adjustable = AppThemeUtil.getColor(context, color)
            // The fill color is the theme color with its alpha set through maxAlpha; the animated
            // view alpha applies on top of it.
            this.color = ColorUtil.adjustAlpha(adjustable, maxAlpha)
        }
        isClickable = false
    }

    /**
     * Adds one pulse whose radius and alpha animators share pulseDuration and start together; a
     * given previousAnimator orders the radius animator after it, so passing back the returned
     * animator sequences the pulses. Alpha peaks at the view's alpha as read when the pulse is
     * built.
     */
    private fun addPulseAnimation(animatorSet: AnimatorSet, previousAnimator: Animator?): ValueAnimator {
        val radiusAnimator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofKeyframe(
                        "pulse",
                        Keyframe.ofFloat(0f, minRadius),
                        Keyframe.ofFloat(0.23f, minRadius - minRadius / 2),
                        Keyframe.ofFloat(1f, maxRadius)
                ))
        radiusAnimator.duration = pulseDuration
        radiusAnimator.addUpdateListener { updateRadius(it.animatedValue as Float) }

        val alphaAnimator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofKeyframe(
                        "alpha",
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.23f, alpha),
                        Keyframe.ofFloat(1f, 0f)
                ))
        alphaAnimator.duration = pulseDuration
        alphaAnimator.addUpdateListener { setAlpha(it.animatedValue as Float) }

        previousAnimator?.let { animatorSet.play(radiusAnimator).after(it) }
        animatorSet.playTogether(radiusAnimator, alphaAnimator)
        return radiusAnimator
    }

    /**
     * Runs linearly from the largest radius down to minRadius and from alpha 0 up to the view's
     * alpha at build time, so the circle ends visible at rest size, ordered after the given
     * animator.
     */
    private fun addSettleAnimation(animatorSet: AnimatorSet, previousAnimator: Animator?) {
        val maxToDefaultRadiusAnimator = ValueAnimator.ofObject(FloatEvaluator(), maxRadius, minRadius)
        maxToDefaultRadiusAnimator.interpolator = LinearInterpolator()
        maxToDefaultRadiusAnimator.duration = settleDuration
        maxToDefaultRadiusAnimator.addUpdateListener { updateRadius(it.animatedValue as Float) }

        val alphaAnimator = ValueAnimator.ofObject(FloatEvaluator(), 0, alpha)
        alphaAnimator.interpolator = LinearInterpolator()
        alphaAnimator.duration = settleDuration
        alphaAnimator.addUpdateListener { setAlpha(it.animatedValue as Float) }

        previousAnimator?.let {
            animatorSet.play(maxToDefaultRadiusAnimator).after(it).after(settleBufferDuration)
        }
        animatorSet.playTogether(maxToDefaultRadiusAnimator, alphaAnimator)
    }

    /**
     * Called on every draw, so the circle follows the anchor if it moves; the anchor's root must
     * contain android.R.id.content. An anchor at window y 300, height 40, with content at y 60
     * gives centerY 300 + 20 - 60 = 260.
     */
    private fun getCenterOfAnchor(): Point {
        val anchorLocation = IntArray(2)
        anchor.getLocationInWindow(anchorLocation)

        // The content view's top offset is subtracted so the point is relative to the content area
        val contentLocation = IntArray(2)
        val rootView = anchor.rootView
        val content = rootView.findViewById<View>(android.R.id.content)
        content.getLocationInWindow(contentLocation)
        val statusBarHeight = contentLocation[1]

        val centerX = anchorLocation[0] + anchor.width / 2f
        val centerY = (anchorLocation[1] + anchor.height / 2f) - statusBarHeight

        return Point(centerX.toInt(), centerY.toInt())
    }

    private fun updateRadius(newRadius: Float) {
        radius = newRadius
        invalidate()
    }

    /**
     * Radius and alpha stay wherever the animation stopped.
     */
    fun cancelAnimation() {
        animatorSet.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        val center = getCenterOfAnchor()
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), radius, paint)
    }

    fun startAnimation() {
        animatorSet = AnimatorSet()

        val first = addPulseAnimation(animatorSet, null)
        val second = addPulseAnimation(animatorSet, first)
        val third = addPulseAnimation(animatorSet, second)
        addSettleAnimation(animatorSet, third)

        animatorSet.start()
    }

    /**
     * Returning false keeps the overlay from consuming touches.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

}
