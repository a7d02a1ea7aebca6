/*
 * Drives the result card shown after an automatic verification: it shows the attendee's avatar and
 * name, a state subtitle and an attendance icon, then dismisses itself after a delay. The view
 * must be assigned first. show() fills and shows the view, the view then calls onEnterComplete,
 * and that enables gestures and schedules the dismissal. A fling or a user-initiated hide cancels
 * the timer. onHidden turns gestures off and passes hide and visibility-progress events on to
 * cardVisibilityListener.
 */
package com.sydato.android.session_verification.presenter

import com.sydato.android.R
import com.sydato.android.session_verification.view.ScanCardVisibilityListener
import com.sydato.common.presenter_utils.HandlerWrapper
import com.sydato.common.presenter_utils.Strings
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.models.util.UserUtil

class AutomaticVerificationCardPresenter(
        private val strings: Strings,
        private val handler: HandlerWrapper
) : AutomaticVerificationCardPresenterContract {

    interface View {
        fun setAvatar(user: ScanAttendeeUser?)
        fun setName(title: CharSequence)
        fun setSubtitle(subtitle: CharSequence)
        fun setAttendanceIcon(attending: Boolean)
        fun setGesturesEnabled(enableGestures: Boolean)
        fun show()
        fun hide(userInitiated: Boolean, onComplete: () -> Unit)
    }

    /**
     * Must be assigned before show or any callback; otherwise lateinit access throws.
     */
    lateinit var view: View
    /**
     * Set only by show and held for later reads.
     */
    lateinit var scanAttendeeResponse: ScanAttendeeResponse
    private val DISMISS_DURATION = 3000L
    /**
     * A single instance, so removeCallbacks can find the one that postDelayed queued. It calls
     * hide() with the no-op default, so view.hide receives userInitiated = false.
     */
    private var dismissRunnable: Runnable = Runnable { hide() }

    var cardVisibilityListener: ScanCardVisibilityListener? = null

    /**
     * Only UNVERIFIED shows the not-attending icon; every other state shows attending.
     */
    private fun getIconStateForState(state: ScanAttendeeResponse.State): Boolean {
        return when (state) {
            ScanAttendeeResponse.State.UNVERIFIED -> false
            else -> true
        }
    }

    /**
     * VERIFIED and AUTO_VERIFIED share the success text, UNVERIFIED reads as a deleted record, and
     * all other states get an empty subtitle.
     */
    private fun getSubtitleForState(state: ScanAttendeeResponse.State): CharSequence {
        return when (state) {
            ScanAttendeeResponse.State.VERIFIED,
            ScanAttendeeResponse.State.AUTO_VERIFIED -> {
                strings.getString(R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED)
            }
            ScanAttendeeResponse.State.UNVERIFIED -> strings.getString(R.string.ATTENDANCE_RECORD_DELETED)
            else -> ""
        }
    }

    private fun setViewState(attendee: ScanAttendeeUser, state: ScanAttendeeResponse.State) {
        view.setAvatar(attendee)
        val name = UserUtil.getName(attendee.firstName, attendee.lastName)
        view.setName(name)
        view.setSubtitle(getSubtitleForState(state))
        view.setAttendanceIcon(getIconStateForState(state))
    }

    override fun hide(onComplete: () -> Unit) {
        view.hide(false, onComplete)
    }

    override fun onEnterComplete() {
        view.setGesturesEnabled(true)
        // The countdown starts only once the view reports that entry is complete, not when show()
        // is called.
        handler.postDelayed(dismissRunnable, DISMISS_DURATION)
    }

    override fun onHidden(userInitiated: Boolean) {
        view.setGesturesEnabled(false)
        // A hide that is not user-initiated comes from the timer itself, so there is no pending
        // callback to remove.
        if (userInitiated) {
            handler.removeCallbacks(dismissRunnable)
        }
        cardVisibilityListener?.onHidden(userInitiated)
    }

    override fun onUserFling() {
        // Cancels the auto-dismiss so the timer cannot hide the card while the user is moving it.
        handler.removeCallbacks(dismissRunnable)
    }

    override fun onVisibilityChanged(progress: Float) {
        cardVisibilityListener?.onVisibilityChanged(progress)
    }

    override fun show(response: ScanAttendeeResponse) {
        scanAttendeeResponse = response
        setViewState(response.attendee, response.state)
        view.show()
    }
}
