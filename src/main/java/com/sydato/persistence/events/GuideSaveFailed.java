/*
 * Carries the product identifier of the guide whose save failed; post sends this instance on the
 * default EventBus.
 */
package com.sydato.persistence.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on the default EventBus when saving a guide failed.
 */
public class GuideSaveFailed extends GuideSaveEvent {

    public GuideSaveFailed(String productIdentifier) {
        super(productIdentifier);
    }

    @Override
    public void post() {
        EventBus.getDefault().post(this);
    }
}
