/*
 * Loads every page of the guide's admin sessions into the adapter and finds where today starts.
 * refresh cancels any load in progress, empties the page buffer and sends firstPage(); each
 * successful answer appends its results and, while the server gives a next link, requests that
 * page with this same callback. Only after the last page are the rows replaced and todayIndex
 * recomputed, so the list never shows part of a load. Subclasses change what is loaded by
 * overriding firstPage.
 */
package com.sydato.android.admin.sessions.ui;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.util.ScheduleApi;
import com.sydato.android.admin.sessions.util.Session;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.models.PaginatedResponse;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.rest.rest.RetrofitProvider;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The guide's sessions for the admin schedule (ScheduleApi), in the server's order, every page of
 * them; the listeners hear when loading starts and ends, and where today's first session is.
 */
public class ScheduleListAdapter extends BindableAdapter<Session, SessionListItemView> implements Callback<PaginatedResponse<Session>> {

    public interface RefreshListener {
        void onRefresh(boolean isRefreshing);
    }

    public interface TodayScrollListener {
        void onFoundToday(int todayIndex);
    }

    protected final ScheduleApi api = RetrofitProvider.newBuilderApi(ScheduleApi.class);
    protected final Guide guide;
    private final RefreshListener refreshListener;
    private final TodayScrollListener todayScrollListener;
    /**
     * Pages gathered so far for the load in progress; refresh empties it before the first request.
     */
    private final List<Session> loading = new ArrayList<>();
    private Call<PaginatedResponse<Session>> call;
    /**
     * Index of the first session whose day is not before today in the guide's zone, or -1 when
     * there is none or no load has finished.
     */
    private int todayIndex = -1;

    public ScheduleListAdapter(Context context, Guide guide, RefreshListener refreshListener, TodayScrollListener todayScrollListener) {
        super(R.layout.view_admin_session_list_item);
        this.guide = guide;
        this.refreshListener = refreshListener;
        this.todayScrollListener = todayScrollListener;
    }

    /**
     * The first request of a load; the search adapter asks for its query instead.
     */
    protected Call<PaginatedResponse<Session>> firstPage() {
        return api.getSessions(guide.getGuideId(), null, null);
    }

    public void refresh() {
        if (guide == null) {
            return;
        }
        // Cancelling first lets a late page of the old load be dropped by the isCanceled check in
        // onResponse.
        cancel();
        loading.clear();
        refreshListener.onRefresh(true);
        call = firstPage();
        call.enqueue(this);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    public boolean containsToday() {
        // True only when that first session actually starts today. Example: sessions on Monday,
        // Tuesday and Thursday with today Wednesday give todayIndex 2, but Thursday isn't today,
        // so this is false.
        return todayIndex >= 0 && todayIndex < getItemCount() && isToday(getItemAt(todayIndex));
    }

    public int getTodayIndex() {
        // Never negative: with no session on or after today this gives 0, the top of the list.
        return Math.max(todayIndex, 0);
    }

    private LocalDate day(Session session) {
        // The ISO start time is moved into the guide's zone before the date is taken, so a start
        // at 23:30 UTC falls on the next day in a zone two hours ahead.
        return DateTime.parse(session.getStartTime()).toDateTime(guide.getSummary().dateTimeZone).toLocalDate();
    }

    private boolean isToday(Session session) {
        return day(session).equals(LocalDate.now(guide.getSummary().dateTimeZone));
    }

    @Override
    public void onResponse(Call<PaginatedResponse<Session>> call, Response<PaginatedResponse<Session>> response) {
        if (call.isCanceled()) {
            return;
        }
        // A failed page ends the load: the rows shown stay, and the pages gathered stay in the
        // buffer until the next refresh clears them.
        if (!response.isSuccessful() || response.body() == null) {
            this.call = null;
            refreshListener.onRefresh(false);
            return;
        }
        loading.addAll(response.body().getResults());
        if (response.body().getNext() != null) {
            // The next link is requested as given, with this adapter as callback again, so pages
            // load one after another.
            this.call = api.getSessions(response.body().getNext());
            this.call.enqueue(this);
            return;
        }
        this.call = null;
        LocalDate today = LocalDate.now(guide.getSummary().dateTimeZone);
        todayIndex = -1;
        // The loop stops at the first match; nothing here sorts, so "first" is in the server's
        // order.
        for (int i = 0; i < loading.size() && todayIndex < 0; i++) {
            if (!day(loading.get(i)).isBefore(today)) {
                todayIndex = i;
            }
        }
        setItems(loading);
        if (containsToday()) {
            // The scroll listener hears only when today has a session; the refresh listener always
            // hears that loading ended.
            todayScrollListener.onFoundToday(todayIndex);
        }
        refreshListener.onRefresh(false);
    }

    @Override
    public void onFailure(Call<PaginatedResponse<Session>> call, Throwable t) {
        if (!call.isCanceled()) {
            this.call = null;
            refreshListener.onRefresh(false);
        }
    }
}
