/*
 * Event subclass carrying one session id, fixed at construction and read through getSessionId.
 */
package com.sydato.android.schedule.adhoc;

import com.sydato.util.eventbus.Event;

public class AdHocSessionChangedEvent extends Event {

    private long sessionId;

    public AdHocSessionChangedEvent(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getSessionId() {
        return sessionId;
    }
}
