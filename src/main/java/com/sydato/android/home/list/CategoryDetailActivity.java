/*
 * Shows a list of guides plus a list of subcategories for one category, for a URL-based "view all"
 * listing, or for the locally stored guide set. Which of these it shows depends on which intent
 * extras are present. Three PaginatorHelper instances drive the remote lists: one for
 * subcategories, one for category guides and one for search results. Each helper asks its listener
 * for the first or next page call and hands the loaded items back so the listener can fill an
 * adapter. Search mode swaps the toolbar for a search view and detaches the two browsing
 * paginators in favour of the search one; leaving search mode reverses this. In my-guides mode the
 * guide list comes from the guide set and is reloaded on GuideSetUpdated events received while the
 * activity is resumed.
 */
package com.sydato.android.home.list;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sydato.android.R;
import com.sydato.android.home.feed.HomeFeedApi;
import com.sydato.android.home.feed.view.CategoryItemView;
import com.sydato.android.util.PaginatorHelper;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.models.PaginatedResponse;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.events.GuideSetUpdated;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.home.Category;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.home.HomeGuideFactory;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.component.search.ComponentSearchView;
import com.sydato.ui.component.search.SearchViewPresenter;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Implements EmptyStateListener because the search adapter registers this activity and reports
 * whether its results are empty.
 */
public class CategoryDetailActivity extends ObservableActivity implements BindableAdapter.EmptyStateListener {

    /**
     * Intent extra keys. In onCreate, whether KEY_URL and KEY_CATEGORY_ID are present decides
     * between category, view-all and my-guides mode.
     */
    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";
    private static final String KEY_TITLE_RES = "titleRes";
    private static final String KEY_CUSTOM_LABEL = "customLabel";
    private static final String KEY_CARD_TYPE = "cardType";

    /**
     * One threshold value passed to all three paginators.
     */
    private static final int PAGINATION_THRESHOLD = 10;
    private static final int MIN_CHARACTERS = 1;

    private Toolbar toolbar;

    private ComponentSearchView searchView;

    private GuidebookRecyclerView subcategoriesRecyclerView;
    private TextView subcategoriesTitleView;
    private GuidebookRecyclerView guidesRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView emptyText;

    private HomeFeedApi api;

    private CategoryGuideAdapter guideAdapter;
    private GuideSearchAdapter searchAdapter;
    private BindableAdapter<Category, CategoryItemView> subcategoryAdapter
            = new BindableAdapter<>(R.layout.home_category_row);

    private String title;
    private String url;
    private int categoryId;
    private String cardType;
    private boolean isMyGuides;
    private boolean isViewAll;
    /**
     * True while the search view replaces the toolbar. Back handling, the empty text and the
     * enabled state of pull-to-refresh all read this flag.
     */
    private boolean isInSearchMode = false;

    /**
     * Resolved once when the activity instance is constructed, from whatever space is current at
     * that moment.
     */
    private GuideSet guideSet = GuideSet.forSpace(SpacesManager.get().getCurrentSpace().getUid());
    /**
     * Copy of the category guides loaded so far. Local search filters this list outside my-guides
     * mode.
     */
    private List<HomeGuide> guides = new ArrayList<>();
    /**
     * Filtered subcategories accumulated across pages. onPageLoaded reads it to decide whether the
     * header stays visible.
     */
    private List<Category> subcategories = new ArrayList<>();

    /**
     * Empty means no query. setSearchMode shows the search adapter only when this has at least one
     * character.
     */
    private String currentQuery = "";

