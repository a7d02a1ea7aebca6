/*
 * Arrival callback; onArrived by default just forwards to proceedToStop.
 */
package com.sydato.android.app.activity.tour;

/** Told when the user arrives at the stop an en-route page leads to. */
public interface GeofenceEventListener {
    void proceedToStop();

    default void onArrived() {
        proceedToStop();
    }
}
