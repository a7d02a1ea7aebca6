/*
 * Senders name a key; listeners register per key and are removed by listener alone.
 */
package com.sydato.sync.messaging;

/**
 * Announces that the data under a key (for example a synced table) has changed.
 */
public interface MessageManager {
    void sendMessage(String key);

    void registerListener(String key, MessageListener listener);

    void unregisterListener(MessageListener listener);
}
