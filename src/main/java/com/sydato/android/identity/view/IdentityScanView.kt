/*
 * Runs the camera QR scanner page: when the page becomes visible it shows either a
 * camera-permission overlay or a live scanner, and each scanned identity appears on a card that
 * springs up over a dimmed overlay. Scanning is switched off as soon as a result arrives. It comes
 * back on when the card is dismissed or the login dialog's callback runs. Permission results come
 * back through an inner observer registered with the hosting activity, so the context must be both
 * an ObservableActivity and an Activity, or the casts throw. The card's hidden position is its
 * height plus vertical margins, so it is only valid after layout.
 */
package com.sydato.android.identity.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.databinding.ViewIdentityScanBinding
import com.sydato.android.identity.util.LoginRequiredDialogBuilder
import com.sydato.android.qrscanner.QRScannerView
import com.sydato.android.util.PermissionsUtil
import com.sydato.models.scanning.IdentityScanResult
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.ui.util.LayoutUtil
import com.sydato.util.DisplayUtil

class IdentityScanView : FrameLayout, IdentityStackViewPager.IdentityPage, QRScannerView.Listener {

    /**
     * Inflating with this view as the parent puts the layout's views directly inside this
     * FrameLayout, and it happens before init, so the binding is ready in every later callback.
     */
    private val binding = ViewIdentityScanBinding.inflate(LayoutInflater.from(context), this)
    private val observer = Observer()
    /**
     * Set from outside; showScanResult reads it to choose between showing the card and showing a
     * login dialog.
     */
    var loggedIn: Boolean = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * The observer must be registered here so the activity's permission results reach this view.
     */
    init {
        (context as ObservableActivity).activityObservable.register(observer)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.scannerView.listener = this
        observer.onResume()
        binding.scanClose.setOnClickListener { (context as Activity).finish() }
        binding.permissionOverlay.setTitle(resources.getString(R.string.CAMERA_PERMISSION_SCANNER_MESSAGE, resources.getString(R.string.application_name)))
        binding.permissionOverlay.button.setOnClickListener { requestCameraPermission() }
        binding.overlay.connectionCard.setOnCloseListener { hideScanResult() }
        binding.connectionOverlay.setOnClickListener { hideScanResult() }
        binding.toggleFlashBtn.setOnClickListener { toggleFlash() }
        // The card's hidden offset depends on its measured height, which is zero before layout, so
        // the card is pushed off screen only after the first layout pass.
        LayoutUtil.afterLayout(this) { hideResultView() }
    }

    /**
     * Replaces the top margin with marginTop plus the status-bar inset, for example 0 + 24px gives
     * 24px. Reassigning layoutParams requests a new layout so the new margin takes effect.
     */
    private fun addWindowInsets(view: View, insets: WindowInsets, marginTop: Int) {
        (view.layoutParams as LayoutParams).topMargin = marginTop + insets.systemWindowInsetTop
        view.layoutParams = view.layoutParams
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        addWindowInsets(binding.scanTitle, insets, 0)
        addWindowInsets(binding.scanClose, insets, 0)
        addWindowInsets(binding.toggleFlashBtn, insets, 0)

        // The scanner view gets the same top inset, so its own layout can account for the status
        // bar.
        binding.scannerView.insetTop = insets.systemWindowInsetTop
        return super.onApplyWindowInsets(insets)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { }

    inner class Observer : ActivityDelegate.Observer() {
        /**
         * Code 10 matches requestCameraPermission. If permission is denied, the overlay stays
         * visible and the camera is not started.
         */
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            when (requestCode) {
                10 -> {
                    if (PermissionsUtil.requestedPermissionGranted(grantResults)) {
                        binding.permissionOverlay.visibility = GONE
                        startCamera()
                    }
                }
            }
        }
    }

    override fun onIdentityScanned(result: IdentityScanResult) {
        binding.scannerView.scanning = false
        showScanResult(result)
    }

    /**
     * Intent results are launched directly. Scanning stays off until startCamera runs again on the
     * next onPageVisible.
     */
    override fun onIntentScanned(intent: Intent) {
        binding.scannerView.scanning = false
        context.startActivity(intent)
    }

    override fun onPageHidden() {
        stopCamera()
    }

    /**
     * The permission is checked again each time the page is shown, because it may change while the
     * page is hidden. The metrics event fires whether or not the camera starts.
     */
    override fun onPageVisible() {
        when {
            !PermissionsUtil.hasCameraPermission(context) -> binding.permissionOverlay.visibility = View.VISIBLE
            else -> {
                binding.permissionOverlay.visibility = View.GONE
                startCamera()
            }
        }
        fireMetricsEvent()
    }

    fun setInsetBottom(insetBottom: Int) {
        binding.scannerView.insetBottom = insetBottom
    }

    private fun startCamera() {
        binding.scannerView.startCamera()
        binding.scannerView.scanning = true
    }

    private fun stopCamera() {
        binding.scannerView.stopCamera()
        binding.scannerView.scanning = false

    }

    private fun toggleFlash() {
        (binding.scannerView).toggleFlash()
    }

    private fun fireMetricsEvent() {
        AnalyticsTrackerUtil.trackEvent(TrackerEventBuilder().setEvent("ScannerViewed").build())
    }

