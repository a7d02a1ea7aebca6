/*
 * Shows the map used while travelling toward one tour stop. It hands setup, path drawing,
 * my-location and cleanup to a remote or local generator, chosen by the tour type stored in
 * TourPreferences. A fresh generator is built in the constructor, in onMapReady and in refresh,
 * capturing the map, tourStop, firstStop and listener fields as they are at that moment. Setters
 * therefore take effect only at the next rebuild.
 */
package com.sydato.android.app.activity.tour;

import com.google.android.gms.maps.GoogleMap;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTourStop;

public class TourEnrouteMapView extends TourMapView {
    private GuideTourStop tourStop;
    private boolean firstStop = false;
    private EnrouteMapGenerator mapGenerator;
    private AnimationCompleteListener mapZoomAnimationCompleteListener;

    /**
     * Like every field initializer, this runs after the TourMapView constructor returns and before
     * the body below.
     */
    private final TourPersistence tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
    private TourPreferences tourPreferences;

    public TourEnrouteMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        tour = tourPersistence.getGuideTour(tourId);

        // Gives cleanup and enableMyLocation a generator before the map is ready; onMapReady
        // replaces it so the generator receives the map handle.
        setMapInterface();
    }

    private void disableMyLocation() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
    }

    /**
     * Each call drops the previous generator without cleaning it up. The remote generator gets the
     * unvisited and highlighted colors and the zoom listener; the local one gets firstStop and
     * pathColor.
     */
    private void setMapInterface() {
        tourPreferences = Persistence.TOUR_PREFERENCES.get();
        if (tourPreferences.isTourType(productIdentifier, tourId, TourType.REMOTE.name())) {
            mapGenerator = new RemoteEnrouteMapGenerator(getContext(), tourPersistence, map,
                    tourStop, tour, pathColorUnvisited, pathWidth,
                    badgeColorUnvisited, badgeColorHighlighted, this,
                    mapZoomAnimationCompleteListener, this);
        } else {
            mapGenerator = new LocalEnrouteMapGenerator(getContext(), tourPersistence, map, tourStop,
                    tour, firstStop, pathColor, pathWidth, this, this);
        }
    }

    private void setupMap() {
        mapGenerator.setupMap(getContext());
    }

    private void setupMapPath() {
        mapGenerator.setupMapPath();
    }

    /**
     * Also runs from onDetachedFromWindow. After it, map is null, so refresh skips drawing until
     * onMapReady supplies a new handle.
     */
    public void cleanup() {
        disableMyLocation();

        if (map != null) {
            map.clear();
        }
        map = null;

        mapZoomAnimationCompleteListener = null;

        mapGenerator.cleanup();
    }

    public void enableMyLocation() {
        mapGenerator.enableMyLocation(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        cleanup();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();

        // Draw the path only while heading to this stop
        if (tourPreferences.isEnrouteToStop(productIdentifier, tourId) &&
                tourPreferences.getCurrentStopPosition(productIdentifier, tourId) + 1 == tourStop.getRank()) {
            // Ranks run one ahead of the stored position, so with current position 2 only the stop
            // of rank 3 gets its path.
            setupMapPath();
        }
    }

    @Override
    public void onMapReady(GoogleMap mapHandle) {
        super.onMapReady(mapHandle);

        // Rebuilds the generator so it holds the handle just delivered.
        setMapInterface();

        setupMap();
    }

    /**
     * The stop is set before the rebuild so the new generator sees it. Without a map, drawing
     * waits for onMapReady and onMapLoaded.
     */
    public void refresh(GuideTourStop tourStop) {
        setTourStop(tourStop);

        setMapInterface();

        if (map != null) {
            setupMap();
            setupMapPath();
        }
    }

    /**
     * Read only when a generator is built, so set it before refresh or map readiness.
     */
    public void setAsFirstStop(boolean firstStop) {
        this.firstStop = firstStop;
    }

    public void setMapZoomAnimationCompleteListener(AnimationCompleteListener listener) {
        mapZoomAnimationCompleteListener = listener;
    }

    public void setTourStop(GuideTourStop stop) {
        tourStop = stop;
    }

    /**
     * The contract both remote and local generators fulfil; this view calls only these four
     * methods on them.
     */
    interface EnrouteMapGenerator {
        void cleanup();
        void setupMapPath();
        void setupMap(Context context);
        void enableMyLocation(Context context);
    }

}
