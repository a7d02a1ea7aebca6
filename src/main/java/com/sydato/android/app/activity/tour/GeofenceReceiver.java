/*
 * Base receiver with static helpers that register and unregister it for the geofence action on an
 * activity.
 */
package com.sydato.android.app.activity.tour;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Receives the geofence events that GoogleGeofenceManager's pending intent broadcasts
 * (ACTION_RECEIVE_GEOFENCE_EVENT) while an en-route page listens for them.
 */
public abstract class GeofenceReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_GEOFENCE_EVENT = "com.sydato.android.ACTION_RECEIVE_GEOFENCE_EVENT";

    public static void registerGeofenceReceiver(Activity activity, GeofenceReceiver receiver) {
        // Unregistering first keeps repeated registration from adding the same receiver twice.
        unregisterGeofenceReceiver(activity, receiver);
        IntentFilter filter = new IntentFilter(ACTION_RECEIVE_GEOFENCE_EVENT);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from within the app.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void unregisterGeofenceReceiver(Activity activity, GeofenceReceiver receiver) {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered, and
            // the catch absorbs it.
            activity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException notRegistered) {
            // pages unregister on leaving and again on detaching
        }
    }
}
