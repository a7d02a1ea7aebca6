/*
 * Shows a tour's whole route on a Google map, with start and finish labels, numbered dots for the
 * stops between them, and path segments colored by whether they count as visited. The superclass
 * delivers onMapReady first, and setupMap then sets UI options and centers the camera on the first
 * stop. After the map has loaded, onMapLoaded draws the route and animates the camera to bounds
 * around every stop and midpoint. markerMap links each marker to its stop so that a tapped info
 * window can open the skip confirmation dialog. Confirming stores a new stop position in tour
 * preferences and finishes the host activity with RESULT_OK.
 */
package com.sydato.android.app.activity.tour;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.sydato.android.R;
import com.sydato.android.util.PermissionsUtil;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guide.GuideTourStopPoint;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TourFullscreenMapView extends TourMapView {
    private final ObservableActivity activity;
    private final TourPreferences tourPreferences;
    /**
     * Maps the marker id assigned by the map to the stop id. createMarker and the start/finish
     * branch of drawMapRoute fill it, and the info window listener reads it.
     */
    private Map<String, Long> markerMap = new HashMap<>();
    // Opens the skip confirmation dialog for the stop whose info window was tapped
    private GoogleMap.OnInfoWindowClickListener infoWindowClickListener = new GoogleMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            // Every marker this view adds is registered in markerMap, so the lookup expects a hit
            // for any tapped info window.
            long stopId = markerMap.get(marker.getId());
            GuideTourStop tourStop = tourPersistence.getTourStop(stopId);
            if (tourStop != null) {
                // The listener carries the tapped stop, so its click handler knows which stop the
                // new position is calculated from.
                dialog.showDialog(tourStop, new ParameterOnClickListener(tourStop));
            }
        }
    };
    private TourSkipConfirmationDialog dialog;

    public TourFullscreenMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept so that ParameterOnClickListener can set the result and finish the screen.
        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        tourPreferences = Persistence.TOUR_PREFERENCES.get();
        // One dialog instance is created per view and reused for every info window tap.
        dialog = new TourSkipConfirmationDialog((Activity) FragmentComponentManager.findActivity(context));
    }

    /**
     * Adds a numbered dot marker centered on the stop at z-index 1, which puts it above paths at 0
     * and below start/finish labels at 2, and records it in markerMap.
     */
    private void createMarker(GuideTourStop stop, Bitmap markerIcon) {
        LatLng coordinate = TourMapUtil.getCoordinate(stop);
        Marker marker = map.addMarker(new MarkerOptions()
                .position(coordinate)
                .title(stop.getName())
                .zIndex(MARKER_Z_INDEX)
                .anchor(HALF_ADJUST_FACTOR, HALF_ADJUST_FACTOR)
                .icon(BitmapDescriptorFactory.fromBitmap(markerIcon)));

        markerMap.put(marker.getId(), stop.getId());
    }

    private void drawMapRoute() {
        GuideTour tour = getTour();
        // Stops come back in route order, and the loop index doubles as the visited index and the
        // dot number. setupMapPath has already checked that getTour is not null.
        List<GuideTourStop> tourStops = tourPersistence.getTourStops(tour.getId());

        /* Decide which stops are shown as visited */
        boolean enrouteToStop = tourPreferences.isEnrouteToStop(productIdentifier, tour.getId());
        // The stored position is a float, and the cast truncates it, so a stored 2.7 becomes 2.
        int position = (int) tourPreferences.getCurrentStopPosition(productIdentifier, tour.getId());
        if (!enrouteToStop) {
            /* When not en route, one more stop counts as visited */
            position++;
        }

        /* Set up the icon generator for the numbered markers */
        IconGenerator iconGenerator = new IconGenerator(getContext());
        // This one drawable object is recolored for each stop before makeIcon is called, so every
        // dot picks up its own stop's color.
        final Drawable bgd = ResourcesCompat.getDrawable(getResources(), R.drawable.map_dot_bgd, null);
        iconGenerator.setBackground(bgd);

        /* Setup the images and backgrounds */
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // One dot view serves every icon, because makeIcon renders its current state to a bitmap.
        // The text and colors must therefore be set before each call.
        View dotView = inflater.inflate(R.layout.view_map_dot, null);
        TextView dotTextView = (TextView) dotView.findViewById(R.id.labelText);
        iconGenerator.setContentView(dotView);
        TourInfoWindow tourInfoWindow = new TourInfoWindow(inflater);
        // The adapter and click listener are set again on each drawMapRoute call, which replaces
        // any earlier ones.
        map.setInfoWindowAdapter(tourInfoWindow);
        map.setOnInfoWindowClickListener(infoWindowClickListener);

        String startLabel = getResources().getString(R.string.START);
        String endLabel = getResources().getString(R.string.FINISH);

        for (int i = 0; i < tourStops.size(); i++) {
            GuideTourStop stop = tourStops.get(i);
            // With position 3, stops at indexes 0 to 3 use badgeColor and index 4 onward uses
            // badgeColorUnvisited.
            int color = isStopVisited(i, position) ? badgeColor : badgeColorUnvisited;

            // The first and last stops get text labels at LABEL_Z_INDEX instead of dots. A tour
            // with one stop gets only the start label, because the i == 0 test wins.
            if (i == 0 || i == tourStops.size() - 1) {
                String label = i == 0 ? startLabel : endLabel;
                LatLng latLng = TourMapUtil.getCoordinate(stop);
                Marker marker = TourMapUtil.addLabelToMap(getContext(), map, latLng, label, color, LABEL_Z_INDEX);
                markerMap.put(marker.getId(), stop.getId());
            }
            else {
                int textColor = TourMapUtil.getTextColor(color);

                /* Draw the current numbered icon */
                dotTextView.setText(String.valueOf(i + 1));
                dotTextView.setTextColor(textColor);
                // Only GradientDrawable backgrounds are recolored. Any other drawable type keeps
                // its own color.
                setColor(dotTextView.getBackground(), color);
                setColor(bgd, color);

                createMarker(stop, iconGenerator.makeIcon());
            }

            // Draw the path which connects this tour stop with the next one
            GuideTourStop nextTourStop = null;
            // For the last stop nextTourStop stays null, so its path runs only through its own
            // midpoints.
            if (i + 1 < tourStops.size()) {
                nextTourStop = tourStops.get(i + 1);
            }
            // A segment is colored by the stop it leads to. With position 3, the segment from 2 to
            // 3 is visited and the segment from 3 to 4 is unvisited.
            TourMapUtil.createStopPath(map, tourPersistence, stop, nextTourStop,
                    isStopVisited(i + 1, position) ? pathColor : pathColorUnvisited,
                    pathWidth);
        }
    }

    /**
     * Returns null when there is no tour or the tour has no stops.
     */
    private GuideTourStop getFirstStop() {
        GuideTourStop stop = null;

        GuideTour tour = getTour();
        if (tour != null) {
            List<GuideTourStop> tourStops = tourPersistence.getTourStops(tour.getId());
            if (!tourStops.isEmpty()) {
                stop = tourStops.get(0);
            }
        }

        return stop;
    }

    /**
     * Lists each stop's coordinate followed by its midpoints, in route order. The order matters
     * because createBounds treats the first and last entries as the route's ends.
     */
    private List<LatLng> getPathCoordinates() {
        GuideTour tour = getTour();
        List<LatLng> latLngs = new ArrayList<>();
        if (tour != null) {
            List<GuideTourStop> tourStops = tourPersistence.getTourStops(tour.getId());
            for (GuideTourStop stop : tourStops) {
                latLngs.add(TourMapUtil.getCoordinate(stop));

                List<GuideTourStopPoint> tourStopPoints = tourPersistence.getTourStopPoints(stop.getId());
                for (GuideTourStopPoint stopPoint : tourStopPoints) {
                    latLngs.add(new LatLng(stopPoint.getLatitude().floatValue(), stopPoint.getLongitude().floatValue()));
                }
            }
        }
        return latLngs;
    }

    /**
     * When tourId is not positive, falls back to the first stored tour and writes its id to
     * tourId, so later calls and the skip handler use the same tour. Returns null if no tours
     * exist. The inherited tour field is not updated here.
     */
    private GuideTour getTour() {
        if (tourId > 0) {
            return tourPersistence.getGuideTour(tourId);
        }

        List<GuideTour> guideTours = tourPersistence.getGuideTours();
        if (!guideTours.isEmpty()) {
            tourId = guideTours.get(0).getId();
        }
        return guideTours.isEmpty() ? null : guideTours.get(0);
    }

    private void positionCamera(LatLngBounds bounds) {
        // The 50 px padding is capped by TourMapUtil at half the view's width or height.
        map.animateCamera(TourMapUtil.newLatLngBoundsCameraUpdate(this, bounds, 50));
    }

    private class ParameterOnClickListener implements DialogInterface.OnClickListener {

        private GuideTourStop tourStop;

        private ParameterOnClickListener(GuideTourStop stop) {
            this.tourStop = stop;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The position to store is derived from the chosen stop by the dialog's companion
            // helper.
            float position = TourSkipConfirmationDialog.Companion.calculateSkipPosition(tourStop);
            tourPreferences.setCurrentStopPosition(productIdentifier, tourId, position);

            // Closes the fullscreen map and reports success to the activity that started it.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    private void setColor(Drawable drawable, int color) {
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        }
    }

    /**
     * Jumps without animation to zoom 14 on the first stop. The animated route bounds replace this
     * view once the map has loaded.
     */
    private void setInitialCameraPosition() {
        GuideTourStop startingStop = getFirstStop();
        if (startingStop != null) {
            LatLng coordinate = TourMapUtil.getCoordinate(startingStop);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 14));
        }
    }

    private void setupMap() {
        if (map != null) {
            map.getUiSettings().setMapToolbarEnabled(false);

            // Reads the tour field that setTourId fills, not getTour. The location layer is shown
            // only when a tour exists, its GPS is not disabled, and location permission has been
            // granted.
            if (tour != null && !tour.getGpsDisabled() && PermissionsUtil.hasLocationPermission(getContext())) {
                map.setMyLocationEnabled(true);
            }
        }

        setInitialCameraPosition();
    }

    private void setupMapPath() {
        if (getTour() == null) {
            return;
        }
        drawMapRoute();
        // Bounds cover every stop and midpoint, with extra margin around the first and last
        // entries.
        positionCamera(createBounds(getPathCoordinates()));
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        // Route drawing waits for the load callback because a bounds camera update needs a
        // laid-out map of known size.
        setupMapPath();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        setupMap();
    }

    private boolean isStopVisited(int stopIndex, int position) {
        // The comparison is inclusive, so the stop at index position counts as visited.
        return stopIndex <= position;
    }
}
