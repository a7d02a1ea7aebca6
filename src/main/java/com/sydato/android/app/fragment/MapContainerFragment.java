/*
 * Hosts one map child fragment inside a guide screen and keeps the map spinner, selection panel
 * and search in step with it. When the view is created, it picks the starting map from the
 * fragment arguments or, failing that, from the saved map preference. showLocation pushes a map
 * into the spinner, and the spinner's listener calls setMap, which builds a new MapFragment and
 * swaps it in through a posted main-thread task. Region callbacks from the child update
 * MapActivityView, and EventBus search-result clicks close the search and drop a pin. While the
 * view exists, the fragment registers a viewer with MapViewerFactory under its guide id, so map
 * requests for that guide come back here.
 */
package com.sydato.android.app.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;

import com.sydato.analytics.TrackerEvent;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.R.id;
import com.sydato.android.R.string;
import com.sydato.android.controller.MapViewer;
import com.sydato.android.controller.MapViewerFactory;
import com.sydato.android.controller.PinDropper;
import com.sydato.android.model.EventSectionData;
import com.sydato.android.model.LocationSectionData;
import com.sydato.android.model.MapParams;
import com.sydato.android.model.PoiSectionData;
import com.sydato.android.model.RegionSelection;
import com.sydato.android.util.LogUtil;
import com.sydato.android.view.LegacyMapSpinner;
import com.sydato.android.view.MapActivityView;
import com.sydato.module_common.Sharer;
import com.sydato.module_common.fragment.GuideFragment;
import com.sydato.persistence.MapPreferences;
import com.sydato.persistence.guide.GuideMap;
import com.sydato.persistence.guide.GuideMapDao;

import org.greenrobot.eventbus.ThreadMode;

public class MapContainerFragment extends GuideFragment implements MapFragment.MapFragmentListener {
    /**
     * Handles map requests routed through MapViewerFactory: it first selects the requested map and
     * location in this fragment, then also starts a new instance of the hosting activity class
     * with the params as intent extras.
     */
    private class ContainerMapViewer implements MapViewer {

        @Override
        public void viewMap(MapParams params, Context context) {
            showLocationFor(MapContainerFragment.this, params.getLocationId(), params.getMapId());
            Intent intent = new Intent(context, getActivity().getClass());
            params.setAsExtras(intent);
            context.startActivity(intent);
        }

    }

    private class MapShareable implements Sharer.Shareable {
        /**
         * Builds the link from the app host string, the guide id and the current map id;
         * currentMap is only set once setMap has run.
         */
        private String makeShareUrl() {
            return String.format("http://%s/guide/%d/map/%d/", getString(string.app_host_http), getGuide().getGuideId(), getCurrentMap(MapContainerFragment.this).getId());
        }

        @Override
        public String getContent() {
            return getString(string.SHARE_MESSAGE_MAP_EMAIL, getCurrentMap(MapContainerFragment.this).getName(), getGuide().getName(), makeShareUrl());
        }

        @Override
        public String getTitle() {
            return getString(string.SHARE_MESSAGE_MAP_EMAIL_SUBJECT, getCurrentMap(MapContainerFragment.this).getName(), getGuide().getName());
        }

        @Override
        public String getShareMessage() {
            return getString(string.SHARE_MESSAGE_CHOOSER, getString(string.MAP_TITLE));
        }

        @Override
        public long getGuideOwnerId() {
            return getGuide().getOwnerId();
        }

        @Override
        public TrackerEvent getTrackerEvent() {
            return new TrackerEventBuilder()
                .setEvent("SocialShare")
                .addProperty("guide_id", getGuide().getGuideId())
                .addProperty("content_type", "Map")
                .addProperty("content_id", getCurrentMap(MapContainerFragment.this).getId())
                .build();
        }

    }

    private class SwitchMap implements Runnable {
        @Override
        public void run() {
            try {
                // Puts whatever currentFragment holds when this runs into the container; an
                // IllegalStateException from the transaction is logged rather than propagated.
                getChildFragmentManager().beginTransaction().replace(id.fragment_container, getCurrentFragment(MapContainerFragment.this)).commit();
            } catch (IllegalStateException e) {
                LogUtil.e(getLogTag(), e.getMessage());
            }
        }
    }

    private final static String TAG = MapContainerFragment.class.getName();

    private GuideMapDao mapDao;
    /**
     * Location to focus in the next map fragment created, or -1 for none; showLocation sets it and
     * setMap consumes and resets it.
     */
    private int pendingLocationId = -1;

    private MapFragment currentFragment;
    private GuideMap currentMap;
    private MapActivityView view;

    private PinDropper pinDropper;
    private MapPreferences mapPreferences;

    /**
     * These static accessors give the inner classes the enclosing instance's state through an
     * explicit reference.
     */
    static MapFragment getCurrentFragment(MapContainerFragment mapContainerFragment) {
        return mapContainerFragment.currentFragment;
    }

    static GuideMap getCurrentMap(MapContainerFragment mapContainerFragment) {
        return mapContainerFragment.currentMap;
    }

    static void showLocationFor(MapContainerFragment mapContainerFragment, int locationId, long mapId) {
        mapContainerFragment.showLocation(locationId, mapId);
    }

