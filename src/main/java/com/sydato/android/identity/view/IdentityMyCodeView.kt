/*
 * Shows the user's scannable code page: a square QR bitmap with name, company, position, groups
 * and an avatar, all redrawn from the view model's uiState flow, plus a wallet button driven by
 * two more flows. The context is cast to FragmentActivity, Activity and LifecycleOwner, so the
 * view must live inside a FragmentActivity. Once setGuide has been called and layout has run, a
 * disclaimer slides in over a dimmed overlay and a mask over the QR, unless a per-user, per-guide
 * preference says it was already dismissed. While the page is visible the window is forced to full
 * brightness, and the saved value is restored when it is hidden.
 */
package com.sydato.android.identity.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast

import androidx.annotation.FloatRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager

import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.databinding.ViewIdentityMyCodeBinding
import com.sydato.android.identity.util.LogoType
import com.sydato.android.identity.viewmodel.IdentityMyCodeViewModel
import com.sydato.attendees.event.AttendeeDataUpdatedEvent
import com.sydato.models.User
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.LayoutUtil

import net.glxn.qrgen.android.QRCode

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IdentityMyCodeView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    IdentityStackViewPager.IdentityPage {

    private val binding = ViewIdentityMyCodeBinding.inflate(LayoutInflater.from(context), this)

    private var guide: Guide? = null

    private val sharedPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Base of the preference key. makeSharedPrefsKey appends the user id and guide id, so each
     * user and guide pair keeps its own flag.
     */
    private val sharedPrefsKey = "shouldShowIdentityPiiDisclaimer"

    /**
     * Scoped to the activity, so the view model outlives this view and is shared with anything
     * else asking the same activity for this class.
     */
    private val viewModel = ViewModelProvider(context as FragmentActivity)[IdentityMyCodeViewModel::class.java]

    /**
     * Brightness captured by onPageVisible and put back by onPageHidden. 1.0 only applies if the
     * page is hidden before it was ever shown.
     */
    private var lastBrightness = 1.0f

    /**
     * Set by onLayout and never reset. showDisclaimerViewIfNeeded needs measured heights, so it
     * waits until this is true.
     */
    private var layoutRun = false

    /**
     * Property initializers run first in declaration order, so binding and viewModel already exist
     * when these calls use them.
     */
    init {
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.navbar_bgd))
        setupViewModel()
        setupObservers()
    }

    private fun fireMetricsEvent() {
        AnalyticsTrackerUtil.trackEvent(TrackerEventBuilder()
            .setEvent("MyCodeViewed")
            .build())
    }

    private fun getScreenBrightness(): Float {
        // Reads the window's brightness override as it stands, which onPageVisible saves before
        // forcing full brightness.
        return (context as Activity).window.attributes.screenBrightness
    }

    private fun hideDisclaimerView() {
        // Requires setGuide to have run and a current user to exist. The flag is stored before
        // animating, so the disclaimer stays hidden on later visits even if the animation is cut
        // short.
        setDisclaimerShown(guide!!, GlobalsUtil.CURRENT_USER!!)
        val height = binding.piiDisclaimerView.height.toFloat()
        // Moves the card above the top edge by its height plus twice its top margin, e.g. height
        // 200 and margin 16 give -232.
        val closedY = -(height + 2 * (binding.piiDisclaimerView.layoutParams as MarginLayoutParams).topMargin.toFloat())

        val animatorSet = AnimatorSet()

        // The card and overlay animate from their current values, so a dismissal during the
        // entrance animation continues without a jump. The QR mask fades out but keeps its
        // visibility.
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(binding.piiDisclaimerView, "translationY", binding.piiDisclaimerView.translationY, closedY),
            ObjectAnimator.ofFloat(binding.piiOverlay, "alpha", binding.piiOverlay.alpha, 0.0f),
            ObjectAnimator.ofFloat(binding.qrMask, "alpha", 1.0f, 0.0f)
        )

        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.duration = 300
        animatorSet.start()
    }

    private fun makeSharedPrefsKey(guide: Guide, user: User): String {
        // For example, user id 42 and guide id g1 give "shouldShowIdentityPiiDisclaimer-42-g1".
        return "$sharedPrefsKey-${user.id}-${guide.guideId}"
    }

    private fun setDisclaimerShown(guide: Guide, user: User) {
        // Writing false means "do not show again". apply() persists asynchronously.
        sharedPrefs.edit().putBoolean(makeSharedPrefsKey(guide, user), false).apply()
    }

    private fun setScreenBrightness(@FloatRange(from = 0.0, to = 1.0) brightness: Float) {
        // The attributes object is changed and then assigned back to the window, because the new
        // brightness only takes effect on reassignment.
        val layoutParams = (context as Activity).window.attributes

        layoutParams.screenBrightness = brightness

        (context as Activity).window.attributes = layoutParams
    }

    private fun setupObservers() {
        // These collectors run in the activity's lifecycle scope. They are cancelled when the
        // activity is destroyed, not when this view detaches.
        val lifecycleOwner = context as LifecycleOwner

        lifecycleOwner.lifecycleScope.launch {
            viewModel.canUseGoogleWallet.collect {
                // A null value is treated as unavailable and hides the button.
                binding.addToGoogleWalletButton.root.isVisible = it ?: false
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            viewModel.onErrorFlow.collect {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            // Each emission rewrites every field. Optional rows are hidden when their text is
            // empty.
            viewModel.uiState.collect { uiState ->
                when (uiState.logoType) {
                    LogoType.GUIDE_ICON -> {
                        binding.scanAvatarSquare.isVisible = true
                        binding.scanAvatarSquare.setUrl(uiState.logo)
                        binding.scanAvatarCircle.isVisible = false
                        binding.scanAvatarCircleOutline.isVisible = false
                    }

                    LogoType.SPACE_LOGO, LogoType.PROFILE_PICTURE -> {
                        binding.scanAvatarSquare.isVisible = false
                        binding.scanAvatarCircle.isVisible = true
                        binding.scanAvatarCircleOutline.isVisible = true
                        binding.scanAvatarCircle.setUrl(uiState.logo, uiState.fullName)
                    }

                    LogoType.NONE -> {
                        binding.scanAvatarSquare.isVisible = false
                        binding.scanAvatarCircle.isVisible = false
                        binding.scanAvatarCircleOutline.isVisible = false
                    }
                }
                binding.scanName.text = uiState.fullName
                binding.scanCompany.text = uiState.company
                binding.scanCompany.isVisible = uiState.company.isNotEmpty()
                binding.scanPosition.text = uiState.position
                binding.scanPosition.isVisible = uiState.position.isNotEmpty()
                binding.scanGroups.text = uiState.groups
                binding.groupsContainer.isVisible = uiState.groups.isNotEmpty()
                binding.progressBar.isVisible = uiState.isLoading
                // Each emission also hides the QR mask and re-enables the wallet button, whatever
                // the disclaimer state.
                binding.qrMask.alpha = 0.0f
                binding.qrMask.visibility = INVISIBLE
                binding.addToGoogleWalletButton.root.isEnabled = true

                // Screen width is used for both sides, giving a square bitmap. Margin 0 lets the
                // code fill it, and level L is ZXing's lowest error correction.
                val size = resources.displayMetrics.widthPixels

                uiState.qrBadge.let {
                    // An empty badge leaves any earlier bitmap in place.
                    if (it.isNotEmpty()) {
                        val qrCode = QRCode.from(it)
                            .withErrorCorrection(ErrorCorrectionLevel.L)
                            .withHint(EncodeHintType.MARGIN, 0)
                            .withSize(size, size)
                            .bitmap()

                        binding.qrCode.setImageBitmap(qrCode)
                    }
                }
            }
        }
    }

    private fun setupViewModel() {
       // The spinner shows until the first uiState sets it from isLoading.
       binding.progressBar.isVisible = true
    }

    private fun shouldShowDisclaimerView(guide: Guide?, user: User): Boolean {
        // With no guide yet there is no key to check, so no disclaimer.
        return if (guide == null) {
            false
        } else {
            // A missing key defaults to true, so the disclaimer shows until it is first dismissed.
            sharedPrefs.getBoolean(makeSharedPrefsKey(guide, user), true)
        }
    }

    private fun showDisclaimerViewIfNeeded() {
        if (!layoutRun) {
            // Calls itself again after layout. By then onLayout has set layoutRun, so the second
            // call goes on.
            LayoutUtil.afterLayout(this) { showDisclaimerViewIfNeeded() }

            return
        }

        if (shouldShowDisclaimerView(guide, GlobalsUtil.CURRENT_USER!!)) {
            // Uses the same hidden offset as hideDisclaimerView, so the card slides down from just
            // above the view.
            binding.piiDisclaimerView.translationY = -(binding.piiDisclaimerView.height.toFloat() + 2 * (binding.piiDisclaimerView.layoutParams as MarginLayoutParams).topMargin)
            binding.piiOverlay.alpha = 0f

            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(binding.piiDisclaimerView, "translationY", binding.piiDisclaimerView.translationY, 0.0f),
                    ObjectAnimator.ofFloat(binding.piiOverlay, "alpha", 0.0f, 0.3f)
                )
                interpolator = DecelerateInterpolator()
                duration = 300
                // The 300 ms slide starts after a 500 ms delay. The overlay dims only to 0.3
                // alpha.
                startDelay = 500
                start()
            }

            binding.qrMask.alpha = 1.0f
            binding.qrMask.visibility = VISIBLE

        } else {
            // GONE removes both from layout and touch handling.
            binding.piiDisclaimerView.visibility = GONE
            binding.piiOverlay.visibility = GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host has to forward activity results here. The view model interprets the request and
        // result codes.
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with attach and detach. EventBus requires a @Subscribe method on
        // a registered object, which onEvent provides.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode)
            return

        val profileBackgroundColorTint = AppThemeUtil.getColor(context, R.color.app_bgd)
        // Tints the background from the app background colour by an amount of 0.03.
        val profileBackgroundColor = ColorUtil.lightenOrDarkenColorByAmount(profileBackgroundColorTint, 0.03f, true)

        binding.backgroundView.setBackgroundColor(profileBackgroundColor)

        ActionBarUtil.setBackButtonIcon(binding.myCodeToolbar, R.drawable.ic_cancel_24, R.color.navbar_icon_primary)
        binding.myCodeToolbar.setNavigationContentDescription(R.string.CLOSE)
        // The toolbar's navigation button and myCodeClose both finish the hosting activity.
        binding.myCodeToolbar.setNavigationOnClickListener { (context as Activity).finish() }
        binding.dismissPiiDisclaimer.setOnClickListener { hideDisclaimerView() }
        binding.myCodeClose.setOnClickListener { (context as Activity).finish() }
        // Wallet saving is handed to the view model with this context. Its outcome arrives through
        // handleActivityResult and onErrorFlow.
        binding.addToGoogleWalletButton.root.setOnClickListener { viewModel.savePass(context) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The first layout pass unlocks a deferred disclaimer check.
        layoutRun = true
    }

    override fun onPageHidden() {
        // Restores the value saved when the page became visible.
        setScreenBrightness(lastBrightness)
    }

    /**
     * Saves the current brightness before overriding it, then logs the view.
     */
    override fun onPageVisible() {
        lastBrightness = getScreenBrightness()
        setScreenBrightness(1.0f)
        fireMetricsEvent()
    }

    /**
     * Each call re-runs the disclaimer check, so a second guide can bring up its own disclaimer.
     */
    fun setGuide(guide: Guide) {
        this.guide = guide
        showDisclaimerViewIfNeeded()
    }

    /**
     * Delivered on the main thread. The body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AttendeeDataUpdatedEvent) {

    }
}
