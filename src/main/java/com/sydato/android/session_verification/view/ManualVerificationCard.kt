/*
 * User card that slides up from below to show an attendee scan result and passes all decisions to
 * a presenter. The card registers itself as the presenter's view, and the presenter drives it back
 * through the setters; clicks and the contract callbacks are forwarded to the presenter. The show
 * and hide calls run spring animations on translationY between 0 and heightWithMargin. While the
 * card moves, it reports how much of it is visible to the presenter. Listeners set on the card are
 * stored in the presenter, not in the card.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.session_verification.presenter.ManualVerificationCardPresenter
import com.sydato.android.session_verification.presenter.ManualVerificationCardPresenterContract
import com.sydato.common.presenter_utils.ResourceStrings
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.ui.component.ComponentActionableUserCard
import com.sydato.util.math.clamp

class ManualVerificationCard(
        context: Context,
        attrs: AttributeSet?,
        val presenter: ManualVerificationCardPresenter
) : ComponentActionableUserCard(context, attrs),
        ManualVerificationCardPresenter.View,
        ManualVerificationCardPresenterContract {

    var actionListener: ManualVerificationCardPresenter.ActionListener?
        get() = presenter.actionListener
        set(actionListener) { presenter.actionListener = actionListener }
    /**
     * There is only one spring at a time, and each show or hide cancels the one before it, so two
     * springs never pull on translationY together.
     */
    private var springAnimation: SpringAnimation? = null
    /**
     * This is the distance that moves the card fully off its resting place. The layout params must
     * be margin params, or the cast fails. For example, a height of 300 with a bottom margin of 24
     * gives 324.
     */
    val heightWithMargin: Float
        get() {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            return (height + layoutParams.bottomMargin).toFloat()
        }

    var visibilityListener: ScanCardVisibilityListener?
        get() = presenter.cardVisibilityListener
        set(cardVisibilityListener) { presenter.cardVisibilityListener = cardVisibilityListener }

    init {
        presenter.view = this

        action.setOnClickListener { onAction() }

        closeButton.setOnClickListener { onClose() }
    }

    /**
     * The two-argument form used by layout inflation builds its own presenter.
     */
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, makePresenter(ctx))

    override fun hide(userInitiated: Boolean, onComplete: () -> Unit) {
        springAnimation?.cancel()

        springAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, heightWithMargin)
        springAnimation?.run {
            setSpring(SpringForce().apply {
                setFinalPosition(heightWithMargin)
                setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
                setStiffness(700f)
            })

            // A hide that show() cancels part way through calls neither onComplete nor onHidden.
            addEndListener { anim, canceled, value, velocity ->
                if (!canceled) {
                    onComplete()
                    this@ManualVerificationCard.onHidden(userInitiated)
                }
            }
            // The progress is 1 - value / heightWithMargin, clamped to the range 0 to 1. With a
            // height of 324, a value of 162 gives 0.5, a value of 0 gives 1, and a value of 324
            // gives 0.
            addUpdateListener { dynamicAnimation, value, velocity ->
                this@ManualVerificationCard.onVisibilityChanged(clamp(1f - value / heightWithMargin, 0f, 1f))
            }
            start()
        }
    }

    override fun setAction(action: String) {
        this.action.setText(action)
    }

    override fun setAvatar(scanAttendeeUser: ScanAttendeeUser?) {
        scanAttendeeUser?.let { userAvatar.setScanAttendeeUser(it) }
    }

    override fun setDangerButton(enableDanger: Boolean) {
        action.setDanger(enableDanger)
    }

    override fun setLoading(loading: Boolean) {
        action.setLoading(loading, true)
    }

    override fun setSubtitle(subtitle: CharSequence) {
        this.subtitle.text = subtitle
    }

    override fun setTitle(title: CharSequence) {
        this.title.text = title
    }

    /**
     * The response goes to the presenter; the show() with no arguments only runs the slide-in
     * animation.
     */
    override fun show(response: ScanAttendeeResponse) {
        presenter.show(response)
    }

    override fun showError() {
        // A duration of -1 is Snackbar.LENGTH_SHORT.
        Snackbar.make(
                this,
                R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN,
                -1
        ).show()
    }

    override fun show() {
        springAnimation?.cancel()

        springAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, 0f).apply {
            setSpring(SpringForce().apply {
                setFinalPosition(0f)
                // Showing uses a low-bouncy spring, unlike the non-bouncy hide. The card can
                // overshoot above 0, and the clamp caps the reported progress at 1.
                setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
                setStiffness(700f)
            })

            addUpdateListener { _, value, _ ->
                onVisibilityChanged(clamp(1f - value / heightWithMargin, 0f, 1f))
            }
            start()
        }
    }

    /**
     * Each contract callback below only forwards to the presenter.
     */
    override fun onAction() = presenter.onAction()

    override fun onClose() = presenter.onClose()

    override fun onHidden(userInitiated: Boolean) = presenter.onHidden(userInitiated)

    override fun onLoadingComplete() = presenter.onLoadingComplete()

    override fun onLoadingStarted() = presenter.onLoadingStarted()

    override fun onVisibilityChanged(progress: Float) = presenter.onVisibilityChanged(progress)

    companion object {

        // The presenter gets its strings from this context's resources.
        fun makePresenter(context: Context): ManualVerificationCardPresenter = with(context.resources) {
            ManualVerificationCardPresenter(ResourceStrings(this))
        }

    }

}
