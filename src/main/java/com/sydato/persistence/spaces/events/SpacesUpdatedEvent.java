/*
 * Event for any change to the set of spaces.
 */
package com.sydato.persistence.spaces.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on the default EventBus when spaces were added, updated or removed.
 */
public class SpacesUpdatedEvent {
    public void post() {
        // Sent on the default bus for subscribers to reread the spaces.
        EventBus.getDefault().post(this);
    }
}
