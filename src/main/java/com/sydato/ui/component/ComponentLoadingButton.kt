/*
 * A pill-shaped button that can block input while showing a loading state. A danger button, a
 * primary button, a tinted overlay and a progress bar are stacked in one frame. Every click from
 * the frame, either button or the overlay goes through onClick, which forwards to the stored
 * listener only when neither loading nor disabled, and otherwise vibrates and calls showSnackbar.
 * setLoading shows the overlay and spinner through setButtonVisibility and delays hiding by 300 ms
 * through delayedHide, with loading, postedHide and animatorSet shared by these paths.
 */
package com.sydato.ui.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Outline
import android.graphics.Path
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.sydato.common.chameleon.ThemeColor
import com.sydato.common.chameleon.core.StyleUtil
import com.sydato.ui.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.themeable.ChameleonGBComponentButton
import com.sydato.ui.themeable.ChameleonGBProgressBar
import com.sydato.ui.util.AppThemeUtil

class ComponentLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), AppThemeThemeable, View.OnClickListener {
    /**
     * Corner radius for the inner buttons; the frame itself clips to a pill whose radius is half
     * its height.
     */
    private val radius = resources.getDimension(R.dimen.home_corner_radius)
    private val button: ComponentButton
    private val dangerButton: ComponentButton
    private val overlay: View
    private val progressBar: ProgressBar

    private val vibrateDuration = 100L
    private lateinit var vibrator:Vibrator

    /**
     * The running show or hide animation, kept so the next visibility change can cancel it.
     */
    private var animatorSet: AnimatorSet? = null
    private var onClick:View.OnClickListener? = null
    /**
     * Held here rather than in View's own enabled state; onClick reads it to block clicks.
     */
    private var enabled = true
    /**
     * Set true by setLoading(true) and cleared only when an animated hide ends without being
     * cancelled.
     */
    private var loading = false
    /**
     * True while delayedHide is queued, so a second setLoading(false) queues nothing and
     * setLoading(true) knows to remove it.
     */
    private var postedHide = false

    /**
     * Called when a click is blocked because the button is loading or disabled.
     */
    var showSnackbar: (() -> Unit)? = null

    private val delayedHide = Runnable {
        postedHide = false
        setButtonVisibility(false, true)
    }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val path = Path()
                // Half the height makes both ends semicircles; a 48 px tall button gets a 24 px
                // radius.
                val radius = view.height / 2F

                path.addRoundRect(
                    0F,
                    0F,
                    view.width.toFloat(),
                    view.height.toFloat(),
                    radius,
                    radius,
                    Path.Direction.CW
                )

