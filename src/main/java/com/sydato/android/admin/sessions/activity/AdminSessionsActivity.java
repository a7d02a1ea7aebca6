/*
 * onCreate links a SwipeRefreshLayout and ScheduleRecyclerView both ways, hides the search view
 * and logs the sessions view once. onResume starts a publish-status check and a list refresh, and
 * onPause cancels the pending status check. The search menu item swaps the toolbar for
 * ComponentSearchView, whose callbacks feed queries to the list until onBack brings the toolbar
 * back.
 */
package com.sydato.android.admin.sessions.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.admin.sessions.ui.ScheduleRecyclerView;
import com.sydato.android.admin.sessions.util.PublishStatusUpdater;
import com.sydato.module_common.activity.GuideActivity;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.search.ComponentSearchView;
import com.sydato.ui.component.search.SearchViewPresenter;

/**
 * The admin tools' schedule (module "sessions"): the guide's sessions from the server
 * (ScheduleRecyclerView), searchable from the toolbar; a session opens its editor. The list and
 * the guide's publish state are read again each time the screen shows, so edits made meanwhile
 * show, with their unpublished-updates badge.
 */
public class AdminSessionsActivity extends GuideActivity implements SearchViewPresenter.SearchListener {

    private ScheduleRecyclerView recyclerView;
    private ComponentSearchView searchView;
    private Toolbar toolbar;
    private PublishStatusUpdater publishStatusUpdater;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_admin_sessions);
        initActionBar();
        getSupportActionBar().setTitle(R.string.SCHEDULE);
        toolbar = findViewById(R.id.toolbar);
        searchView = findViewById(R.id.searchView);
        // Starts hidden; setSearchMode shows it only after the search menu item is tapped.
        searchView.setVisibility(View.GONE);
        searchView.addSearchListener(this);

        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // The list reports when a load starts and ends, turning the swipe spinner on and off,
        // including for loads started by onResume.
        recyclerView.setRefreshListener(swipeRefreshLayout::setRefreshing);
        swipeRefreshLayout.setOnRefreshListener(() -> recyclerView.refresh());
        // Built once and reused, since update() and cancelPending() run on every resume and pause.
        publishStatusUpdater = new PublishStatusUpdater(this);

        // Logged in onCreate, so returning from a session editor does not count as another view.
        // GlobalsUtil supplies the current guide and owner ids.
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_MOBILE_ADMIN_SESSIONS_VIEW)
                .addProperty("guide_id", Long.valueOf(GlobalsUtil.GUIDE_ID))
                .addProperty("organization_id", Long.valueOf(GlobalsUtil.GUIDE_OWNER_ID))
                .build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on the first show too, so onCreate itself starts no load.
        publishStatusUpdater.update();
        recyclerView.refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the status request started in onResume while the screen is hidden.
        publishStatusUpdater.cancelPending();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.search) {
            setSearchMode(true);
            searchView.focusEditText();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void setSearchMode(boolean searchMode) {
        searchView.setVisibility(searchMode ? View.VISIBLE : View.GONE);
        // The toolbar and the search view take turns, so exactly one of them is visible.
        toolbar.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        recyclerView.setSearchMode(searchMode);
    }

    @Override
    public void onBack() {
        setSearchMode(false);
    }

    @Override
    public void onClear() {
        // Clearing searches for the empty string without leaving search mode; only onBack brings
        // the toolbar back.
        recyclerView.search("");
    }

    @Override
    public void onQueryChanged(String newQuery) {
        recyclerView.search(newQuery);
    }

    @Override
    public void onQuerySubmitted(String newQuery) {
        // Submitting runs the same search as typing, so the list already matches before submit.
        recyclerView.search(newQuery);
    }
}
