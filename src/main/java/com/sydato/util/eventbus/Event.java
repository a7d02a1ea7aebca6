/*
 * Lets each event post itself to EventBus's default instance, either plainly or as a sticky event.
 */
package com.sydato.util.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's bus events; an event posts itself on the default EventBus.
 */
public abstract class Event {

    public void post() {
        EventBus.getDefault().post(this);
    }

    /**
     * Sticky events are also delivered to subscribers that register later.
     */
    public void postSticky() {
        // The bus keeps only the latest sticky event of each class, so posting again replaces the
        // earlier one.
        EventBus.getDefault().postSticky(this);
    }
}
