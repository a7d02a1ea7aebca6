/*
 * Keeps per-tour progress in a private SharedPreferences file, one entry per value. Each entry is
 * named by key() from the value's name, the guide's product identifier and the tour id. Getters
 * fall back to a default when nothing is stored. Setters write with apply, which updates the
 * in-memory values at once and saves to disk in the background. reset removes all four per-tour
 * values of the listed tours in one edit; the location keys are not per tour and are left alone.
 */
package com.sydato.persistence;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import java.util.List;

/**
 * The user's progress in each tour of each guide: the stop reached, the chosen audio track,
 * whether they are on their way to a stop, and the tour's kind (on site or remote). Also the
 * last known location.
 */
public class TourPreferences {
    private static final String PREFERENCES = "tour_preferences";
    private static final String STOP_POSITION = "stop_position";
    private static final String MEDIA_TRACK = "media_track";
    private static final String ENROUTE = "enroute";
    private static final String TOUR_TYPE = "tour_type";
    private static final String LAST_LATITUDE = "last_latitude";
    private static final String LAST_LONGITUDE = "last_longitude";

    private final SharedPreferences preferences;

    public TourPreferences(Application application) {
        preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Example: key(STOP_POSITION, "abc", 42) gives "stop_position_abc_42", so the same tour id
     * under two guides keeps separate entries.
     */
    private static String key(String name, String productIdentifier, long tourId) {
        return name + "_" + productIdentifier + "_" + tourId;
    }

    /** The rank of the stop reached; -1 before the tour starts. */
    public float getCurrentStopPosition(String productIdentifier, long tourId) {
        return preferences.getFloat(key(STOP_POSITION, productIdentifier, tourId), -1f);
    }

    public void setCurrentStopPosition(String productIdentifier, long tourId, float position) {
        preferences.edit().putFloat(key(STOP_POSITION, productIdentifier, tourId), position).apply();
    }

    /** The chosen audio track; -1 when none is chosen. */
    public long getCurrentMediaTrack(String productIdentifier, long tourId) {
        // Stored as a long under its own key, so it is independent of the stop position.
        return preferences.getLong(key(MEDIA_TRACK, productIdentifier, tourId), -1);
    }

    public void setCurrentMediaTrack(String productIdentifier, long tourId, long trackId) {
        preferences.edit().putLong(key(MEDIA_TRACK, productIdentifier, tourId), trackId).apply();
    }

    public boolean isEnrouteToStop(String productIdentifier, long tourId) {
        return preferences.getBoolean(key(ENROUTE, productIdentifier, tourId), false);
    }

    public void setEnrouteToStop(String productIdentifier, long tourId, boolean enroute) {
        preferences.edit().putBoolean(key(ENROUTE, productIdentifier, tourId), enroute).apply();
    }

    public boolean isTourType(String productIdentifier, long tourId, String type) {
        // Compares the requested type against the stored one, so a null type, or no stored type,
        // always gives false.
        return type != null && type.equals(preferences.getString(key(TOUR_TYPE, productIdentifier, tourId), null));
    }

    public void setTourType(String productIdentifier, long tourId, String type) {
        // Storing null removes the entry, as SharedPreferences does for putString with null, so
        // afterwards isTourType returns false for every type.
        preferences.edit().putString(key(TOUR_TYPE, productIdentifier, tourId), type).apply();
    }

    /** Forgets the progress in these tours of the guide. */
    public void reset(String productIdentifier, List<Long> tourIds) {
        // One editor for all tours, so the removals land together in a single apply; an empty list
        // changes nothing, and a null element throws when it is unboxed for key().
        SharedPreferences.Editor editor = preferences.edit();
        for (Long tourId : tourIds) {
            editor.remove(key(STOP_POSITION, productIdentifier, tourId))
                    .remove(key(MEDIA_TRACK, productIdentifier, tourId))
                    .remove(key(ENROUTE, productIdentifier, tourId))
                    .remove(key(TOUR_TYPE, productIdentifier, tourId));
        }
        editor.apply();
    }

    /** Keeps the location as the last known one; null is ignored. */
    public void saveLocation(Location location) {
        if (location == null) {
            return;
        }
        // SharedPreferences has no double type, so each coordinate is kept as the decimal string
        // from String.valueOf, which holds the full double value.
        preferences.edit()
                .putString(LAST_LATITUDE, String.valueOf(location.getLatitude()))
                .putString(LAST_LONGITUDE, String.valueOf(location.getLongitude()))
                .apply();
    }
}
