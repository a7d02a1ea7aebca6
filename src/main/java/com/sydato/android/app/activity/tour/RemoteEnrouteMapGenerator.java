/*
 * Draws a non-interactive Google map of one tour: a line through the stop coordinates, a dot per
 * stop with the current stop in a highlight colour, Start and Finish labels, and a camera fitted
 * to the whole route. The owning view calls setupMap first to clear and redraw everything, then
 * setupMapPath. setupMapPath waits two seconds, animates the camera onto the current stop while
 * zooming by a fixed multiple, and tells the AnimationCompleteListener when the move finishes.
 * Stops are re-read from TourPersistence for each drawing step, and a null map makes the drawing
 * and animation steps do nothing.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.maps.android.ui.IconGenerator;
import com.sydato.android.R;
import com.sydato.android.util.PermissionsUtil;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.ui.util.DrawableUtil;

import java.util.List;

/**
 * This class generates a map from the tour's stop locations.
 * The stop data is used to create the path drawn on the map, the location markers on the path, and the camera bounds.
 */
public class RemoteEnrouteMapGenerator implements TourEnrouteMapView.EnrouteMapGenerator {
    /**
     * Padding passed with the route bounds to TourMapUtil's camera update, so markers near the
     * edges stay in view.
     */
    private final int INITIAL_PADDING = 150;
    /**
     * Passed with the current zoom to TourMapUtil.calculateZoomLevelByMultiple to get the zoom
     * used when focusing on the current stop.
     */
    private final float ZOOM_MULTIPLE = 2.2f;
    /**
     * Milliseconds setupMapPath waits before the focus animation starts, during which the fitted
     * whole-route view is shown.
     */
    private final int DELAY_BEFORE_ANIMATION = 2000;
    /**
     * Milliseconds the camera takes to move onto the current stop.
     */
    private final int ANIMATION_DURATION = 1000;

    private GoogleMap map;
    private MapView mapView;
    private Context context;
    private TourPersistence tourPersistence;
    /**
     * The stop to highlight and focus on; other stops are matched against it by rank only.
     */
    private GuideTourStop currentTourStop;
    private GuideTour tour;
    private int pathColor;
    private int pathWidth;
    private int badgeColor;
    private int highlightedBadgecolor;
    /**
     * Turns the stop coordinates into the LatLngBounds that the initial camera is fitted to.
     */
    private MapBoundsGenerator mapBoundsGenerator;
    /**
     * Receives mapZoomAnimationComplete once the focus animation finishes; it is not called if the
     * animation is cancelled.
     */
    private AnimationCompleteListener listener;

    public RemoteEnrouteMapGenerator(final Context context,
                                     final TourPersistence tourPersistence,
                                     final GoogleMap map,
                                     final GuideTourStop currentTourStop,
                                     final GuideTour tour,
                                     final int pathColor,
                                     final int pathWidth,
                                     final int badgeColor,
                                     final int highlightedBadgecolor,
                                     final MapBoundsGenerator mapBoundsGenerator,
                                     final AnimationCompleteListener listener,
                                     final MapView mapView) {

        this.context = context;
        this.tourPersistence = tourPersistence;
        this.map = map;
        this.currentTourStop = currentTourStop;
        this.tour = tour;
        this.pathColor = pathColor;
        this.pathWidth = pathWidth;
        this.badgeColor = badgeColor;
        this.highlightedBadgecolor = highlightedBadgecolor;
        this.mapBoundsGenerator = mapBoundsGenerator;
        this.listener = listener;
        this.mapView = mapView;
    }

    @Override
    public void enableMyLocation(Context context) {
        // The my-location layer is turned on only when there is a map and location permission is
        // held; otherwise nothing happens.
        if (map != null && PermissionsUtil.hasLocationPermission(context)) {
            map.setMyLocationEnabled(true);
        }
    }

    @Override
    public void setupMap(Context context) {
        // Clearing first drops the markers, labels and lines from any earlier setup, so repeated
        // calls do not stack them.
        if (map != null) {
            // Clear map
            map.clear();

            // Disable so user can't interact
            TourMapUtil.disableInteractions(map);

            // Set initial position of map
            setInitialCameraPosition();

            // Add markers
            addTourStopMarkers();

            // Add labels
            createLabels();

            // Add a path between the tour stops
            showPath();
        }
    }

