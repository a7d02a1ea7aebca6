/*
 * post sends this instance on the default EventBus; Removed adds the product identifier of the
 * removed guide and is posted the same way.
 */
package com.sydato.persistence.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on the default EventBus whenever the set of downloaded guides changes. Subscribers to
 * this class also receive its subclasses.
 */
public class GuideSetUpdated {

    public void post() {
        EventBus.getDefault().post(this);
    }

    /** A guide was removed from the set. */
    public static class Removed extends GuideSetUpdated {

        public final String productIdentifier;

        public Removed(String productIdentifier) {
            this.productIdentifier = productIdentifier;
        }
    }
}
