/*
 * Models the outcomes of a limited-session registration request as a sealed hierarchy, so a Kotlin
 * when over it must cover every case. Variants that place the user carry a MyScheduleItem, and
 * variants involving a clash carry the other GuideEvent.
 */
package com.sydato.android.repo

import com.sydato.persistence.MyScheduleItem
import com.sydato.persistence.guide.GuideEvent
import org.joda.time.LocalDateTime

sealed class LimitedSessionRegistrationResponse {
    /**
     * Only this and RegisteredWithConflictCleared carry the start as a LocalDateTime.
     */
    data class Registered(
            val myScheduleItem: MyScheduleItem,
            val startLocalDateTime: LocalDateTime
    ) : LimitedSessionRegistrationResponse()

    data class RegisteredWithConflictCleared(
            val myScheduleItem: MyScheduleItem,
            val conflictingSession: GuideEvent,
            val startLocalDateTime: LocalDateTime
    ) : LimitedSessionRegistrationResponse()

    data class RegistrationConflict(val conflictingSession: GuideEvent) : LimitedSessionRegistrationResponse()

    /**
     * Holds no data, so it is a single shared instance.
     */
    object WaitlistNotAvailable : LimitedSessionRegistrationResponse()

    object WaitlistAvailable : LimitedSessionRegistrationResponse()

    data class WaitlistConflict(val conflictingSession: GuideEvent) : LimitedSessionRegistrationResponse()

    data class AddedToWaitList(val myScheduleItem: MyScheduleItem) : LimitedSessionRegistrationResponse()

    data class AddedToWaitListWithConflict(
            val myScheduleItem: MyScheduleItem,
            val conflictingSession: GuideEvent)
        : LimitedSessionRegistrationResponse()

    data class PresetConflict(val conflictingSession: GuideEvent) : LimitedSessionRegistrationResponse()

    object RegistrationClosed : LimitedSessionRegistrationResponse()

    /**
     * Start date and time are held as two separate strings, not as a LocalDateTime.
     */
    data class NotOpenYet(val startDate: String, val startTime: String) : LimitedSessionRegistrationResponse()

    /**
     * As a data object, its toString prints just its name.
     */
    data object Unknown: LimitedSessionRegistrationResponse()
}
