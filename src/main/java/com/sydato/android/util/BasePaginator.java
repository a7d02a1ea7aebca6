/*
 * One paginator serves one list. refresh starts over, a scroll listener on the attached
 * RecyclerView asks for more, and load issues each call through currentCall, which holds at most
 * one call at a time. nextUrl carries the paging from one reply to the next; once a page names no
 * next URL, loading stops until refresh.
 */
package com.sydato.android.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the pages of a list into a RecyclerView: refresh() loads the first page, and scrolling to
 * within threshold items of the end loads the page the last one names as next, one at a time. The
 * adapter makes the requests and reads a page (P) into its items (T); the listener gets the items.
 */
public class BasePaginator<P, T> {

    public interface PaginatorAdapter<P, T> {
        Call<P> getFirstPage();

        Call<P> getNextPage(@NonNull String url);

        List<T> adaptPage(@NonNull P page);

        @Nullable
        String getNextUrl(@NonNull P page);
    }

    public interface Listener<T> {
        void onPageLoaded(@NonNull List<T> items, boolean firstPage);

        void onPageLoadFailed(@Nullable Throwable t);
    }

    private final PaginatorAdapter<P, T> adapter;
    private final Listener<T> listener;
    private final int threshold;
    /**
     * Set by attach; until then, scrolling cannot load anything.
     */
    private RecyclerView recyclerView;
    /**
     * The call in flight, or null when idle. It blocks a second load and lets callbacks of
     * replaced calls be told apart.
     */
    private Call<P> currentCall;
    private String nextUrl;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            loadMoreIfNeeded();
        }
    };

    public BasePaginator(PaginatorAdapter<P, T> adapter, Listener<T> listener, int threshold) {
        this.adapter = adapter;
        this.listener = listener;
        this.threshold = threshold;
    }

    /**
     * Moves the scroll listener off a previously attached list, so only one list drives loading.
     */
    public void attach(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    /** Drops the page that is loading and loads the first page again. */
    public void refresh() {
        if (currentCall != null) {
            // The cancelled call's callback still comes, but it no longer matches currentCall and
            // is ignored.
            currentCall.cancel();
            currentCall = null;
        }
        nextUrl = null;
        load(adapter.getFirstPage(), true);
    }

    /** The first page arrived; subclasses read more of it. */
    protected void onFirstPage(@NonNull P page) {
    }

    private void loadMoreIfNeeded() {
        // A failed next page leaves nextUrl as it was, so the next scroll retries it; a failed
        // first page leaves nextUrl null, so only refresh retries.
        if (recyclerView == null || currentCall != null || nextUrl == null || nextUrl.isEmpty()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager and its subclasses trigger loading. With 20 items and threshold
        // 5, the next page loads once item 14 or a later one is visible.
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 - threshold) {
            load(adapter.getNextPage(nextUrl), false);
        }
    }

    private void load(Call<P> call, boolean firstPage) {
        currentCall = call;
        call.enqueue(new Callback<P>() {
            @Override
            public void onResponse(@NonNull Call<P> call, @NonNull Response<P> response) {
                if (call != currentCall) {
                    return;
                }
                currentCall = null;
                P page = response.body();
                if (!response.isSuccessful() || page == null) {
                    // An HTTP error has no Throwable, so one is made from the status code, for
                    // example "HTTP 404".
                    listener.onPageLoadFailed(new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                nextUrl = adapter.getNextUrl(page);
                if (firstPage) {
                    // Subclasses see the first page before the listener gets its items.
                    onFirstPage(page);
                }
                List<T> items = adapter.adaptPage(page);
                listener.onPageLoaded(items != null ? items : new ArrayList<>(), firstPage);
                // A short page may not fill the list, so no scroll would ask for the next one.
                loadMoreIfNeeded();
            }

            @Override
            public void onFailure(@NonNull Call<P> call, @NonNull Throwable t) {
                if (call != currentCall) {
                    return;
                }
                currentCall = null;
                listener.onPageLoadFailed(t);
            }
        });
    }
}
