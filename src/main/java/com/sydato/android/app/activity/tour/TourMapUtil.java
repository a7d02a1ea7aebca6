/*
 * Static helpers shared by the tour map views. They read stop coordinates, draw a polyline from
 * each stop through its midpoints to the next stop, build text label markers, and compute camera
 * updates and zoom levels. Label markers are rendered by an IconGenerator over a tinted button
 * background, with the text color set through reflection. Every method takes the map, persistence
 * or view it works on as a parameter, and none of them keeps state.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.maps.android.ui.IconGenerator;
import com.sydato.android.R;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guide.GuideTourStopPoint;
import com.sydato.ui.util.ColorUtil;
import com.sydato.ui.util.DrawableUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TourMapUtil {

    /**
     * Adds log2 of the multiple, so each doubling raises the zoom by one. For example, base 10
     * with multiple 4 gives 12, and multiple 0.5 gives 9. A multiple of 0 yields negative
     * infinity, and a negative multiple yields NaN.
     */
    static float calculateZoomLevelByMultiple(float baseZoomLevel, float multiple) {
        return baseZoomLevel + (float) (Math.log(multiple) / Math.log(2d));
    }

    static void createStopPath(GoogleMap map, TourPersistence tourPersistence, GuideTourStop tourStop,
                               GuideTourStop nextStop, int pathColor, int pathWidth) {
        List<LatLng> pathPoints = new ArrayList<>();
        // Point order is the stop, then its midpoints in stored order, then the next stop if one
        // is given.
        pathPoints.add(new LatLng(tourStop.getLatitude().floatValue(), tourStop.getLongitude().floatValue()));

        // Add any midpoints that exist for this path
        List<GuideTourStopPoint> tourStopPoints = tourPersistence.getTourStopPoints(tourStop.getId());
        for (GuideTourStopPoint stopPoint : tourStopPoints) {
            pathPoints.add(new LatLng(stopPoint.getLatitude().floatValue(), stopPoint.getLongitude().floatValue()));
        }

        if (nextStop != null) {
            pathPoints.add(new LatLng(nextStop.getLatitude().floatValue(), nextStop.getLongitude().floatValue()));
        }
        drawPath(map, pathPoints, pathColor, pathWidth);
    }

    static void disableInteractions(GoogleMap map) {
        map.getUiSettings().setAllGesturesEnabled(false);
        // Returning true consumes the click, so the map's default marker behavior, such as showing
        // the info window or moving the camera, does not run.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Disable marker click
                return true;
            }
        });

    }

    private static void drawPath(GoogleMap map, List<LatLng> pathPoints, int pathColor, int pathWidth) {
        PolylineOptions path = new PolylineOptions();
        path.addAll(pathPoints);
        path.color(pathColor);
        path.width(pathWidth);
        // Z-index 0 keeps paths beneath dot markers at 1 and labels at 2.
        path.zIndex(0.0f);
        path.startCap(new RoundCap());
        path.endCap(new RoundCap());
        map.addPolyline(path);
    }

    static LatLng getCoordinate(GuideTourStop stop) {
        return new LatLng(stop.getLatitude().floatValue(), stop.getLongitude().floatValue());
    }

    static int getTextColor(int color) {
        // The same rule colors both the dot numbers and the start/finish label text, so both kinds
        // of marker stay consistent for a given badge color.
        return ColorUtil.lightenOrDarkenColorByAmount(color, 0.5f, true);
    }

    /**
     * Builds the same ordered coordinate list as the fullscreen view: each stop followed by its
     * midpoints. It returns an empty list when the tour is null.
     */
    static List<LatLng> getTourStopPathCoordinates(TourPersistence tourPersistence, GuideTour tour) {
        List<LatLng> latLngs = new ArrayList<>();
        if (tour != null) {
            List<GuideTourStop> tourStops = tourPersistence.getTourStops(tour.getId());
            for (GuideTourStop stop : tourStops) {
                latLngs.add(new LatLng(stop.getLatitude().floatValue(), stop.getLongitude().floatValue()));

                List<GuideTourStopPoint> tourStopPoints = tourPersistence.getTourStopPoints(stop.getId());
                for (GuideTourStopPoint stopPoint : tourStopPoints) {
                    latLngs.add(new LatLng(stopPoint.getLatitude().floatValue(), stopPoint.getLongitude().floatValue()));
                }
            }
        }
        return latLngs;
    }

    static CameraUpdate newLatLngBoundsCameraUpdate(MapView mapContainer, LatLngBounds bounds, int padding) {
        int w = mapContainer.getWidth();
        int h = mapContainer.getHeight();
        // Caps the padding at half the smaller view dimension so some area remains for the bounds.
        // For example, width 80, height 600 and padding 50 give min(50, min(40, 300)) = 40. A view
        // that is not yet measured gives 0.
        padding = Math.min(padding, Math.min(w / 2, h / 2));
        return CameraUpdateFactory.newLatLngBounds(bounds, padding);
    }

    static Marker addLabelToMap(Context context, GoogleMap map, LatLng latLng, String title, int color, float zIndex) {
        int textColor = getTextColor(color);

        IconGenerator baseIconGenerator = new IconGenerator(context);
        final Drawable bgd = ResourcesCompat.getDrawable(context.getResources(), R.drawable.button_primary_bgd,
                null);
        // The button background is tinted with the badge color, so start/finish labels match the
        // visited or unvisited state.
        Drawable buttonDrawable = DrawableUtil.tintColorInt(bgd, color);

        baseIconGenerator.setBackground(buttonDrawable);
        baseIconGenerator.setTextAppearance(R.style.TourMarkerText);

        try {
            // Set the text color through the generator's private text view
            Field textFieldReflection = IconGenerator.class.getDeclaredField("d");
            textFieldReflection.setAccessible(true);
            TextView textView = ((TextView) textFieldReflection.get(baseIconGenerator));
            textView.setTextColor(textColor);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            CrashLogger.logException(e);
            e.printStackTrace();
        }
        // Only the rendered icon is upper-cased. The marker title keeps its original case.
        Bitmap labelIcon = baseIconGenerator.makeIcon(title.toUpperCase());

        MarkerOptions baseMarkerOptions = new MarkerOptions()
                .zIndex(zIndex)
                .position(latLng)
                .title(title)
                .icon(BitmapDescriptorFactory.fromBitmap(labelIcon))
                .anchor(TourMapView.HALF_ADJUST_FACTOR, TourMapView.HALF_ADJUST_FACTOR);

        return map.addMarker(baseMarkerOptions);
    }
}
