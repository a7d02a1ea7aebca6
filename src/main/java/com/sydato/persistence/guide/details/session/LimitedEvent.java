/*
 * Read-only view of a capacity-limited session: capacity and attendee counts, waitlist and
 * registration flags, and registration and session times as Joda DateTime values in the user's
 * zone. Boxed return types let any value be null.
 */
package com.sydato.persistence.guide.details.session;

import org.joda.time.DateTime;

/**
 * A session with a limited number of places, and the registration window that applies to it.
 */
public interface LimitedEvent {
    Integer getMaxCapacity();

    Integer getRegisteredAttendees();

    Boolean getWaitlist();

    Boolean getRegistrationRequired();

    DateTime getUserZonedRegistrationStartTime();

    DateTime getUserZonedRegistrationEndTime();

    DateTime getUserZonedStartTime();

    DateTime getUserZonedEndTime();
}