    /**
     * Only schedules the animation. setupMap should already have fitted the camera, because the
     * focus zoom is computed from the camera's current zoom.
     */
    @Override
    public void setupMapPath() {
        // Animate to the current stop after a delay
        startAnimation();
    }

    @Override
    public void cleanup() {}

    /**
     * Animate to a point on the map where the current tour stop is
     */
    private void animateToPoint() {
        if (map != null) {
            // Latitude and longitude are boxed numbers, read here through floatValue.
            LatLng latLng = new LatLng(currentTourStop.getLatitude().floatValue(),
                    currentTourStop.getLongitude().floatValue());
            // The target zoom is derived from the current camera zoom, so it depends on how far
            // the bounds fit zoomed out for this route.
            float newZoomLevel = TourMapUtil.calculateZoomLevelByMultiple(map.getCameraPosition().zoom, ZOOM_MULTIPLE);
            CameraPosition position = new CameraPosition.Builder().target(latLng).zoom(newZoomLevel).build();

            // The callback's onFinish runs only when the 1000 ms move completes; an interrupted
            // move goes to onCancel, which does nothing.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(position), ANIMATION_DURATION, animationCompleteCallback);
        }
    }

    /**
     * The callback for animateToPoint. Notifies the listener when the
     * animation is finished.
     */
    private GoogleMap.CancelableCallback animationCompleteCallback = new GoogleMap.CancelableCallback() {
        @Override
        public void onCancel() {}

        @Override
        public void onFinish() {
            // The listener is not null-checked, so one must be supplied whenever the animation
            // runs.
            listener.mapZoomAnimationComplete();
        }
    };

    /**
     * Draws a marker for each tour stop on the map
     */
    private void addTourStopMarkers() {
        // Stops are drawn in the order persistence returns them, and getFirstStop and getLastStop
        // read that same order.
        List<GuideTourStop> tourStops = tourPersistence.getTourStops(tour.getId());

        if (tour != null) {
            // The two bitmaps are built once and shared by all markers instead of being built once
            // per stop.
            Bitmap normalMarker = createMarker(badgeColor);
            Bitmap highlightedMarker = createMarker(highlightedBadgecolor);

            for (int i = 0; i < tourStops.size(); i++) {
                GuideTourStop tourStop = tourStops.get(i);
                LatLng location = new LatLng(tourStop.getLatitude().floatValue(),
                        tourStop.getLongitude().floatValue());
                // A stop whose rank equals the current stop's rank gets the highlighted dot.
                Bitmap markerIcon = stopIsCurrentStop(tourStop) ? highlightedMarker : normalMarker;

                // The centre anchor puts the dot's middle on the coordinate, and zIndex 1 keeps
                // the dots above the path drawn at zIndex 0.
                map.addMarker(new MarkerOptions()
                    .position(location)
                    .anchor(.5f, .5f)
                    .zIndex(1)
                    .icon(BitmapDescriptorFactory.fromBitmap(markerIcon)));
            }
        }
    }

    /**
     * Adding "Start" and "Finish" labels to first and last points
     */
    private void createLabels() {
        GuideTourStop tourStop;

        // Add Start label
        tourStop = getFirstStop();
        if (tourStop != null) {
            // The Start text is upper-cased, while the Finish text below is used as the resource
            // gives it.
            String label = context.getResources().getString(R.string.START).toUpperCase();
            LatLng position = new LatLng(tourStop.getLatitude().floatValue(), tourStop.getLongitude().floatValue());

            // A label on the current stop uses the highlight colour and passes 3 rather than 2 as
            // the last argument to TourMapUtil.addLabelToMap.
            if (stopIsCurrentStop(tourStop)) {
                TourMapUtil.addLabelToMap(
                    context, map, position, label, highlightedBadgecolor, 3);
            } else {
                TourMapUtil.addLabelToMap(
                    context, map, position, label, badgeColor, 2);
            }
        }

        // Add Finish label
        tourStop = getLastStop();
        // With a single stop, the first and last stop are the same, so Start and Finish both land
        // on it.
        if (tourStop != null) {
            String label = context.getResources().getString(R.string.FINISH);
            LatLng position = new LatLng(tourStop.getLatitude().floatValue(), tourStop.getLongitude().floatValue());

            if (stopIsCurrentStop(tourStop)) {
                TourMapUtil.addLabelToMap(
                    context, map, position, label, highlightedBadgecolor, 3);
            } else {
                TourMapUtil.addLabelToMap(
                    context, map, position, label, badgeColor, 2);
            }
        }
    }

