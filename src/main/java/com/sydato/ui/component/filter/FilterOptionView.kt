/*
 * Renders a pill-shaped, checkable filter chip whose colors come from a bound item's hex color,
 * adjusted for contrast with the app background. Binding parses the color, derives default and
 * selected fill, title and icon colors, then rebuilds a ripple background around an
 * AnimatedStateListDrawable keyed on the checked state. Size changes recompute the pill geometry
 * before rebuilding the background, because the shapes take the corner radius when they are built.
 * Checking or unchecking refreshes the drawable state, and the state list then starts an
 * AnimatedFilterItemDrawable that fades the fill, the check icon and the title color together.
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
import com.sydato.ui.databinding.ViewFilterOptionBinding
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

/**
 * Checkable chip bound to a FilterItem; the checked flag feeds the drawable state that drives the
 * background and its transitions.
 */
class FilterOptionView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Bindable<FilterItem>, Checkable {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout.
     */
    internal val binding: ViewFilterOptionBinding = ViewFilterOptionBinding.inflate(LayoutInflater.from(context), this, true)

    private var checked = false

    private val strokeRect = RectF()
    private val fillRect = RectF()

    private val strokeWidth = DimensionUtil.dpToPx(context, 1f).toFloat()
    private val strokeOffset = strokeWidth / 2f
    private val strokePaint = Paint()
    private val fillPaint = Paint()

    /**
     * Threshold for brightnessDifferenceWith between the item color and the background; below it
     * the item color is shifted.
     */
    private val minimumContrast = 0.13f

    @ColorInt
    private var filterItemColor = Color.BLACK
    @ColorInt
    private var borderColor = Color.BLACK
    @ColorInt
    private var iconTintColor = Color.BLACK
    @ColorInt
    private var fillColorSelected = Color.BLACK
    @ColorInt
    private var titleColorSelected = Color.BLACK
    @ColorInt
    private var fillColorDefault = Color.BLACK
    @ColorInt
    private var titleColorDefault = Color.BLACK

    private var strokeCornerRadius = 0f
    private var fillCornerRadius = 0f

