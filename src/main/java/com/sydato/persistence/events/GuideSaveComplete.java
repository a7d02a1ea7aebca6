/*
 * Carries the saved guide and its product identifier, which the constructor reads from the guide,
 * so the guide must not be null. post sends the event on the default EventBus.
 */
package com.sydato.persistence.events;

import org.greenrobot.eventbus.EventBus;

import com.sydato.persistence.guideset.guide.Guide;

/**
 * Posted on the default EventBus when a guide has been saved and can be opened.
 */
public class GuideSaveComplete extends GuideSaveEvent {

    public final Guide guide;

    public GuideSaveComplete(Guide guide) {
        super(guide.getProductIdentifier());
        this.guide = guide;
    }

    @Override
    public void post() {
        EventBus.getDefault().post(this);
    }
}