    /**
     * Creates a marker using IconGenerator
     * @param color The tint color of the marker
     * @return Returns a bitmap of a marker
     */
    private Bitmap createMarker(int color) {
        IconGenerator iconFactory = new IconGenerator(context);
        // The map_dot_size dimension in pixels, used as both width and height of an empty content
        // view, so the generated icon is sized around a square of that size.
        int paddingDp = context.getResources().getDimensionPixelSize(R.dimen.map_dot_size);
        Drawable shape = ResourcesCompat.getDrawable(context.getResources(), R.drawable.map_dot_bgd, null);
        // Tinting here lets one drawable serve both the normal and the highlighted colour.
        iconFactory.setBackground(DrawableUtil.tint(shape, color));
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(paddingDp, paddingDp));
        iconFactory.setContentView(view);
        return iconFactory.makeIcon();
    }

    /**
     * Draws a line connecting each tour stop on the map
     * @param tourPoints The list of tour points
     */
    private void drawPath(List<LatLng> tourPoints) {
        if (map != null) {
            PolylineOptions lines = new PolylineOptions();
            // Points are joined in list order, and RoundCap rounds both ends of the line.
            lines.addAll(tourPoints);
            lines.color(pathColor);
            lines.width(pathWidth);
            // Drawn at zIndex 0 so the stop markers, at zIndex 1, sit on top.
            lines.zIndex(0);
            lines.startCap(new RoundCap());
            lines.endCap(new RoundCap());

            map.addPolyline(lines);
        }
    }

    private GuideTourStop getFirstStop() {
        GuideTourStop tourStop = null;
        if (tour != null) {
            // Re-reads the stops on every call. An empty list or a null tour yields null, which
            // skips the Start label.
            List<GuideTourStop> tourStops = tourPersistence.getTourStops(tour.getId());

            if (!tourStops.isEmpty()) {
                tourStop = tourStops.get(0);
            }
        }

        return tourStop;
    }

    private GuideTourStop getLastStop() {
        GuideTourStop tourStop = null;
        if (tour != null) {
            List<GuideTourStop> tourStops = tourPersistence.getTourStops(tour.getId());
            // For five stops this is 4. For an empty list it is -1, but it is used only after the
            // emptiness check.
            int lastStopIndex = tourStops.size() - 1;

            if (!tourStops.isEmpty()) {
                tourStop = tourStops.get(lastStopIndex);
            }
        }

        return tourStop;
    }

    private void setInitialCameraPosition() {
        if (map != null) {
            // The bounds here and the polyline in showPath both take their coordinates from the
            // same TourMapUtil call.
            List<LatLng> tourPoints = TourMapUtil.getTourStopPathCoordinates(tourPersistence, tour);
            LatLngBounds latLngBounds = mapBoundsGenerator.createBounds(tourPoints);

            // Adjust the bounds so all markers are within the camera view
            map.moveCamera(TourMapUtil.newLatLngBoundsCameraUpdate(mapView, latLngBounds, INITIAL_PADDING));
        }
    }

    private void showPath() {
        List<LatLng> tourPoints = TourMapUtil.getTourStopPathCoordinates(tourPersistence, tour);
        drawPath(tourPoints);
    }

    private void startAnimation() {
        // A Handler created without a Looper posts to the thread that calls setupMapPath, so that
        // thread needs a Looper, normally the main thread where map calls run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateToPoint();
            }
        }, DELAY_BEFORE_ANIMATION);
    }

    private Boolean stopIsCurrentStop(GuideTourStop tourStop) {
        // Compared by rank with equals, so currentTourStop and its rank must be non-null, and any
        // stop sharing that rank counts as current.
        return currentTourStop.getRank().equals(tourStop.getRank());
    }
}
