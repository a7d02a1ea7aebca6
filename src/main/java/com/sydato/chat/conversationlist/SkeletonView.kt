/*
 * Draws a shimmering placeholder over the leaf views of its parent. On attach it collects each
 * sibling that is not a ViewGroup or another SkeletonView, keeps one RectF per view at the same
 * index, and paints a rounded shape for each. A repeating three-stop gradient twice the screen
 * width is slid sideways by an infinite 2-second animator, and invalidate recomputes the
 * rectangles before each redraw. setLoading starts the shimmer or fades the paint alpha out over
 * 300 ms, after which the main animator is paused and onDraw draws nothing.
 */
package com.sydato.chat.conversationlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import com.sydato.chat.R
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.LayoutUtil

open class SkeletonView(context: Context, attrs: AttributeSet) :
        View(context, attrs), AppThemeThemeable {

    private val DURATION             = 2000L
    private val ALPHA_DURATION       = 300L
    private var paint                = Paint()
    private var gradient: LinearGradient? = null
    private var gradientOffset       = 0
    private var gradientWidth        = 0
    private var colors: IntArray?    = null
    /**
     * Drives gradientOffset from 0 to gradientWidth; its pause state decides whether onDraw draws
     * anything.
     */
    private val animator: ValueAnimator
    private val alphaAnimator:ValueAnimator
    private var rowBgd               = 0
    private var color1               = 0
    private var color2               = 0
    private var radius               = 0f
    /**
     * True while the fade-out runs, so repeated setLoading(false) calls don't restart it.
     */
    private var isPausing            = false
    private var views                = listOf<View>()
    private var rects                = ArrayList<RectF>()

    init {
        gradientWidth = resources.displayMetrics.widthPixels * 2
        rowBgd = AppThemeUtil.getColor(context, R.color.row_bgd)
        color1 = ColorUtil.lightenOrDarkenColorByAmount(rowBgd, .1f, true)
        color2 = ColorUtil.lightenOrDarkenColorByAmount(rowBgd, .2f, true)
        createGradient()
        radius = 4f * resources.displayMetrics.density
        gradientWidth = resources.displayMetrics.widthPixels * 2

        animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = this.DURATION
        animator.addUpdateListener {
            gradientOffset = (gradientWidth  * it.animatedValue as Float).toInt()
            invalidate()
        }
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()

        alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        alphaAnimator.duration = ALPHA_DURATION
        alphaAnimator.addUpdateListener {
            paint.alpha = (255 * it.animatedValue as Float).toInt()
            invalidate()
        }
        alphaAnimator.repeatMode = ValueAnimator.RESTART
        alphaAnimator.repeatCount = 0
        alphaAnimator.interpolator = AccelerateInterpolator()
        alphaAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                animator.pause()
                isPausing = false
            }
        })

        LayoutUtil.afterLayout(this) {
            updateAnimationOffset()
        }
    }

    private fun animateOut() {
        isPausing = true
        alphaAnimator.start()
    }

    private fun createGradient() {
        colors = intArrayOf(color1, color2, color1)
        // A new Paint starts at alpha 255, so rebuilding colours from applyTheme also undoes a
        // finished fade.
        paint = Paint()
        paint.isAntiAlias = true
        gradient = LinearGradient(0f, 0f, gradientWidth.toFloat(), 0f, colors!!, null, Shader.TileMode.REPEAT)
        paint.shader = gradient

        setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    private fun getChildViews(viewGroup:ViewGroup) : List<View> {
        val childViews = arrayListOf<View>()

        for (i in 0..viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            // Only leaf views get a placeholder; nested groups are searched recursively and null
            // children are skipped.
            if (!(child is ViewGroup || child==null || child is SkeletonView)) {
                childViews.add(child)
            }

            if (child is ViewGroup) {
                childViews.addAll(getChildViews(child))
            }
        }

        return childViews
    }

    private fun updateAnimationOffset() {
        var location = IntArray(2)
        this.getLocationOnScreen(location)
        // The phase is chosen so that screen x plus offset lands on a whole period. With
        // gradientWidth 2160 and x 540, the play time is 1620/2160 × 2000 = 1500 ms, the offset is
        // 1620, and 540 + 1620 = 2160, so skeletons at different x positions shimmer in step.
        animator.setCurrentPlayTime((((gradientWidth-location[0]).toFloat() / gradientWidth) * DURATION).toLong())
    }

    override fun applyTheme(theme: AppTheme) {
        rowBgd = ((theme as HashMap<*, *>)[ThemeColor.ROW_BGD] as Number).toInt()
        color1 = ColorUtil.lightenOrDarkenColorByAmount(rowBgd, .1f, true)
        color2 = ColorUtil.lightenOrDarkenColorByAmount(rowBgd, .2f, true)
        createGradient()
    }


    /**
     * Sums x of the view and its ancestors up to, but not including, this view's parent, giving
     * its position in the parent's coordinates; the view must lie inside that parent for the
     * recursion to stop.
     */
    fun getViewX(view: View): Float {
        if (view == parent) { return 0f }
        return view.x + getViewX(view.parent as View)
    }

    fun getViewY(view: View): Float {
        if (view == parent) { return 0f }
        return view.y + getViewY(view.parent as View)
    }

    // Use this method (or views.forEach) to calculate the animatable
    // RectF areas around the child views after the initial layout
    override fun invalidate() {
        super.invalidate()
        // rects must hold at least as many entries as views, since the two lists are matched by
        // index.
        val length = views.size
        for (i in 0..length -1) {
            val view = views[i]
            val rect = rects[i]

            val x = getViewX(view)
            val y = getViewY(view)

            rect.set(x, y, x+view.width, y+view.height)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as View).addOnLayoutChangeListener (object : OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                invalidate()
            }
        })

        views = getChildViews(parent as ViewGroup)
        views.forEach { _ -> rects.add(RectF()) }
    }

    // Make sure you're calling invalidate() instead of onDraw() directly
    override fun onDraw(canvas: Canvas) {
        if (animator.isPaused) { return }

        canvas.save()
        // The shader lives in canvas coordinates, so translating the canvas moves the gradient,
        // while the opposite rect offset keeps each shape in place; rects are shifted back
        // afterwards because they are reused.
        canvas.translate(gradientOffset.toFloat(), 0f)

        views.forEachIndexed { i, view ->
            val rect = rects[i]
            rect.offset(-gradientOffset.toFloat(), 0f)
            // A square rect is drawn as a circle by using half its height as the corner radius;
            // other shapes get the fixed 4 dp radius.
            if (rect.width() == rect.height()) {
                canvas.drawRoundRect(rect, rect.height() / 2f, rect.height() / 2f, paint)
            } else {
                canvas.drawRoundRect(rect, radius, radius, paint)
            }
            rect.offset(gradientOffset.toFloat(), 0f)
        }

        canvas.restore()
    }

    fun setLoading(loading:Boolean) {
        if(loading) {
            paint.alpha = 255
            // Cancelling fires the end listener, which pauses the main animator and clears
            // isPausing; this happens before animator.start below, so the shimmer still runs.
            if (alphaAnimator.isRunning) {
                alphaAnimator.cancel()
            }
            animator.start()
        } else {
            if (!isPausing) {
                animateOut()
            }
        }
        invalidate()
    }

}
