/*
 * Models each state of a session's registration footer as a fixed bundle of message text, optional
 * icon, action-button label, casing, colour, visibility and clickability, plus a click callback.
 * Each subclass resolves its strings from the given Context when it is built, so the text stays
 * fixed for the life of that instance. Subclasses that take a callback pass it straight to the
 * base onClicked. The others pass an empty lambda and set isClickEnabled to false. Because the
 * subclasses are data classes, equals, hashCode and copy use only their own constructor properties
 * (context, any callback, the start date and time), never the derived base values.
 */
package com.sydato.android.schedule.details.model

import android.content.Context
import androidx.annotation.DrawableRes
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.session.action.RegistrationActionButtonColor

/**
 * A null iconResId means the state has no icon. onClicked is open so subclasses can redeclare it
 * as a constructor property, which puts the callback into their data-class equality; a lambda
 * compares by identity, so two states built with different lambda objects are never equal.
 */
sealed class RegistrationFooterUIState(
    val message: String,
    @DrawableRes val iconResId: Int?,
    val actionButtonText: String,
    val isActionAllCaps: Boolean,
    val actionButtonColor: RegistrationActionButtonColor,
    val shouldShowActionButton: Boolean,
    val isClickEnabled: Boolean,
    open val onClicked: () -> Unit,
) {

    /**
     * Waitlisted and registered limited states differ only in message; both offer an all-caps
     * unregister action in the danger colour.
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
        onClicked = onClicked,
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
        onClicked = onClicked,
    )

    /**
     * The only limited state without an icon; its action invokes the supplied callback under a
     * log-in label.
     */
    data class LimitedNotLoggedIn(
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
        onClicked = onClicked,
    )

    /**
     * Not yet registered for a limited session; shows the calendar-add icon and a register action.
     */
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
        onClicked = onClicked,
    )

    /**
     * Session is full but the waitlist is open; same look as LimitedNotRegistered but with
     * waitlist wording and a join action.
     */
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
        onClicked = onClicked,
    )

    /**
     * The button stays visible but only as a label: mixed-case "session is full" text in the main
     * text colour, with clicks disabled and a no-op callback.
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

    /**
     * The button is hidden and its text is empty, so only the closed-registration message is
     * shown.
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
     * String.format uses the default locale and fills the REGISTRATION_OPENS format with the date
     * first and the time second. The resource therefore needs placeholders that take those two
     * strings in that order, or String.format throws.
     */
    data class RegistrationNotOpen(
        val context: Context,
        val registrationStartDate: String,
        val registrationStartTime: String,
    ) : RegistrationFooterUIState(
        message = String.format(
            context.getString(R.string.REGISTRATION_OPENS),
            registrationStartDate,
            registrationStartTime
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
     * Unlimited sessions use "my schedule" wording rather than registration; this is the add state
     * with the calendar-add icon.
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
        onClicked = onClicked,
    )

    /**
     * Counterpart of UnlimitedNotAddedToMySchedule: check icon and a remove action in the danger
     * colour.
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
        onClicked = onClicked,
    )
}
