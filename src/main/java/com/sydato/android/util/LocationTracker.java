/*
 * Holds the device's last known location, fetched once and asynchronously from the fused location
 * provider when the tracker is constructed.
 */
package com.sydato.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationServices;

/**
 * Remembers where the device last was, for screens that record where something happened. The last
 * known location is asked for once, when the tracker is made, and only with the location
 * permission.
 */
public class LocationTracker {

    /**
     * Set from the success listener, so it stays null until that answer arrives; a null answer
     * leaves it unchanged.
     */
    private Location lastLocation;

    /**
     * The permission check on the first line of the constructor guards the call that this lint
     * warning concerns.
     */
    @SuppressLint("MissingPermission")
    public LocationTracker(Context context) {
        if (PermissionsUtil.hasLocationPermission(context)) {
            LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                    .addOnSuccessListener(location -> {
                        if (location != null) {
                            lastLocation = location;
                        }
                    });
        }
    }

    /** The last known location, or null when it is not known (yet). */
    public Location getLastLocation() {
        return lastLocation;
    }
}
