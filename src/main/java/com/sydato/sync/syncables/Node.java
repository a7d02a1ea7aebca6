/*
 * Pairs a store with an update generator. A channel reads updates from its source node's generator
 * and writes them through its destination node's store.
 */
package com.sydato.sync.syncables;

/**
 * One side of a sync, for example the local table or the server: where its changes come from and
 * where changes for it go.
 */
public class Node<T> {
    private final DataStore<T> dataStore;
    private final UpdateGenerator<T> updateGenerator;

    public Node(DataStore<T> dataStore, UpdateGenerator<T> updateGenerator) {
        this.dataStore = dataStore;
        this.updateGenerator = updateGenerator;
    }

    public DataStore<T> getDataStore() {
        return dataStore;
    }

    public UpdateGenerator<T> getUpdateGenerator() {
        return updateGenerator;
    }
}
