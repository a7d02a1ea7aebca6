/*
 * Carries the removed guide's product identifier; the static post builds the event and sends it on
 * the default EventBus in one call.
 */
package com.sydato.persistence.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on the default EventBus when a downloaded guide has been removed from the device.
 */
public class GuideDeleted {

    public final String productIdentifier;

    public GuideDeleted(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public static void post(String productIdentifier) {
        EventBus.getDefault().post(new GuideDeleted(productIdentifier));
    }
}
