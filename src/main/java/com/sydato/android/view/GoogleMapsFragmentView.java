/*
 * Runs a Google Maps MapView inside a fragment's layout. The constructor finds the views and
 * requests the map, and once onMapReady delivers it the class sets up the controls and, when
 * location is allowed, loads markers. Bundle arguments name the POI, event, category and track ids
 * to show. A background AsyncTask resolves them against the guide's database, and displayMarkers
 * then draws them on the UI thread and frames the camera. Each drawn marker is mapped to a
 * MarkerMetaData in markerHashMap, so an info-window click can open the matching POI or session
 * screen. An ActivityDelegate observer registered in the constructor reacts to permission results
 * and resume; it is unregistered before a detail screen opens and in onFinish.
 */
package com.sydato.android.view;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.Marker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity;
import com.sydato.android.schedule.details.SessionActivity;
import com.sydato.android.util.GoogleMapsUtil;
import com.sydato.android.util.PermissionsUtil;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.AdHocScheduleItemDao;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.persistence.guide.GuideLocationDao;
import com.sydato.persistence.guide.GuidePoi;
import com.sydato.persistence.guide.GuidePoiCategoryLookup;
import com.sydato.persistence.guide.GuidePoiCategoryLookupDao;
import com.sydato.persistence.guide.GuideScheduleTrackLookup;
import com.sydato.persistence.guide.GuideScheduleTrackLookupDao;
import com.sydato.persistence.guide.details.Details;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.Location;
import com.sydato.ui.component.ComponentEmptyState;
import com.sydato.ui.util.ColorUtil;
import com.sydato.util.CrashlyticsUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoogleMapsFragmentView implements GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, OnMapReadyCallback, GoogleMap.CancelableCallback {
    /**
     * Only GuideLocation rows whose map reference equals this value produce markers; rows with any
     * other reference are skipped in createMarkerMetaDataFromDetails.
     */
    public static final String GMAPS_MAP_REF = "gmaps";
    /**
     * Zoom used for the instant first camera jump in moveToMarker and for centring on a
     * multi-marker bounds before the fitting animation.
     */
    private static final int DEFAULT_ZOOMED_OUT_LEVEL = 10;
    private static final int ALPHA_PERCENT_LEVEL = 70;
    /**
     * Static, so it is shared by every instance: set when the permission view's button is tapped
     * and read in onResume, which reacts once if permission has been granted since.
     */
    private static boolean PERMISSION_ACCESSED = false;
    private final ObservableActivity activity;
    /**
     * Links each added map Marker to the data it was built from; entries pile up across loads and
     * are read on info-window clicks and by displayMaker to hide info windows.
     */
    Map<Marker, MarkerMetaData> markerHashMap = new HashMap<Marker, MarkerMetaData>();
    private Context context;
    private Guide guide;
    private Bundle arguments;
    private com.google.android.gms.maps.MapView mapView;
    private GoogleMap map;
    /**
     * Set from "simpleflg"; when true, onMapReady hides the home button and also skips the
     * location setup and marker loading.
     */
    private boolean hideButtons = false;
    /**
     * Set from "locflg"; when false, onMapReady neither asks for location permission nor loads
     * markers.
     */
    private boolean locationFlag = true;
    private boolean searchFlag = true;
    /**
     * Defaults to 1 and is overwritten only by setMapType when the "terrain" argument is present.
     */
    private int mapType = 1;
    private ProgressBar loading;
    private ComponentEmptyState mapPermissionView;
    private View mapPermissionButton;
    private ImageButton mapsHomeButton;
    private View errorView;
    private Button updateButton;
    /**
     * Last marker tapped or moved to; exposed through getCurrentMarker.
     */
    private Marker currentMarker;
    /**
     * Created when the home button is first tapped, or by displayMarkers when a load finds no
     * markers.
     */
    private Marker homeMarker;
    private int defaultZoom;
    /**
     * While true, moveToMarker first jumps instantly to zoom 10 before animating; after the first
     * call, animations start from wherever the camera already is.
     */
    private boolean isFirstCameraAnimation = true;
    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Only results with request code 20 change map state: a grant loads markers and hides
            // the overlay, and a denial freezes gestures, hides the home button and shows the
            // overlay with its background alpha taken from ALPHA_PERCENT_LEVEL.
            if (requestCode == 20) {
                if (PermissionsUtil.requestedPermissionGranted((grantResults))) {
                    onLocationPermissionGranted(GoogleMapsFragmentView.this);
                    mapPermissionView.setVisibility(View.GONE);
                } else {
                    loading.setVisibility(View.GONE);
                    map.getUiSettings().setAllGesturesEnabled(false);
                    mapsHomeButton.setVisibility(View.GONE);
                    mapPermissionView.setVisibility(View.VISIBLE);
                    mapPermissionView.getBackground().setAlpha(ColorUtil.percentTo255Scale(ALPHA_PERCENT_LEVEL));
                }
            }
            // Runs after the branch above for every request code and hides the spinner if it is
            // still visible.
            if (loading != null && loading.getVisibility() == View.VISIBLE) {
                loading.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Acts only when the user left through the permission button and permission is now
            // held. Clearing the flag afterwards makes this a one-time reaction; if permission is
            // still missing, the flag stays set for the next resume.
            if (PERMISSION_ACCESSED && PermissionsUtil.hasLocationPermission(context)) {
                mapPermissionView.setVisibility(View.GONE);
                mapsHomeButton.setVisibility(View.VISIBLE);
                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(true);
                map.getUiSettings().setAllGesturesEnabled(true);
                onLocationPermissionGranted(GoogleMapsFragmentView.this);
                setPermissionAccessed(false);
            }
        }
    };

    /**
     * The context must resolve to an ObservableActivity, and the parent view must contain every id
     * looked up here. readExtras runs first because onMapReady reads the flags it sets.
     */
    public GoogleMapsFragmentView(Context context, View parentView, Guide guide, Bundle arguments, Bundle savedInstanceState) {
        this.context = context;
        this.guide = guide;
        this.arguments = arguments;

        readExtras();
        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        activity.activityObservable.register(activityObserver);

        mapView = parentView.findViewById(R.id.mapView);
        // The MapView needs onCreate forwarded before the map is requested; the map itself arrives
        // later in onMapReady, and until then map is null.
        mapView.onCreate(savedInstanceState);
        loading = parentView.findViewById(R.id.loadingGoogleMaps);
        mapsHomeButton = parentView.findViewById(R.id.mapsHomeButton);
        mapView.getMapAsync(this);
        errorView = parentView.findViewById(R.id.errorView);

        mapPermissionView = parentView.findViewById(R.id.permissionView);
        mapPermissionView.setTitle(context.getResources().getString(R.string.LOCATION_PERMISSION_MAP_MESSAGE, context.getResources().getString(R.string.application_name)));
        mapPermissionButton = mapPermissionView.getButton();

        mapPermissionButton.setOnClickListener((View v) -> {
            // Lets the observer's onResume know to re-check the permission when the user returns
            // from the request.
            PERMISSION_ACCESSED = true;
            PermissionsUtil.showLocationRequest(activity, R.string.LOCATION_PERMISSION_MAP_MESSAGE, false);
        });

        updateButton = parentView.findViewById(R.id.updateButton);
    }

    /**
     * Each flag is true only when its value is exactly "1"; for example "locflg"="0" or "yes"
     * makes locationFlag false. With no arguments this returns before the zoom is read, so
     * defaultZoom stays 0.
     */
    private void readExtras() {
        if (arguments == null) {
            return;
        }

        if (arguments.containsKey("searchflg")) {
            searchFlag = arguments.getString("searchflg").equals("1");
        }
        if (arguments.containsKey("locflg")) {
            locationFlag = arguments.getString("locflg").equals("1");
        }
        if (arguments.containsKey("simpleflg")) {
            hideButtons = arguments.getString("simpleflg").equals("1");
        }

        defaultZoom = guide.getSummary().location.zoom;
        // A guide zoom of 0 is treated as unset and replaced by 15.
        if (defaultZoom == 0) {
            defaultZoom = 15;
        }
    }

    /**
     * Configures the map UI, calls MapsInitializer.initialize with the context, applies the map type and then starts
     * loading markers in the background. Each call starts a new load and adds another set of
     * markers.
     */
    private void setLocationAndInitMap() {
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setCompassEnabled(true);
        MapsInitializer.initialize(context);
        setMapType(arguments);
        addMarkersAndFocus();
    }

    private void addMarkersAndFocus() {
        // The LoadMarkers constructor runs here on the calling thread and shows the spinner;
        // execute then queues the database work in the background.
        GoogleMapsFragmentView.LoadMarkers loader = new GoogleMapsFragmentView.LoadMarkers();
        loader.execute();
    }

    private void createHomeMarker() {
        Location location = guide.getSummary().location;
        // Tagged as type 2 with object id -1, so onInfoWindowClick handles the home marker like a
        // POI marker and passes -1 as its id. Unlike the other markers, it also carries the
        // address as a snippet.
        MarkerMetaData metaData = new MarkerMetaData(2, -1, location.name, location.latitude, location.longitude);
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(location.latitude, location.longitude))
                .title(location.name)
                .snippet(location.formattedAddress());

        homeMarker = map.addMarker(options);
        markerHashMap.put(homeMarker, metaData);
    }

    private void setMapType(Bundle arguments) {
        // With the key absent, the current mapType is kept. "k" and "h" map to 4, while "m", an
        // empty value or any other string map to 1; for example "h" gives 4.
        if (arguments.containsKey("terrain")) {
            String terrain = arguments.getString("terrain");
            if (TextUtils.isEmpty(terrain)) {
                mapType = 1;
            } else if (terrain.equals("m")) {
                mapType = 1;
            } else if (terrain.equals("k")) {
                mapType = 4;
            } else if (terrain.equals("h")) {
                mapType = 4;
            } else {
                mapType = 1;
            }
        }

        map.setMapType(mapType);
    }

    private void showUpdateGoogleMapsError() {
        // Shown when no map was delivered; the button sends the user to the Play Store listing for
        // Google Maps.
        updateButton.setOnClickListener((View updateBtn) -> GoogleMapsUtil.launchGoogleMapsInPlayStore(updateButton.getContext()));
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        MarkerMetaData details = markerHashMap.get(marker);
        // Markers without metadata, and types other than 1 and 2, do nothing on click.
        if (details != null) {
            if (MarkerMetaData.getType(details) == 2) {
                // Removing the observer first means later onResume and permission callbacks no
                // longer reach this view once the detail screen starts.
                activity.activityObservable.unregister(activityObserver);
                Intent intent = CustomListItemActivity.getIntent(context, guide.getGuideId(), MarkerMetaData.getObjectId(details), null);
                context.startActivity(intent);
            } else if (MarkerMetaData.getType(details) == 1) {
                activity.activityObservable.unregister(activityObserver);
                Intent intent = SessionActivity.getIntent(context.getApplicationContext(), guide.getGuideId(), MarkerMetaData.getObjectId(details));
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        // A null map means the map could not be provided, so the update prompt replaces the map
        // controls and nothing else is set up.
        if (map == null) {
            showUpdateGoogleMapsError();
            mapsHomeButton.setVisibility(View.GONE);
            return;
        }

        map.setIndoorEnabled(false);
        if (hideButtons) {
            mapsHomeButton.setVisibility(View.GONE);
        } else {
            mapsHomeButton.setOnClickListener((View homeButton) -> {
                // The home marker is built lazily on the first tap and reused after that.
                if (homeMarker == null) {
                    createHomeMarker();
                }
                moveToMarker(homeMarker);
            });
        }

        // Markers load from here only when location is enabled, buttons are shown and permission
        // is already held. Without permission, loading waits for the grant in the observer's
        // onRequestPermissionsResult, and with either flag off no markers load here at all.
        if (locationFlag && !hideButtons) {
            if (PermissionsUtil.hasLocationPermission(context)) {
                mapPermissionView.setVisibility(View.GONE);
                this.map.getUiSettings().setMyLocationButtonEnabled(true);
                this.map.setMyLocationEnabled(true);
                mapsHomeButton.setVisibility(View.VISIBLE);
                setLocationAndInitMap();
            } else {
                PermissionsUtil.showLocationRequest((Activity) FragmentComponentManager.findActivity(context), R.string.LOCATION_PERMISSION_MAP_MESSAGE, true);
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        currentMarker = marker;
        return false;
    }

    /**
     * Example with defaultZoom 15: the first call jumps to the marker at zoom 10 and then animates
     * to zoom 15, and each later call only animates. The info window opens only when the animation
     * finishes, not when it is cancelled.
     */
    private void moveToMarker(final Marker marker) {
        if (marker != null) {
            currentMarker = marker;
            if (isFirstCameraAnimation) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), DEFAULT_ZOOMED_OUT_LEVEL);
                map.moveCamera(cameraUpdate);
                isFirstCameraAnimation = false;
            }
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), defaultZoom);
            map.animateCamera(cameraUpdate, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    if (marker != null) {
                        marker.showInfoWindow();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Ids come from the comma list in "poicreate", the single "poi" value, and the POIs linked to
     * the categories in "catcreate". The set only removes repeats among category lookups, so for
     * poicreate="3,7" plus a category containing 7, id 7 is loaded twice and yields two markers.
     */
    private List<MarkerMetaData> getPoiMarkers() {
        List<String> poiIds = null;
        if (arguments.containsKey("poicreate")) {
            poiIds = new ArrayList<>(Arrays.asList(arguments.getString("poicreate").split(",")));
        } else {
            poiIds = new ArrayList<>();
        }
        if (arguments.containsKey("poi")) {
            // The value "geninfo" suppresses all POI markers, even those listed in poicreate or
            // catcreate; event markers still load.
            if ("geninfo".equalsIgnoreCase(arguments.getString("poi"))) {
                return new ArrayList<>();
            }

            poiIds.add(arguments.getString("poi"));
        }

        DaoSession guideSession = Persistence.GUIDE_SESSION.get(guide.getGuideId());
        if (arguments.containsKey("catcreate")) {
            List<String> catIds = Arrays.asList(arguments.getString("catcreate").split(","));
            Set<String> poiIdSet = new HashSet<>();
            List<GuidePoiCategoryLookup> lookups = guideSession.getGuidePoiCategoryLookupDao().queryBuilder()
                    .where(GuidePoiCategoryLookupDao.Properties.PoiCategoryId.in(catIds))
                    .list();
            for (GuidePoiCategoryLookup lookup: lookups) {
                poiIdSet.add(String.valueOf(lookup.getPoiId()));
            }
            poiIds.addAll(poiIdSet);
        }
        org.greenrobot.greendao.AbstractDao poiDao = guideSession.getGuidePoiDao();
        GuideLocationDao locationDao = guideSession.getGuideLocationDao();

        List<MarkerMetaData> markers = new ArrayList<>();
        for (String poiId: poiIds) {
            // A non-numeric id makes Long.valueOf throw, and this method does not catch it;
            // unknown ids load as null and are skipped.
            GuidePoi poi = (GuidePoi) poiDao.load(Long.valueOf(poiId));
            if (poi != null){
                List<MarkerMetaData> metaDataList = createMarkerMetaDataFromDetails(poi, locationDao);
                if(!metaDataList.isEmpty()){
                    markers.addAll(metaDataList);
                }
            }
        }

        return markers;
    }

    /**
     * Same gathering as for POIs, using "eventcreate", "event", "adHocSchedule" and the events
     * linked to the tracks in "trackcreate". Each id is then looked up both as a guide event and
     * as an ad hoc schedule item, so one id can produce markers from both sources.
     */
    private List<MarkerMetaData> getEventMarkers() {
        List<String> eventIds = null;
        if (arguments.containsKey("eventcreate")) {
            eventIds = new ArrayList<>(Arrays.asList(arguments.getString("eventcreate").split(",")));
        } else {
            eventIds = new ArrayList<>();
        }

        if (arguments.containsKey("event")) {
            eventIds.add(arguments.getString("event"));
        }

        if (arguments.containsKey("adHocSchedule")) {
            eventIds.add(arguments.getString("adHocSchedule"));
        }

        DaoSession guideSession = Persistence.GUIDE_SESSION.get(guide.getGuideId());
        if (arguments.containsKey("trackcreate")) {
            List<String> trackIds = Arrays.asList(arguments.getString("trackcreate").split(","));
            Set<String> eventIdSet = new HashSet<>();
            List<GuideScheduleTrackLookup> lookups = guideSession.getGuideScheduleTrackLookupDao().queryBuilder()
                    .where(GuideScheduleTrackLookupDao.Properties.ScheduleId.in(trackIds))
                    .list();
            for (GuideScheduleTrackLookup lookup: lookups) {
                eventIdSet.add(String.valueOf(lookup.getEventId()));
            }
            eventIds.addAll(eventIdSet);
        }

        org.greenrobot.greendao.AbstractDao eventDao = guideSession.getGuideEventDao();
        GuideLocationDao locationDao = guideSession.getGuideLocationDao();

        // A new database object is created on every call to reach the app session's ad hoc
        // schedule table.
        GuidebookDatabase database = new GuidebookDatabase(context);
        org.greenrobot.greendao.AbstractDao adHocScheduleItemDao = database.newAppSession().getAdHocScheduleItemDao();

        List<MarkerMetaData> markers = new ArrayList<>();
        for (String eventId: eventIds) {
            GuideEvent event = (GuideEvent) eventDao.load(Long.valueOf(eventId));
            if (event != null){
                List<MarkerMetaData> metaDataList = createMarkerMetaDataFromDetails(event, locationDao);
                if(!metaDataList.isEmpty()){
                    markers.addAll(metaDataList);
                }
            }
            // Every id, including guide event ids, is also matched against the ad hoc item Id
            // column; unique() returns null when nothing matches.
            AdHocScheduleItem scheduleItem = (AdHocScheduleItem) adHocScheduleItemDao.queryBuilder()
                    .where(AdHocScheduleItemDao.Properties.Id.eq(eventId))
                    .unique();

            if (scheduleItem != null) {
                com.sydato.android.model.Location adHocLocation = getAdHocScheduleLocation(scheduleItem);
                List<MarkerMetaData> metaDataList = createMarkerMetaDataFromAdHocScheduleDetailsDetails(adHocLocation, scheduleItem);
                if (!metaDataList.isEmpty()) {
                    markers.addAll(metaDataList);
                }
            }
        }

        return markers;
    }

    /**
     * Example: the location string "12|15" loads locations 12 and 15 and keeps only those whose
     * map reference is "gmaps". The coordinates pass through float before being stored as doubles,
     * so they carry float precision.
     */
    private List<MarkerMetaData> createMarkerMetaDataFromDetails(Details details, GuideLocationDao locationDao) {
        List<MarkerMetaData> metaDataList = new ArrayList<>();
        List<Long> locationIds = parseLocationIdsFromDetails(details);
        for (long id: locationIds) {
            GuideLocation location = (GuideLocation) locationDao.load(id);
            if (location != null && GMAPS_MAP_REF.equals(location.getMapRef())) {
                metaDataList.add(new MarkerMetaData(details.getType(), details.getId(), details.getName(), location.getLatitude().floatValue(), location.getLongitude().floatValue()));
            }
        }
        return metaDataList;
    }

    private List<MarkerMetaData> createMarkerMetaDataFromAdHocScheduleDetailsDetails(com.sydato.android.model.Location adHocLocation, AdHocScheduleItem item) {
        List<MarkerMetaData> metaDataList = new ArrayList<>();

        if (adHocLocation != null) {
            // Ad hoc items are tagged as type 1, so their info-window click opens SessionActivity
            // with the item's id.
            metaDataList.add(new MarkerMetaData(1, item.getId(), item.getTitle(), adHocLocation.getLatitude(), adHocLocation.getLongitude()));
        }
        return metaDataList;
    }

    /**
     * Copies the item's location fields into a model Location; latitude and longitude are set only
     * when non-null and otherwise keep that class's defaults.
     */
    private com.sydato.android.model.Location getAdHocScheduleLocation(AdHocScheduleItem item) {
        com.sydato.android.model.Location location = new com.sydato.android.model.Location();
        location.setName(item.getLocationName());
        location.setAddress(item.getLocationAddress());

        if (item.getLocationLat() != null) {
            location.setLatitude(item.getLocationLat());
        }

        if (item.getLocationLon() != null) {
            location.setLongitude(item.getLocationLon());
        }

        location.setStreet(item.getLocationStreet());
        location.setCity(item.getLocationCity());
        location.setZipcode(item.getLocationZipcode());
        location.setState(item.getLocationState());
        location.setCountry(item.getLocationCountry());
        return location;
    }

    private List<Long> parseLocationIdsFromDetails(Details details) {
        List<Long> ids = new ArrayList<>();
        String locationString = details.getLocationString();
        if (!TextUtils.isEmpty(locationString)) {
            // The pipe is escaped because String.split takes a regular expression. Example:
            // "4|x|9" gives [4, 9], and the bad "x" is logged with the object's id and type, then
            // skipped.
            String[] locationIdStrings = locationString.split("\\|");
            for (String locationIdString: locationIdStrings) {
                try {
                    long locationId = Long.parseLong(locationIdString);
                    ids.add(locationId);
                } catch (NumberFormatException nfe) {
                    CrashlyticsUtil.setKeyObjectIdAndType(details.getId(), details.getType());
                    CrashLogger.logException(nfe);
                }
            }
        }
        return ids;
    }

    static boolean isPermissionAccessed() {
        return PERMISSION_ACCESSED;
    }

    static void setPermissionAccessed(boolean permissionAccessed) {
        PERMISSION_ACCESSED = permissionAccessed;
    }

    static Context getContext(GoogleMapsFragmentView fragment) {
        return fragment.context;
    }

    static ProgressBar getLoading(GoogleMapsFragmentView fragment) {
        return fragment.loading;
    }

    static GoogleMap getMap(GoogleMapsFragmentView fragment) {
        return fragment.map;
    }

    static ComponentEmptyState getMapPermissionView(GoogleMapsFragmentView fragment) {
        return fragment.mapPermissionView;
    }

    static ImageButton getMapsHomeButton(GoogleMapsFragmentView fragment) {
        return fragment.mapsHomeButton;
    }

    static void showLoadedMarkers(GoogleMapsFragmentView fragment, List<MarkerMetaData> markerMetaDataList) {
        fragment.displayMarkers(markerMetaDataList);
    }

    /**
     * Used by LoadMarkers to run the event query on its background thread.
     */
    static List fetchEventMarkers(GoogleMapsFragmentView fragment) {
        return fragment.getEventMarkers();
    }

    /**
     * Used by LoadMarkers to run the POI query on its background thread.
     */
    static List fetchPoiMarkers(GoogleMapsFragmentView fragment) {
        return fragment.getPoiMarkers();
    }

    /**
     * Each call starts a fresh marker load, so repeated grants add repeated marker sets.
     */
    static void onLocationPermissionGranted(GoogleMapsFragmentView fragment) {
        fragment.setLocationAndInitMap();
    }

    public com.google.android.gms.maps.MapView getMapView() {
        return mapView;
    }

    public Marker getCurrentMarker() {
        return currentMarker;
    }

    public boolean getHideButtonsFlag() {
        return hideButtons;
    }

    public boolean getSearchFlag() {
        return searchFlag;
    }

    @Override
    public void onFinish() {
        // Removes the activity observer so it stops reacting to permission results and resumes.
        activity.activityObservable.unregister(activityObserver);
    }

    @Override
    public void onCancel() {

    }

    /**
     * The constructor shows the spinner on the creating thread, doInBackground does all database
     * reads off the UI thread, and onPostExecute draws the markers back on the UI thread.
     */
    private class LoadMarkers extends AsyncTask<Void, Void, List<MarkerMetaData>> {
        public LoadMarkers() {
            getLoading(GoogleMapsFragmentView.this).setVisibility(View.VISIBLE);
        }

        @Override
        protected List<MarkerMetaData> doInBackground(Void... voids) {
            // getPoiMarkers returns a new ArrayList on every path, so the event markers can be
            // appended to it.
            List<MarkerMetaData> markers = fetchPoiMarkers(GoogleMapsFragmentView.this);
            markers.addAll(fetchEventMarkers(GoogleMapsFragmentView.this));

            return markers;
        }

        @Override
        protected void onPostExecute(List<MarkerMetaData> markerMetaDataList) {
            super.onPostExecute(markerMetaDataList);
            showLoadedMarkers(GoogleMapsFragmentView.this, markerMetaDataList);
        }
    }

    public void displayMaker(int objectType, int objectId) {
        // Returns null for a type other than 1 or 2 or for a missing object, and an empty list
        // when the object has no gmaps locations; in either case nothing changes.
        List<MarkerMetaData> markersList = getMarkerMetaDataList(objectType, objectId);
        if (markersList != null && !markersList.isEmpty()) {
            // Existing markers stay on the map: their info windows are hidden, and the object's
            // markers are then added beside them.
            if (!markerHashMap.isEmpty()) {
                Set<Marker> markers = markerHashMap.keySet();
                for (Marker marker : markers) {
                    marker.hideInfoWindow();
                }
            }
            displayMarkers(markersList);
        }
    }

    public void displayMarkerDelayed(final int objectType, final int objectId) {
        // The handler runs on the calling thread's looper, so the display runs there after a 500
        // ms delay.
        Handler handler = new Handler();
        handler.postDelayed(() -> displayMaker(objectType, objectId), 500);
    }

    private List<MarkerMetaData> getMarkerMetaDataList(int objectType, int objectId) {
        DaoSession guideSession = Persistence.GUIDE_SESSION.get(guide.getGuideId());
        GuideLocationDao locationDao = guideSession.getGuideLocationDao();

        if (objectType == 2) {
            GuidePoi poi = (GuidePoi) guideSession.getGuidePoiDao().load((long) objectId);
            if (poi != null) {
                return createMarkerMetaDataFromDetails(poi, locationDao);
            }
        } else if (objectType == 1) {
            GuideEvent event = (GuideEvent) guideSession.getGuideEventDao().load((long) objectId);
            if (event != null) {
                return createMarkerMetaDataFromDetails(event, locationDao);
            }
        }
        return null;
    }

    /**
     * Adds one marker per entry and records it in markerHashMap. The click listeners are only
     * installed here, so marker clicks reach this class after the first display. One entry gets
     * moveToMarker; several get an instant jump to the bounds centre at zoom 10, followed by an
     * animation that fits all of them with 100 px padding.
     */
    private void displayMarkers(List<MarkerMetaData> markerMetaDataList) {
        CameraUpdate cameraUpdate;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        Marker currentMarker = null;
        for (MarkerMetaData markerMetaData : markerMetaDataList) {
            LatLng latLng = new LatLng(MarkerMetaData.getLatitude(markerMetaData), MarkerMetaData.getLongitude(markerMetaData));
            builder.include(latLng);

            MarkerOptions options = new MarkerOptions()
                    .position(latLng)
                    .title(MarkerMetaData.getName(markerMetaData));
            // Overwritten on each pass, so after the loop it holds the last added marker, which is
            // the one used when there is exactly one.
            currentMarker = map.addMarker(options);
            markerHashMap.put(currentMarker, markerMetaData);
        }
        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);

        // Hides the spinner that the LoadMarkers constructor showed.
        loading.setVisibility(View.GONE);

        if (markerMetaDataList.size() > 0) {
            if (markerMetaDataList.size() == 1) {
                moveToMarker(currentMarker);
            } else {
                LatLngBounds latLngBounds = builder.build();
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLngBounds.getCenter(), DEFAULT_ZOOMED_OUT_LEVEL);
                map.moveCamera(cu);
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 100);
                map.animateCamera(cameraUpdate);
            }
        } else {
            // An empty load builds a new home marker even if one exists, and homeMarker then
            // points to the newest one.
            createHomeMarker();
            moveToMarker(homeMarker);
        }
    }

    /**
     * Immutable record behind each marker; in this class type 2 is handled as a POI (opens
     * CustomListItemActivity) and type 1 as an event or ad hoc session (opens SessionActivity).
     */
    class MarkerMetaData {
        private final int type;
        private final long objectId;
        private final String name;
        private final double latitude;
        private final double longitude;

        MarkerMetaData(int type, long objectId, String name, double latitude, double longitude) {
            this.type = type;
            this.objectId = objectId;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        static double getLatitude(MarkerMetaData instance) {
            return instance.latitude;
        }

        static double getLongitude(MarkerMetaData instance) {
            return instance.longitude;
        }

        static String getName(MarkerMetaData instance) {
            return instance.name;
        }

        static long getObjectId(MarkerMetaData instance) {
            return instance.objectId;
        }

        static int getType(MarkerMetaData instance) {
            return instance.type;
        }
    }
}
