/*
 * Posts itself, so subscribers to this class, or to GuideSaveEvent, receive the canceled guide's
 * product identifier.
 */
package com.sydato.persistence.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on the default EventBus when the user cancels a guide download.
 */
public class GuideDownloadCanceledEvent extends GuideSaveEvent {

    public GuideDownloadCanceledEvent(String productIdentifier) {
        super(productIdentifier);
    }

    @Override
    public void post() {
        EventBus.getDefault().post(this);
    }
}
