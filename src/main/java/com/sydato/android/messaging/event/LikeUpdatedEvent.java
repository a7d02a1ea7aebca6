package com.sydato.android.messaging.event;

/**
 * Posted on the EventBus when the current user has liked or unliked something on this device, so
 * that views showing like state or counts redraw.
 */
public class LikeUpdatedEvent {
}
