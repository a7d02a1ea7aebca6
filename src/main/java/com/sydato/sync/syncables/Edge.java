/*
 * Runs its two channels alone or in sequence, and each call passes on any exception from a
 * channel.
 */
package com.sydato.sync.syncables;

/**
 * A pair of channels between two nodes: down brings the server's changes to the device, up sends
 * the device's changes to the server. Each keeps its own timestamp.
 */
public class Edge<T> {
    private final Channel<T> down;
    private final Channel<T> up;

    public Edge(Channel<T> down, Channel<T> up) {
        this.down = down;
        this.up = up;
    }

    public void syncDown() throws Exception {
        down.sync();
    }

    public void syncUp() throws Exception {
        up.sync();
    }

    /**
     * Local changes go up first, so the download that follows already includes them.
     */
    public void syncUpDown() throws Exception {
        // If the upload throws, the download does not run in this call.
        up.sync();
        down.sync();
    }

    public Channel<T> getDown() {
        return down;
    }

    public Channel<T> getUp() {
        return up;
    }
}