                outline.setConvexPath(path)
            }
        }
        clipToOutline= true

        // Can't use setOnClickListener() to avoid infinite recursion
        super.setOnClickListener(this)

        this.button = this.createButton(attrs)
        this.dangerButton = this.createDangerButton(attrs)
        this.overlay = this.createOverlay()
        this.progressBar = this.createProgressBar()

        // We need a way to intercept and ignore button clicks while we're loading so we'll have an
        // intermediate click handler that either triggers the `onClick` handler or displays an
        // info message.
        this.button.setOnClickListener(this)
        // Both button variants and the overlay report to this view's onClick, so taps on the
        // overlay while loading are blocked too.
        this.dangerButton.setOnClickListener(this)
        this.overlay.setOnClickListener(this)

        // The order of the views added to the view is intentional to support z-index behaviour.
        // In order to support the danger button and the normal button styles, both layers appear in
        // the UI but only one of them is visible at a time.

        this.addView(this.dangerButton)
        this.addView(this.button)
        this.addView(this.overlay)
        this.addView(this.progressBar)

        // Starts with the primary button visible and the overlay in the primary colour.
        this.setDanger(false)

        // The vibrator is not looked up in the layout editor preview
        if (!this.isInEditMode) {
            this.vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    private fun createButton(attrs: AttributeSet?) : ChameleonGBComponentButton {
        val style = R.style.Button_Primary_Large
        // The style is applied both as the view's theme through ContextThemeWrapper and through
        // StyleUtil.setStyle.
        val button = ChameleonGBComponentButton(ContextThemeWrapper(this.context, style), attrs)
        StyleUtil.setStyle(button, style)
        button.cornerRadius = this.radius
        button.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        return button
    }

    private fun createDangerButton(attrs: AttributeSet?): ChameleonGBComponentButton {
        val style = R.style.Button_Danger_Large
        val button = ChameleonGBComponentButton(ContextThemeWrapper(this.context, style), attrs)
        StyleUtil.setStyle(button, style)
        button.cornerRadius = this.radius
        button.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        return button
    }

    private fun createOverlay(): View {
        val view = View(this.context)
        view.setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary))
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        view.visibility = GONE
        return view
    }

    private fun createProgressBar(): ChameleonGBProgressBar {
        val style = R.style.Progress_Small_AppBgd
        val progressBar = ChameleonGBProgressBar(ContextThemeWrapper(this.context, style))
        StyleUtil.setStyle(progressBar,style)

        // Insets the spinner by this padding on every side of the button.
        val margin = resources.getDimensionPixelSize(R.dimen.base_h_padding_tight)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        params.setMargins(margin, margin, margin, margin)

        progressBar.layoutParams = params
        progressBar.visibility = GONE

        return progressBar
    }

    private fun setButtonVisibility(visible:Boolean, animate:Boolean) {
        if (animate) {
            // Cancelling the previous set marks it cancelled, so its end callback leaves loading
            // and visibility to this new animation.
            this.animatorSet?.cancel()

            // One target drives the spinner's scale and the overlay's alpha: 1 when shown, 0 when
            // hidden.
            val scale = if (visible) 1F else 0F
            val state = AnimatorSet()

            state.duration = 150L
            // With the delay, a change reaches its target 300 ms after start.
            state.startDelay = 150L
            state.interpolator = if (visible) DecelerateInterpolator() else AccelerateInterpolator()

            // Starting from current values lets a reversal mid-animation continue from where the
            // views are.
            state.playTogether(
                ObjectAnimator.ofFloat(this.progressBar, "scaleX", this.progressBar.scaleX, scale),
                ObjectAnimator.ofFloat(this.progressBar, "scaleY", this.progressBar.scaleY, scale),
                ObjectAnimator.ofFloat(this.overlay, "alpha", this.overlay.alpha, scale)
            )

            state.addListener(
                object : AnimatorListenerAdapter() {
                    // Per-animation flag, since onAnimationEnd also runs after a cancel.
                    private var cancelled = false

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // Views are made visible for a hide too, so it can animate them out from
                        // their current state.
                        progressBar.visibility = View.VISIBLE
                        overlay.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Only a hide that runs to completion clears loading and removes the
                        // views; a shown state keeps them visible.
                        if (!visible && !cancelled) {
                            loading = false
                            progressBar.visibility = View.GONE
                            overlay.visibility = View.GONE
                        }
                    }
                }
            )

            state.start()

            this.animatorSet = state
        }
        else {
            // Cancelling a running animation keeps its end callback from hiding views after these
            // direct values are set.
            this.animatorSet?.cancel()
            this.animatorSet = null

            val visibility = if (visible) View.VISIBLE else View.GONE
            val scale = if (visible) 1F else 0F

            this.progressBar.visibility = visibility
            this.progressBar.scaleX = scale
            this.progressBar.scaleY = scale

            this.overlay.visibility = visibility
            this.overlay.alpha = scale
        }
    }

    private fun vibrate() {
        // API 26 and later use a one-shot VibrationEffect at default amplitude; older versions use
        // the duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val effect =
                VibrationEffect.createOneShot(this.vibrateDuration,
                VibrationEffect.DEFAULT_AMPLITUDE)

            @Suppress("DEPRECATION")
            this.vibrator.vibrate(effect)
        }
        else {
            @Suppress("DEPRECATION")
            this.vibrator.vibrate(this.vibrateDuration)
        }
    }

    // AppThemeThemeable

    override fun applyTheme(theme: AppTheme) {
        // The theme colour replaces whatever setDanger last set, including the danger colour.
        val color = theme[ThemeColor.APP_BGD_ICON_PRIMARY] as Int
        this.overlay.setBackgroundColor(color)
    }

    // View.OnClickListener

    override fun onClick(view: View?) {
        // Clicks are blocked while loading or disabled; the listener is not called in that case.
        if (this.loading || (this.enabled == false)) {
            this.vibrate()
            this.showSnackbar?.invoke()
        }
        else {
            // Forwards the view actually clicked, which may be either button, the overlay or this
            // frame.
            this.onClick?.onClick(view)
        }
    }

    fun setDanger(danger: Boolean) {
        this.button.visibility = if (danger) GONE else VISIBLE
        this.dangerButton.visibility = if (danger) VISIBLE else GONE
        // The overlay colour follows the variant, using the danger colour for the danger button.
        this.overlay.setBackgroundColor(AppThemeUtil.getColor(
            this.context,
            if (danger) R.color.danger_primary
            else R.color.app_bgd_icon_primary
        ))
    }

    // View

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        // Only the primary button is dimmed, to 70% opacity; the danger button keeps full opacity
        // and clicks are filtered in onClick.
        this.button.alpha = if (enabled) 1.0f else 0.7f
    }

    // Hiding is delayed by 300 ms; showing again before then cancels the pending hide.
    fun setLoading(loading: Boolean, animate: Boolean = false) {
        // The first false queues delayedHide and returns; further false calls while it is still
        // queued reach the check below and do nothing.
        if (!loading && !postedHide) {
            postedHide = true
            postDelayed(delayedHide, 300L)
            return
        }

        if (loading) {
            // A pending hide is removed, so showing again within 300 ms keeps the spinner up.
            if (postedHide) {
                removeCallbacks(delayedHide)
                postedHide = false
            }

            this.loading = loading
            this.setButtonVisibility(loading, animate)
        }
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        // Can't use super.setOnClickListener in overridden method so we store the listener to
        // emulate the same behavior
        this.onClick = listener
    }

    fun setText(text: String) {
        // Compares the primary button only; both buttons are given the same text here.
        if (this.button.text == text) return
        this.button.text = text
        this.dangerButton.text = text
    }
}
