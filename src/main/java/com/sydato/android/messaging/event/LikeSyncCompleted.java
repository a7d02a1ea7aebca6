package com.sydato.android.messaging.event;

/**
 * Posted on the EventBus when the current user's likes have been read from the server into their
 * LikeCache, so that lists showing like state redraw.
 */
public class LikeSyncCompleted {
}
