/*
 * Holds the server's live state of a guide's limited sessions, as a list of EventLimitedSync
 * entries.
 */
package com.sydato.android.schedule.util;

import com.sydato.android.app.activity.guide.details.session.EventLimitedSync;

import java.util.List;

/** The server's live state of a guide's limited sessions and the user's connections attending them. */
public class ScheduleConnectionsResponse {
    private List<EventLimitedSync> events;

    /**
     * Nothing in this class sets events, so this returns null until it is filled from outside.
     */
    public List<EventLimitedSync> getEvents() {
        return events;
    }
}
