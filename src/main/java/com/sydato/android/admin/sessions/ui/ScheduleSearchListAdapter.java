/*
 * Reuses the schedule adapter's paged loading but starts each load with a search for the current
 * query. search stores the query and refreshes, which cancels any load in flight; clear cancels as
 * well before emptying the rows.
 */
package com.sydato.android.admin.sessions.ui;

import android.content.Context;

import com.sydato.android.admin.sessions.util.Session;
import com.sydato.models.PaginatedResponse;
import com.sydato.persistence.guideset.guide.Guide;

import retrofit2.Call;

/**
 * The admin schedule's search results: the guide's sessions that match the query (ScheduleApi's
 * search), every page of them.
 */
public class ScheduleSearchListAdapter extends ScheduleListAdapter {

    private String query = "";

    public ScheduleSearchListAdapter(Context context, Guide guide, RefreshListener refreshListener, TodayScrollListener todayScrollListener) {
        // Search results are not scrolled to today.
        super(context, guide, refreshListener, todayIndex -> { });
    }

    @Override
    protected Call<PaginatedResponse<Session>> firstPage() {
        // Called by refresh; the query is whatever search last set, empty before the first search.
        return api.searchSessions(guide.getGuideId(), query);
    }

    public void search(String query) {
        this.query = query;
        refresh();
    }

    @Override
    public void clear() {
        // Without the cancel, a load still running would fill the list again when its last page
        // arrives.
        cancel();
        super.clear();
    }
}
