/*
 * Wraps a LimitedEvent and answers registration and capacity questions about it, turning nullable
 * fields into defaults. Each time check compares the stored zoned times with the current time on
 * every call, so answers change as the clock moves.
 */
package com.sydato.android.app.activity.guide.details.session

import com.sydato.persistence.guide.details.session.LimitedEvent
import org.joda.time.DateTime

class EventLimitedData(private val limitedEvent: LimitedEvent) {
    private val capacity: Int? = limitedEvent.maxCapacity
    private val requireRegistration: Boolean? =  limitedEvent.registrationRequired
    private val waitlist: Boolean? =  limitedEvent.waitlist
    private val eventRegistrationTime: DateTime? =  limitedEvent.userZonedRegistrationStartTime
    private val registrationEndTime: DateTime? = limitedEvent.userZonedRegistrationEndTime
    private val startTime: DateTime = limitedEvent.userZonedStartTime
    private val endTime: DateTime? =  limitedEvent.userZonedEndTime

    
    fun getEventRegistrationTime(): DateTime? {
        return eventRegistrationTime
    }
    /**
     * True only when registration has opened or has no opening time, the event has not started,
     * and registration has not closed; for example, an opening time of yesterday, a start of
     * tomorrow and no registration end gives true.
     */
    val canRegister: Boolean
        get() {
            return ((eventRegistrationTime == null || DateTime.now().isAfter(eventRegistrationTime))
                && DateTime.now().isBefore(startTime) && !isEventRegistrationOver())
        }

    fun getMaxCapacity(): Int {
        // A null capacity becomes -1, which isEventFull treats as no limit because it requires a
        // positive capacity.
        return if (capacity == null) -1 else capacity
    }

    fun getOpenSpaces(): Int {
        val openSpaces = getMaxCapacity() - getRegisteredAttendees()
        // Clamped at zero; with capacity -1 and 0 attendees the raw value is -1, which returns 0.
        return if (openSpaces < 0) 0 else openSpaces
    }

    fun getRegisteredAttendees(): Int {
        // Both null and the -1 value in INITIAL_VALUE count as zero attendees.
        return if (registeredAttendeesFromLimitedEvent == null || registeredAttendeesFromLimitedEvent == INITIAL_VALUE) 0
        else registeredAttendeesFromLimitedEvent!!
    }

    fun getRegistrationRequired(): Boolean {
        return if (requireRegistration == null) false else requireRegistration
    }

    fun getWaitList(): Boolean {
        return if (waitlist == null) false else waitlist
    }

    fun isEventFull(): Boolean {
        return getMaxCapacity() > 0 && getOpenSpaces() <= 0
    }

    private val registeredAttendeesFromLimitedEvent: Int?
        get() = limitedEvent.registeredAttendees

    fun isEventInFuture(): Boolean {
        return DateTime.now().isBefore(startTime)
    }

    fun isEventOver(): Boolean {
        // Without an end time the event counts as over as soon as it starts.
        return if (endTime == null) DateTime.now().isAfter(startTime) else DateTime.now().isAfter(endTime)
    }

    fun isEventRegistrationOver(): Boolean {
        return registrationEndTime != null && DateTime.now().isAfter(registrationEndTime)
    }

    fun isRegistrationOpeningToday(): Boolean {
        // A null opening time counts as opening today; otherwise both times are truncated to the
        // start of their day in their own zone and compared as instants.
        return eventRegistrationTime == null || eventRegistrationTime.toDateTime()
            .withTimeAtStartOfDay()
            .isEqual(DateTime.now().withTimeAtStartOfDay())
    }

    companion object {
        private const val INITIAL_VALUE = -1
    }
}
