/*
 * Measures tour path lengths in meters. The path is built by walking the stops from a starting
 * index to the end of the list, each stop followed by its intermediate points from
 * TourPersistence. Consecutive points are then summed with SphericalUtil's great-circle distance.
 */
package com.sydato.android.app.activity.tour;

import com.google.maps.android.SphericalUtil;

import com.google.android.gms.maps.model.LatLng;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guide.GuideTourStopPoint;

import java.util.ArrayList;
import java.util.List;

public class TourDistanceCalculator {
    private final TourPersistence tourPersistence;
    private final List<GuideTourStop> tourStops;

    public TourDistanceCalculator(TourPersistence tourPersistence, List<GuideTourStop> tourStops) {
        this.tourPersistence = tourPersistence;
        this.tourStops = tourStops;
    }

    /**
     * An out-of-range index becomes -1 so the loop body never runs. For example, with 5 stops
     * index 5 yields an empty list and a distance of 0.
     */
    private List<LatLng> getPathCoordinates(int startingStopIndex) {
        List<LatLng> latLngs = new ArrayList<>();
        if (startingStopIndex < 0 || startingStopIndex >= tourStops.size()) {
            startingStopIndex = -1;
        }

        for (int i = startingStopIndex; i >= 0 && i < tourStops.size(); i++) {
            GuideTourStop stop = tourStops.get(i);

            // Coordinates pass through floatValue(), so they carry float precision.
            LatLng stopCoords = new LatLng(stop.getLatitude().floatValue(), stop.getLongitude().floatValue());
            latLngs.add(stopCoords);

            // Runs one persistence query per stop on the path.
            List<GuideTourStopPoint> stopPoints = tourPersistence.getTourStopPoints(stop.getId());
            for (GuideTourStopPoint point : stopPoints) {
                latLngs.add(new LatLng(point.getLatitude().floatValue(), point.getLongitude().floatValue()));
            }
        }

        return latLngs;
    }

    /**
     * The first point is paired with itself and adds 0; each later point adds its distance from
     * the one before. For A, B, C the sum is d(A,B) + d(B,C). An empty list gives 0.
     */
    private double calculateDistance(List<LatLng> pathCoordinates) {
        LatLng previousPoint = pathCoordinates.isEmpty() ? null : pathCoordinates.get(0);
        double distance = 0;
        if (previousPoint != null && !pathCoordinates.isEmpty()) {
            for (LatLng point : pathCoordinates) {
                distance += SphericalUtil.computeDistanceBetween(previousPoint, point);
                previousPoint = point;
            }
        }

        return distance;
    }

    /**
     * Measured from the current stop's coordinates to the end of the tour, not from the user's
     * location.
     */
    public double getDistanceRemainingMeters(int currentStopPosition) {
        List<LatLng> pathCoordinates = getPathCoordinates(currentStopPosition);
        return calculateDistance(pathCoordinates);
    }

    public double getTotalTourDistanceMeters() {
        List<LatLng> pathCoordinates = getPathCoordinates(0);
        return calculateDistance(pathCoordinates);
    }

    /**
     * For example, 1609.344 meters converts to about 1.0 mile.
     */
    public double convertMetersToMiles(double distance) {
        // 1 meter equals .000621371192 miles
        return distance * .000621371192;
    }
}
