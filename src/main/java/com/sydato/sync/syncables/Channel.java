/*
 * Pulls an update from the source node's generator since a stored timestamp, and pushes its data
 * through the destination node's store.
 */
package com.sydato.sync.syncables;

/**
 * Carries changes one way, from a source node to a destination node, and remembers in its storage
 * how far it got.
 */
public class Channel<T> {
    private final Node<T> source;
    private final Node<T> destination;
    private final TimestampStorage storage;

    public Channel(Node<T> source, Node<T> destination, TimestampStorage storage) {
        this.source = source;
        this.destination = destination;
        this.storage = storage;
    }

    /**
     * Reads the source's changes since the stored version and stores them at the destination. The
     * version is saved only after the destination took the changes, so a failure sends the same
     * changes again next time; an update that is not newer than the stored version is skipped.
     */
    public void sync() throws Exception {
        long since = storage.getTimestamp();
        Update<T> update = source.getUpdateGenerator().generate(since);
        // With 100 stored, an update at version 150 is stored and 150 is saved; an update at
        // version 100 or below returns without storing anything.
        if (update.getVersion() <= since) {
            return;
        }
        destination.getDataStore().store(update.getData());
        storage.setTimestamp(update.getVersion());
    }

    public TimestampStorage getStorage() {
        return storage;
    }
}
