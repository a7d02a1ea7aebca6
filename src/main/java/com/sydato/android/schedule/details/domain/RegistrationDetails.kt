/*
 * Models the registration state of a schedule session as a closed set of cases. Limited and
 * Unlimited marker interfaces group cases by kind of session, and cases that carry an alarm extend
 * RegistrationDetailsWithAlarm, which holds the start time, alarm flag and alarm text. Being
 * sealed, a when over RegistrationDetails can be exhaustive without an else branch.
 */
package com.sydato.android.schedule.details.domain

import com.sydato.models.User
import org.joda.time.LocalDateTime

sealed class RegistrationDetails {

    data object Unknown : RegistrationDetails()

    data object AddToMyScheduleDisabled : RegistrationDetails()

    /**
     * spotsLeft is nullable, so consumers must handle a missing count as well as zero.
     */
    data class LimitedNotRegistered(val spotsLeft: Int?) : RegistrationDetails(), Limited

    data object LimitedWaitlisted : RegistrationDetails(), Limited

    data object LimitedRegistrationClosed : RegistrationDetails(), Limited

    data class LimitedRegistrationNotOpen(
            val startTime: LocalDateTime,
            val isRegistrationOpeningLaterToday: Boolean
    ) : RegistrationDetails(), Limited

    data object LimitedNotLoggedIn : RegistrationDetails(), Limited

    data object LimitedSessionFullWithWaitlistAvailable : RegistrationDetails(), Limited

    data object LimitedSessionFullWithNoWaitlistAvailable : RegistrationDetails(), Limited

    /**
     * Combines the alarm base with the Limited marker, so it matches both an is Limited check and
     * an is RegistrationDetailsWithAlarm check.
     */
    data class LimitedRegistered(
            val isFull: Boolean,
            override val alarmText: String?,
            override val startLocalDateTime: LocalDateTime,
            override val isAlarmEnabled: Boolean,
    ) : RegistrationDetailsWithAlarm(startLocalDateTime, isAlarmEnabled, alarmText),
            Limited

    data class UnlimitedNotAddedToMySchedule(val startTime: LocalDateTime) : RegistrationDetails(), Unlimited

    data class UnlimitedRegistrationNotOpen(val registrationStartTime: LocalDateTime) : RegistrationDetails(),
            Unlimited

    data class UnlimitedAddedToMySchedule(
            override val alarmText: String?,
            override val isAlarmEnabled: Boolean,
            override val startLocalDateTime: LocalDateTime
    ) : RegistrationDetailsWithAlarm(startLocalDateTime, isAlarmEnabled, alarmText),
            Unlimited

    /**
     * Implements neither Limited nor Unlimited, so is checks against either marker are false for
     * it.
     */
    data class AdhocAddedToMySchedule(
            val owner: User?,
            val minutesBefore: Int?,
            override val alarmText: String?,
            override val isAlarmEnabled: Boolean,
            override val startLocalDateTime: LocalDateTime
    ) : RegistrationDetailsWithAlarm(startLocalDateTime, isAlarmEnabled, alarmText)

    interface Limited
    interface Unlimited

    /**
     * Each subclass overrides all three properties and also passes the same values to this
     * constructor.
     */
    abstract class RegistrationDetailsWithAlarm(
            open val startLocalDateTime: LocalDateTime,
            open val isAlarmEnabled: Boolean = false,
            open val alarmText: String?,
    ) : RegistrationDetails()

}
