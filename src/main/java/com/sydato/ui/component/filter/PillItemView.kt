/*
 * Draws a checkable filter pill whose colors come from a hex value on the bound item, tuned for
 * contrast against the theme background. bindObject sets the title and runs refreshColors, which
 * derives the fill, border, title and check-icon colors and rebuilds the background. The
 * background is a ripple over an animated state list that switches on the checked state.
 * setChecked refreshes the drawable state, and the list then runs an inner animatable drawable
 * that fades the fill, title color and check icon over 150 ms.
 */
package com.sydato.ui.component.filter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedStateListDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Checkable
import android.widget.FrameLayout

import androidx.annotation.ColorInt

import com.sydato.bindableadapter.Bindable
import com.sydato.ui.R
import com.sydato.ui.component.ShapeDrawableWithBorder
import com.sydato.ui.databinding.ViewPillItemBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.ShapeBuilder
import com.sydato.ui.util.brightnessDifferenceWith
import com.sydato.ui.util.darkenBy
import com.sydato.ui.util.lightenBy
import com.sydato.ui.util.lightenOrDarkenBy
import com.sydato.ui.util.mostReadableColor
import com.sydato.ui.util.withAlpha
import com.sydato.util.DimensionUtil

class PillItemView : FrameLayout, Bindable<FilterItem>, Checkable {

    /**
     * The pill's title and check-icon views are inflated straight into this layout, so the binding
     * exists before any constructor body runs.
     */
    val binding = ViewPillItemBinding.inflate(LayoutInflater.from(context), this)

    private val strokeRect = RectF()
    private val fillRect = RectF()

    /**
     * On a density of 2 this is 2 px, which gives a strokeOffset of 1 px.
     */
    private val strokeWidth = DimensionUtil.dpToPx(context, 1f).toFloat()
    private val strokeOffset = strokeWidth / 2

    private var strokeCornerRadius: Float = 0f
    private var fillCornerRadius: Float = 0f
    private val strokePaint = Paint()
    private val fillPaint = Paint()
    /**
     * Used as a threshold for brightnessDifferenceWith: item colors closer than this to the
     * background get shifted by 0.2.
     */
    private val minimumContrast = 0.13f

    @ColorInt private var filterItemColor = Color.BLACK
    @ColorInt private var borderColor: Int = Color.BLACK
    @ColorInt private var iconTintColor: Int = Color.BLACK
    @ColorInt private var fillColorSelected: Int = Color.BLACK
    @ColorInt private var titleColorSelected: Int = Color.BLACK
    @ColorInt private var fillColorDefault: Int = Color.BLACK
    @ColorInt private var titleColorDefault: Int = Color.BLACK

    /**
     * Only the XML-inflation constructor is provided, so the view can't be built from code with
     * just a Context.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.isAntiAlias = true
        strokePaint.strokeWidth = strokeWidth
        strokePaint.color = Color.BLACK
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
        fillPaint.color = Color.BLACK
        // FrameLayout skips onDraw by default; this re-enables drawing for the view.
        setWillNotDraw(false)
        // The outline follows fillRect and fillCornerRadius, so shadows and clipping take the pill
        // shape only after invalidate has filled them in from the size.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(toRect(fillRect), fillCornerRadius)
            }
        }
    }

    /**
     * Builds the drawable used for a checked-state transition. It is first painted with the color
     * the animation starts from: the default fill when moving to selected, the selected fill
     * otherwise.
     */
    private fun createFilterItemDrawableForState(selected : Boolean) : AnimatedFilterItemDrawable {
        val targetColor = if (selected) fillColorDefault else fillColorSelected
        val shape = ShapeBuilder.roundRect().radius(fillCornerRadius).build()
        return AnimatedFilterItemDrawable(shape, selected).apply {
            paint.color = targetColor
            strokeWidth = this@PillItemView.strokeWidth.toInt()
            strokeColor = borderColor
        }
    }

    /**
     * Color.parseColor throws on text it can't read, such as a missing or malformed hex value, and
     * white is used then. White still goes through the contrast check in refreshColors.
     */
    @ColorInt
    private fun getFilterItemColor(filterItem: FilterItem): Int {
        try {
            return Color.parseColor(filterItem.colorHexValue)
        } catch (ex: Exception) {
            return Color.WHITE
        }
    }

