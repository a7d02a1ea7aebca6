/*
 * Strategy for turning a list of coordinates into camera bounds; the en-route map passes one or
 * two points.
 */
package com.sydato.android.app.activity.tour;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/** Makes the camera bounds that show the given coordinates. */
public interface MapBoundsGenerator {
    LatLngBounds createBounds(List<LatLng> coordinates);
}
