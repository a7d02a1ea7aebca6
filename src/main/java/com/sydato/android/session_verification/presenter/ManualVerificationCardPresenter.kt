/*
 * Drives the card shown when a scan needs a manual decision. show() stores the response, then
 * picks the title, subtitle (using the attendee's first name), action label and danger styling
 * from the state before showing the view. The action button is forwarded to actionListener, and
 * the caller brackets the resulting work with onLoadingStarted and onLoadingComplete. Closing
 * hides the card as a user-initiated hide. Hide and visibility events go to
 * cardVisibilityListener. Unlike the automatic card, this card has no dismiss timer.
 */
package com.sydato.android.session_verification.presenter

import com.sydato.android.R
import com.sydato.android.session_verification.view.ScanCardVisibilityListener
import com.sydato.common.presenter_utils.Strings
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeResponse.State.*
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.models.util.UserUtil

class ManualVerificationCardPresenter(private val strings: Strings) : ManualVerificationCardPresenterContract {
    interface View {
        fun setAvatar(user: ScanAttendeeUser?)
        fun setTitle(title: CharSequence)
        fun setSubtitle(subtitle: CharSequence)
        fun setAction(action: String)
        fun show()
        fun hide(userInitiated: Boolean, onComplete: () -> Unit)
        fun setDangerButton(danger: Boolean)
        fun setLoading(loading: Boolean)
        fun showError()
    }

    /**
     * The callback takes no arguments; the response the action applies to is held in this
     * presenter's response field.
     */
    interface ActionListener {
        fun onManualVerificationCardAction()
    }

    /**
     * Set by show; reading it before the first show throws.
     */
    lateinit var response: ScanAttendeeResponse
    /**
     * Must be assigned before show, onClose or any loading call.
     */
    lateinit var view: View

    var actionListener: ActionListener? = null
    var cardVisibilityListener: ScanCardVisibilityListener? = null

    private fun setViewState(attendee: ScanAttendeeUser, state: ScanAttendeeResponse.State) {
        view.setAvatar(attendee)
        view.setTitle(getTitleForState(state))

        // The result is used only as a format argument in several of the subtitles below.
        val firstName = UserUtil.getFirstNameForDisplay(attendee.firstName, attendee.lastName)
        view.setSubtitle(getSubtitleForState(state, firstName))
        view.setAction(getActionTextForState(state))
        view.setDangerButton(getDangerStatusForState(state))
    }

    /**
     * Only ALREADY_VERIFIED gets the danger styling, matching its DELETE_RECORD action.
     */
    private fun getDangerStatusForState(state: ScanAttendeeResponse.State) : Boolean {
        return when (state) {
            ALREADY_VERIFIED -> true
            else -> false
        }
    }

    private fun getSubtitleForState(
            state: ScanAttendeeResponse.State,
            firstName: String
    ): CharSequence {
        // This when has no else branch, so it must cover every State; adding a state without a
        // branch here fails to compile. The same holds for the title and action lookups.
        return when (state) {
            // This is the only decision state whose subtitle takes no first-name argument.
            REGISTERED_AND_SESSION_FULL -> strings.getString(R.string.SCAN_REGISTERED_AND_SESSION_FULL_SUBTITLE)
            WAITLISTED_AND_SESSION_FULL -> strings.getString(
                    R.string.SCAN_WAITLISTED_AND_SESSION_FULL_SUBTITLE,
                    firstName
            )
            WAITLISTED_AND_SESSION_NOT_FULL -> strings.getString(
                    R.string.SCAN_WAITLISTED_AND_SESSION_NOT_FULL_SUBTITLE,
                    firstName
            )
            UNREGISTERED_AND_SESSION_NOT_FULL -> strings.getString(
                    R.string.SCAN_NOT_REGISTERED_AND_SESSION_NOT_FULL_SUBTITLE,
                    firstName
            )
            UNREGISTERED_AND_SESSION_FULL -> strings.getString(
                    R.string.SCAN_NOT_REGISTERED_AND_SESSION_FULL_SUBTITLE,
                    firstName
            )
            // These four states share one subtitle, although each has its own title.
            NOT_INVITED_AND_SESSION_FULL,
            NOT_INVITED_AND_SESSION_NOT_FULL,
            REVOKED_AND_SESSION_FULL,
            REVOKED_AND_SESSION_NOT_FULL -> strings.getString(R.string.ATTENDANCE_CHECK_IN_NOT_INVITED)
            ALREADY_VERIFIED -> strings.getString(
                    R.string.SCAN_ALREADY_VERIFIED_SUBTITLE,
                    firstName
            )
            // Result states have no subtitle on this card.
            VERIFIED, UNVERIFIED, AUTO_VERIFIED -> ""
        }
    }

