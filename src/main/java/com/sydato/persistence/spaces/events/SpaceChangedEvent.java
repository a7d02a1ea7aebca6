/*
 * Event for a switch to another space.
 */
package com.sydato.persistence.spaces.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on the default EventBus when the user switched to another space.
 */
public class SpaceChangedEvent {
    public void post() {
        // Sent on the default bus, so subscribers such as CurrentSpaceManager rebuild their state.
        EventBus.getDefault().post(this);
    }
}