    /**
     * Request code 10 must match the case handled in Observer.onRequestPermissionsResult.
     */
    private fun requestCameraPermission() {
        (context as Activity).apply {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 10)
        }
    }

    /**
     * These handles are kept so that a later animateCard call can cancel animations that are still
     * running before it starts new ones.
     */
    private var overlayAnim: SpringAnimation? = null
    private var cardAnim: SpringAnimation? = null

    /**
     * Shows the card by springing translationY to 0 with overlay alpha 0.5, or hides it by
     * springing to getCardMaxTranslationY with alpha 0. For example, a 400px card with 16px
     * margins hides at 432px. onEnd runs once both springs finish, after the optional delay.
     */
    private fun animateCard(visible: Boolean, delay: Long = 0, onEnd: () -> Unit = {}) {
        // Cancelling notifies the old animations' end listeners, so their callbacks still run with
        // canceled set to true.
        cardAnim?.also { it.cancel() }
        cardAnim = null

        overlayAnim?.also { it.cancel() }
        overlayAnim = null

        if (!visible) {
            // Stays true until both hide animations end. hideScanResult checks it so a second hide
            // does not restart the first.
            hiding = true
        }

        val end      = if (visible) 0f else getCardMaxTranslationY()
        val alpha    = if (visible) 0.5f else 0f

        // The low-bounce spring may overshoot upward, and this limit allows at most 20dp of that.
        val xlateMin = -DisplayUtil.dpToPx(context, 20f).toFloat()
        val xlateMax = getCardMaxTranslationY()

        cardAnim = SpringAnimation(binding.overlay.connectionCard, SpringAnimation.TRANSLATION_Y, end)
        overlayAnim = SpringAnimation(binding.connectionOverlay, SpringAnimation.ALPHA, alpha)

        cardAnim!!.apply {
            spring = SpringForce().apply {
                finalPosition = end
                dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
                stiffness = SpringForce.STIFFNESS_LOW
            }

            setMinValue(xlateMin)
            setMaxValue(xlateMax)
        }

        overlayAnim!!.apply {
            spring = SpringForce().apply {
                finalPosition = alpha
                dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
                stiffness = SpringForce.STIFFNESS_LOW
            }

            setMaxValue(0.5f)
            setMinValue(0f)
        }

        // The overlay is removed only after it has fully faded out, so it no longer catches taps
        // once hidden.
        overlayAnim!!.addEndListener { _, _, _, _ ->
            if (!visible) {
                binding.connectionOverlay.visibility = View.GONE
            }
        }

        // Made visible before the springs start, so the fade-in can be seen.
        binding.connectionOverlay.visibility = View.VISIBLE

        val endListener = MultiEndListener(onEnd, delay)
        endListener.attachToAnimators(cardAnim!!, overlayAnim!!)

        // A separate listener clears hiding with no delay, while the caller's onEnd may wait, for
        // example 500ms in hideScanResult.
        if (!visible) {
            MultiEndListener({ hiding = false }, 0)
                .attachToAnimators(cardAnim!!, overlayAnim!!)
        }

        cardAnim!!.start()
        overlayAnim!!.start()
    }

    // Runs onEnd once every attached animation has ended, optionally after a delay
    inner class MultiEndListener(val onEnd: () ->Unit, val delayMs: Long): DynamicAnimation.OnAnimationEndListener {
        /**
         * Counts down from the number of attached animations, for example 2 in animateCard.
         */
        var count = 0

        /**
         * Must be called once, before the animations start, because it resets the count that
         * onAnimationEnd decrements.
         */
        fun attachToAnimators(vararg animations: DynamicAnimation<*>) {
            count = animations.size
            animations.forEach {
                it.addEndListener(this)
            }
        }

        /**
         * Cancelled ends count too. The delayed case is posted through the view's handler.
         */
        override fun onAnimationEnd(animation: DynamicAnimation<out DynamicAnimation<*>>?, canceled: Boolean, value: Float, velocity: Float) {
            count--
            if (count==0) {
                when (delayMs) {
                    0L -> onEnd()
                    else -> handler.postDelayed(onEnd, delayMs)
                }
            }
        }

    }


    private var hiding = false


    /**
     * The distance that moves the card fully below its resting place: its height plus top and
     * bottom margins.
     */
    private fun getCardMaxTranslationY(): Float {
        (binding.overlay.connectionCard.layoutParams as ViewGroup.MarginLayoutParams).also {
            return (binding.overlay.connectionCard.height + it.topMargin + it.bottomMargin).toFloat()
        }
    }

    /**
     * A user who is not logged in gets only the dialog. Its callback switches scanning back on,
     * and the card is not shown.
     */
    private fun showScanResult(result: IdentityScanResult) {
        binding.scannerView.scanning = false

        if (loggedIn) {
            binding.overlay.connectionCard.setScanResult(result)
            // The completion callback is empty, so scanning stays off while the card is shown.
            animateCard(true, 0) {
            }
        } else {
            LoginRequiredDialogBuilder(context) { binding.scannerView.scanning = true }.show()
        }
    }

    private fun hideResultView() {
        // Moves the card to its hidden position instantly, with no animation.
        binding.overlay.connectionCard.translationY = getCardMaxTranslationY()
    }

    /**
     * Scanning resumes 500ms after both hide animations end. Taps that come in while a hide is
     * running are ignored.
     */
    private fun hideScanResult() {
        if (!hiding) {
            animateCard(false, 500, onEnd = {
                binding.scannerView.scanning = true
            })
        }
    }

    fun setGuide(guide: Guide) {
        binding.overlay.connectionCard.setGuide(guide)
    }
}
