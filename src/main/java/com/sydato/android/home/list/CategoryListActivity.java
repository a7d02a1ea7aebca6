/*
 * Shows a paged list of categories loaded from a URL handed in through the launching intent.
 * PaginatorHelper drives the loading: it asks categoryPaginatorListener for the first or next page
 * call and hands each loaded page back to it. Items without a parent go into the adapter. Items
 * with a parent are kept in the subcategories field, which each page overwrites. Pulling to
 * refresh restarts paging, and the first page replaces everything the adapter shows.
 */
package com.sydato.android.home.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.sydato.android.R;
import com.sydato.android.home.feed.HomeFeedApi;
import com.sydato.android.home.feed.view.CategoryItemView;
import com.sydato.android.home.feed.view.HomeSwipeRefreshLayout;
import com.sydato.android.util.PaginatorHelper;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.models.PaginatedResponse;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.home.Category;
import com.sydato.rest.rest.RetrofitProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CategoryListActivity extends ObservableActivity implements BindableAdapter.EmptyStateListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra key, written by start and read back in onCreate.
     */
    private static final String KEY_URL = "url";
    /**
     * Threshold value passed to PaginatorHelper when it is built in onCreate.
     */
    private static final int THRESHOLD = 10;
    private FrameLayout rootView;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private HomeSwipeRefreshLayout swipeRefreshLayout;
    private PaginatorHelper<Category> paginatorHelper;
    private final HomeFeedApi api = RetrofitProvider.newBuilderApi(HomeFeedApi.class);
    private String url;
    private List<Category> subcategories = new ArrayList<>();
    private BindableAdapter<Category, CategoryItemView> adapter = new BindableAdapter<>(R.layout.home_category_row);
    /**
     * Callbacks that PaginatorHelper uses to build page requests and to deliver their results or
     * errors.
     */
    private PaginatorHelper.PaginatorListener<Category> categoryPaginatorListener = new PaginatorHelper.PaginatorListener<Category>() {
        @Override
        public Call<PaginatedResponse<Category>> getFirstPage() {
            // The spinner turns on for the first page only and is turned off again in onPageLoaded
            // or onPageLoadFailed.
            setLoading(true);

            return api.getCategories(url);
        }

        // Later pages use the URL that the helper supplies, not the url field from the intent.
        @Override public Call<PaginatedResponse<Category>> getNextPage(String nextPageUrl) {
            return api.getCategories(nextPageUrl);
        }

        // A failure on any page clears the spinner and shows a generic error snackbar anchored to
        // rootView.
        @Override public void onPageLoadFailed(Throwable error) {
            setLoading(false);

            Snackbar.make(rootView, R.string.UNKNOWN_ERROR, Snackbar.LENGTH_LONG).show();
        }

        // Splits the page by parent: for a page [A with no parent, B with parent A], the adapter
        // gets A and subcategories becomes [B].
        @Override public void onPageLoaded(List<Category> items, boolean isFirstPage) {
            List<Category> categories = new ArrayList<>();
            List<Category> subcategories = new ArrayList<>();

            for (Category item : items) {
                if (item.getParent() == null) {
                    categories.add(item);
                } else {
                    subcategories.add(item);
                }
            }

            // The first page replaces the adapter's items so a refresh doesn't duplicate rows,
            // while later pages are appended.
            if (isFirstPage) {
                setLoading(false);
                adapter.setItems(categories);
            } else {
                adapter.addItems(categories);
            }

            // This assignment replaces the list rather than adding to it, so the field holds only
            // the subcategories of the most recent page.
            CategoryListActivity.this.subcategories = subcategories;
        }
    };

    // UI

    private void setLoading(boolean isLoading) {
        swipeRefreshLayout.setRefreshing(isLoading);
    }

    // Public

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CategoryListActivity.class);
        intent.putExtra(KEY_URL, url);

        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before paging starts, because getFirstPage requests this url; it is null if the
        // activity was launched without the extra.
        url = getIntent().getStringExtra(KEY_URL);

        setContentView(R.layout.activity_category_list);

        rootView = (FrameLayout) findViewById(R.id.categoryListRootView);
        recyclerView = (RecyclerView) findViewById(R.id.categoryListRecyclerView);
        toolbar = (Toolbar) findViewById(R.id.categoryListToolbar);
        // All view lookups must come before refresh, since getFirstPage calls setLoading on
        // swipeRefreshLayout.
        swipeRefreshLayout = (HomeSwipeRefreshLayout) findViewById(R.id.categoryListSwipeRefreshLayout);

        setSupportActionBar(toolbar);

        recyclerView.setAdapter(adapter);

        paginatorHelper = new PaginatorHelper<>(categoryPaginatorListener, THRESHOLD);
        paginatorHelper.attach(recyclerView);
        // Starts the first-page load at once, which goes through getFirstPage.
        paginatorHelper.refresh();

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        // Empty State not handled here 
    }

    /**
     * Pull-to-refresh reloads from the first page, and onPageLoaded then replaces the adapter
     * contents.
     */
    @Override public void onRefresh() {
        paginatorHelper.refresh();
    }
}
