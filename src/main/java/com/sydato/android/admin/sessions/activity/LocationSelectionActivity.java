/*
 * An Android screen that lets the user pick a location and hands it back to the calling activity
 * as a result. The caller passes the current location as an Intent extra, and the screen shows it
 * as a selected item above a list backed by LocationRecyclerView, which is wired with loading,
 * empty and search-mode listeners. A boolean search-mode flag swaps the toolbar for a search view,
 * and query callbacks from that view are forwarded to the list. A result is returned either when a
 * LocationSelectedEvent arrives on the EventBus or when back is pressed outside search mode, which
 * returns whatever location is still held. EventBus registration follows onResume and onPause, so
 * events are handled only while the screen is resumed.
 */
package com.sydato.android.admin.sessions.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.ui.LocationListItemView;
import com.sydato.android.admin.sessions.ui.LocationRecyclerView;
import com.sydato.android.admin.sessions.util.Location;
import com.sydato.android.admin.sessions.util.LocationSelectedEvent;
import com.sydato.android.admin.sessions.util.SelectedLocationClearedEvent;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.ui.component.ComponentEmptyState;
import com.sydato.ui.component.search.ComponentSearchView;
import com.sydato.ui.component.search.SearchViewPresenter;
import com.sydato.ui.util.ActionBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationSelectionActivity extends ObservableActivity
    implements SearchViewPresenter.SearchListener {
    /**
     * Request code used by startForResult; callers can match it when the result comes back.
     */
    public static final int LOCATION_REQUEST_CODE = 949;
    /**
     * One key serves both the incoming extra read in setUp and the outgoing result extra.
     */
    public static final String LOCATION_KEY = "location";

    /**
     * Passed to the search view's setDebounceMillis, so it is in milliseconds.
     */
    private static final int SEARCH_DEBOUNCE_LENGTH = 500;
    private static final int SEARCH_MIN_CHARACTERS = 3;

    private LocationRecyclerView recyclerView;
    private ComponentSearchView searchView;
    private Toolbar toolbar;
    private ComponentEmptyState emptyView;
    private TextView selectedLocationHeader;
    private TextView resultsHeader;
    private NestedScrollView nestedScrollView;
    private LocationListItemView selectedLocationView;
    private View loadingOverlay;
    private View emptyContainer;
    /**
     * True while the search view replaces the toolbar. It is set by the search menu item and
     * cleared by onBack or onBackPressed.
     */
    private boolean isInSearchMode = false;
    /**
     * Read from the launching intent, cleared by SelectedLocationClearedEvent, and returned on
     * back, so it may be null.
     */
    private Location selectedLocation;

    private int getView() {
        return R.layout.activity_location_selection;
    }

    /**
     * The extra is read back with getParcelableExtra. A null location leaves the selected section
     * and results header hidden.
     */
    public static void startForResult(@NonNull final Activity activity, @Nullable Location location) {
        Intent intent = new Intent(activity, LocationSelectionActivity.class);
        intent.putExtra(LOCATION_KEY, location);

        activity.startActivityForResult(intent, LOCATION_REQUEST_CODE);
    }

    @Override
    public void onBack() {
        // Leaves search mode, then resets the query so the full list returns with the ALL header.
        // It then scrolls up so the list is not left mid-way.
        isInSearchMode = false;
        refreshSearch();
        onQueryChanged("");
        scrollToTop();
    }

    @Override
    public void onClear() {
        // Unlike onBack, this stays in search mode and only resets the query and scroll position.
        onQueryChanged("");
        scrollToTop();
    }

    @Override
    public void onQuerySubmitted(String query) {
        recyclerView.onQueryTextSubmit(query);
    }

    @Override
    public void onQueryChanged(String query) {
        recyclerView.onQueryTextChange(query);
        // A non-empty query labels the list RESULTS. An empty one, such as the "" sent by onClear,
        // labels it ALL.
        setResultsHeaderText(
            getString(query.length() > 0 ? R.string.RESULTS : R.string.ALL));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getView());
        setUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation goes through onBackPressed, so it also leaves search mode first
            // instead of finishing at once.
            onBackPressed();
        } else if (item.getItemId() == R.id.search) {
            // The flag is set before refreshSearch so that refreshSearch shows the search view and
            // hides the toolbar.
            isInSearchMode = true;
            searchView.focusEditText();
            refreshSearch();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.admin_session_locations, menu);
        ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_arrowback_24, R.color.navbar_icon_primary);
        ActionBarUtil.tintIcon(toolbar, R.id.search, R.color.navbar_icon_primary);
        return true;
    }

    @Override
    public void onBackPressed() {
        // In search mode, back only restores the toolbar, and a second back finishes. The query
        // and scroll position are left unchanged here.
        if (isInSearchMode) {
            isInSearchMode = false;
            refreshSearch();
        } else {
            // Finishing through back still reports RESULT_OK, carrying the held location, which
            // may be null after a clear event or a null launch extra.
            Intent intent = new Intent();
            intent.putExtra(LOCATION_KEY, selectedLocation);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so event handlers run only while the activity is
        // resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery keeps setResult and finish on the UI thread. Picking a location ends the
     * screen immediately with it as the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationSelectedEvent event) {
        Intent intent = new Intent();
        intent.putExtra(LOCATION_KEY, event.getLocation());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedLocationClearedEvent event) {
        // Nulling the field makes a later back press return a null location. The selected section
        // and results header are hidden to match.
        selectedLocation = null;
        selectedLocationHeader.setVisibility(View.GONE);
        selectedLocationView.setVisibility(View.GONE);
        resultsHeader.setVisibility(View.GONE);
    }

    /**
     * The search view and toolbar are shown one at a time. Leaving search resets the empty view to
     * the non-search wording.
     */
    private void refreshSearch() {
        searchView.setVisibility(isInSearchMode ? View.VISIBLE : View.GONE);
        toolbar.setVisibility(isInSearchMode ? View.GONE : View.VISIBLE);
        if (!isInSearchMode) {
            setEmptyState(EMPTY_STATE.EMPTY);
        }
    }

    private void scrollToTop() {
        nestedScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Maps each state to a title and subtitle pair from string resources and applies them to the
     * empty view.
     */
    private void setEmptyState(EMPTY_STATE state) {
        String title = "";
        String subtitle = "";

        switch (state) {
            case EMPTY:
                title = getString(R.string.NO_LOCATIONS_TITLE);
                subtitle = getString(R.string.NO_LOCATIONS_SUBTITLE);
                break;
            case SEARCH_EMPTY:
                title = getString(R.string.NO_LOCATIONS_SEARCH_TITLE);
                subtitle = getString(R.string.NO_LOCATIONS_SEARCH_SUBTITLE);
                break;
            case SEARCH_SHORT_QUERY:
                title = getString(R.string.NO_LOCATIONS_SEARCH_SHORT_QUERY_TITLE);
                subtitle = getString(R.string.NO_LOCATIONS_SEARCH_SHORT_QUERY_SUBTITLE);
                break;
        }

        emptyView.setTitle(title);
        emptyView.setSubtitle(subtitle);
    }

    private void setResultsHeaderText(String text) {
        resultsHeader.setText(text);
    }

    private void setUp() {
        // Views are looked up first because every later step in setUp and every listener uses
        // them.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        searchView = (ComponentSearchView) findViewById(R.id.searchView);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        recyclerView = (LocationRecyclerView) findViewById(R.id.recyclerView);
        selectedLocationHeader = (TextView) findViewById(R.id.selectedLocationHeader);
        loadingOverlay = findViewById(R.id.loadingOverlay);
        emptyContainer = findViewById(R.id.emptyContainer);
        emptyView = (ComponentEmptyState) findViewById(R.id.emptyView);
        resultsHeader = (TextView) findViewById(R.id.resultsHeader);
        selectedLocationView = (LocationListItemView) findViewById(R.id.selectedLocationView);

        setSupportActionBar(toolbar);

        // Starts hidden to match isInSearchMode being false at creation.
        searchView.setVisibility(View.GONE);
        searchView.setDebounceMillis(SEARCH_DEBOUNCE_LENGTH);
        searchView.setMinCharacters(SEARCH_MIN_CHARACTERS);

        selectedLocation = (Location) getIntent().getParcelableExtra(LOCATION_KEY);

        recyclerView.setOnLoadingListener(new LocationRecyclerView.OnLoadingListener() {
            @Override
            public void onLoading(boolean isLoading) {
                // In search mode the overlay stays hidden, and the search view's active state is
                // turned off once loading ends.
                if (isInSearchMode) {
                    if (!isLoading) {
                        searchView.setIsActive(false);
                    }
                    loadingOverlay.setVisibility(View.GONE);
                } else {
                    loadingOverlay.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                    // Cancelling first stops any fade in progress so the new target alpha takes
                    // over.
                    loadingOverlay.animate().cancel();
                    loadingOverlay.animate()
                        .alpha(isLoading ? 1 : 0)
                        .setDuration(150)
                        .start();
                }
            }
        });

        recyclerView.setOnEmptyListener(new LocationRecyclerView.OnEmptyListener() {
            @Override
            public void onEmpty(boolean isEmpty) {
                emptyContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
        });

        recyclerView.setOnSearchModeChangedListener(new LocationRecyclerView.OnSearchModeChangedListener() {
            @Override
            public void onSearchModeChanged(boolean isInSearchMode) {
                // This parameter shadows the field and reflects the list's own search mode, not
                // the activity's flag.
                int title = isInSearchMode ? R.string.NO_LOCATIONS_SEARCH_TITLE : R.string.NO_LOCATIONS_TITLE;
                int subtitle = isInSearchMode ? R.string.NO_LOCATIONS_SEARCH_SUBTITLE : R.string.NO_LOCATIONS_SUBTITLE;

                emptyView.setTitle(getResources().getString(title));
                emptyView.setSubtitle(getResources().getString(subtitle));

                setResultsHeaderText(getString(isInSearchMode ? R.string.RESULTS : R.string.ALL));
            }
        });

        // Called after all listeners are attached so the first loading and empty callbacks reach
        // the views.
        recyclerView.refresh();

        // Without a preselected location, both the selected section and the results header stay
        // hidden.
        selectedLocationHeader.setVisibility(selectedLocation == null ? View.GONE : View.VISIBLE);
        selectedLocationView.setVisibility(selectedLocation == null ? View.GONE : View.VISIBLE);
        selectedLocationView.bindObject(selectedLocation);
        selectedLocationView.setIsSelectedItem(selectedLocation != null);
        resultsHeader.setVisibility(selectedLocation != null ? View.VISIBLE : View.GONE);
        resultsHeader.setText(getString(R.string.ALL));

        // Registered last, once the search view is configured and the list is set up.
        searchView.addSearchListener(this);
    }

    /**
     * Selects which title and subtitle the empty view shows.
     */
    private enum EMPTY_STATE {
        EMPTY, SEARCH_EMPTY, SEARCH_SHORT_QUERY
    }
}
