/*
 * Draws a read-only overview map of one guide tour, using the map, tour id, persistence and colour
 * fields it inherits from TourMapView. When the map is ready, gestures are switched off,
 * my-location is shown if the tour allows GPS and permission is granted, and the camera jumps to
 * the first stop. Once the map has loaded, the route is drawn and the camera animates to fit it.
 * Each stop and path segment is coloured as visited or unvisited by comparing its index with the
 * progress stored in TourPreferences. refresh clears the map and redraws only the route.
 */
package com.sydato.android.app.activity.tour;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.sydato.android.R;
import com.sydato.android.util.PermissionsUtil;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guide.GuideTourStopPoint;
import com.sydato.ui.util.DrawableUtil;

import java.util.ArrayList;
import java.util.List;

public class TourOverviewMapView extends TourMapView {

    private TourPreferences tourPreferences;

    public TourOverviewMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tourPreferences = com.sydato.persistence.Persistence.TOUR_PREFERENCES.get();
    }

    /**
     * Builds a plain dot marker for an intermediate stop: a sized empty view placed on the dot
     * background tinted with badgeColor, rendered to a bitmap and anchored at its centre so the
     * dot sits on the stop coordinate.
     */
    private void createMarker(Context context, GuideTourStop stop, int badgeColor) {
        LatLng position = TourMapUtil.getCoordinate(stop);

        IconGenerator iconGenerator = new IconGenerator(context);
        int markerSize = context.getResources().getDimensionPixelSize(R.dimen.map_dot_size);

        int defaultTextStyle = R.drawable.map_dot_bgd;
        Drawable defaultTextDrawable = ResourcesCompat.getDrawable(context.getResources(), defaultTextStyle, null);
        defaultTextDrawable = DrawableUtil.tint(defaultTextDrawable, badgeColor);

        iconGenerator.setBackground(defaultTextDrawable);

        View view = new View(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(markerSize, markerSize);
        view.setLayoutParams(layoutParams);
        iconGenerator.setContentView(view);

        iconGenerator.makeIcon();
        Bitmap bitmap = iconGenerator.makeIcon();

        // Create map marker icon
        MarkerOptions markerOptions = new MarkerOptions().position(position).title(stop.getName())
                .zIndex(1.0f)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        map.addMarker(markerOptions);
    }

    /**
     * Draws every stop and the path leaving it in one pass over the stops in list order. The first
     * stop gets a START label, the last a FINISH label, and the others dot markers.
     */
    private void drawMapRoute() {
        GuideTour tour = getTour();
        List<GuideTourStop> stops = tourPersistence.getTourStops(tour.getId());
        boolean isCurrentTourEnrouteToStop = tourPreferences.isEnrouteToStop(productIdentifier, tour.getId());
        int currentStopPosition = (int) tourPreferences.getCurrentStopPosition(productIdentifier, tour.getId());

        // While travelling to a stop, that stop is not yet reached, so the stored position is used
        // as is; once at it, the next index also counts. Example: stored position 2, not en route,
        // gives 3, so stops 0 to 3 are drawn visited.
        if (!isCurrentTourEnrouteToStop) {
            currentStopPosition++;
        }

        IconGenerator iconGenerator = new IconGenerator(getContext());
        Drawable defaultTextDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.map_dot_bgd, null);
        iconGenerator.setBackground(defaultTextDrawable);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_map_dot, null);
        TextView labelText = (TextView) view.findViewById(R.id.labelText);
        iconGenerator.setContentView(view);

        String start = getResources().getString(R.string.START);
        String finish = getResources().getString(R.string.FINISH);
        for (int i = 0; i < stops.size(); i++) {
            GuideTourStop stop = stops.get(i);
            int badgeColor = isStopVisited(i, currentStopPosition) ? this.badgeColor : this.badgeColorUnvisited;

            // A single-stop tour matches i == 0 and is labelled START.
            if (i == 0 || i == stops.size() - 1) {
                String text = i == 0 ? start : finish;

                LatLng position = TourMapUtil.getCoordinate(stop);
                // Label the first and last stop
                TourMapUtil.addLabelToMap(
                        getContext(),
                        map,
                        position,
                        text,
                        badgeColor,
                        2.f);
            } else {
                createMarker(getContext(), stop, badgeColor);
            }

            // The last stop passes a null next stop to createStopPath.
            GuideTourStop nextStop = null;
            if (i + 1 < stops.size()) {
                nextStop = stops.get(i + 1);
            }

            // A segment takes the colour of the stop it leads to: with currentStopPosition 3, the
            // segment from stop 2 to stop 3 is visited and the one from 3 to 4 is not.
            TourMapUtil.createStopPath(
                    map,
                    tourPersistence,
                    stop,
                    nextStop,
                    isStopVisited(i + 1, currentStopPosition) ? pathColor : pathColorUnvisited,
                    pathWidth);
        }
    }

    /**
     * Returns null when no tour resolves or the tour has no stops.
     */
    private GuideTourStop getFirstStop() {
        GuideTour tour = getTour();
        GuideTourStop firstStop = null;
        if (tour != null) {
            List<GuideTourStop> stops = tourPersistence.getTourStops(tour.getId());
            if (!stops.isEmpty()) {
                firstStop = stops.get(0);
            }
        }
        return firstStop;
    }

    /**
     * Gathers the coordinates that the camera bounds are built from, in stop order; empty when no
     * tour resolves.
     */
    private List<LatLng> getPathCoordinates() {
        GuideTour tour = getTour();
        List<LatLng> pathPoints = new ArrayList<>();
        if (tour != null) {
            for (GuideTourStop stop : tourPersistence.getTourStops(tour.getId())) {
                pathPoints.add(TourMapUtil.getCoordinate(stop));
                for (GuideTourStopPoint point : tourPersistence.getTourStopPoints(stop.getId())) {
                    pathPoints.add(TourMapUtil.getCoordinate(stop));
                }
            }
        }
        return pathPoints;
    }

    /**
     * A positive tourId selects that tour; otherwise the first stored tour is used and its id is
     * kept in tourId, so later calls take the direct lookup. Returns null when none exist.
     */
    private GuideTour getTour() {
        if (tourId > 0) {
            // We are requesting a specific tour
            return tourPersistence.getGuideTour(tourId);
        } else {
            // No specific tour requested, display the first one
            List<GuideTour> guideTours = tourPersistence.getGuideTours();
            if (!guideTours.isEmpty()) {
                tourId = guideTours.get(0).getId();
            }
            return guideTours.isEmpty() ? null : guideTours.get(0);
        }
    }

    private boolean isStopVisited(int stopPosition, int currentStopPosition) {
        return stopPosition <= currentStopPosition;
    }

    private void positionCamera(LatLngBounds latLngBounds) {
        // The value 50 is passed as padding around the route bounds.
        map.animateCamera(TourMapUtil.newLatLngBoundsCameraUpdate(this, latLngBounds, 50));
    }

    private void setInitialCameraPosition() {
        GuideTourStop firstStop = getFirstStop();
        // Leaves the camera unchanged if there is no first stop.
        if (firstStop != null) {
            LatLng coordinate = TourMapUtil.getCoordinate(firstStop);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 14.0f));
        }
    }

    /**
     * Runs from onMapReady. Gestures are off because the map is only an overview.
     */
    private void setupMap() {
        if (map != null) {
            map.getUiSettings().setAllGesturesEnabled(false);

            // Reads the inherited tour field here, not getTour().
            if (tour != null && !tour.getGpsDisabled() && PermissionsUtil.hasLocationPermission(getContext())) {
                map.setMyLocationEnabled(true);
            }
        }
        setInitialCameraPosition();
    }

    /**
     * Skipped when no tour resolves, so the bounds step is never reached with an empty coordinate
     * list.
     */
    private void setupMapPath() {
        if (getTour() == null) {
            return;
        }
        drawMapRoute();

        LatLngBounds latLngBounds = createBounds(getPathCoordinates());
        positionCamera(latLngBounds);
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        // The route and bounds are drawn after loading, so the view has a size when the bounds
        // camera update is built.
        setupMapPath();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        setupMap();
    }

    /**
     * Only redraws once a map exists; the camera animates to the route bounds again, but gestures
     * and my-location are not reset.
     */
    public void refresh() {
        if (map != null) {
            map.clear();
            setupMapPath();
        }
    }

}
