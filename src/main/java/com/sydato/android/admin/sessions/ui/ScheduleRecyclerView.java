/*
 * Lists an admin's schedule and keeps a second adapter for search results, swapping between the
 * two as search mode changes. The constructor reads the guide from the activity's intent extras,
 * builds both adapters with it and starts loading the full schedule at once. Refresh progress is
 * passed to an outer listener, and the first finished load outside search mode scrolls to today.
 * While attached, the view subscribes to EventBus so that publish status changes redraw both
 * lists.
 */
package com.sydato.android.admin.sessions.ui;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.util.PublishStatusUpdater;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import org.greenrobot.eventbus.ThreadMode;

public class ScheduleRecyclerView extends GuidebookRecyclerView implements ScheduleListAdapter.RefreshListener, ScheduleListAdapter.TodayScrollListener, AppThemeThemeable {

    /**
     * Cleared after the first completed load, so the automatic scroll to today happens at most
     * once.
     */
    private boolean isFirstLoad = true;

    private ScheduleListAdapter adapter;
    private ScheduleSearchListAdapter searchAdapter;
    private RefreshListener listener;
    private Guide guide;
    private boolean searchMode = false;

    public interface RefreshListener {
        void onRefresh(boolean isRefreshing);
    }

    public ScheduleRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Layout-editor previews skip the intent lookup, the adapters and loading.
        if (isInEditMode()) return;

        extractIntentExtras();

        adapter = new ScheduleListAdapter(context, guide, this, this);
        searchAdapter = new ScheduleSearchListAdapter(context, guide, this, this);

        setAdapter(adapter);

        adapter.refresh();
    }

    private void extractIntentExtras() {

        if (isInEditMode()) return;

        Activity activity = (Activity) FragmentComponentManager.findActivity(this.getContext());
        if (activity.getIntent() == null) {
            return;
        }

        Bundle intentExtras = activity.getIntent().getExtras();
        if (intentExtras == null) {
            return;
        }

        try {
            guide = new GuideParams(intentExtras).getGuide();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void applyTheme(AppTheme theme) {
        setDivider(theme.get(ThemeColor.ROW_KEYLINE), getResources().getDimensionPixelSize(R.dimen.base_h_padding), 0);
        setLastDivider(theme.get(ThemeColor.ROW_KEYLINE), 0, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration is paired with onDetachedFromWindow, so events stop reaching a detached
        // view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PublishStatusUpdater.PublishStatusUpdate event) {
        // Both adapters are redrawn, since either one may be on screen.
        adapter.notifyDataSetChanged();
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFoundToday(int todayIndex) {
        // Scrolls to the adapter's own today index rather than the value passed in.
        scrollToToday();
    }

    @Override
    public void onRefresh(boolean onRefreshing) {
        if (listener != null) {
            listener.onRefresh(onRefreshing);
            // The first-load scroll runs only when a listener is set and the refresh has finished,
            // and it scrolls only when the adapter reports a today row.
            if (!onRefreshing && isFirstLoad && !searchMode) {
                isFirstLoad = false;
                if (adapter.containsToday()) {
                    scrollToToday();
                }
            }
        }
    }

    private void scrollToToday() {
        smoothScrollToPosition(adapter.getTodayIndex());
    }

    public void refresh() {
        adapter.refresh();
    }

    public void search(String query) {
        // Queries shorter than three characters clear the results: "ab" clears them, while "abc"
        // searches.
        if (query.length() >= 3) {
            searchAdapter.search(query);
        } else {
            searchAdapter.clear();
        }
    }

    public void setSearchMode(boolean searchMode) {
        if (this.searchMode != searchMode) {
            // Stops any request on the adapter being left before swapping in the other one;
            // setting the current mode again does nothing.
            if (this.searchMode) {
                searchAdapter.cancel();
            } else {
                adapter.cancel();
            }

            this.searchMode = searchMode;
            swapAdapter(searchMode ? searchAdapter : adapter, true);
        }
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

}
