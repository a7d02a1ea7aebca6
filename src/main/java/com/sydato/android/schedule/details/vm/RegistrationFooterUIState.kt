/*
 * Describes each state of the registration footer as a fixed set of message, optional icon,
 * action-button text, styling and click behaviour. A caller picks the subclass that matches the
 * user's login and registration status, then passes a Context and, where the button acts, a
 * callback. The view reads only the base-class fields. All text is looked up from string resources
 * once, in the constructor, so a state must be rebuilt to show text from a changed configuration
 * or locale.
 */
package com.sydato.android.schedule.details.vm

import android.content.Context
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.session.action.RegistrationActionButtonColor

/**
 * Subclasses fill in every field. A null iconResId means no icon is shown. shouldShowActionButton
 * and isClickEnabled are set separately, so a button can be visible yet not clickable. For the
 * data subclasses, equals and hashCode use only their own constructor parameters, not these
 * derived fields. Two states holding the same Context are therefore still unequal when their
 * onClicked objects are not equal. onClicked is open so that subclasses taking a callback can
 * expose it as their own constructor property.
 */
sealed class RegistrationFooterUIState(
    val message: String,
    val iconResId: Int?,
    val actionButtonText: String,
    val isActionAllCaps: Boolean,
    val actionButtonColor: RegistrationActionButtonColor,
    val shouldShowActionButton: Boolean,
    val isClickEnabled: Boolean,
    open val onClicked: () -> Unit,
) {
    /**
     * Resolves the same message, button text, colour and flags as LimitedNotLoggedLogin. Only the
     * class differs, so code that must tell the two apart has to check the type.
     */
    data class Loading(
        val context: Context,
        override val onClicked: () -> Unit,
    ) : RegistrationFooterUIState(
        message = context.getString(R.string.YOURE_NOT_LOGGED_IN),
        iconResId = null,
        actionButtonText = context.getString(R.string.LOG_IN),
        isActionAllCaps = true,
        actionButtonColor = RegistrationActionButtonColor.FOOTER_ICON_PRIMARY,
        shouldShowActionButton = true,
        isClickEnabled = true,
        onClicked = onClicked
    )

    data class LimitedNotLoggedLogin(
        val context: Context,
        override val onClicked: () -> Unit,
    ) : RegistrationFooterUIState(
        message = context.getString(R.string.YOURE_NOT_LOGGED_IN),
        iconResId = null,
        actionButtonText = context.getString(R.string.LOG_IN),
        isActionAllCaps = true,
        actionButtonColor = RegistrationActionButtonColor.FOOTER_ICON_PRIMARY,
        shouldShowActionButton = true,
        isClickEnabled = true,
        onClicked = onClicked
    )

    /**
     * The calendar-add icon and the primary colour mark an action that adds the session. Compare
     * UnlimitedAddedToMySchedule, which switches to the check icon and the danger colour for
     * removal.
     */
    data class UnlimitedNotAddedToMySchedule(
        val context: Context,
        override val onClicked: () -> Unit,
    ) : RegistrationFooterUIState(
        message = context.getString(R.string.ADD_TO_MY_SCHEDULE_QUESTION),
        iconResId = R.drawable.ic_calendar_add_24,
        actionButtonText = context.getString(R.string.ADD_NOW),
        isActionAllCaps = true,
        actionButtonColor = RegistrationActionButtonColor.FOOTER_ICON_PRIMARY,
        shouldShowActionButton = true,
        isClickEnabled = true,
        onClicked = onClicked
    )

    /**
     * Uses DANGER_PRIMARY with the REMOVE text, the same pairing used by the registered and
     * waitlisted states, whose actions also undo a commitment.
     */
    data class UnlimitedAddedToMySchedule(
        val context: Context,
        override val onClicked: () -> Unit,
    ) : RegistrationFooterUIState(
        message = context.getString(R.string.ADDED_TO_MY_SCHEDULE),
        iconResId = R.drawable.ic_check_encircled_filled_24,
        actionButtonText = context.getString(R.string.REMOVE),
        isActionAllCaps = true,
        actionButtonColor = RegistrationActionButtonColor.DANGER_PRIMARY,
        shouldShowActionButton = true,
        isClickEnabled = true,
        onClicked = onClicked
    )

    data class LimitedNotRegistered(
        val context: Context,
        override val onClicked: () -> Unit,
    ) : RegistrationFooterUIState(
        message = context.getString(R.string.YOURE_NOT_REGISTERED),
        iconResId = R.drawable.ic_calendar_add_24,
        actionButtonText = context.getString(R.string.REGISTER_NOW),
        isActionAllCaps = true,
        actionButtonColor = RegistrationActionButtonColor.FOOTER_ICON_PRIMARY,
        shouldShowActionButton = true,
        isClickEnabled = true,
        onClicked = onClicked
    )

    /**
     * Takes no callback and passes a no-op lambda instead. It hides the button and disables
     * clicks, so the empty button text and the FOOTER_TEXT_MAIN colour sit alongside
     * shouldShowActionButton being false.
     */
    data class RegistrationClosed(
        val context: Context,
    ) : RegistrationFooterUIState(
        message = context.getString(R.string.YOURE_NOT_REGISTERED_REGISTRATION_CLOSED),
        iconResId = null,
        actionButtonText = "",
        isActionAllCaps = false,
        actionButtonColor = RegistrationActionButtonColor.FOOTER_TEXT_MAIN,
        shouldShowActionButton = false,
        isClickEnabled = false,
        onClicked = {},
    )

    /**
     * The date and time strings are inserted into the REGISTRATION_OPENS format in argument order:
     * the date fills the first placeholder and the time the second. String.format here formats
     * with the default locale rather than the Context's. Both strings are kept as properties, so
     * they take part in equality.
     */
    data class RegistrationNotOpen(
        val context: Context,
        val registrationStartDate: String,
        val registrationStartTime: String,
    ) : RegistrationFooterUIState(
        message = String.format(
            context.getString(R.string.REGISTRATION_OPENS),
            registrationStartDate,
            registrationStartTime,
        ),
        iconResId = null,
        actionButtonText = "",
        isActionAllCaps = false,
        actionButtonColor = RegistrationActionButtonColor.FOOTER_TEXT_MAIN,
        shouldShowActionButton = false,
        isClickEnabled = false,
        onClicked = {},
    )

    /**
     * Differs from LimitedRegistered only in its message. Both offer UNREGISTER with the danger
     * colour and the check icon.
     */
    data class LimitedWaitListed(
        val context: Context,
        override val onClicked: () -> Unit,
    ) : RegistrationFooterUIState(
        message = context.getString(R.string.LIMITED_SESSION_STATE_WAITLISTED_MESSAGE),
        iconResId = R.drawable.ic_check_encircled_filled_24,
        actionButtonText = context.getString(R.string.UNREGISTER),
        isActionAllCaps = true,
        actionButtonColor = RegistrationActionButtonColor.DANGER_PRIMARY,
        shouldShowActionButton = true,
        isClickEnabled = true,
        onClicked = onClicked
    )

    data class LimitedRegistered(
        val context: Context,
        override val onClicked: () -> Unit,
    ) : RegistrationFooterUIState(
        message = context.getString(R.string.LIMITED_SESSION_STATE_REGISTERED_MESSAGE),
        iconResId = R.drawable.ic_check_encircled_filled_24,
        actionButtonText = context.getString(R.string.UNREGISTER),
        isActionAllCaps = true,
        actionButtonColor = RegistrationActionButtonColor.DANGER_PRIMARY,
        shouldShowActionButton = true,
        isClickEnabled = true,
        onClicked = onClicked
    )

    data class SessionFullWithWaitlistAvailable(
        val context: Context,
        override val onClicked: () -> Unit,
    ) : RegistrationFooterUIState(
        message = context.getString(R.string.YOURE_NOT_ON_THE_WAITLIST),
        iconResId = R.drawable.ic_calendar_add_24,
        actionButtonText = context.getString(R.string.JOIN_NOW),
        isActionAllCaps = true,
        actionButtonColor = RegistrationActionButtonColor.FOOTER_ICON_PRIMARY,
        shouldShowActionButton = true,
        isClickEnabled = true,
        onClicked = onClicked
    )

    /**
     * Unlike the other callback-free states, this one keeps the button visible but not clickable.
     * The SESSION_IS_FULL text then acts as a status label, which is why isActionAllCaps is false.
     */
    data class SessionFullWithNoWaitlistAvailable(
        val context: Context,
    ) : RegistrationFooterUIState(
        message = context.getString(R.string.YOURE_NOT_REGISTERED),
        iconResId = null,
        actionButtonText = context.getString(R.string.SESSION_IS_FULL),
        isActionAllCaps = false,
        actionButtonColor = RegistrationActionButtonColor.FOOTER_TEXT_MAIN,
        shouldShowActionButton = true,
        isClickEnabled = false,
        onClicked = {},
    )
}