    private fun refreshColors(filterItem: FilterItem) {

        val backgroundColor = AppThemeUtil.getColor(context, R.color.layer_bgd)

        filterItemColor = getFilterItemColor(filterItem)

        // If the item color is too close to the page background, it is shifted so the pill stays
        // visible; every color below derives from the shifted value.
        if (backgroundColor.brightnessDifferenceWith(filterItemColor) < minimumContrast) {
            filterItemColor = filterItemColor.lightenOrDarkenBy(0.2f)
        }

        // The check icon sits on the solid selected fill, so its tint is picked by that fill's
        // brightness.
        iconTintColor = if (ColorUtil.isBright(filterItemColor)) {
                Color.BLACK.withAlpha(0.6f)
            } else {
                Color.WHITE.withAlpha(0.9f)
            }

        // The unselected pill is a 15% tint of the item color over the background, so its title is
        // chosen for readability against the background itself.
        fillColorDefault = filterItemColor.withAlpha(0.15f)
        titleColorDefault = backgroundColor.mostReadableColor(
                filterItemColor.darkenBy(0.2f),
                filterItemColor.lightenBy(0.5f)
        )

        // The selected fill and the border are the same opaque item color.
        fillColorSelected = filterItemColor.also {
            borderColor = it
        }

        // The selected title sits on the opaque fill, so readability is judged against
        // filterItemColor instead.
        titleColorSelected = filterItemColor.mostReadableColor(
                filterItemColor.darkenBy(0.2f),
                filterItemColor.lightenBy(0.5f)
        )

        strokePaint.color = borderColor

        binding.filterSelected.imageTintList = ColorStateList.valueOf(iconTintColor)
        // Binding always hides the check icon; the transition drawable shows it again when it
        // animates to the checked state.
        binding.filterSelected.visibility = View.GONE
        binding.filterName.setTextColor(titleColorDefault)

        updateBackgroundDrawable()
    }

    private fun toRect(rectF: RectF): Rect {
        return Rect(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt())
    }

    /**
     * Uses the current fillCornerRadius, which is 0 before the first size pass, so onSizeChanged
     * calls this again once the height is known.
     */
    private fun updateBackgroundDrawable() {

        val shape = ShapeBuilder.roundRect().radius(fillCornerRadius).build()

        // Passed as the ripple mask, so the ripple is clipped to the rounded pill.
        val fillDrawable = ShapeDrawable(shape)

        val defaultStateDrawable = ShapeDrawableWithBorder(shape).apply {
            strokeWidth = this@PillItemView.strokeWidth.toInt()
            strokeColor = borderColor
            paint.color = fillColorDefault
        }

        val selectedStateDrawable = ShapeDrawableWithBorder(shape).apply {
            strokeWidth = this@PillItemView.strokeWidth.toInt()
            strokeColor = borderColor
            paint.color = fillColorSelected
        }

        // Each state is keyed by an id, and the transitions below refer to those ids.
        val stateDrawable = AnimatedStateListDrawable()

        stateDrawable.addState(intArrayOf(-R.attr.state_checked), defaultStateDrawable,
                -R.attr.state_checked)

        stateDrawable.addState(intArrayOf(R.attr.state_checked), selectedStateDrawable,
                R.attr.state_checked)

        // Transitions are not reversible. Each direction has its own Animatable drawable, and the
        // state list calls its start() when the checked state changes.
        stateDrawable.addTransition(-R.attr.state_checked, R.attr.state_checked, createFilterItemDrawableForState(true), false)
        stateDrawable.addTransition(R.attr.state_checked, -R.attr.state_checked, createFilterItemDrawableForState(false), false)

        // The ripple color is the item color shifted by 0.1, so the touch feedback differs
        // slightly from the fill.
        background = RippleDrawable(
                ColorStateList.valueOf(filterItemColor.lightenOrDarkenBy(0.1f)), stateDrawable, fillDrawable)

    }

    /**
     * Also recomputes the geometry from the current size. For example, with 200×40 px and a 1 px
     * offset: fillRect is 0,0,200,40 with radius 20, and strokeRect is 1,1,199,39 with radius 19.
     */
    override fun invalidate() {
        super.invalidate()
        fillCornerRadius = height / 2f
        fillRect.set(0f, 0f, width.toFloat(), height.toFloat())
        strokeCornerRadius = (height / 2f) - strokeOffset
        strokeRect.set(strokeOffset, strokeOffset, width - strokeOffset, height - strokeOffset)
    }

