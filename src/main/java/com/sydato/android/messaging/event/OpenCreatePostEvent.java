package com.sydato.android.messaging.event;

/**
 * Posted on the EventBus by the empty feed's button: the feed on screen opens the create-post
 * screen.
 */
public class OpenCreatePostEvent {
}
