/*
 * Draws a checkable, pill-shaped filter chip that shows a filter item's title, with its fill,
 * border, text and check-icon colors taken from the item's hex color. bindObject sets the text,
 * then refreshColors works out default and selected colors, adjusting them for contrast against
 * the theme background, and rebuilds the background. That background is a ripple over an
 * AnimatedStateListDrawable keyed on state_checked. setChecked refreshes the drawable state, and
 * onCreateDrawableState adds either checked or not-checked, which plays a 150 ms transition
 * animating fill, title color and check icon. onSizeChanged recomputes the corner radius from the
 * height and rebuilds the background.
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
import com.sydato.ui.databinding.ViewFilterItemBinding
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

class FilterItemView(
    context: Context,
    attrs: AttributeSet
): FrameLayout(context, attrs), Bindable<FilterItem>, Checkable {

    /**
     * Transition drawable for one direction: isSelectedState true animates from the default look
     * to the selected look, false the reverse. It is inner because its animators also change the
     * host view's icon and title through binding.
     */
    inner class AnimatedFilterItemDrawable(shape: Shape, val isSelectedState: Boolean): ShapeDrawableWithBorder(shape), Animatable, ValueAnimator.AnimatorUpdateListener {

        private var animator: AnimatorSet? = null

        /**
         * Counts as running only while an AnimatorSet is held; the set's own end and cancel
         * listener clears the reference.
         */
        override fun isRunning(): Boolean {
            return animator != null
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            paint.color = animation.animatedValue as Int
            invalidate()
        }

        override fun start() {
            val fillColorAnim: ValueAnimator
            val imageViewAlphaAnim: ValueAnimator
            val textViewAlphaAnim: ValueAnimator

            // Picks start and end values by direction. Checking runs the fill from the 15% alpha
            // default to the full item color, the icon from 0 to 1, and the title from its default
            // to its selected color.
            if (isSelectedState) {
                fillColorAnim = ValueAnimator.ofArgb(fillColorDefault, fillColorSelected)
                imageViewAlphaAnim = ValueAnimator.ofFloat(0f, 1f)
                textViewAlphaAnim = ValueAnimator.ofArgb(titleColorDefault, titleColorSelected)
            } else {
                fillColorAnim = ValueAnimator.ofArgb(fillColorSelected, fillColorDefault)
                imageViewAlphaAnim = ValueAnimator.ofFloat(1f, 0f)
                textViewAlphaAnim = ValueAnimator.ofArgb(titleColorSelected, titleColorDefault)
            }

            fillColorAnim.addUpdateListener {
                paint.color = it.animatedValue as Int
                invalidate()
            }

            // One 0..1 value drives alpha and both scales, so the check icon grows as it fades in
            // and shrinks as it fades out.
            imageViewAlphaAnim.addUpdateListener {
                binding.filterSelected.alpha = it.animatedValue as Float
                binding.filterSelected.scaleX = it.animatedValue as Float
                binding.filterSelected.scaleY = it.animatedValue as Float
            }

            // refreshColors leaves the icon GONE, so it is made visible at its starting alpha
            // before the first frame. It is hidden again only after an unchecking animation ends.
            imageViewAlphaAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    if(isSelectedState){
                        binding.filterSelected.alpha = 0f
                    }else{
                        binding.filterSelected.alpha = 1f
                    }
                    binding.filterSelected.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    if(!isSelectedState) {
                        binding.filterSelected.visibility = View.GONE
                    }
                }
            })

            textViewAlphaAnim.addUpdateListener {
                binding.filterName.setTextColor(it.animatedValue as Int)
            }

            // All three animators share one duration and interpolator, so fill, icon and title
            // change in step.
            animator = AnimatorSet().apply {
                playTogether(fillColorAnim, imageViewAlphaAnim, textViewAlphaAnim)
                duration = 150L
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animator = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        animator = null
                    }
                })
            }
            animator?.start()
        }

        override fun stop() {
            animator?.cancel()
        }
    }

    /**
     * Inflating with this as parent attaches the layout's children directly to this FrameLayout.
     */
    val binding: ViewFilterItemBinding = ViewFilterItemBinding.inflate(LayoutInflater.from(context), this)

    private val strokeRect = RectF()
    private val fillRect = RectF()

    /**
     * A stroke is centered on its path, so insetting it by half its width keeps it inside the
     * bounds. For example, 1dp at density 3 gives 3px width and a 1.5px offset.
     */
    private val strokeWidth = DimensionUtil.dpToPx(context, 1f).toFloat()
    private val strokeOffset = strokeWidth / 2

    private val strokePaint = Paint()
    private val fillPaint = Paint()

    private var fillCornerRadius = 0f
    private var strokeCornerRadius = 0f

    /**
     * Brightness-difference threshold: an item color closer than this to the background is shifted
     * by 0.2 so the chip stays visible.
     */
    private val minimumContrast = 0.13f

    @ColorInt private var filterItemColor: Int = Color.BLACK
    @ColorInt private var borderColor: Int = Color.BLACK
    @ColorInt private var iconTintColor: Int = Color.BLACK

    @ColorInt private var fillColorSelected: Int = Color.BLACK
    @ColorInt private var titleColorSelected: Int = Color.BLACK

    @ColorInt private var fillColorDefault: Int = Color.BLACK
    @ColorInt private var titleColorDefault: Int = Color.BLACK

    private var checked = false

    init {
        strokePaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = this@FilterItemView.strokeWidth
            color = Color.BLACK
        }

        fillPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = Color.BLACK
        }

        setWillNotDraw(false)

        // The outline reads fillRect and fillCornerRadius, which invalidate recomputes, so
        // elevation shadow and clipping follow the pill shape.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(fillRect.toRect(), fillCornerRadius)
            }
        }
    }

    private fun createFilterItemDrawableForState(isSelectedState: Boolean): AnimatedFilterItemDrawable {
        // The starting fill matches the transition's first animated value, so no color jump occurs
        // when the transition starts.
        val color = if (isSelectedState) fillColorDefault else fillColorSelected
        return AnimatedFilterItemDrawable(ShapeBuilder.roundRect().radius(fillCornerRadius).build()!!, isSelectedState).apply {
            paint.color = color
            setStrokeWidth(strokeWidth.toInt())
            setStrokeColor(borderColor)
        }
    }

    @ColorInt
    private fun getFilterItemColor(filterItem: FilterItem): Int {
        // A malformed or missing hex value makes parseColor throw, and the chip then falls back to
        // white.
        return try {
            Color.parseColor(filterItem.colorHexValue)
        } catch (ignore: Exception) {
            Color.WHITE
        }
    }

    private fun refreshColors (filterItem: FilterItem) {
        val bgdColor = AppThemeUtil.getColor(context, R.color.layer_bgd)

        filterItemColor = getFilterItemColor(filterItem)

        if (bgdColor.brightnessDifferenceWith(filterItemColor) < minimumContrast) {
            filterItemColor = filterItemColor.lightenOrDarkenBy(0.2f)
        }

        // Icon tint is 60% black on bright item colors and 90% white on dark ones.
        iconTintColor = if (ColorUtil.isBright(filterItemColor)) {
            Color.BLACK.withAlpha(0.6f)
        } else {
            Color.WHITE.withAlpha(0.9f)
        }

        // The unchecked fill is the item color at 15% alpha; the checked fill and the border both
        // use the full item color.
        fillColorDefault = filterItemColor.withAlpha(0.15f)
        fillColorSelected = filterItemColor.also {
            borderColor = it
        }

        // Chooses whichever of a darkened or a lightened item color reads better: against the
        // background when unchecked, and against the full item color when checked.
        titleColorDefault = bgdColor.mostReadableColor(
                filterItemColor.darkenBy(0.2f),
                filterItemColor.lightenBy(0.5f)
        )

        titleColorSelected = filterItemColor.mostReadableColor(
                filterItemColor.darkenBy(0.2f),
                filterItemColor.lightenBy(0.5f)
        )

        //Updating stroke color
        strokePaint.color = borderColor

        binding.filterSelected.imageTintList = ColorStateList.valueOf(iconTintColor)
        // Puts the icon and title back to the unchecked look; only the check transition shows the
        // icon again.
        binding.filterSelected.visibility = View.GONE
        binding.filterName.setTextColor(titleColorDefault)
        updateBackgroundDrawable()
    }

    private fun RectF.toRect(): Rect {
        return Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    /**
     * The ripple mask is a plain ShapeDrawable of the same rounded shape, so the ripple is clipped
     * to the pill.
     */
    private fun updateBackgroundDrawable() {
        val shape = ShapeBuilder.roundRect().radius(fillCornerRadius).build()
        val rect = ShapeDrawable(shape)

        val strokeDrawableDefault = ShapeDrawableWithBorder(shape).apply {
            setStrokeWidth(strokeWidth.toInt())
            setStrokeColor(borderColor)
            paint.color = fillColorDefault
        }
        val strokeDrawableSelected = ShapeDrawableWithBorder(shape).apply {
            setStrokeWidth(strokeWidth.toInt())
            setStrokeColor(borderColor)
            paint.color = fillColorSelected
        }

        val stateListDrawable = AnimatedStateListDrawable().apply {
            // A negated attr id matches "not checked". Each attr id also serves as the keyframe id
            // that addTransition refers to.
            addState(intArrayOf(-R.attr.state_checked), strokeDrawableDefault, -R.attr.state_checked)
            addState(intArrayOf(R.attr.state_checked), strokeDrawableSelected, R.attr.state_checked)
            // Each direction gets its own non-reversible drawable, because an
            // AnimatedFilterItemDrawable plays only one direction.
            addTransition(-R.attr.state_checked, R.attr.state_checked, createFilterItemDrawableForState(true), false)
            addTransition(R.attr.state_checked, -R.attr.state_checked, createFilterItemDrawableForState(false), false)
        }

        val maskedDrawable = RippleDrawable(
                ColorStateList.valueOf(filterItemColor.lightenOrDarkenBy(0.1f)),
                stateListDrawable, rect)

        background = maskedDrawable
    }

    /**
     * Geometry is recomputed on every invalidation. Half the height as the radius gives round
     * ends: at height 32 the fill radius is 16 and, with a 1.5px offset, the stroke radius is
     * 14.5.
     */
    override fun invalidate() {
        super.invalidate()

        fillCornerRadius = height / 2f
        fillRect.set(0f, 0f, width.toFloat(), height.toFloat())

        strokeCornerRadius = (height / 2f) - strokeOffset
        strokeRect.set(strokeOffset, strokeOffset, width - strokeOffset, height - strokeOffset)
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Reserves one extra slot and always adds either checked or its negation, so exactly one
     * state-list entry matches.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, intArrayOf(R.attr.state_checked))
        } else {
            mergeDrawableStates(drawableState, intArrayOf(-R.attr.state_checked))
        }
        return drawableState
    }

    /**
     * Geometry is updated first so the rebuilt background uses the radius for the new height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
        updateBackgroundDrawable()
    }

    /**
     * refreshDrawableState re-runs onCreateDrawableState, and the state list then plays the
     * matching transition.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    override fun bindObject(filterItem: FilterItem) {
        binding.filterName.text = filterItem.title
        // The content description is the title followed by a localized label string.
        binding.filterName.contentDescription = filterItem.title + " " + resources.getString(R.string.SCHEDULE_FILTER)
        refreshColors(filterItem)
        invalidate()
    }

}
