/*
 * A single callback with no arguments; the key is not passed on.
 */
package com.sydato.sync.messaging;

/**
 * Told when the data under the key it registered for has changed.
 */
public interface MessageListener {
    void onMessage();
}
