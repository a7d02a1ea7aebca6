/*
 * Drives page-by-page loading of a Retrofit paginated endpoint for a RecyclerView. The listener
 * supplies the calls for the first and next pages, and it receives each page's items or failure.
 * Between calls, the helper keeps the single call in flight and the next-page URL. A scroll
 * listener, added by attach and removed by detach, checks after every scroll whether the end of
 * the list is near, and each delivered page checks again. Only the newest call's result is
 * delivered.
 */
package com.sydato.android.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.models.PaginatedResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a paged list into a RecyclerView: refresh() loads the first page, and scrolling to within
 * threshold items of the end loads the page the last response names as next, one page at a time.
 */
public class PaginatorHelper<T> {

    /**
     * getNextPage receives the next URL from the previous response; returning null from either
     * page method leaves the helper idle.
     */
    public interface PaginatorListener<T> {
        Call<PaginatedResponse<T>> getFirstPage();

        Call<PaginatedResponse<T>> getNextPage(String url);

        void onPageLoaded(List<T> items, boolean firstPage);

        void onPageLoadFailed(Throwable throwable);
    }

    private final PaginatorListener<T> listener;
    private final int threshold;
    private RecyclerView recyclerView;
    /**
     * Non-null exactly while a page is loading; callbacks compare their call with it so that stale
     * answers are dropped.
     */
    private Call<PaginatedResponse<T>> currentCall;
    /**
     * The next page's URL from the last successful response; null or empty means there is no
     * further page.
     */
    private String nextUrl;

    /**
     * A single instance, so detach removes exactly the listener that attach added.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            loadMoreIfNeeded();
        }
    };

    public PaginatorHelper(PaginatorListener<T> listener, int threshold) {
        this.listener = listener;
        this.threshold = threshold;
    }

    public void attach(RecyclerView recyclerView) {
        // Detaching first keeps the listener on only one view at a time.
        detach();
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void detach() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
    }

    /** Drops what is loading and loads the first page again. */
    public void refresh() {
        cancel();
        // Clearing nextUrl stops scrolls from loading a later page of the old list before the
        // first page arrives.
        nextUrl = null;
        // The true flag reaches onPageLoaded, so the listener can tell this page apart from
        // appended ones.
        load(listener.getFirstPage(), true);
    }

    /** Stops the page that is loading; its result is not delivered. */
    public void cancel() {
        if (currentCall != null) {
            currentCall.cancel();
            // Nulling the field also makes any late callback of the cancelled call fail the
            // identity check in load.
            currentCall = null;
        }
    }

    public boolean isLoading() {
        return currentCall != null;
    }

    public boolean hasNextPage() {
        return nextUrl != null && !nextUrl.isEmpty();
    }

    /**
     * Loads the next page when there is one, none is loading, and the last visible item is within
     * threshold items of the end of the list.
     */
    void loadMoreIfNeeded() {
        if (recyclerView == null || isLoading() || !hasNextPage()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers never trigger loading.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // With 20 items and a threshold of 5, loading starts once item 14 is the last visible one,
        // since 14 >= 20 - 1 - 5.
        if (lastVisible >= layoutManager.getItemCount() - 1 - threshold) {
            load(listener.getNextPage(nextUrl), false);
        }
    }

    private void load(Call<PaginatedResponse<T>> call, boolean firstPage) {
        if (call == null) {
            return;
        }
        currentCall = call;
        call.enqueue(new Callback<PaginatedResponse<T>>() {
            @Override
            public void onResponse(@NonNull Call<PaginatedResponse<T>> call, @NonNull Response<PaginatedResponse<T>> response) {
                // Only the current call's answer counts; a call replaced by refresh or cancel no
                // longer matches.
                if (call != currentCall) {
                    return;
                }
                currentCall = null;
                PaginatedResponse<T> body = response.body();
                // An HTTP error or an empty body keeps the old nextUrl, so a later scroll asks for
                // the same page again.
                if (!response.isSuccessful() || body == null) {
                    listener.onPageLoadFailed(new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                nextUrl = body.getNext();
                // A null result list is passed on as an empty one.
                listener.onPageLoaded(body.getResults() != null ? body.getResults() : new ArrayList<>(), firstPage);
                // A short page may not fill the list, so no scroll would ask for the next one.
                loadMoreIfNeeded();
            }

            @Override
            public void onFailure(@NonNull Call<PaginatedResponse<T>> call, @NonNull Throwable t) {
                if (call != currentCall) {
                    return;
                }
                currentCall = null;
                // As with HTTP errors, nextUrl is kept, so the next scroll retries.
                listener.onPageLoadFailed(t);
            }
        });
    }
}
