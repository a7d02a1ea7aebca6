/*
 * Event with one flag that is fixed at construction and read by whoever receives it.
 */
package com.sydato.util;

import com.sydato.util.eventbus.Event;

/**
 * Asks the home screen to reload; forceRefresh skips cached data.
 */
public class HomeRefreshEvent extends Event {
    private final boolean forceRefresh;

    public HomeRefreshEvent(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }
}
