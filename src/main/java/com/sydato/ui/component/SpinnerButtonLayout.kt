package com.sydato.ui.component

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import com.sydato.ui.R

/**
 * Manages displaying a ComponentButton at the same time it enters a loading state that displays a
 * spinner alongside a ComponentButton to mimic a ComponentButton entering a loading state.
 *
 * Note that this should contain only one child that is a ComponentButton.
 *
 * Example:
 *
 * <SpinnerButtonLayout>
 *     <ComponentButton>
 *
 * </>
 */

class SpinnerButtonLayout(
        context: Context,
        attrs: AttributeSet?)
    : FrameLayout(context, attrs) {

    private val ERROR = "SpinnerButtonLayout must have only one child that is related to ComponentButton"

    var button: ComponentButton? = null
    internal var spinner: ComponentProgressIndeterminate? = null

    init {
        // Inflate the spinner
        View.inflate(context, R.layout.spinner_button_layout, this)
    }

    /**
     * Disables the button from being clicked / pressed
     */
    fun disable() {
        button?.alpha = 0.6f
        button?.isClickable = false
        button?.refresh()
    }

    /**
     * Enables the button to be clicked / pressed
     */
    fun enable() {
        button?.alpha = 1.0f
        button?.isClickable = true
        button?.refresh()
    }

    /**
     * Hides the button
     */
    fun hide() {
        visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Views inflated in init are already children here, so the limit of 2 leaves room for them
        // plus the declared button.
        if (this.childCount > 2 ) throw Error(ERROR)

        children.forEach { child ->
            if (child is ComponentButton) button = child
        }

        // Find the spinner view
        spinner = findViewById(R.id.spinner)

        // Tint the indeterminate spinner to match the text color (if possible)
        if (button != null && spinner != null) {
            // SRC_IN keeps the spinner's shape and alpha but draws it in the button's text color.
            spinner?.indeterminateDrawable?.let {
                it.setColorFilter(
                        button!!.textColor,
                        PorterDuff.Mode.SRC_IN)
            }
        }

        // Draws the spinner above the button, which was added after it.
        spinner?.bringToFront()
        spinner?.alpha = 0.5f

        invalidate()

        // Runs after the tinting, so a layout missing either view fails here rather than at first
        // use.
        if (button == null || spinner == null) throw Error(ERROR)
    }

    /**
     * Shows the button again and stops the spinner
     */
    fun reset() {
        visibility = View.VISIBLE
        stopLoading()
        enable()
    }

    /**
     * Clicks go to the button, not to this layout; a listener set before inflation finishes is
     * dropped because button is still null.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        button?.setOnClickListener(listener)
    }

    /**
     * Shows the button again
     */
    fun show() {
        reset()
    }

    /**
     * Displays the spinner, hides the button, and disables the button
     */
    fun startLoading() {
        spinner?.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the button's size, so the layout does not shrink while
        // the spinner shows.
        button?.visibility = View.INVISIBLE
        button?.isClickable = false
    }

    /**
     * Hides the spinner, displays the button, and enables the button
     */
    fun stopLoading() {
        spinner?.visibility = View.GONE
        button?.visibility = View.VISIBLE
        button?.isClickable = true
    }
}