    private fun getTitleForState(state: ScanAttendeeResponse.State): CharSequence {
        return when (state) {
            REGISTERED_AND_SESSION_FULL ->
                strings.getString(R.string.SCAN_REGISTERED_AND_SESSION_FULL_TITLE)
            WAITLISTED_AND_SESSION_FULL ->
                strings.getString(R.string.SCAN_WAITLISTED_AND_SESSION_FULL_TITLE)
            WAITLISTED_AND_SESSION_NOT_FULL ->
                strings.getString(R.string.SCAN_WAITLISTED_AND_SESSION_NOT_FULL_TITLE)
            UNREGISTERED_AND_SESSION_NOT_FULL ->
                strings.getString(R.string.SCAN_NOT_REGISTERED_AND_SESSION_NOT_FULL_TITLE)
            UNREGISTERED_AND_SESSION_FULL ->
                strings.getString(R.string.SCAN_NOT_REGISTERED_AND_SESSION_FULL_TITLE)
            NOT_INVITED_AND_SESSION_FULL ->
                strings.getString(R.string.ATTENDANCE_CHECK_IN_NOT_INVITED_AND_SESSION_FULL)
            NOT_INVITED_AND_SESSION_NOT_FULL ->
                strings.getString(R.string.ATTENDANCE_CHECK_IN_NOT_INVITED_AND_SESSION_NOT_FULL)
            REVOKED_AND_SESSION_FULL ->
                strings.getString(R.string.ATTENDANCE_CHECK_IN_REVOKED_AND_SESSION_FULL)
            REVOKED_AND_SESSION_NOT_FULL ->
                strings.getString(R.string.ATTENDANCE_CHECK_IN_REVOKED_AND_SESSION_NOT_FULL)
            ALREADY_VERIFIED -> strings.getString(
                    R.string.SCAN_ALREADY_VERIFIED_TITLE
            )
            VERIFIED, UNVERIFIED, AUTO_VERIFIED -> ""
        }
    }

    private fun getActionTextForState(state: ScanAttendeeResponse.State): String {
        // All nine decision states offer VERIFY_ANYWAY, ALREADY_VERIFIED offers DELETE_RECORD, and
        // result states get an empty label.
        return when (state) {
            REGISTERED_AND_SESSION_FULL,
            WAITLISTED_AND_SESSION_FULL,
            WAITLISTED_AND_SESSION_NOT_FULL,
            UNREGISTERED_AND_SESSION_NOT_FULL,
            UNREGISTERED_AND_SESSION_FULL,
            NOT_INVITED_AND_SESSION_FULL,
            NOT_INVITED_AND_SESSION_NOT_FULL,
            REVOKED_AND_SESSION_FULL,
            REVOKED_AND_SESSION_NOT_FULL ->
                strings.getString(R.string.VERIFY_ANYWAY)
            ALREADY_VERIFIED -> strings.getString(
                    R.string.DELETE_RECORD
            )
            VERIFIED, UNVERIFIED, AUTO_VERIFIED -> ""
        }
    }

    override fun onClose() {
        // A close is always reported as user-initiated, with no completion work.
        view.hide(true) {}
    }

    override fun onHidden(userInitiated: Boolean) {
        cardVisibilityListener?.onHidden(userInitiated)
    }

    override fun onAction() {
        actionListener?.onManualVerificationCardAction()
    }

    override fun onLoadingStarted() {
        view.setLoading(true)
    }

    /**
     * Unlike onClose, this lets the caller choose whether the hide counts as user-initiated and
     * what runs afterwards.
     */
    override fun hide(userInitiated: Boolean, onComplete: () -> Unit) {
        view.hide(userInitiated, onComplete)
    }

    override fun show(response: ScanAttendeeResponse) {
        this.response = response
        setViewState(response.attendee, response.state)
        view.show()
    }

    override fun onLoadingComplete() {
        view.setLoading(false)
    }

    override fun onVisibilityChanged(progress: Float) {
        cardVisibilityListener?.onVisibilityChanged(progress)
    }
}
