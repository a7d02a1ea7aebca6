/*
 * Event for a space removed from the device, carrying its uid.
 */
package com.sydato.persistence.spaces.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on the default EventBus when a space was removed from the device.
 */
public class SpaceRemovedEvent {
    /**
     * The uid of the space that was removed.
     */
    public final String spaceUid;

    public SpaceRemovedEvent(String spaceUid) {
        this.spaceUid = spaceUid;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
