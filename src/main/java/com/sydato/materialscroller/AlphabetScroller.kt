/*
 * Puts a Scroller track on the end edge and an AlphabetBubble beside it, and listens to the
 * Scroller to show, move and hide the bubble. The color setters forward to whichever child draws
 * that part. setRecyclerView wires both children, and detach unhooks both.
 */
package com.sydato.materialscroller

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.sydato.materialscroller.Util.dpToPx
import kotlin.math.max
import kotlin.math.min

open class AlphabetScroller(
    context: Context?,
    attrs: AttributeSet?
) : FrameLayout(context!!, attrs), Scroller.Listener {
    val scroller: Scroller;
    private val alphabetBubble: AlphabetBubble
    private val tipMargin: Int

    /**
     * Vertical gap kept between the touch point and the bubble's bottom.
     */
    private val OFFSET: Int = dpToPx(context, 28f)

    init {
        scroller = Scroller(
            context,
            attrs
        )
        // 26dp wide, with -1 meaning MATCH_PARENT height.
        val layoutParams: LayoutParams = LayoutParams(
            dpToPx(context, 26f),
            -1
        )
        layoutParams.gravity = GravityCompat.END

        scroller.setListener(this)
        tipMargin = dpToPx(context, 20f)
        alphabetBubble = AlphabetBubble(context!!, attrs)
        // Starts hidden until onShowTip.
        alphabetBubble.setVisibility(GONE)
        val bubbleParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        bubbleParams.gravity = GravityCompat.END or Gravity.TOP
        bubbleParams.topMargin = tipMargin
        bubbleParams.bottomMargin = tipMargin
        // Horizontal margins equal to the track width keep the bubble off the track.
        bubbleParams.leftMargin = layoutParams.width
        bubbleParams.rightMargin = layoutParams.width
        addView(alphabetBubble, bubbleParams)
        addView(scroller, layoutParams)
    }

    private fun clamp(value: Float, min: Float, max: Float): Float {
        return max(min, min(value, max))
    }

    /**
     * Puts the bubble's bottom OFFSET above the touch, clamped to stay tipMargin inside both
     * edges. With height 1000, bubble 160, tipMargin 40 and OFFSET 56, a touch at 100 gives -116,
     * clamped to 40. A touch at 900 gives 684, which is under the maximum of 800.
     */
    private fun touchYToTipY(y: Float): Float {
        return clamp(
            y - OFFSET - alphabetBubble.getHeight(),
            tipMargin.toFloat(),
            (height - alphabetBubble.getHeight() - tipMargin).toFloat()
        )
    }

    fun detach() {
        scroller.detach()
        alphabetBubble.detach()
    }

    override fun onHideTip() {
        alphabetBubble.setVisibility(GONE)
    }

    override fun onMoveTip(y: Float) {
        alphabetBubble.setY(touchYToTipY(y))
    }

    override fun onShowTip(y: Float) {
        // Moving first stops the bubble from flashing at its old place. It still shows only if it
        // already has text.
        alphabetBubble.setY(touchYToTipY(y))
        alphabetBubble.setVisibility(VISIBLE)
    }

    open fun setBubbleColor(@ColorInt color: Int) {
        alphabetBubble.setBubbleColor(color)
    }

    open fun setGrabberColor(@ColorInt color: Int) {
        scroller.setGrabberColor(color)
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        scroller.setRecyclerView(recyclerView)
        alphabetBubble.setRecyclerView(recyclerView)
    }

    fun setTextColor(@ColorInt color: Int) {
        alphabetBubble.setTextColor(color)
    }

    fun setTrackColor(@ColorInt color: Int) {
        scroller.setTrackColor(color)
    }
}