    /**
     * Loads subcategories for the current category, or all categories when no category id was
     * given.
     */
    private PaginatorHelper.PaginatorListener<Category> subcategoryListener = new PaginatorHelper.PaginatorListener<Category>() {

        @Override
        public Call<PaginatedResponse<Category>> getFirstPage() {
            swipeRefreshLayout.setRefreshing(true);

            // categoryId is -1 when the intent had no KEY_CATEGORY_ID extra, so the unscoped
            // all-categories call is used.
            if (categoryId > -1) {
                return api.getSubcategories(SpacesManager.get().getCurrentSpace().getUid(), categoryId);
            } else {
                return api.getAllCategories(SpacesManager.get().getCurrentSpace().getUid());
            }
        }

        @Override
        public Call<PaginatedResponse<Category>> getNextPage(String url) {
            swipeRefreshLayout.setRefreshing(true);
            return api.getMoreSubcategories(url);
        }

        @Override
        public void onPageLoadFailed(Throwable t) {
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onPageLoaded(List<Category> categories, boolean firstPage) {
            // keep only direct children of the current category
            List<Category> filteredCategories = new ArrayList<>();
            for (Category category : categories) {
                // Only direct children of this category are kept. In the all-categories case
                // categoryId is -1, so only categories whose parent equals -1 pass. When no
                // subcategories are loaded at all, both the subcategory header and its list are hidden.
                if (category.getParent() != null && category.getParent() == categoryId) {
                    filteredCategories.add(category);
                }
            }

            // A later page with no matching items keeps the section visible if earlier pages found
            // some. For example, page one yields 3 matches and the section is shown; page two
            // yields 0, but subcategories is not empty, so the section stays visible.
            if (filteredCategories.isEmpty() && (firstPage || subcategories.isEmpty())) {
                subcategoriesTitleView.setVisibility(View.GONE);
                subcategoriesRecyclerView.setVisibility(View.GONE);
            } else {
                subcategoriesTitleView.setVisibility(View.VISIBLE);
                subcategoriesRecyclerView.setVisibility(View.VISIBLE);
            }
            // A first page means a refresh, so the accumulated list is cleared before new items
            // are appended; otherwise pulling to refresh would duplicate entries.
            if (firstPage) {
                subcategories.clear();
                subcategoryAdapter.setItems(filteredCategories);
            } else {
                subcategoryAdapter.addItems(filteredCategories);
            }
            swipeRefreshLayout.setRefreshing(false);

            subcategories.addAll(filteredCategories);
        }

    };

    /**
     * Loads guides in category or view-all mode. It is only attached and refreshed when not in
     * my-guides mode.
     */
    private PaginatorHelper.PaginatorListener<HomeGuide> paginatorListener = new PaginatorHelper.PaginatorListener<HomeGuide>() {

        @Override
        public Call<PaginatedResponse<HomeGuide>> getFirstPage() {
            swipeRefreshLayout.setRefreshing(true);

            // In view-all mode there is no category id, so the first page comes from the URL
            // passed in the intent, using the same call as later pages.
            if (categoryId > -1) {
                return api.getCategory(SpacesManager.get().getCurrentSpace().getUid(), categoryId);
            } else {
                return api.getMoreGuides(url);
            }
        }

        @Override
        public Call<PaginatedResponse<HomeGuide>> getNextPage(String url) {
            swipeRefreshLayout.setRefreshing(true);
            return api.getMoreGuides(url);
        }

        @Override
        public void onPageLoadFailed(Throwable t) {
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onPageLoaded(List<HomeGuide> homeGuides, boolean firstPage) {
            // Keeps guides in step with the adapter so local search sees the same items: reset on
            // a first page, appended otherwise.
            if (firstPage) {
                guides.clear();
                guideAdapter.setItems(homeGuides);
            } else {
                guideAdapter.addItems(homeGuides);
            }
            swipeRefreshLayout.setRefreshing(false);

            guides.addAll(homeGuides);
        }

    };

    /**
     * Remote search for currentQuery. The search view's active indicator is on while a page is
     * loading.
     */
    private PaginatorHelper.PaginatorListener<HomeGuide> searchPaginatorListener = new PaginatorHelper.PaginatorListener<HomeGuide>() {

        @Override
        public Call<PaginatedResponse<HomeGuide>> getFirstPage() {
            searchView.setIsActive(true);
            return api.searchGuides(currentQuery, SpacesManager.get().getCurrentSpace().getUid());
        }

        @Override
        public Call<PaginatedResponse<HomeGuide>> getNextPage(String url) {
            return api.searchGuidesNextPage(url);
        }

        @Override
        public void onPageLoadFailed(Throwable t) {
            searchView.setIsActive(false);
        }

        @Override
        public void onPageLoaded(List<HomeGuide> homeGuides, boolean firstPage) {
            // On a first page the remote results are set with the flag false. Then local matches
            // from searchGuides(currentQuery) are passed with the flag true. Later pages only add
            // remote results.
            if (firstPage) {
                searchAdapter.setSearchResults(homeGuides, false);
                searchAdapter.setSearchResults(searchGuides(currentQuery), true);
            } else {
                searchAdapter.addSearchResults(homeGuides);
            }
            searchView.setIsActive(false);
        }

    };

    /**
     * These field initializers must come after the listener fields. Java runs initializers in
     * textual order, so declaring them earlier would pass null listeners.
     */
    private PaginatorHelper<Category> subcategoryHelper = new PaginatorHelper<>(subcategoryListener, PAGINATION_THRESHOLD);
    private PaginatorHelper<HomeGuide> helper = new PaginatorHelper<>(paginatorListener, PAGINATION_THRESHOLD);
    private PaginatorHelper<HomeGuide> searchHelper = new PaginatorHelper<>(searchPaginatorListener, PAGINATION_THRESHOLD);

    private SearchViewPresenter.SearchListener searchListener = new SearchViewPresenter.SearchListener() {
        @Override
        public void onBack() {
            setSearchMode(false);
            searchView.setIsActive(false);
        }

        @Override
        public void onClear() {
            searchView.setIsActive(false);
        }

        @Override
        public void onQueryChanged(String query) {
            search(query);
        }

        @Override
        public void onQuerySubmitted(String query) {
            search(query);
        }

        // Cancels any pending search paging before currentQuery changes, then switches to search
        // mode and restarts from the first page. Query changes and submits both take this path.
        private void search(String query) {
            searchHelper.cancel();
            currentQuery = query;
            setSearchMode(true);
            searchHelper.refresh();
        }

    };

    /**
     * With an empty query it returns every guide: the guide set converted, or the loaded category
     * guides. Otherwise it returns the matches ordered by where the query appears in the name.
     */
    private List<HomeGuide> searchGuides(String query) {
        if (TextUtils.isEmpty(query)) {
            return isMyGuides ? HomeGuideFactory.utilGuidesToHomeGuides(guideSet) : guides;
        } else {
            List<HomeGuide> resultGuides = isMyGuides ? getMyGuidesContaining(query) : getCategoryGuidesContaining(query);

            final String queryLower = query.toLowerCase();

            // Earlier matches sort first. For the query "park", "Park Map" has index 0 and "City
            // Park" has index 5, so "Park Map" comes first. Names without a match go last, and
            // equal indices compare as 0, so Collections.sort, which is stable, keeps their
            // existing order.
            Collections.sort(resultGuides, new Comparator<HomeGuide>() {
                @Override
                public int compare(HomeGuide lhs, HomeGuide rhs) {
                    int leftIndex = lhs.getName().toLowerCase().indexOf(queryLower);
                    int rightIndex = rhs.getName().toLowerCase().indexOf(queryLower);
                    if (leftIndex < 0 && rightIndex < 0) {
                        return 0;
                    } else if (leftIndex < 0) {
                        return 1;
                    } else if (rightIndex < 0) {
                        return -1;
                    } else if (leftIndex == rightIndex) {
                        return 0;
                    } else {
                        return leftIndex > rightIndex ? 1 : -1;
                    }
                }
            });

            return resultGuides;
        }
    }

    /**
     * Case-insensitive substring match over the guides loaded from the server so far.
     */
    private List<HomeGuide> getCategoryGuidesContaining(String query) {
        List<HomeGuide> resultGuides = new ArrayList<>();

        String queryLower = query.toLowerCase();
        for (HomeGuide guide : guides) {
            if (guide.getName().toLowerCase().contains(queryLower)) {
                resultGuides.add(guide);
            }
        }

        return resultGuides;
    }

    /**
     * Case-insensitive substring match over the local guide set. Each hit is converted to a
     * HomeGuide so both sources return the same type.
     */
    private List<HomeGuide> getMyGuidesContaining(String query) {
        List<HomeGuide> resultGuides = new ArrayList<>();

        String queryLower = query.toLowerCase();
        for (Guide guide : guideSet) {
            if (guide.getName().toLowerCase().contains(queryLower)) {
                resultGuides.add(HomeGuideFactory.utilGuideToHomeGuide(guide));
            }
        }

        return resultGuides;
    }

    /**
     * While searching, back leaves search mode and restores the category lists instead of closing
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (isInSearchMode) {
            setSearchMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        searchView = (ComponentSearchView) findViewById(R.id.searchView);

        subcategoriesRecyclerView = (GuidebookRecyclerView) findViewById(R.id.categoriesRecyclerView);
        subcategoriesTitleView = (TextView) findViewById(R.id.subcategoriesCardHeader);
        guidesRecyclerView = (GuidebookRecyclerView) findViewById(R.id.guidesRecyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        emptyText = (TextView) findViewById(R.id.emptyText);

        setSupportActionBar(toolbar);

        searchView.setVisibility(View.GONE);

        // Mode from extras: neither extra gives my guides; a URL without a category id gives
        // view-all; a category id gives category mode. The three start overloads produce exactly
        // these three cases.
        isMyGuides = !getIntent().hasExtra(KEY_URL) && !getIntent().hasExtra(KEY_CATEGORY_ID);
        isViewAll = getIntent().hasExtra(KEY_URL) && !getIntent().hasExtra(KEY_CATEGORY_ID);
        url = getIntent().getStringExtra(KEY_URL);
        // Defaults to -1, which the paginator listeners treat as "no category".
        categoryId = getIntent().getIntExtra(KEY_CATEGORY_ID, -1);
        cardType = getIntent().getStringExtra(KEY_CARD_TYPE);

        int titleRes = getIntent().getIntExtra(KEY_TITLE_RES, 0);
        String customLabel = getIntent().getStringExtra(KEY_CUSTOM_LABEL);
        // Title precedence: a non-empty custom label, then the string resource, then the plain
        // title extra. A titleRes of 0 is the default meaning none was given.
        if (customLabel != null && !customLabel.isEmpty()) {
            title = customLabel;
        } else if (titleRes > 0) {
            title = getString(titleRes);
        } else {
            title = getIntent().getStringExtra(KEY_TITLE);
        }

        // Built only after the title is resolved, because the adapter receives title, cardType and
        // isViewAll.
        guideAdapter = new CategoryGuideAdapter(title, cardType, isViewAll);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }

        api = RetrofitProvider.newBuilderApi(HomeFeedApi.class);

        subcategoriesRecyclerView.setAdapter(subcategoryAdapter);
        guidesRecyclerView.setAdapter(guideAdapter);
        guidesRecyclerView.setItemAnimator(null);

        // My-guides mode fills the list directly from the guide set. The remote modes attach both
        // paginators to their recycler views instead.
        if (isMyGuides) {
            guideAdapter.setItems(HomeGuideFactory.utilGuidesToHomeGuides(guideSet));
        } else {
            helper.attach(guidesRecyclerView);
            subcategoryHelper.attach(subcategoriesRecyclerView);
        }

        // Pull-to-refresh reloads both the guides and the subcategories from their first pages.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                helper.refresh();
                subcategoryHelper.refresh();
            }
        });
        // Only the remote modes can refresh; the local guide set has nothing to fetch.
        swipeRefreshLayout.setEnabled(!isMyGuides);

        // The search adapter also listens to the search view. It reports empty results back
        // through onEmptyStateChanged.
        searchAdapter = new GuideSearchAdapter(this, title, cardType);
        searchAdapter.addEmptyStateListener(this);

        searchView.setMinCharacters(MIN_CHARACTERS);
        // Query changes are debounced by 500 ms, and a single character is enough to trigger a
        // search.
        searchView.setDebounceMillis(500L);
        searchView.addSearchListener(searchListener);
        searchView.addSearchListener(searchAdapter);
        
        // The initial load for remote modes. The helpers were attached above, before these refresh
        // calls.
        if (!isMyGuides) {
            helper.refresh();
            subcategoryHelper.refresh();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.guide_search, menu);

        // The avatar menu item is shown only when the build has login enabled.
        if (Build.isLoginEnabled(getApplicationContext())) {
            menu.findItem(R.id.avatarMenu).setVisible(true);
        }

        return true;
    }

    /**
     * The empty text belongs to search results only. Outside search mode it stays hidden even if
     * the adapter reports empty.
     */
    @Override
    public void onEmptyStateChanged(boolean empty) {
        if (isInSearchMode) {
            emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, and only between onResume and onPause, while the activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideSetUpdated update) {
        if (isMyGuides) {
            guideAdapter.setItems(HomeGuideFactory.utilGuidesToHomeGuides(guideSet));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.search) {
            setSearchMode(true);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Unregisters in onPause to pair with the registration in onResume, so events stop while
        // the screen is not in the foreground.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Flips the toolbar and search view and picks the guide list adapter. The search adapter is
     * used only when a query exists, so entering search with an empty query still shows the
     * category guides. The browsing paginators are detached before the search paginator attaches,
     * so only one drives the guide list at a time. Leaving search mode reattaches them, hides the
     * empty text and clears currentQuery.
     */
    private void setSearchMode(boolean searchMode) {
        isInSearchMode = searchMode;
        searchView.setVisibility(isInSearchMode ? View.VISIBLE : View.GONE);
        toolbar.setVisibility(isInSearchMode ? View.GONE : View.VISIBLE);
        guidesRecyclerView.setAdapter(isInSearchMode && currentQuery.length() > 0 ? searchAdapter : guideAdapter);
        if (isInSearchMode) {
            if (!isMyGuides) {
                helper.detach();
                subcategoryHelper.detach();
            }
            searchHelper.attach(guidesRecyclerView);
        } else {
            searchHelper.detach();
            if (!isMyGuides) {
                helper.attach(guidesRecyclerView);
                subcategoryHelper.attach(subcategoriesRecyclerView);
            }
            emptyText.setVisibility(View.GONE);
            currentQuery = "";
        }
        // Refresh is allowed only outside search and outside my-guides mode.
        swipeRefreshLayout.setEnabled(!isInSearchMode && !isMyGuides);
    }

    /**
     * Opens category mode: the category id is present, and the title comes from the plain title
     * extra.
     */
    public static void start(Context context, int categoryId, String title, String cardType) {
        Intent intent = new Intent(context, CategoryDetailActivity.class);
        intent.putExtra(KEY_CATEGORY_ID, categoryId);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_CARD_TYPE, cardType);
        context.startActivity(intent);
    }

    /**
     * Opens view-all mode: a URL is present without a category id. A non-empty customLabel
     * overrides titleRes.
     */
    public static void start(Context context, String url, @StringRes int titleRes, String cardType, String customLabel) {
        Intent intent = new Intent(context, CategoryDetailActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE_RES, titleRes);
        intent.putExtra(KEY_CARD_TYPE, cardType);
        intent.putExtra(KEY_CUSTOM_LABEL, customLabel);
        context.startActivity(intent);
    }

    /**
     * Opens my-guides mode: neither a URL nor a category id is present, so only local guides are
     * shown.
     */
    public static void start(Context context, @StringRes int titleRes, String cardType) {
        Intent intent = new Intent(context, CategoryDetailActivity.class);
        intent.putExtra(KEY_TITLE_RES, titleRes);
        intent.putExtra(KEY_CARD_TYPE, cardType);
        context.startActivity(intent);
    }

}
