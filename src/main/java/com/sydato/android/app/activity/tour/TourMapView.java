/*
 * Base map view for tours. It reads the guide's product identifier and id from the host activity's
 * intent extras, opens tour persistence for that guide, and derives badge and path colors from the
 * theme. setTourId loads the tour and, when Google Play services are available, requests the map
 * asynchronously. onMapReady stores the map and registers this view for the load callback, and
 * subclasses override both callbacks to do their own setup. createBounds adds a 70 m margin around
 * the first and last coordinates.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.ColorUtil;
import com.sydato.util.DimensionUtil;
import com.sydato.util.Util;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.List;

public abstract class TourMapView extends MapView implements OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, MapBoundsGenerator {

    protected static final float PATH_Z_INDEX = 0.0f;
    /**
     * QUARTER_ADJUST_FACTOR has the same value, 0.5, as HALF_ADJUST_FACTOR.
     */
    protected static final float QUARTER_ADJUST_FACTOR = 0.5f;
    protected static final float HALF_ADJUST_FACTOR = 0.5f;
    /**
     * 0.5 × 3 gives 1.5.
     */
    protected static final float ONE_AND_HALF_ADJUST_FACTOR = QUARTER_ADJUST_FACTOR * 3;
    /**
     * 1.5 × 2 gives 3.0, which is above LABEL_Z_INDEX at 2, MARKER_Z_INDEX at 1 and paths at 0.
     */
    protected static final float HIGHLIGHTED_LABEL_Z_INDEX = ONE_AND_HALF_ADJUST_FACTOR * 2;
    protected static final float LABEL_Z_INDEX = 2.0f;
    protected static final float MARKER_Z_INDEX = 1.0f;
    protected static final float PATH_ALPHA = 0.7f;
    protected GoogleMap map;
    protected GuideTour tour;
    /**
     * A value of 0 means no tour has been chosen, and subclasses may then fall back to the first
     * stored tour.
     */
    protected long tourId;
    protected TourPersistence tourPersistence;
    @ColorInt
    protected int badgeColor;
    @ColorInt
    protected int badgeColorHighlighted;
    @ColorInt
    protected int badgeColorUnvisited;
    @ColorInt
    protected int pathColor;
    @ColorInt
    protected int pathColorUnvisited;
    @Px
    protected int pathWidth;
    private final ObservableActivity activity;
    protected String productIdentifier;
    protected long guideId;

    public TourMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);

        // Must run before the persistence lookup, because guideId comes from the extras. Without
        // usable extras guideId stays 0.
        extractExtras();
        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        setUpColors();
    }

    private void extractExtras() {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras != null) {
            try {
                GuideParams params = new GuideParams(extras);

                Guide guide = params.getGuide();
                // Empty when the params carry no guide. It stays null when there are no extras or
                // parsing throws.
                productIdentifier = guide != null ? params.getGuide().getProductIdentifier() : "";
                guideId = guide != null ? guide.getGuideId() : 0;

            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void setUpColors() {
        badgeColor = AppThemeUtil.getColor(getContext(), R.color.highlight_bgd);

        boolean colorIsBright = ColorUtil.isBright(badgeColor);
        // Bright badge colors get the 0.5 brightness factor and darker ones get 1.5, giving the
        // unvisited variant.
        if (colorIsBright) {
            badgeColorUnvisited = ColorUtil.adjustBrightness(badgeColor, QUARTER_ADJUST_FACTOR);
        } else {
            badgeColorUnvisited = ColorUtil.adjustBrightness(badgeColor, ONE_AND_HALF_ADJUST_FACTOR);
        }

        badgeColorHighlighted = AppThemeUtil.getColor(getContext(), R.color.button_primary_bgd);
        // Path colors are the badge colors with alpha 0.7, so visited and unvisited paths follow
        // the same split as the badges.
        pathColorUnvisited = ColorUtil.adjustAlpha(badgeColorUnvisited, PATH_ALPHA);
        pathColor = ColorUtil.adjustAlpha(badgeColor, PATH_ALPHA);
        pathWidth = DimensionUtil.dpToPx(getContext(), 6.0f);

        // Keep the highlighted color distinguishable from the normal badge color
        if (badgeColorHighlighted == badgeColor) {
            badgeColorHighlighted = ColorUtil.lightenOrDarkenColorByAmount(
                    badgeColorHighlighted, 0.5f, true);
        }
    }

    @Override
    public LatLngBounds createBounds(List<LatLng> coordinates) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        // With two or more coordinates, points 70 m to the north, south, west and east (headings
        // 0, 180, 270, 90) of the first and last entries are added. The bounds therefore extend at
        // least 70 m past each end.
        if (coordinates.size() > 1) {
            LatLng startLatLng = coordinates.get(0);
            LatLng endLatLng = coordinates.get(coordinates.size() - 1);

            int adjustDistance = 70;
            boundsBuilder.include(com.google.maps.android.SphericalUtil.computeOffset(startLatLng, adjustDistance, 0));
            boundsBuilder.include(com.google.maps.android.SphericalUtil.computeOffset(startLatLng, adjustDistance, 180));
            boundsBuilder.include(com.google.maps.android.SphericalUtil.computeOffset(startLatLng, adjustDistance, 270));
            boundsBuilder.include(com.google.maps.android.SphericalUtil.computeOffset(startLatLng, adjustDistance, 90));

            boundsBuilder.include(com.google.maps.android.SphericalUtil.computeOffset(endLatLng, adjustDistance, 0));
            boundsBuilder.include(com.google.maps.android.SphericalUtil.computeOffset(endLatLng, adjustDistance, 180));
            boundsBuilder.include(com.google.maps.android.SphericalUtil.computeOffset(endLatLng, adjustDistance, 270));
            boundsBuilder.include(com.google.maps.android.SphericalUtil.computeOffset(endLatLng, adjustDistance, 90));
        }

        // A single coordinate produces bounds of just that point. An empty list leaves the builder
        // with no points, and build then throws IllegalStateException.
        for (LatLng latLng : coordinates) {
            boundsBuilder.include(latLng);
        }

        return boundsBuilder.build();
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        googleMap.setIndoorEnabled(false);

        if (map != null) {
            // Registering here ensures onMapLoaded can only follow onMapReady, so map is already
            // set when subclasses handle loading.
            map.setOnMapLoadedCallback(this);
        }
    }

    public void setTourId(long tourId) {
        this.tourId = tourId;
        // The tour is loaded before the map is requested, so onMapReady handlers in subclasses can
        // read it.
        tour = tourPersistence.getGuideTour(tourId);

        // Only set up the map when Google Play services are available
        if (Util.isGooglePlayServicesAvailable(getContext())) {
            MapsInitializer.initialize(getContext());
            getMapAsync(this);
        }
    }
}
