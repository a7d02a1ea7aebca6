/*
 * Carries a product identifier through the default EventBus: post sends this instance, and matches
 * lets a subscriber pick out its own guide.
 */
package com.sydato.persistence.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on the default EventBus when the update that replaces a corrupted guide database has
 * finished.
 */
public class GuideCorruptedUpdateFinished {

    public final String productIdentifier;

    public GuideCorruptedUpdateFinished(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public boolean matches(String productIdentifier) {
        // A null identifier matches nothing, not even null.
        return this.productIdentifier != null && this.productIdentifier.equals(productIdentifier);
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
