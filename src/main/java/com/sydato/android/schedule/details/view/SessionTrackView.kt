/*
 * Renders one session track as a checkable, pill-shaped chip. update() sets the title, derives
 * every colour from the track's hex value, and rebuilds the background. The background is a ripple
 * over an animated state list: two static bordered pills for unchecked and checked, plus
 * AnimatedFilterItemDrawable transitions between them. When setChecked() refreshes the drawable
 * state, the state list starts the matching transition, which animates the fill, the check icon
 * and the title together. invalidate() recomputes the pill geometry that the outline and the
 * shapes read, so it must run before the drawables are built.
 */
package com.sydato.android.schedule.details.view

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
import com.sydato.android.schedule.details.vm.SessionTrackUIState
import com.sydato.ui.R.attr
import com.sydato.ui.R.color
import com.sydato.ui.R.string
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

internal class SessionTrackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), Checkable {
    /**
     * Both rectangles are recomputed in invalidate(). fillRect spans the whole view, and
     * strokeRect is inset by half the stroke width.
     */
    private val strokeRect = RectF()
    private val fillRect = RectF()
    /**
     * This is 1 dp in pixels. Shapes receive it truncated to Int, and half of it insets strokeRect
     * so the centred stroke stays inside the view's bounds.
     */
    private val strokeWidth = DimensionUtil.dpToPx(context, 1f).toFloat()
    private val strokeOffset = strokeWidth / 2f
    private val strokePaint = Paint()
    private val fillPaint = Paint()


    /**
     * Both radii are zero until the first invalidate(). At a height of 40 px with a 2 px stroke,
     * they become 20 and 19.
     */
    private var fillCornerRadius = 0f
    private var strokeCornerRadius = 0f
    /**
     * This is the threshold on brightnessDifferenceWith(background, track colour). Below it,
     * refreshColors() shifts the track colour by 0.2.
     */
    private val minimumContrast = 0.13f

    /**
     * All colour fields hold black until refreshColors() runs. The transition drawables read them
     * when start() runs, not when they are built.
     */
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

    private var checked = false
    private val binding = ViewFilterItemBinding.inflate(LayoutInflater.from(context), this)


    init {

        strokePaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = this@SessionTrackView.strokeWidth
            color = Color.BLACK
        }

        fillPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = Color.BLACK
        }

        // FrameLayout skips its own drawing by default. Clearing the flag lets invalidate() lead
        // to a draw pass for this view.
        setWillNotDraw(false)

        // The outline follows the same pill as the fill, reading fillRect and fillCornerRadius
        // each time it is queried.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(fillRect.toRect(), fillCornerRadius)
            }
        }
    }

    /**
     * This is the transition drawable for the state list. It is drawn like the static states, but
     * start() animates from one checked look to the other. isSelectedState is true for the
     * unchecked-to-checked direction.
     */
    inner class AnimatedFilterItemDrawable(
        shape: Shape,
        val isSelectedState: Boolean

    ) : ShapeDrawableWithBorder(shape), Animatable, ValueAnimator.AnimatorUpdateListener {
        private var animator: AnimatorSet? = null

        /**
         * This reports running from start() until the set ends or is cancelled, because both
         * listeners below clear the field.
         */
        override fun isRunning(): Boolean {
            return animator != null
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            paint.color = animation.animatedValue as Int
            this@SessionTrackView.invalidate()

        }


        override fun start() {
            val fillColorAnimator: ValueAnimator
            val alphaAnimator: ValueAnimator
            val titleColorAnimator: ValueAnimator

            // Checking runs each animator forward; for example, the icon fades and grows from 0 to
            // 1. Unchecking runs every range in reverse.
            if (isSelectedState) {
                fillColorAnimator =
                    ValueAnimator.ofArgb(fillColorDefault, fillColorSelected)
                alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
                titleColorAnimator =
                    ValueAnimator.ofArgb(titleColorDefault, titleColorSelected)
            } else {
                fillColorAnimator =
                    ValueAnimator.ofArgb(fillColorSelected, fillColorDefault)
                alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
                titleColorAnimator =
                    ValueAnimator.ofArgb(titleColorSelected, titleColorDefault)
            }

            // The fill is this drawable's own paint, so each frame also invalidates the owning
            // view to redraw the background.
            fillColorAnimator.addUpdateListener { animation ->
                paint.color = animation.animatedValue as Int
                this@SessionTrackView.invalidate()

            }

            // One value drives the check icon's alpha and both scales, so it fades and resizes in
            // step.
            alphaAnimator.addUpdateListener {
                binding.filterSelected.apply {
                    alpha = it.animatedValue as Float
                    this.scaleX = it.animatedValue as Float
                    this.scaleY = it.animatedValue as Float
                }

            }
            // The icon is made visible at the start of both directions, so the shrinking is seen
            // too. It is hidden only after an unchecking run ends.
            alphaAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    if (!isSelectedState) {
                        binding.filterSelected.visibility = GONE
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    if (isSelectedState) {
                        binding.filterSelected.alpha = 0f
                    } else {
                        binding.filterSelected.alpha = 1f
                    }
                    binding.filterSelected.visibility = VISIBLE
                }
            })

            titleColorAnimator.addUpdateListener {
                binding.filterName.apply {
                    setTextColor(it.animatedValue as Int)
                }
            }

            // All three animators share the set's 150 ms duration and easing, so the fill, icon
            // and text finish together.
            animator = AnimatorSet()
            animator!!.playTogether(
                fillColorAnimator,
                alphaAnimator,
                titleColorAnimator
            )
            animator?.duration = 150
            animator?.interpolator = AccelerateDecelerateInterpolator()
            // Clearing the reference on end or cancel is what makes isRunning() false again and
            // turns stop() into a no-op.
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

        override fun stop() {
            if (animator != null) {
                animator!!.cancel()
            }
        }
    }

    /**
     * The paint starts at the colour its animation begins from: the default fill when heading to
     * checked, the selected fill otherwise. This way the first frame matches the state being left.
     */
    private fun createFilterItemDrawableForState(
        isSelectedState: Boolean
    ): AnimatedFilterItemDrawable {
        val fillColor = if (isSelectedState) fillColorDefault else fillColorSelected

        // The radius is captured now, so these drawables must be rebuilt after a size change.
        val shape: Shape = ShapeBuilder
            .roundRect()
            .radius(fillCornerRadius)
            .build()

        val shapeDrawableWithBorder = AnimatedFilterItemDrawable(shape, isSelectedState)

        shapeDrawableWithBorder.apply {
            paint.color = fillColor
            this.setStrokeWidth(strokeWidth.toInt())
            this.setStrokeColor(borderColor)
        }

        return shapeDrawableWithBorder

    }

    @ColorInt
    private fun getFilterItemColor(filterItem: SessionTrackUIState): Int {
        // Any exception from parsing, such as a malformed hex string, falls back to white instead
        // of failing the bind.
        return try {
            Color.parseColor(filterItem.colorHexValue)
        } catch (e: Exception) {
            Color.WHITE
        }
    }

    private fun refreshColors(filterItem: SessionTrackUIState) {
        @ColorInt val backgroundColor = AppThemeUtil.getColor(context, color.layer_bgd)
        filterItemColor = getFilterItemColor(filterItem)

        // This lifts a track colour that is too close to the theme background. For example, a
        // difference of 0.05 is below 0.13, so the colour is shifted by 0.2 before anything else
        // is derived from it.
        if (brightnessDifferenceWith(
                backgroundColor,
                filterItemColor
            ) < minimumContrast
        ) {
            filterItemColor = lightenOrDarkenBy(filterItemColor, 0.2f)
        }

        // The icon tint is judged against the track colour because the icon is shown only when
        // checked, and the checked fill is that colour.
        iconTintColor =
            if (ColorUtil.isBright(filterItemColor)) withAlpha(
                Color.BLACK,
                0.6f
            ) else withAlpha(
                Color.WHITE, 0.9f
            )

        // Unchecked chips get the track colour with alpha factor 0.15. Checked chips and the
        // border use the colour in full.
        fillColorDefault = withAlpha(filterItemColor, 0.15f)
        fillColorSelected = filterItemColor
        borderColor = filterItemColor

        // Each title colour is the more readable of a darker and a lighter variant against what it
        // sits on. That is the theme background when unchecked, and the full track colour when
        // checked.
        titleColorDefault = mostReadableColor(
            backgroundColor,
            darkenBy(fillColorSelected, 0.2f),
            lightenBy(filterItemColor, 0.5f)
        )

        titleColorSelected = mostReadableColor(
            fillColorSelected,
            darkenBy(fillColorSelected, 0.2f),
            lightenBy(filterItemColor, 0.5f)
        )

        strokePaint.color = borderColor

        binding.filterSelected.imageTintList = ColorStateList.valueOf(iconTintColor)
        // Recolouring shows the chip in the look of its current checked state.
        binding.filterSelected.apply {
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
            visibility = if (checked) VISIBLE else GONE
        }
        binding.filterName.setTextColor(if (checked) titleColorSelected else titleColorDefault)

        // This runs last so the new shapes and transitions pick up every colour set above.
        updateBackgroundDrawable()
    }

    /**
     * Each edge is truncated toward zero, so fractional bounds can lose up to a pixel.
     */
    private fun RectF.toRect(): Rect = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

    /**
     * This rebuilds the whole background from the current colours and fillCornerRadius. It is
     * called after refreshColors() and after a size change.
     */
    private fun updateBackgroundDrawable() {

        val shape = ShapeBuilder
            .roundRect()
            .radius(fillCornerRadius)
            .build()

        // This is used only as the ripple mask, which limits the ripple to the pill.
        val defaultShapeDrawable = ShapeDrawable(shape)

        val defaultFilterItemDrawableWithBorder = ShapeDrawableWithBorder(shape).apply {
            setStrokeWidth(strokeWidth.toInt())
            this.setStrokeColor(borderColor)
            this.paint.color = fillColorDefault
        }

        val selectedFilterItemDrawableWithBorder = ShapeDrawableWithBorder(shape).apply {
            setStrokeWidth(strokeWidth.toInt())
            setStrokeColor(borderColor)
            this.paint.color = fillColorSelected
        }

        val stateListDrawable = AnimatedStateListDrawable()

        // States are keyed by the negative and positive state_checked values that
        // onCreateDrawableState() supplies. The same values serve as state ids for the
        // transitions.
        stateListDrawable.addState(
            intArrayOf(-attr.state_checked),
            defaultFilterItemDrawableWithBorder,
            -attr.state_checked
        )

        stateListDrawable.addState(
            intArrayOf(attr.state_checked),
            selectedFilterItemDrawableWithBorder,
            attr.state_checked
        )

        // Transitions are not reversible, so each direction gets its own drawable with its own
        // isSelectedState.
        stateListDrawable.addTransition(
            -attr.state_checked,
            attr.state_checked,
            createFilterItemDrawableForState(true),
            false
        )

        stateListDrawable.addTransition(
            attr.state_checked,
            -attr.state_checked,
            createFilterItemDrawableForState(false),
            false
        )

        // The ripple colour is the track colour shifted by 0.1, so the press feedback differs from
        // the checked fill.
        background = RippleDrawable(
            ColorStateList.valueOf(lightenOrDarkenBy(filterItemColor, 0.1f)),
            stateListDrawable,
            defaultShapeDrawable
        )
    }

    /**
     * Every invalidation also recomputes the pill geometry. For example, a 100x40 px chip gets
     * fillRect (0, 0, 100, 40) with radius 20.
     */
    override fun invalidate() {
        super.invalidate()

        fillCornerRadius = height.toFloat() / 2f
        fillRect[0f, 0f, width.toFloat()] = height.toFloat()

        // With a 2 px stroke the offset is 1, giving strokeRect (1, 1, 99, 39) and radius 19.
        strokeCornerRadius = (height / 2f)  - strokeOffset
        strokeRect[strokeOffset, strokeOffset, width - strokeOffset] = height - strokeOffset;
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * This reserves one extra slot and adds either state_checked or its negation, so exactly one
     * of the two static states matches.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        return if (checked) {
            mergeDrawableStates(drawableState, intArrayOf(attr.state_checked))
        } else {
            mergeDrawableStates(drawableState, intArrayOf(-attr.state_checked))
        }
    }

    /**
     * Order matters here: invalidate() must update fillCornerRadius before
     * updateBackgroundDrawable() builds shapes with it.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        invalidate()
        updateBackgroundDrawable()
    }

    /**
     * This only stores the flag and refreshes the drawable state. The background's transition then
     * animates the fill, icon and title.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!isChecked)
    }

    /**
     * The content description appends the localised filter label to the title.
     */
    fun update(filterItem: SessionTrackUIState) {
        binding.filterName.apply {
            text = filterItem.title
            contentDescription = "${filterItem.title} ${resources.getString(string.SCHEDULE_FILTER)}"
        }

        refreshColors(filterItem)

        invalidate()
    }
}
