/*
 * Lists the open guide's locations in a vertical list, one LocationsApi request per query, with
 * the view acting as its own Retrofit callback. onQueryTextChange trims the text, reports any
 * change of search mode and calls refresh, which cancels the request in flight and starts a new
 * one. Only the newest request gets past the isCanceled checks, and both its success and failure
 * paths end in finishLoading, which reports loading done and whether the adapter now holds no
 * rows.
 */
package com.sydato.android.admin.sessions.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.util.Location;
import com.sydato.android.admin.sessions.util.LocationsApi;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.models.PaginatedResponse;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The location picker's list: the open guide's locations (LocationsApi), or those whose name
 * matches the query while one is typed. Its listeners hear when loading starts and ends, when the
 * list turns empty, and when it enters or leaves search mode.
 */
public class LocationRecyclerView extends com.sydato.ui.ui.recyclerview.GuidebookRecyclerView implements Callback<PaginatedResponse<Location>> {

    public interface OnLoadingListener {
        void onLoading(boolean isLoading);
    }

    public interface OnEmptyListener {
        void onEmpty(boolean isEmpty);
    }

    public interface OnSearchModeChangedListener {
        void onSearchModeChanged(boolean isInSearchMode);
    }

    private final LocationsApi api = RetrofitProvider.newBuilderApi(LocationsApi.class);
    private final BindableAdapter<Location, LocationListItemView> adapter = new BindableAdapter<>(R.layout.view_location_list_item);
    private OnLoadingListener onLoadingListener;
    private OnEmptyListener onEmptyListener;
    private OnSearchModeChangedListener onSearchModeChangedListener;
    /**
     * The request in flight, or null once it has answered; refresh cancels it so an earlier,
     * slower answer can't overwrite the rows for a newer query.
     */
    private Call<PaginatedResponse<Location>> call;
    /**
     * The trimmed query; empty means the whole list. Starting empty makes the first non-empty
     * query count as entering search mode.
     */
    private String query = "";

    public LocationRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setNestedScrollingEnabled(false);
        setAdapter(adapter);
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        onLoadingListener = listener;
    }

    public void setOnEmptyListener(OnEmptyListener listener) {
        onEmptyListener = listener;
    }

    public void setOnSearchModeChangedListener(OnSearchModeChangedListener listener) {
        onSearchModeChangedListener = listener;
    }

    /**
     * Loading true is reported on every call, even when an earlier request is replaced; the
     * canceled one never reports, so a single false follows the newest request.
     */
    public void refresh() {
        if (call != null) {
            call.cancel();
        }
        if (onLoadingListener != null) {
            onLoadingListener.onLoading(true);
        }
        // An empty query is sent as null, which Retrofit leaves out of the URL, so the server gets
        // no search parameter.
        call = api.getLocations((int) GlobalsUtil.GUIDE_ID, query.isEmpty() ? null : query);
        call.enqueue(this);
    }

    public void onQueryTextSubmit(String query) {
        onQueryTextChange(query);
    }

    public void onQueryTextChange(String query) {
        // Null counts as empty, and trimming makes " hall " equal "hall", so typing spaces alone
        // starts no request; submitting the text already searched is ignored the same way.
        String next = query == null ? "" : query.trim();
        if (next.equals(this.query)) {
            return;
        }
        // Example: "" to "h" enters search mode (true), "h" to "ha" changes nothing, "ha" to ""
        // leaves it (false).
        boolean searchModeChanged = next.isEmpty() != this.query.isEmpty();
        this.query = next;
        if (searchModeChanged && onSearchModeChangedListener != null) {
            onSearchModeChangedListener.onSearchModeChanged(!next.isEmpty());
        }
        refresh();
    }

    @Override
    public void onResponse(Call<PaginatedResponse<Location>> call, Response<PaginatedResponse<Location>> response) {
        // A canceled call's answer is dropped whole, leaving this.call pointing at the newer
        // request.
        if (call.isCanceled()) {
            return;
        }
        this.call = null;
        // A failed or empty answer keeps the rows already shown; finishLoading still runs, so
        // emptiness is reported for those rows.
        if (response.isSuccessful() && response.body() != null) {
            adapter.setItems(response.body().getResults());
        }
        finishLoading();
    }

    @Override
    public void onFailure(Call<PaginatedResponse<Location>> call, Throwable t) {
        if (!call.isCanceled()) {
            this.call = null;
            finishLoading();
        }
    }

    private void finishLoading() {
        if (onLoadingListener != null) {
            onLoadingListener.onLoading(false);
        }
        if (onEmptyListener != null) {
            onEmptyListener.onEmpty(adapter.isEmpty());
        }
    }
}