    private var checked: Boolean = false

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * One extra slot is reserved for the checked entry that is merged in below.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val states = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            return View.mergeDrawableStates(states, intArrayOf(R.attr.state_checked))
        } else {
            return View.mergeDrawableStates(states, intArrayOf(-R.attr.state_checked))
        }
    }

    /**
     * Geometry must be updated before the background is rebuilt, because updateBackgroundDrawable
     * reads fillCornerRadius.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
        updateBackgroundDrawable()
    }

    /**
     * refreshDrawableState re-runs onCreateDrawableState, and that lets the animated state list
     * pick the matching transition.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!isChecked)
    }

    /**
     * Colors are set before invalidate, and the background built here keeps the radius from the
     * last size pass.
     */
    override fun bindObject(filterItem: FilterItem) {
        binding.filterName.text = filterItem.title
        refreshColors(filterItem)
        invalidate()
    }

    /**
     * Its color fields come from the outer view when start() runs, so they reflect the latest
     * refreshColors.
     */
    inner class AnimatedFilterItemDrawable(shape: Shape, val isSelectedState: Boolean) : ShapeDrawableWithBorder(shape), Animatable, ValueAnimator.AnimatorUpdateListener {

        var animator: AnimatorSet? = null

        /**
         * The view counts as running from start() until the set ends or is cancelled, which clears
         * the field.
         */
        override fun isRunning(): Boolean {
            return animator != null
        }

        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            paint.color = (valueAnimator.animatedValue as Int)
            invalidate()
        }

        /**
         * Animates toward selected or back, depending on the direction this drawable was created
         * for.
         */
        override fun start() {
            val fillColorAnim: ValueAnimator
            val checkMarkAlphaScaleAnim: ValueAnimator
            val titleColorAnim: ValueAnimator

            if (isSelectedState) {
                fillColorAnim = ValueAnimator.ofArgb(fillColorDefault, fillColorSelected)
                checkMarkAlphaScaleAnim = ValueAnimator.ofFloat(0f, 1f)
                titleColorAnim = ValueAnimator.ofArgb(titleColorDefault, titleColorSelected)
            } else {
                fillColorAnim = ValueAnimator.ofArgb(fillColorSelected, fillColorDefault)
                checkMarkAlphaScaleAnim = ValueAnimator.ofFloat(1f, 0f)
                titleColorAnim = ValueAnimator.ofArgb(titleColorSelected, titleColorDefault)
            }

            val view = this@PillItemView
            val drawable = this

            // Repaints the whole view so the background shows each interpolated fill color.
            fillColorAnim.addUpdateListener { animator ->
                drawable.paint.color = animator.animatedValue as Int
                view.invalidate()
            }

            checkMarkAlphaScaleAnim.addUpdateListener {
                binding.filterSelected.alpha = it.animatedValue as Float
                binding.filterSelected.scaleX = it.animatedValue as Float
                binding.filterSelected.scaleY = it.animatedValue as Float
            }

            // The icon is made visible when the animation starts and hidden again only after
            // fading out, so it never pops in or out abruptly.
            checkMarkAlphaScaleAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    if (!isSelectedState) {
                        binding.filterSelected.visibility = View.GONE
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    if (isSelectedState) {
                        binding.filterSelected.alpha = 0f
                    } else {
                        binding.filterSelected.alpha = 1f
                    }
                    binding.filterSelected.visibility = View.VISIBLE
                }
            })

            titleColorAnim.addUpdateListener { binding.filterName.setTextColor(it.animatedValue as Int) }

            // All three animations share one duration and one interpolator, so the fill, icon and
            // title change in step.
            animator = AnimatorSet()
            animator!!.playTogether(fillColorAnim, checkMarkAlphaScaleAnim, titleColorAnim)
            animator?.setDuration(150L)
            animator?.setInterpolator(AccelerateDecelerateInterpolator())
            // Clearing the field on both end and cancel keeps isRunning accurate and lets stop()
            // be called again without effect.
            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    animator = null
                }

                override fun onAnimationEnd(animation: Animator) {
                    animator = null
                }
            })
            animator?.start()
        }

        /**
         * Cancelling fires onAnimationCancel, which clears the animator reference.
         */
        override fun stop() {
            animator?.cancel()
        }
    }
}