    init {
        with(strokePaint) {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = this@FilterOptionView.strokeWidth
            color = Color.BLACK
        }

        with(fillPaint) {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = Color.BLACK
        }

        // FrameLayout skips drawing by default; this turns drawing back on for this view.
        setWillNotDraw(false)

        // The outline reads fillRect and fillCornerRadius when it is queried, so it follows
        // whatever invalidate last computed.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(fillRect.toRect(), fillCornerRadius)
            }
        }
    }

    /**
     * Creates the drawable that animates the transition into the given selected state,
     * starting from the fill color of the opposite state.
     */
    private fun createFilterItemDrawableForState(selected: Boolean): AnimatedFilterItemDrawable {
        // The transition drawable starts at the fill of the state being left, so unchecked to
        // checked begins at the faint default fill.
        val originColor = if (selected) fillColorDefault else fillColorSelected
        val shape: Shape = ShapeBuilder.roundRect().radius(fillCornerRadius).build()
        val drawable = AnimatedFilterItemDrawable(shape, selected)
        with(drawable) {
            paint.color = originColor
            // The border width is truncated to whole pixels for the drawable.
            strokeWidth = this@FilterOptionView.strokeWidth.toInt()
            strokeColor = borderColor
        }
        return drawable
    }

    @ColorInt
    private fun getFilterItemColor(filterItem: FilterItem): Int {
        // Any parse failure, such as a malformed hex string, falls back to white instead of
        // throwing out of bind.
        return try {
            Color.parseColor(filterItem.colorHexValue)
        } catch (e: Exception) {
            Color.WHITE
        }
    }

    private fun refreshColors(filterItem: FilterItem) {
        val backgroundColor = AppThemeUtil.getColor(context, R.color.layer_bgd)
        this.filterItemColor = getFilterItemColor(filterItem)

        // For example, a difference of 0.05 is below 0.13, so the item color is lightened or
        // darkened by 0.2 to stand out from the layer background.
        if (brightnessDifferenceWith(backgroundColor, filterItemColor) < minimumContrast) {
            filterItemColor = lightenOrDarkenBy(filterItemColor, 0.2f)
        }

        // Bright item colors get a 60% black check icon and dark ones a 90% white icon, so the
        // icon stays visible on the selected fill.
        iconTintColor = if (ColorUtil.isBright(filterItemColor)) {
            withAlpha(Color.BLACK, 0.6f)
        } else {
            withAlpha(Color.WHITE, 0.9f)
        }

        // The unchecked fill is the item color at 15% alpha, a light tint over whatever is behind
        // the chip.
        fillColorDefault = withAlpha(filterItemColor, 0.15f)

        // The unchecked title picks whichever of the darkened or lightened item color reads best
        // against the app background.
        titleColorDefault = mostReadableColor(
            backgroundColor,
            darkenBy(this.filterItemColor, 0.2f),
            lightenBy(this.filterItemColor, 0.5f)
        )

        borderColor = filterItemColor
        fillColorSelected = filterItemColor
        // The checked title is chosen the same way but against the solid item color, because the
        // checked fill is that color.
        titleColorSelected = mostReadableColor(
            filterItemColor,
            darkenBy(this.filterItemColor, 0.2f),
            lightenBy(this.filterItemColor, 0.5f)
        )

        strokePaint.color = borderColor

        with(binding) {
            filterSelected.imageTintList = ColorStateList.valueOf(iconTintColor)
            // Binding always resets to the unchecked look, with the icon hidden and the default
            // title color; the check animation shows the icon again.
            filterSelected.visibility = View.GONE
            filterName.setTextColor(titleColorDefault)
        }

        // Rebuilt here because every drawable captures the colors just derived.
        updateBackgroundDrawable()
    }

    private fun RectF.toRect() = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

    private fun updateBackgroundDrawable() {
        val shape = ShapeBuilder.roundRect().radius(fillCornerRadius).build()
        val defaultBackground = ShapeDrawable(shape)

        val borderUnchecked = ShapeDrawableWithBorder(shape).apply {
            strokeWidth = this@FilterOptionView.strokeWidth.toInt()
            strokeColor = this@FilterOptionView.borderColor
            paint.color = fillColorDefault
        }

        val borderChecked = ShapeDrawableWithBorder(shape).apply {
            strokeWidth = this@FilterOptionView.strokeWidth.toInt()
            strokeColor = this@FilterOptionView.borderColor
            paint.color = fillColorSelected
        }

        // Each state gets an id equal to its state attribute or its negation, and the transitions
        // below refer to those ids.
        val stateList = AnimatedStateListDrawable().apply {
            addState(intArrayOf(-R.attr.state_checked), borderUnchecked, -R.attr.state_checked)
            addState(intArrayOf(R.attr.state_checked), borderChecked, R.attr.state_checked)

            // The transitions are not reversible, so each direction uses its own drawable that
            // animates toward its target state.
            addTransition(
                -R.attr.state_checked,
                R.attr.state_checked,
                createFilterItemDrawableForState(true),
                false
            )
            addTransition(
                R.attr.state_checked,
                -R.attr.state_checked,
                createFilterItemDrawableForState(false),
                false
            )
        }

        // The ripple is tinted by shifting the item color by 0.1, and the plain rounded shape
        // serves as the mask so the ripple stays inside the pill.
        background =
            RippleDrawable(
                ColorStateList.valueOf(
                    lightenOrDarkenBy(
                        filterItemColor,
                        0.1f
                    )
                ),
                stateList,
                defaultBackground
            )
    }

    /**
     * Keeps super's redraw and also recomputes the geometry. For example, at 100×32 px the fill
     * rect is 0,0,100,32 with radius 16, and a 2 px stroke gives offset 1, rect 1,1,99,31 and
     * stroke radius 15.
     */
    override fun invalidate() {
        super.invalidate()

        fillCornerRadius = height / 2f
        fillRect.set(0f, 0f, width.toFloat(), height.toFloat())

        strokeCornerRadius = height / 2f - strokeOffset
        strokeRect.set(strokeOffset, strokeOffset, width.toFloat() - strokeOffset, height.toFloat() - strokeOffset)
    }

    override fun isChecked() = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Add +1 because we are adding one extra state below
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        // The single extra slot reserved above holds either the checked attribute or its negation,
        // which matches the state sets registered in updateBackgroundDrawable.
        return if (checked) {
            mergeDrawableStates(drawableState, intArrayOf(R.attr.state_checked))
        } else {
            mergeDrawableStates(drawableState, intArrayOf(-R.attr.state_checked))
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // This must run before the rebuild, because updateBackgroundDrawable reads
        // fillCornerRadius; if bound before layout, height is 0 and the radius stays 0 until this
        // call.
        invalidate()
        updateBackgroundDrawable()
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        // Recomputes the drawable state, so the background switches state and starts the matching
        // transition drawable.
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!isChecked)
    }

    override fun bindObject(filterItem: FilterItem) {
        binding.filterName.text = filterItem.title
        binding.filterName.contentDescription = "${filterItem.title} ${resources.getString(R.string.SCHEDULE_FILTER)}"

        refreshColors(filterItem)
        // Recomputes the geometry from the current size; before the first layout that size is
        // still zero.
        invalidate()
    }

    /***
     * Bordered drawable that, when started, animates its fill color together with the
     * check icon and the title color towards the given selected state.
     */
    inner class AnimatedFilterItemDrawable(shape: Shape, val isSelectedState: Boolean) : ShapeDrawableWithBorder(shape), Animatable, ValueAnimator.AnimatorUpdateListener {

        /**
         * A non-null value means an animation is in progress; the end and cancel listeners set it
         * back to null.
         */
        internal var animator: AnimatorSet? = null

        override fun isRunning(): Boolean {
            return null != animator
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            paint.color = animation.animatedValue as Int
            invalidate()
        }

        override fun start() {
            val animator: ValueAnimator
            val checkedAlphaAnimator: ValueAnimator
            val animatorText: ValueAnimator

            // The direction depends on which state this drawable leads into, and the fill, icon
            // and title animators all run between the same pair of states.
            if (isSelectedState) {
                // Checked Mode
                animator = ValueAnimator.ofArgb(fillColorDefault, fillColorSelected)
                checkedAlphaAnimator = ValueAnimator.ofFloat(0f, 1f)
                animatorText = ValueAnimator.ofArgb(titleColorDefault, titleColorSelected)
            } else {
                // Un-checked Mode
                animator = ValueAnimator.ofArgb(fillColorSelected, fillColorDefault)
                checkedAlphaAnimator = ValueAnimator.ofFloat(1f, 0f)
                animatorText = ValueAnimator.ofArgb(titleColorSelected, titleColorDefault)
            }

            animator.addUpdateListener { animation ->
                paint.color = animation.animatedValue as Int
                invalidate()
            }
            // Alpha and scale share one 0 to 1 value, so the check icon grows in as it fades in
            // and shrinks as it fades out.
            checkedAlphaAnimator.addUpdateListener { animation ->
                with(binding.filterSelected) {
                    alpha = animation.animatedValue as Float
                    scaleX = animation.animatedValue as Float
                    scaleY = animation.animatedValue as Float
                }
            }
            checkedAlphaAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    // When unchecking, the icon is removed from layout once it has faded to zero.
                    if (!isSelectedState) {
                        binding.filterSelected.visibility = View.GONE
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    // Sets the starting alpha and makes the icon visible before the first frame,
                    // so it appears already at its start value.
                    binding.filterSelected.alpha = if (isSelectedState) 0f else 1f
                    binding.filterSelected.visibility = View.VISIBLE
                }
            })

            animatorText.addUpdateListener { animation ->
                with(binding.filterName) {
                    setTextColor(animation.animatedValue as Int)
                }
            }
            // Initializing animator to running state, before starting it
            this@AnimatedFilterItemDrawable.animator = AnimatorSet()
            this@AnimatedFilterItemDrawable.animator?.playTogether(animator, checkedAlphaAnimator, animatorText)
            // The duration set on the AnimatorSet applies to all three child animators, so they
            // finish together after 150 ms.
            this@AnimatedFilterItemDrawable.animator?.duration = 150
            this@AnimatedFilterItemDrawable.animator?.interpolator = AccelerateDecelerateInterpolator()
            this@AnimatedFilterItemDrawable.animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@AnimatedFilterItemDrawable.animator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    this@AnimatedFilterItemDrawable.animator = null
                }
            })
            this@AnimatedFilterItemDrawable.animator?.start()
        }

        override fun stop() {
            // Cancelling triggers the cancel listener, which clears the field so isRunning returns
            // false.
            animator?.cancel()
        }
    }
}
