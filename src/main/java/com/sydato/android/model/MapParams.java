/*
 * Carries a guide, a map and a place between a map link's extras or a fragment's arguments and a
 * Bundle. The Bundle constructor reads each key through read, which turns a missing, null or
 * unreadable value into -1. As a result, a round trip through toBundle gives back the same
 * numbers. Only the place can change after construction.
 */
package com.sydato.android.model;

import android.content.Intent;
import android.os.Bundle;

import com.sydato.module_common.GuideParams;

/**
 * The map to show and the place on it, as a map link names them
 * (gb://guide/<guide>/map/?id=<map>&location=<location>); -1 stands for none.
 */
public class MapParams {
    private static final String MAP_ID = "id";
    private static final String LOCATION_ID = "location";

    private final int guideId;
    private final long mapId;
    private int locationId = -1;

    /**
     * The map id comes first and the guide id second, the reverse of the field order.
     */
    public MapParams(int mapId, int guideId) {
        this.mapId = mapId;
        this.guideId = guideId;
    }

    /** Reads a map link's extras or a map fragment's arguments; null holds no map. */
    public MapParams(Bundle args) {
        this.guideId = (int) read(args, "guide_id");
        this.mapId = read(args, MAP_ID);
        this.locationId = (int) read(args, LOCATION_ID);
    }

    /**
     * Accepts a number stored either as a Number or as text: a Long 7 and the string "7" both give
     * 7. The string "abc", a missing key or a null Bundle give -1.
     */
    private static long read(Bundle args, String key) {
        Object value = args != null ? args.get(key) : null;
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value != null ? Long.parseLong(value.toString()) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public long getMapId() {
        return mapId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setAsExtras(Intent intent) {
        intent.putExtras(toBundle());
    }

    /** The guide, the map and the place, as the extras of a map link. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        new GuideParams(guideId).setAsExtras(bundle);
        bundle.putString(MAP_ID, String.valueOf(mapId));
        // A place of -1 is left out, and reading the bundle back gives -1 for the missing key. The
        // map id is written even when it is -1.
        if (locationId != -1) {
            bundle.putString(LOCATION_ID, String.valueOf(locationId));
        }
        return bundle;
    }
}
