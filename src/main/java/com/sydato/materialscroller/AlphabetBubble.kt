/*
 * Draws a shadowed bubble behind large centered text and sets that text to the category of the
 * first fully visible RecyclerView item. The bubble outline is a Path rebuilt on every measure,
 * layout and invalidate, so it follows the current size and layout direction. Empty text hides the
 * view, while the visibility callers asked for is kept and restored when text returns.
 */
package com.sydato.materialscroller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.materialscroller.Util.dpToPx
import com.sydato.materialscroller.Util.isBright

class AlphabetBubble(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(
    context,
    attrs
) {
    @ColorInt
    private var bubbleColor: Int
    private val paint: Paint
    private val radius: Int
    /**
     * These are nullable so updateBubbleBounds can recreate them. If the superclass constructor
     * calls the overridden invalidate, these initializers have not run yet.
     */
    private var path: Path? = Path()
    private var bubble: RectF? = RectF()
    private var corner: RectF? = RectF()
    private val shadowOffset: Int

    private var provider: CategoryProvider? = null
    private var layoutManager: LinearLayoutManager? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Holds the last visibility requested through setVisibility. setText restores it once the text
     * is non-empty.
     */
    private var originalVisibility = View.VISIBLE
    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        var position: Int = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Returns -1 when no item is fully on screen, and in that case the previous text
            // stays.
            position = layoutManager!!.findFirstCompletelyVisibleItemPosition()
            if (position >= 0) {
                provider?.let { setText(it.getCategoryForPosition(position)) }
            }
        }
    }

    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.AlphabetBubble)
        try {
            this.bubbleColor = arr.getColor(R.styleable.AlphabetScroller_bubbleColor, -1)
            // -1 marks an absent attribute, so the fill falls back to the theme accent color.
            if (this.bubbleColor == -1) {
                this.bubbleColor = Util.getThemeColorAccent(context)
            }
            val textColor = arr.getColor(R.styleable.AlphabetScroller_bubbleTextColor, -1)
            if (textColor == -1) {
                generateTextColor()
            } else {
                setTextColor(textColor)
            }
        } finally {
            arr.recycle()
        }

        paint = Paint()
        paint.setAntiAlias(true)
        paint.setColor(this.bubbleColor)
        paint.setShadowLayer(
            dpToPx(context, 1f).toFloat(),
            dpToPx(context, -1f).toFloat(),
            dpToPx(context, 1f).toFloat(),
            ContextCompat.getColor(context, R.color.shadow)
        )
        // On older Android versions, shadow layers on shapes other than text render only in
        // software, so the view uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, paint)

        // 36dp is half of the 72dp minimum size, so a minimum-size bubble is round apart from one
        // squared corner.
        radius = dpToPx(context, 36f)
        shadowOffset = dpToPx(context, 4f)

        generateTextColor()
        val padding: Int = dpToPx(context, 24f)

        setPadding(
            padding,
            0,
            padding,
            dpToPx(context, 4f)
        )

        setGravity(Gravity.CENTER)

        // The 72dp body plus shadowOffset on both sides. At density 2 this is 144 + 16 = 160 px.
        setMinWidth(dpToPx(context, 72f) + (2 * shadowOffset))
        setMinHeight(dpToPx(context, 72f) + (2 * shadowOffset))

        setTextSize(48f)

        setGravity(Gravity.CENTER)

        updateBubbleBounds()
    }

    private fun generateTextColor() {
        setTextColor(if (isBright(bubbleColor)) Color.BLACK else Color.WHITE)
    }

    private val isRtl: Boolean
        get() {
            return layoutDirection == View.LAYOUT_DIRECTION_RTL
        }

    /**
     * Builds the body inset by shadowOffset to leave room for the shadow. It adds a radius-sized
     * square in the bottom end corner (bottom-left for RTL) to square off that corner. For a 160
     * px view with offset 8 and radius 72, the body spans 8..152 and the LTR square is (80, 80,
     * 152, 152).
     */
    private fun updateBubbleBounds() {
        if (this.path == null) {
            this.path = Path()
        }
        if (this.bubble == null) {
            this.bubble = RectF()
        }
        if (this.corner == null) {
            this.corner = RectF()
        }

        this.path!!.reset()

        bubble!!.set(
            shadowOffset.toFloat(),
            shadowOffset.toFloat(),
            (width - shadowOffset).toFloat(),
            (height - shadowOffset).toFloat()
        )
        if (this.isRtl) {
            corner!!.set(
                shadowOffset.toFloat(),
                (height - shadowOffset).toFloat(),
                (shadowOffset + radius).toFloat(),
                (height - shadowOffset - radius).toFloat()
            )
        } else {
            corner!!.set(
                (width - radius - shadowOffset).toFloat(),
                (height - radius - shadowOffset).toFloat(),
                (width - shadowOffset).toFloat(),
                (height - shadowOffset).toFloat()
            )
        }

        this.path!!.addRoundRect(
            this.bubble!!,
            radius.toFloat(),
            radius.toFloat(),
            Path.Direction.CW
        )
        this.path!!.addRect(
            this.corner!!,
            if (this.isRtl) Path.Direction.CCW else Path.Direction.CW
        )
        this.path!!.close()
    }

    fun detach() {
        if (this.recyclerView != null) {
            this.recyclerView!!.removeOnScrollListener(this.onScrollListener)
        }
        this.recyclerView = null
    }

    /**
     * Rebuilding the path here means any redraw, such as one from setBubbleColor, matches the
     * current size.
     */
    override fun invalidate() {
        updateBubbleBounds()
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(
            this.path!!,
            this.paint
        )
        super.onDraw(canvas)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Only on a changed layout, the height is pinned to the body plus shadow margins.
        // setLayoutParams then requests another layout pass.
        if (changed) {
            val params: ViewGroup.LayoutParams = getLayoutParams()
            params.height = dpToPx(context, 72f) + (2 * shadowOffset)
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayoutParams(params)
        }
        updateBubbleBounds()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateBubbleBounds()
    }

    /**
     * Only the fill changes; the text color is not recomputed.
     */
    fun setBubbleColor(@ColorInt bubbleColor: Int) {
        this.bubbleColor = bubbleColor
        this.paint.setColor(this.bubbleColor)
        invalidate()
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // Needs a LinearLayoutManager or a subclass. The adapter becomes the provider only if it
        // implements CategoryProvider; otherwise the previous provider stays.
        layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager?

        if (recyclerView.getAdapter() is CategoryProvider) {
            this.provider = recyclerView.getAdapter() as CategoryProvider?
        }

        this.recyclerView!!.addOnScrollListener(this.onScrollListener)
    }

    override fun setText(
        text: CharSequence,
        type: TextView.BufferType
    ) {
        super.setText(text, type)
        // This goes through super so originalVisibility keeps the caller's request.
        if (TextUtils.isEmpty(text)) {
            super.setVisibility(GONE)
        } else {
            super.setVisibility(originalVisibility)
        }
    }

    override fun setTextColor(@ColorInt color: Int) {
        super.setTextColor(color)
    }

    override fun setVisibility(visibility: Int) {
        // A VISIBLE request while the text is empty is only recorded. The view appears when
        // setText later supplies text.
        if (visibility != View.VISIBLE || !TextUtils.isEmpty(getText())) {
            super.setVisibility(visibility)
        }
        originalVisibility = visibility
    }
}