    static String getLogTag() {
        return TAG;
    }

    @Override
    protected Sharer.Shareable getShareable() {
        return new MapShareable();
    }

    @Override
    public boolean onBackPressed() {
        if (currentFragment == null) return false;
        // The back press is consumed only when the child actually had a selection to clear;
        // otherwise default back handling continues.
        if (currentFragment.clearSelection()) {
            view.showNoSelection();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(id.share);
        if (item != null) {
            item.setTitle(string.SHARE_MAP);
            MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_map, container, false);
        mapDao = session.getGuideMapDao();
        pinDropper = new PinDropper(getGuide(), getActivity());

        view = new MapActivityView(v, getGuide(), (AppCompatActivity)getActivity());
        // Every map change goes through the spinner's selection callback, including those started
        // by showLocation.
        view.setListener(map -> setMap(map));

        mapPreferences = new MapPreferences(getGuide().getGuideId(), getActivity());

        // A map id in the arguments wins, and the stored preference is used only when the
        // arguments carry none (-1).
        if (!setSelectionFromIntent(getArguments())) {
            setSelectionFromPreferences();
        }

        // Registered here and unregistered in onDestroyView, so the subscribers below run only
        // while the view exists.
        EventBus.getDefault().register(this);

        startHandleMapView();

        return v;
    }

    @Override
    public void onDestroyView() {
        stopHandleMapView();
        pinDropper = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventSectionData.ItemClick evt) {
        view.closeSearch();
        pinDropper.pinEvent(evt.item.eventId, getActivity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == id.search_map) {
            view.openSearch();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRegionSelected(RegionSelection key) {
        view.showSelection();
        view.setSelection(key);

    }

    @Override
    public void onRegionSelectionChanged(RegionSelection key) {
        view.setSelection(key);
    }

    @Override
    public void onRegionUnselected() {
        view.showNoSelection();
    }

    @Override
    public void setRegionCount(int regionCount) {
        view.setRegionCount(regionCount);
    }

    private void setMap(GuideMap m) {

        // The long map id is cast to int, keeping its low 32 bits, because this MapParams
        // constructor takes an int.
        MapParams params = new MapParams((int) m.getId().longValue(), getGuide().getGuideId());
        if (pendingLocationId != -1) {
            params.setLocationId(pendingLocationId);
        }
        if (currentFragment != null) {
            // Detaching the old fragment's listener stops its late region callbacks from changing
            // the view for a map no longer shown.
            currentFragment.setListener(null);
        }
        currentFragment = new MapFragment();
        currentFragment.setArguments(params.toBundle());
        currentFragment.setListener(this);
        // The swap is deferred to a later main-thread message instead of being committed inline;
        // because SwitchMap reads currentFragment when it runs, two quick setMap calls both end up
        // showing the newest fragment.
        new Handler(Looper.getMainLooper()).post(new SwitchMap());
        currentMap = m;
        // Persisting the id lets setSelectionFromPreferences reopen this map the next time the
        // view is created.
        mapPreferences.saveMapPreference(m.getId());
        pendingLocationId = -1;

    }

    private boolean setSelectionFromIntent(Bundle args) {
        MapParams params = new MapParams(args);
        long mapId = params.getMapId();
        if (mapId == -1) {
            return false;
        } else {
            showLocation(params.getLocationId(), mapId);
            return true;
        }
    }

    private boolean setSelectionFromPreferences() {
        long mapId = mapPreferences.getMapPreference();
        if (mapId == -1) {
            return false;
        } else {
            showLocation(-1, mapId);
            return true;
        }
    }

    private void showLocation(int locationId, long mapId) {
        // A map id of -1, or one the DAO cannot load, is ignored without changing anything.
        if (mapId == -1) return;
        GuideMap toGo = mapDao.load(mapId);
        if (toGo == null) return;

        // A fresh fragment is loaded via the spinner when nothing is shown, the target map
        // differs, or no location is given; otherwise the location is selected in place. Example:
        // with map 7 shown, showLocation(12, 7) calls setSelectionFromLocationId(12), while
        // showLocation(12, 9) stores 12 as pending and selects map 9, whose new fragment then
        // receives 12 in its params.
        if ((currentMap == null) || !currentMap.equals(toGo) || (locationId == -1)) {
            this.pendingLocationId = locationId;
            view.setSpinnerItem(new LegacyMapSpinner.MapSpinnerItem(toGo));
        } else {
            currentFragment.setSelectionFromLocationId(locationId);
        }

    }

    private void startHandleMapView() {
        // Keyed by guide id; stopHandleMapView removes the same key in onDestroyView.
        MapViewerFactory.setViewer(getGuide().getGuideId(), new ContainerMapViewer());
    }

    private void stopHandleMapView() {
        MapViewerFactory.removeViewer(getGuide().getGuideId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationSectionData.ItemClick evt) {
        // As with event clicks, the search is closed before the pin is dropped so the map is
        // visible.
        view.closeSearch();
        pinDropper.pinLocation(evt.item.getLocationId(), getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PoiSectionData.ItemClick evt) {
        view.closeSearch();
        pinDropper.pinPoi(evt.item.poiId, getActivity());
    }
}
