/*
 * Carries the picked location from a picker row to whoever listens for the selection; the location
 * is fixed when the event is made.
 */
package com.sydato.android.admin.sessions.util;

/**
 * Posted when a row of the location picker is tapped: the location to return to the editor.
 */
public class LocationSelectedEvent {
    private final Location location;

    public LocationSelectedEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
