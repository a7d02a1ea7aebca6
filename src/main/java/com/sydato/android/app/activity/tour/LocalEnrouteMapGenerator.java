/*
 * Draws one leg of a walking tour on a GoogleMap: it finds the stop before the current one, draws
 * the path between them, labels the current stop and fits the camera to both. The previous stop is
 * looked up afresh on each call. setupMap clears the map, so setupMapPath must follow it or its
 * path is wiped.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.sydato.android.util.PermissionsUtil;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourStop;

import java.util.ArrayList;
import java.util.List;

/**
 * The en-route map of a tour taken on foot: the path from the previous stop to the one the user
 * walks to (only that stop's marker for the first stop), framed by the camera.
 */
public class LocalEnrouteMapGenerator implements TourEnrouteMapView.EnrouteMapGenerator {
    /**
     * Padding passed with the bounds to the camera update.
     */
    private static final int PADDING = 50;

    private final TourPersistence tourPersistence;
    private final GoogleMap map;
    private final GuideTourStop tourStop;
    private final GuideTour tour;
    private final boolean firstStop;
    private final int pathColor;
    private final int pathWidth;
    private final MapBoundsGenerator mapBoundsGenerator;
    private final MapView mapView;

    public LocalEnrouteMapGenerator(Context context, TourPersistence tourPersistence, GoogleMap map,
                                    GuideTourStop tourStop, GuideTour tour, boolean firstStop, int pathColor,
                                    int pathWidth, MapBoundsGenerator mapBoundsGenerator, MapView mapView) {
        this.tourPersistence = tourPersistence;
        this.map = map;
        this.tourStop = tourStop;
        this.tour = tour;
        this.firstStop = firstStop;
        this.pathColor = pathColor;
        this.pathWidth = pathWidth;
        this.mapBoundsGenerator = mapBoundsGenerator;
        this.mapView = mapView;
    }

    /**
     * Walks the stops in the order getTourStops returns and keeps the last one seen; with stops A,
     * B and C and current stop C it returns B. It returns null when flagged as first, when the
     * current stop heads the list, or when the stop is not found.
     */
    private GuideTourStop getPreviousStop() {
        if (tour == null || tourStop == null || firstStop) {
            return null;
        }
        GuideTourStop previous = null;
        for (GuideTourStop stop : tourPersistence.getTourStops(tour.getId())) {
            // Ids are compared with equals, by value rather than by reference.
            if (stop.getId().equals(tourStop.getId())) {
                return previous;
            }
            previous = stop;
        }
        return null;
    }

    @Override
    public void cleanup() {}

    @Override
    public void setupMapPath() {
        GuideTourStop previous = getPreviousStop();
        // With no previous stop, as for the first stop, no path is drawn.
        if (map != null && previous != null) {
            TourMapUtil.createStopPath(map, tourPersistence, previous, tourStop, pathColor, pathWidth);
        }
    }

    @Override
    public void setupMap(Context context) {
        if (map == null || tourStop == null) {
            return;
        }
        // Clearing removes markers and paths from an earlier draw before the new label goes on.
        map.clear();
        List<LatLng> coordinates = new ArrayList<>();
        GuideTourStop previous = getPreviousStop();
        if (previous != null) {
            coordinates.add(TourMapUtil.getCoordinate(previous));
        }
        coordinates.add(TourMapUtil.getCoordinate(tourStop));
        TourMapUtil.addLabelToMap(context, map, TourMapUtil.getCoordinate(tourStop), tourStop.getName(), pathColor, 2);
        // The bounds cover the previous and current stop, or only the current one for a first
        // stop.
        map.moveCamera(TourMapUtil.newLatLngBoundsCameraUpdate(mapView, mapBoundsGenerator.createBounds(coordinates), PADDING));
    }

    @Override
    public void enableMyLocation(Context context) {
        // setMyLocationEnabled throws a SecurityException without location permission, hence the
        // check.
        if (map != null && PermissionsUtil.hasLocationPermission(context)) {
            map.setMyLocationEnabled(true);
        }
    }
}
