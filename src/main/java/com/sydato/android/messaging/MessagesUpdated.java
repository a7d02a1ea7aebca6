/*
 * An event with no data that posts itself to the default EventBus through post.
 */
package com.sydato.android.messaging;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on the EventBus when the stored guide messages changed (fetched, read or unread).
 */
public class MessagesUpdated {

    public void post() {
        EventBus.getDefault().post(this);
    }
}
