/*
 * A slide-up card that shows a scan result and moves in and out on the presenter's orders. Callers
 * ask the card to show or hide, and it passes these requests to its presenter. The presenter calls
 * back through the View methods to fill in the avatar, name, subtitle and attendance icon, to
 * switch gestures, and to show or hide. Spring animations on translationY move the card and report
 * progress and completion back to the presenter. A downward fling, when gestures are on, tells the
 * presenter and hides the card as user-initiated.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.sydato.android.R
import com.sydato.android.session_verification.presenter.AutomaticVerificationCardPresenter
import com.sydato.android.session_verification.presenter.AutomaticVerificationCardPresenterContract
import com.sydato.common.presenter_utils.AndroidHandler
import com.sydato.common.presenter_utils.ResourceStrings
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.ui.component.ComponentUserAvatarView
import com.sydato.util.math.clamp

/**
 * The card that slides up with the attendee a check-in verified (or unverified): avatar, name,
 * what happened and the attendance mark. It leaves by itself after a while, or when flung down.
 */
class AutomaticVerificationCard(
    context: Context,
    attrs: AttributeSet?,
    val presenter: AutomaticVerificationCardPresenter,
) : FrameLayout(context, attrs), AutomaticVerificationCardPresenter.View, AutomaticVerificationCardPresenterContract {

    /**
     * The constructor used for layout inflation. It builds its own presenter from the resources
     * and a handler.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,
        AutomaticVerificationCardPresenter(ResourceStrings(context.resources), AndroidHandler()))

    private val avatar: ComponentUserAvatarView
    private val name: TextView
    private val subtitle: TextView
    private val attendance: AttendanceIndicator
    private var springAnimation: SpringAnimation? = null
    private var gesturesEnabled = false
    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claims the touch stream only while gestures are enabled. The fling check tests the flag
        // again.
        override fun onDown(e: MotionEvent) = gesturesEnabled

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A positive velocityY is a downward fling. Upward and sideways flings are not
            // consumed.
            if (!gesturesEnabled || velocityY <= 0) return false
            onUserFling()
            // Hides with userInitiated true and nothing extra to run on completion.
            hide(true) {}
            return true
        }
    })

    /**
     * Stored on the presenter, which forwards the card's progress and hidden callbacks to it.
     */
    var visibilityListener: ScanCardVisibilityListener?
        get() = presenter.cardVisibilityListener
        set(listener) { presenter.cardVisibilityListener = listener }

    /**
     * The distance that takes the card fully out of view. Example: a height of 200 px plus a
     * bottom margin of 16 gives 216. layoutParams must be MarginLayoutParams, or the cast throws.
     */
    val heightWithMargin: Float
        get() = (height + (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin).toFloat()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_automatic_verification_card, this, true)
        avatar = findViewById(R.id.avatar)
        name = findViewById(R.id.name)
        subtitle = findViewById(R.id.subtitle)
        attendance = findViewById(R.id.attendanceIndicator)
        // Set after the child views are found, so the presenter's calls can fill them.
        presenter.view = this
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event) || super.onTouchEvent(event)

    override fun setAvatar(user: ScanAttendeeUser?) {
        // A null user leaves the avatar as it was.
        user?.let { avatar.setScanAttendeeUser(it) }
    }

    override fun setName(title: CharSequence) {
        name.text = title
    }

    override fun setSubtitle(subtitle: CharSequence) {
        this.subtitle.text = subtitle
    }

    override fun setAttendanceIcon(attending: Boolean) {
        attendance.setAttending(attending)
    }

    override fun setGesturesEnabled(enableGestures: Boolean) {
        gesturesEnabled = enableGestures
    }

    override fun show() {
        slideTo(0f, SpringForce.DAMPING_RATIO_LOW_BOUNCY) { onEnterComplete() }
    }

    /**
     * onComplete runs before the presenter hears onHidden.
     */
    override fun hide(userInitiated: Boolean, onComplete: () -> Unit) {
        slideTo(heightWithMargin, SpringForce.DAMPING_RATIO_NO_BOUNCY) {
            onComplete()
            onHidden(userInitiated)
        }
    }

    /**
     * Starting a new slide cancels the running one. A cancelled animation skips its onEnd, so a
     * hide interrupted by a show never reports onHidden. Progress is 1 minus the translation over
     * heightWithMargin, clamped between 0 and 1. Example: a translation of 108 out of 216 gives
     * 0.5.
     */
    private fun slideTo(position: Float, damping: Float, onEnd: () -> Unit) {
        springAnimation?.cancel()
        springAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, position).apply {
            spring = SpringForce(position).setDampingRatio(damping).setStiffness(700f)
            addUpdateListener { _, value, _ -> onVisibilityChanged(clamp(1f - value / heightWithMargin, 0f, 1f)) }
            addEndListener { _, canceled, _, _ -> if (!canceled) onEnd() }
            start()
        }
    }

    /**
     * The public entry points only pass calls to the presenter, which drives the View methods
     * above.
     */
    override fun show(response: ScanAttendeeResponse) = presenter.show(response)

    override fun hide(onComplete: () -> Unit) = presenter.hide(onComplete)

    override fun onUserFling() = presenter.onUserFling()

    override fun onEnterComplete() = presenter.onEnterComplete()

    override fun onVisibilityChanged(progress: Float) = presenter.onVisibilityChanged(progress)

    override fun onHidden(userInitiated: Boolean) = presenter.onHidden(userInitiated)
}
