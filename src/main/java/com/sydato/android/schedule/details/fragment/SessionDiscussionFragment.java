/*
 * Shows a session's discussion feed. It reuses its superclass's feed screen and swaps in a
 * session-scoped cache and API call. onCreate() reads the session and guide ids, resolves the
 * Guide and, when the guide has a product identifier, opens a FeedSessionDiscussionCache; without
 * that cache the initial load always goes to the network. getFeedItems() asks for comments tagged
 * with the session, and getFeedCallback replaces the cache contents, shows the cards and stamps
 * the check time. FeedEvent handling keeps the cache and the list in step with posts created or
 * deleted locally.
 */
package com.sydato.android.schedule.details.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.Util;
import com.sydato.android.feed.create_post.CreatePostActivity;
import com.sydato.android.feed.create_post.vm.CreatePostViewModel;
import com.sydato.android.feed.ui.FeedFragment;
import com.sydato.android.feed.ui.FeedItemAdapter;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.rest.api.FeedApi;
import com.sydato.android.rest.response.GetFeedResponse;
import com.sydato.android.util.FeedUtil;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.NaturalKey;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.cache.FeedCache;
import com.sydato.persistence.cache.FeedSessionDiscussionCache;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.ui.recyclerview.LinearLayoutManagerWithCustomScrollers;
import com.sydato.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionDiscussionFragment extends Hilt_SessionDiscussionFragment {

    @Inject
    PublicProfileLauncher publicProfileLauncher;

    private long sessionId;
    private FeedApi api;
    private Guide guide;
    /**
     * Null when no guide or product identifier was found; every use is guarded for that case.
     */
    protected FeedSessionDiscussionCache feedSessionDiscussionCache;

    public static SessionDiscussionFragment newInstance(long sessionId, long guideId) {
        SessionDiscussionFragment f = new SessionDiscussionFragment();

        Intent i = new Intent();
        // Ids are stored as strings under these keys and read back in onCreate() through
        // Util.getLong with the same keys.
        i.putExtra("sessionId", String.valueOf(sessionId));
        i.putExtra("guideId", String.valueOf(guideId));
        // Guide extras go into the same Intent before its extras become the arguments, so
        // everything travels in one Bundle.
        new GuideParams(guideId).setAsExtras(i);
        f.setArguments(i.getExtras());

        return f;
    }

    @Override
    protected void onPullToRefresh() {
        // With no cache, shouldUpdate() is false, so a pull-to-refresh just ends the refresh
        // indicator without fetching.
        if (shouldUpdate()) {
            getFeedItems();
        } else {
            onFinishedSettingAllItems();
        }
    }

    private boolean shouldUpdate() {
        // Strict comparison against the interval. For example, with an interval of 60000 ms, a
        // last check 90000 ms ago triggers a refetch, while one exactly 60000 ms ago does not.
        return feedSessionDiscussionCache != null &&
                (System.currentTimeMillis() - feedSessionDiscussionCache.getLastTimeChecked() > FeedFragment.UPDATE_INTERVAL_MS);
    }

    @Override
    protected void getInitialItems() {
        // A stale cache forces a fetch. Otherwise cached cards are shown, and a fetch happens only
        // when the cache is missing or empty.
        if (shouldUpdate() || !loadFromCache()) {
            getFeedItems();
        }
    }

    private boolean loadFromCache() {
        // An existing but empty cache counts as a miss, so the caller fetches instead of showing
        // nothing.
        if (feedSessionDiscussionCache != null && feedSessionDiscussionCache.count() > 0) {
            loadCardsFromCache();
            return true;
        }

        return false;
    }

    @Override
    protected void initializeRestClient() {
        api = RetrofitProvider.newBuilderApi(FeedApi.class);
    }

    @Override
    protected void startCreatePostActivity() {
        // Opens post creation bound to this session; the new post comes back through a CREATED
        // FeedEvent.
        Intent intent = CreatePostActivity.makeIntent(getContext(),
                new CreatePostViewModel.CreatePostType.Session(sessionId));

        getContext().startActivity(intent);
    }

    @Override
    protected FeedCache getFeedCacheForInitialLoad() {
        return feedSessionDiscussionCache;
    }

    @Override
    protected void handleLocalChange() {
        // Stamping the check time is what makes shouldUpdate() false until the update interval
        // passes again.
        if (feedSessionDiscussionCache != null) {
            feedSessionDiscussionCache.updateLastTimeChecked();
        }
    }

    @Override
    protected void onActivityObserverResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected FeedItemAdapter createFeedItemAdapter() {
        // The profile callback resolves getContext() when a user is tapped, not when the adapter
        // is built.
        return new FeedItemAdapter(getContext(), this.guide, false, isUserPostingDisabled(), user -> publicProfileLauncher.start(getContext(), user)) {
            protected @LayoutRes int getEmptyViewLayoutResource() {
                return R.layout.view_empty_discussion;
            }

            @Override
            public boolean isEmptyViewShown() {
                // Reports the empty view only when the list holds exactly one item of view type
                // 14. Two items, or one item of another type, count as not empty.
                return itemList != null && itemList.size() == 1 && getItemViewType(0) == 14;
            }
        };
    }

    @Override
    public boolean isUserPostingDisabled() {
        return FeedUtil.isSessionUserPostingDisabled(getContext(), getGuide(), sessionId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionId = Util.getLong(getArguments(), "sessionId");
        // guideId must be set before the Guide lookup below, which depends on it.
        guideId = Util.getLong(getArguments(), "guideId");

        // Reuses the global guide only when one is set and GUIDE_ID matches this fragment's
        // guideId; otherwise it looks the guide up by id.
        if (GlobalsUtil.GUIDE == null || (GlobalsUtil.GUIDE != null && GlobalsUtil.GUIDE_ID != guideId))
            guide = new GuideParams(guideId).getGuide();
        else
            guide = GlobalsUtil.GUIDE;

        // The cache is keyed by product identifier and session id, so without an identifier no
        // cache is created.
        if (guide != null && !TextUtils.isEmpty(guide.getProductIdentifier())) {
            feedSessionDiscussionCache = new FeedSessionDiscussionCache(getContext(), guide.getProductIdentifier(), sessionId);
        }
    }

    @Override
    public void getFeedItems() {
        String contentType = NaturalKey.sContentTypeMap.get(NaturalKey.ContentType.SESSION);
        String organizerTagCategoryGuideId = "";
        // If no guide resolved, the request is sent with an empty tag string.
        if (guide != null) organizerTagCategoryGuideId = guide.getProductIdentifier();
        long contentObject = sessionId;

        // Asynchronous; the outcome is handled in getFeedCallback.
        api.getCommentsWithTaggedObject(organizerTagCategoryGuideId, contentType, contentObject).enqueue(getFeedCallback);
    }

    protected Callback<GetFeedResponse> getFeedCallback = new Callback<GetFeedResponse>() {
        @Override
        public void onResponse(Call<GetFeedResponse> call, Response<GetFeedResponse> response) {

            if (response.isSuccessful()) {

                // A successful response with no body falls back to the cached cards instead of
                // clearing the list.
                if (response.body() != null) {
                    GetFeedResponse getFeedResponse = response.body();

                    // The cache is refreshed before the list is shown, and the check time is
                    // stamped last, so a successful fetch suppresses further fetches for one
                    // interval.
                    cacheFeedSessionDiscussionCards(getFeedResponse.getCards());
                    filterAndSetFeedItems(getFeedResponse.getCards());
                    handleLocalChange();
                } else {
                    loadFromCache();
                }

            } else {
                // HTTP errors and transport failures only show a toast. The cache and its
                // timestamp stay as they were, so the next refresh retries.
                ToastUtil.showToastBottom(getContext(), response.message());
            }
        }

        @Override
        public void onFailure(Call<GetFeedResponse> call, Throwable t) {
            ToastUtil.showToastBottom(getContext(), t.getLocalizedMessage());
        }
    };

    @Override
    public void checkForUpdates() {
    }

    private void cacheFeedSessionDiscussionCards(List<? super FeedCard> cards) {
        // Old contents are overwritten only if deleteAll() reports success, so a failed delete
        // keeps the previous cards. A null card list leaves the cache untouched.
        if (cards != null && feedSessionDiscussionCache != null && feedSessionDiscussionCache.deleteAll()) {
            feedSessionDiscussionCache.writeList(cards);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(FeedEvent event) {
        switch (event.getEventType()) {
            case CREATED:
                // Inserts the new post and snaps the list to position 0 so it is in view.
                adapter.addItem(event.getFeedItem(), 1, 0);
                ((LinearLayoutManagerWithCustomScrollers)recyclerView.getLayoutManager()).snapToPosition(0);
                if (feedSessionDiscussionCache != null) {
                    feedSessionDiscussionCache.write(event.getFeedItem());
                }
                handleLocalChange();

                // Removing the sticky event keeps it from being redelivered to a subscriber that
                // registers later, which would add the post again.
                EventBus.getDefault().removeStickyEvent(event);
                break;

            case DELETED:
                if (feedSessionDiscussionCache != null) {
                    feedSessionDiscussionCache.delete(event.getFeedItem());
                }
                // Deletion updates the cache and timestamp here and then falls through, so the
                // superclass handler also processes the event.
                handleLocalChange();

                // falls through to the default handling

            default:
                // Every event type other than CREATED reaches the superclass handler.
                super.onEvent(event);
                break;
        }
    }
}
