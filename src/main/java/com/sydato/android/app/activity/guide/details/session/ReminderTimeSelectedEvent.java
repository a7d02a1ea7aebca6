package com.sydato.android.app.activity.guide.details.session;

import com.sydato.util.eventbus.Event;

/** A row of the reminder dialog was picked: remind this many minutes before the session. */
public class ReminderTimeSelectedEvent extends Event {
    private final long minutes;

    public ReminderTimeSelectedEvent(long minutes) {
        this.minutes = minutes;
    }

    public long getMinutes() {
        return minutes;
    }
}
