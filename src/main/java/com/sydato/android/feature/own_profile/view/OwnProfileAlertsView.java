/*
 * Frame layout that lists the current user's activity feed events. After inflation it binds the
 * list to an adapter, creates a per-user cache when a current user exists, and calls refresh().
 * refresh goes to the feed API only when the cache's last check is more than a minute old;
 * otherwise it reads the cache on a background task. Successful network results go into the cache
 * and the adapter and post an update event, while failures and errors fall back to the cache. The
 * loading overlay is shown at the start of refresh and hidden when results are applied.
 */
package com.sydato.android.feature.own_profile.view;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.feature.own_profile.misc.EventNotificationUpdate;
import com.sydato.android.feature.own_profile.view.recyclerview.OwnProfileAlertsAdapter;
import com.sydato.android.rest.api.FeedApi;
import com.sydato.android.rest.response.GetFeedActivityListResponse;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.models.feed.ActivityFeedEvent;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.cache.ActivityFeedEventCache;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OwnProfileAlertsView extends FrameLayout implements AppThemeThemeable{
    /**
     * Minimum age of the cache's last check before refresh uses the network: 60 000 ms.
     */
    protected static final long UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1);

    //models, adapters, managers
    private OwnProfileAlertsAdapter adapter;

    //Views
    private View loadingOverlay;
    private RecyclerView alertsList;

    //models, managers, api
    private ActivityFeedEventCache cache;
    private FeedApi api;

    //Asynctasks
    private AsyncTask<Void, Void, List<ActivityFeedEvent>> asyncTaskCacheLoad;

    public OwnProfileAlertsView(Context context) {
        super(context);
    }

    public OwnProfileAlertsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void cancelAsyncTaskCacheLoad() {
        if (asyncTaskCacheLoad != null) {
            asyncTaskCacheLoad.cancel(true);
        }
    }

    private Callback<GetFeedActivityListResponse> callback = new Callback<GetFeedActivityListResponse>() {
        @Override
        public void onFailure(Call<GetFeedActivityListResponse> call, Throwable t) {
            // A network failure still shows whatever the cache holds, followed by a generic error
            // toast.
            loadFromCache();
            Toast.makeText(getContext(), R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onResponse(Call<GetFeedActivityListResponse> call, Response<GetFeedActivityListResponse> response) {
            if (response.isSuccessful()) {
                // The boolean from updateCache decides the path: on true, the cache timestamp is
                // renewed and the adapter is filled from the cache; on false, or when the body or
                // cache is null, the list is reloaded from the cache.
                if (response.body() != null && cache != null && cache.updateCache(response.body().getActivityFeedEvents())) {
                    cache.updateLastTimeChecked();
                    adapter.setAllItems(cache.getActivityFeedEvents());
                    EventBus.getDefault().post(new EventNotificationUpdate());
                } else {
                    loadFromCache();
                }
                // Hides the overlay right away even when a cache load was started; that load hides
                // it again when it finishes.
                toggleLoadingOverlay(false);
            } else {
                // On an HTTP error status, the cached list is shown and the server's status
                // message is toasted.
                loadFromCache();
                Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void loadFromCache() {
        cancelAsyncTaskCacheLoad();
        asyncTaskCacheLoad = new AsyncTask<Void, Void, List<ActivityFeedEvent>>(){
            @Override
            protected List<ActivityFeedEvent> doInBackground(Void... params) {
                // With no cache, null is returned and passed on to the adapter.
                return cache != null ? cache.getActivityFeedEvents() : null;
            }

            @Override
            protected void onPostExecute(List<ActivityFeedEvent> activityFeedEvents) {
                adapter.setAllItems(activityFeedEvents);
                toggleLoadingOverlay(false);
            }
        };
        asyncTaskCacheLoad.execute();

    }

    private void toggleLoadingOverlay(boolean show) {
        if (loadingOverlay != null) {
            loadingOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(theme.get(ThemeColor.APP_BGD));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.loadingOverlay = findViewById(R.id.loadingOverlayUserProfileAlertsView);

        adapter = new OwnProfileAlertsAdapter();
        alertsList = (RecyclerView) findViewById(R.id.userProfileAlertsList);
        alertsList.setHasFixedSize(false);
        alertsList.setAdapter(adapter);
        alertsList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Without a current user, the cache stays null, so refresh always takes the cache path and
        // sets the list from null.
        if (GlobalsUtil.CURRENT_USER != null) {
            cache = new ActivityFeedEventCache(getContext(), GlobalsUtil.CURRENT_USER.getId());
        }

        // Created before refresh() because refresh may enqueue a call on it.
        api = RetrofitProvider.newMarieApi(FeedApi.class);
        refresh();
    }

    public void refresh() {
        toggleLoadingOverlay(true);
        // Example: with the last check at 0 ms and the time now at 60 001 ms, 60 001 > 60 000 and
        // the API is called; at exactly 60 000 ms the cache is used instead.
        if (cache != null && System.currentTimeMillis() - cache.getLastTimeChecked() > UPDATE_INTERVAL_MS) {
            // Sends -1 as the user id if the current user has been cleared since the cache was
            // created.
            api.getActivityList(
                    BaseSessionState.getInstance().getData(),
                    GlobalsUtil.CURRENT_USER != null ? GlobalsUtil.CURRENT_USER.getId() : -1).enqueue(callback);
        } else {
            loadFromCache();
        }
    }
}
