/*
 * Shows a line of text that slides up into place, stays for waitDuration, then slides back down by
 * its own height. A private state runs the cycle HIDDEN, SLIDING_IN, VISIBLE, SLIDING_OUT and back
 * to HIDDEN. One shared animator listener advances the state at the end of each slide, and a
 * delayed runnable starts the slide-out. New text arriving in any state other than HIDDEN first
 * resets the view and then restarts the cycle.
 */
package com.sydato.ui.component

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.sydato.ui.util.LayoutUtil

class SlidingSnackbar : TextView {

    private enum class CurrentState {
        HIDDEN,
        SLIDING_IN,
        VISIBLE,
        SLIDING_OUT
    }

    // TIME TO STAY VISIBLE UNTIL SLIDING DOWN
    var waitDuration: Long = 2000

    // DURATION OF THE SLIDE-IN ANIMATION
    var animationDuration: Long = 250

    private var currentState: CurrentState = CurrentState.HIDDEN

    /**
     * Kept as a single instance so that removeCallbacks in reset can find and drop the pending
     * slide-out.
     */
    private val slideOut = Runnable { animateOut() }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {}

    private val animatorListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            // The same listener serves both slides, so the state set before each slide tells which
            // one ended.
            override fun onAnimationEnd(animator: Animator) {
                if (currentState == CurrentState.SLIDING_IN) {
                    waitDuration()
                } else if (currentState == CurrentState.SLIDING_OUT) {
                    setAnimationComplete()
                }
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        }

    private fun animateIn() {
        currentState = CurrentState.SLIDING_IN

        animate()
            .translationY(0f)
            .setDuration(animationDuration)
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(animatorListener)
            .start()
    }

    private fun animateOut() {
        currentState = CurrentState.SLIDING_OUT

        animate()
            .translationY(height.toFloat())
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(animatorListener)
            .start()
    }

    private fun reset() {
        if (animation != null) {
            animation.cancel()
        }
        removeCallbacks(slideOut)
        // Puts the view straight back at its hidden offset, with no animation.
        translationY = height.toFloat()
        currentState = CurrentState.HIDDEN
    }

    private fun setAnimationComplete() {
        currentState = CurrentState.HIDDEN
    }

    private fun waitDuration() {
        currentState = CurrentState.VISIBLE

        // The slide-out is posted on this view; a new text removes it in reset, so each text waits
        // its full waitDuration.
        postDelayed(slideOut, waitDuration)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Height is only known after layout. Shifting the view down by its full height keeps it
        // out of its laid-out spot until the first slide-in.
        LayoutUtil.afterLayout(this) { translationY = height.toFloat() }
    }

    fun showText(string: String) {
        // When the view is not hidden, reset sets the state to HIDDEN, so the recursive call takes
        // the first branch and recurses only once.
        if (currentState == CurrentState.HIDDEN) {
            text = string
            animateIn()
        } else {
            reset()
            showText(string)
        }
    }

    fun showText(resourceId: Int) {
        val string = context.resources.getString(resourceId)
        showText(string)
    }
}
