/*
 * Base fragment for a scrollable feed of cards, which subclasses fill from their own sources
 * through abstract hooks such as getInitialItems, getFeedItems and checkForUpdates. Cards from the
 * cache or from a subclass go through filterAndSetFeedItems, which runs an AsyncFeedFilterTask
 * against the blocklist before they reach the FeedItemAdapter. Every pass hides the loading
 * overlay, but only a complete one calls checkForUpdates. EventBus events for created, deleted,
 * copied and updated cards change the adapter and the FeedCache in place, then call
 * handleLocalChange. The bus is registered from onAttach to onDetach, while the activity-result
 * observer is registered only between onResume and onPause.
 */
package com.sydato.android.feed.ui;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydato.android.R;
import com.sydato.android.auth.view.AuthActivity;
import com.sydato.android.auth.view.AuthRoute;
import com.sydato.android.feed.AsyncFeedFilterTask;
import com.sydato.android.feed.create_post.CreatePostActivity;
import com.sydato.android.feed.create_post.vm.CreatePostViewModel;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.messaging.event.LikeSyncCompleted;
import com.sydato.android.messaging.event.LikeUpdatedEvent;
import com.sydato.android.messaging.event.OpenCreatePostEvent;
import com.sydato.android.util.AccountUtil;
import com.sydato.android.util.FeedUtil;
import com.sydato.android.util.PhotoUtil;
import com.sydato.attendees.blocklist.vm.BlocklistViewModel;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.common.StateFlowCollector;
import com.sydato.models.User;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Posting;
import com.sydato.models.feed.card.Sponsor;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.cache.FeedCache;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.ComponentSpinner;
import com.sydato.ui.ui.recyclerview.LinearLayoutManagerWithCustomScrollers;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.util.ToastUtil;
import com.sydato.util.eventbus.CurrentUserUpdatedEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

public abstract class FeedFragment extends Hilt_FeedFragment implements StateFlowCollector {
    /**
     * Request code for the login screen opened from openCreatePost; onActivityResult reacts to it
     * only with RESULT_OK, by starting post creation.
     */
    public static final int LOGIN_REQUEST_CODE = 11;
    protected static final boolean FILTER_FEED_ITEMS = false;
    protected static final String TAG = "FeedFragment";
    protected static final long UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1);
    protected FeedItemAdapter adapter;
    protected FloatingActionButton floatingActionButton;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    protected View contentView;
    protected SwipeRefreshLayout swipeContainer;
    /**
     * Becomes true once a Post card is found in the cached feed; while posting is disabled, it
     * keeps the create-post button visible instead of hiding it.
     */
    protected boolean hasUserPost = false;
    protected View loadingOverlay;
    /**
     * Ids of blocked users handed to each AsyncFeedFilterTask. setBlocklist replaces the list
     * rather than merging into it, and a new list only affects filter passes started afterwards.
     */
    protected List<Integer> blocklist = new ArrayList<>();
    protected ObservableActivity observableActivity;
    protected ComponentSpinner copySpinner;
    /**
     * Card waiting for the copy choice: a COPY event sets it before the spinner opens, and it is
     * cleared once it has been copied.
     */
    protected FeedCard copyFeedCard;
    /**
     * Stays null when the current guide has no product identifier, and every cache read and write
     * in this class is skipped in that case.
     */
    protected FeedCache feedCache;
    /**
     * The current cache-loading task, kept so that a new load or onPause can cancel the previous
     * one.
     */
    protected AsyncTask<Void, Void, List<FeedCard>> asyncTaskFeedLoad;
    protected BlocklistViewModel blocklistViewModel;
    /** The guide whose feed this is, where a subclass reads it from its arguments. */
    protected long guideId;
    @Inject
    PublicProfileLauncher publicProfileLauncher;
    /**
     * Compares the chosen entry with the COPY string, which is the spinner's only entry, and
     * copies the pending card.
     */
    protected AdapterView.OnItemSelectedListener copySpinnerLister = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            final Object selectedItem = adapterView.getSelectedItem();
            if (selectedItem.equals(
                    getActivity().getApplicationContext().getString(R.string.COPY))) {
                FeedUtil.copy(getActivity().getApplicationContext(), copyFeedCard);
                copyFeedCard = null;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    /**
     * Forwards activity results to the subclass hook and then returns what the base observer
     * returns; it is registered only while the fragment is resumed.
     */
    protected final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            onActivityObserverResult(requestCode, resultCode, data);
            return super.onActivityResult(requestCode, resultCode, data);
        }
    };

    @Override
    public void onNewValue(String s) {

    }

    /**
     * Observes the activity-scoped blocklist info for as long as the current view lives, so it
     * must run after each view creation; with no current user nothing is observed. A banned user
     * gets a greyed, disabled create-post button. Each update replaces the blocked ids and passes
     * the info on to the adapter.
     */
    private void bindBlocklistInfo() {
        if (GlobalsUtil.CURRENT_USER != null) {
            blocklistViewModel.getBlocklistInfo().observe(getViewLifecycleOwner(), blocklistInfo -> {
                if (!blocklistInfo.isCurrentUserBanned()) {
                    setFloatingActionButtonEnabled(true);
                } else {
                    setFloatingActionButtonEnabled(false);
                }

                setBlocklist(blocklistInfo.getListOfBlockedUserIds());
                this.adapter.setBlocklistInfo(blocklistInfo);
            });
        }
    }

    /**
     * Runs after a filter pass has reached the adapter. Only a complete pass asks the subclass to
     * check for updates, while the loading UI is finished either way.
     */
    private void onSetItems(boolean complete) {
        if (complete) {
            checkForUpdates();
        }

        onFinishedSettingAllItems();
    }

    /**
     * Replaces the whole cache with the given list. The list is written only if deleting all old
     * entries reported success, and a null list or a missing cache leaves the cache untouched.
     */
    protected void cacheFeedCards(List<FeedCard> list) {
        if (list != null && feedCache != null) {
            if (feedCache.deleteAll(true)) {
                feedCache.writeList(list);
            }
        }
    }

    protected void cancelAsyncTaskFeedLoad() {
        if (asyncTaskFeedLoad != null) {
            asyncTaskFeedLoad.cancel(true);
        }
    }

    protected FeedItemAdapter createFeedItemAdapter() {
        return new FeedItemAdapter(getContext(), getGuide(), true, isUserPostingDisabled(), (User user) -> publicProfileLauncher.start(getContext(), user));
    }

    /**
     * When the adapter is still empty and more than 25 cards arrive, the first 25 are filtered and
     * shown as a partial pass before the full list is filtered. For example, 40 cards on an empty
     * feed start two filter tasks, one on 25 cards and one on 40. The partial one is started
     * first, and only the 40-card pass calls checkForUpdates.
     */
    protected void filterAndSetFeedItems(List<FeedCard> feedItems) {
        if (adapter.itemList.isEmpty()){
            int displayLimit = 25;
            if (feedItems != null && feedItems.size() > displayLimit) {
                filterFeedItems(feedItems.subList(0,displayLimit), false);
            }
        }

        // Filter the feed to conform to the blocklist
        filterFeedItems(feedItems, true);
    }

    /**
     * Runs an AsyncFeedFilterTask with the blocklist and sets its result on the adapter in
     * onPostExecute. A null list clears the adapter at once. A non-null list is filtered only when
     * a guide id is set and the fragment has a context; otherwise neither the adapter nor the
     * loading UI is touched.
     */
    protected void filterFeedItems(List<FeedCard> feedCards, boolean setComplete) {
        if (feedCards != null) {
            "release".equals("debug");
            if (GlobalsUtil.GUIDE_ID > 0) {
                if (getContext() != null) {
                    AsyncFeedFilterTask asyncFeedFilterTask = new AsyncFeedFilterTask(feedCards, blocklist, getContext().getApplicationContext()) {
                        @Override
                        protected void onPostExecute(List<? extends FeedCard> itemList) {
                            super.onPostExecute(itemList);

                            adapter.setAllItems(itemList);
                            dispatchSetItems(FeedFragment.this, setComplete);
                        }
                    };
                    asyncFeedFilterTask.execute();
                }
            }
        } else {
            adapter.setAllItems(null);
            onSetItems(setComplete);
        }
    }

    protected void filterFeedItemsDebugMode(List<? super FeedCard> items) {
        Iterator<? super FeedCard> iterator = items.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (!(item instanceof Sponsor)) { //ONLY display sponsors in the debug mode.
                iterator.remove();
            }
        }
    }

    /**
     * Called from the anonymous filter task once its result is on the adapter, so that the private
     * onSetItems can run.
     */
    static void dispatchSetItems(FeedFragment feedFragment, boolean setComplete) {
        feedFragment.onSetItems(setComplete);
    }

    /**
     * Cancels any earlier load, reads the subclass's initial cache in the background and notes
     * whether it holds a Post card. Then, in onPostExecute, it shows the cached cards and asks the
     * subclass for fresh ones. A missing cache yields null, which clears the adapter through
     * filterFeedItems.
     */
    protected void loadCardsFromCache() {
        cancelAsyncTaskFeedLoad();
        asyncTaskFeedLoad = new AsyncTask<Void, Void, List<FeedCard>>() {
            @Override
            protected List<FeedCard> doInBackground(Void... voids) {
                FeedCache cache = getFeedCacheForInitialLoad();
                if (cache != null) {
                    List<FeedCard> cards = cache.getCards();
                    for (FeedCard card : cards) {
                        if (card instanceof Post) {
                            hasUserPost = true;
                            break;
                        }
                    }
                    return cards;
                }
                return null;
            }

            @Override
            protected void onPostExecute(List<FeedCard> feedCards) {
                // Applies the posting rule to the button at once, before any filter pass has
                // finished.
                if (isUserPostingDisabled()) {
                    if (!hasUserPost) {
                        floatingActionButton.hide();
                    }
                }

                filterAndSetFeedItems(feedCards);
                // Called after the cached cards are queued for filtering, so fresh items are
                // requested even when the cache was missing.
                getFeedItems();
            }
        };
        asyncTaskFeedLoad.execute();
    }

    protected abstract void onPullToRefresh();

    public abstract boolean isUserPostingDisabled();

    protected abstract void handleLocalChange();

    protected abstract FeedCache getFeedCacheForInitialLoad();

    protected abstract void getFeedItems();

    protected abstract void getInitialItems();

    protected abstract void onActivityObserverResult(int requestCode, int resultCode, Intent data);

    protected abstract void initializeRestClient();

    protected abstract void checkForUpdates();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case LOGIN_REQUEST_CODE:
                    startCreatePostActivity();
                    break;
            }
        }
    }

    /**
     * Ends loading the same way as onFinishedSettingAllItems and shows the message when attached.
     * It clears the adapter only if the adapter holds no cards, so cards already on screen stay
     * after a failed refresh.
     */
    protected void onApiCallFailure(String errorMessage) {
        loadingOverlay.setVisibility(View.GONE);
        if (isUserPostingDisabled() && !hasUserPost) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }
        swipeContainer.setRefreshing(false);

        if (getContext() != null) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }

        if (adapter.getItemCount() == 0) {
            adapter.setAllItems(null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister call in onDetach, so the event handlers below can run at any
        // time from attach to detach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be an ObservableActivity, or this cast throws ClassCastException.
        observableActivity = (ObservableActivity) requireActivity();
        initializeRestClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so this setup and getInitialItems run
        // only on the first call. The blocklist binding below runs every time because it is tied
        // to the current view's lifecycle.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.activity_feed, container, false);
            recyclerView = contentView.findViewById(R.id.feed_recycler_view);
            loadingOverlay = contentView.findViewById(R.id.loading_overlay_feed);
            floatingActionButton = contentView.findViewById(R.id.createPostFabButton);
            swipeContainer = contentView.findViewById(R.id.swipeContainer);

            // Scoped to the activity, so the blocklist state is shared with other fragments of the
            // same activity.
            blocklistViewModel = new ViewModelProvider(requireActivity()).get(BlocklistViewModel.class);

            layoutManager = new LinearLayoutManagerWithCustomScrollers(getContext());

            recyclerView.setLayoutManager(layoutManager);
            adapter = createFeedItemAdapter();
            recyclerView.setAdapter(adapter);
            floatingActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCreatePost();
                }
            });

            swipeContainer.setOnRefreshListener(() -> onPullToRefresh());

            // The copy spinner is a dialog whose single entry is the COPY string; choosing that
            // entry triggers copySpinnerLister.
            List<String> tempList = new ArrayList<>();
            tempList.add(getContext().getString(R.string.COPY));

            copySpinner = new ComponentSpinner(getContext(), ComponentSpinner.SpinnerMode.DIALOG, tempList);
            copySpinner.setOnItemSelectedListener(copySpinnerLister, true);

            // The cache is keyed by the current guide's product identifier; without a guide, or
            // with an empty identifier, feedCache stays null.
            Guide tempGuide = GlobalsUtil.GUIDE;
            if (tempGuide != null) {
                String productIdentifier = tempGuide.getProductIdentifier();
                if (!TextUtils.isEmpty(productIdentifier)) {
                    feedCache = new FeedCache(getContext(), GlobalsUtil.GUIDE.getProductIdentifier());

                }
            }

            getInitialItems();
        }
        bindBlocklistInfo();
        return contentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedEvent eventObject) {
        switch (eventObject.getEventType()) {
            // Removes the card from the list and from the cache, then lets the subclass react.
            case DELETED:
                adapter.removeItem(eventObject.getFeedItem());
                if (feedCache != null) {
                    feedCache.delete(eventObject.getFeedItem());
                }
                handleLocalChange();
                break;
            // Inserts the new card and snaps to the top so it is visible. The cast relies on the
            // custom layout manager set in onCreateView.
            case CREATED:

                adapter.addItem(
                    eventObject.getFeedItem(),
                    1,
                    1
                );
                LinearLayoutManagerWithCustomScrollers layoutManager = (LinearLayoutManagerWithCustomScrollers)recyclerView.getLayoutManager();
                layoutManager.snapToPosition(0);
                if (feedCache != null) {
                    feedCache.write(eventObject.getFeedItem());
                }
                handleLocalChange();
                break;
            // Remembers the card and opens the copy dialog; the copy itself happens when the user
            // picks the entry.
            case COPY:
                if (eventObject.getFeedItem() != null) {
                    copyFeedCard = eventObject.getFeedItem();
                    copySpinner.performClick();
                }
                break;
            // The posting comes from one of two sources: a Posting carried by the event, or, for a
            // photo like change, the Posting cached for that photo's id.
            case UPDATED_POST:
                Posting postingFeedItem = null;
                Integer tempPostId = eventObject.getTempPostId();
                if (eventObject.getFeedItem() != null && eventObject.getFeedItem() instanceof Posting) {
                    postingFeedItem = (Posting) eventObject.getFeedItem();
                    // An id below -1 marks a post still known by its temporary id. Its
                    // upload-progress entry and its old cached card are removed, and the event's
                    // id is reset to -1.
                    if (eventObject.getTempPostId() != null && eventObject.getTempPostId() < -1) {
                        PhotoUtil.removeIdFromPhotoPostUploadProgressSet(eventObject.getTempPostId());
                        eventObject.setTempPostId(-1);
                        if (feedCache != null) {
                            feedCache.delete(eventObject.getOldFeedItem());
                        }
                    }
                } else if (feedCache != null && (eventObject.getPhoto() != null || eventObject.getAlbumPhoto() != null)) {
                    // Prefers the photo over the album photo, both for the id and for the like
                    // count.
                    int photoId = eventObject.getPhoto() != null ? eventObject.getPhoto().getId() : eventObject.getAlbumPhoto().getId();
                    FeedCard tempFeedCard = feedCache.getPosting(photoId);
                    if (tempFeedCard != null && tempFeedCard instanceof Posting) {
                        postingFeedItem = (Posting) tempFeedCard;
                        // The liked flag is set on any cached Posting, but the like count and the
                        // cache write-back happen only for a Post with a photo.
                        postingFeedItem.setLiked(eventObject.isPhotoLiked());
                        if (postingFeedItem instanceof Post) {
                            Post tempPost = (Post) postingFeedItem;

                            if (tempPost.getPhoto() != null) {
                                tempPost.getPhoto().setLikeCount(eventObject.getPhoto() != null ? eventObject.getPhoto().getLikeCount() : eventObject.getAlbumPhoto().getLikeCount());
                                FeedUtil.updateFeedCache(getContext(), postingFeedItem);
                            }
                        }
                    }
                }
                // The adapter is searched by the temporary id when there was one. For example,
                // with tempPostId -5 the local copy keeps -5 even though the event's id was reset
                // to -1, so the card at the index for -5 is replaced. An index of -1 means the
                // card is not shown, and nothing changes.
                if (postingFeedItem != null) {
                    int id = (tempPostId != null && tempPostId < -1) ?
                        tempPostId :
                        postingFeedItem.getId();
                    int index = adapter.findPostItemIndex(id);
                    if (index != -1) {
                        adapter.changeItem(
                            postingFeedItem,
                            postingFeedItem.getCardViewType(),
                            index
                        );
                    }
                }
                handleLocalChange();
                break;
        }
    }

    /**
     * Hides the loading overlay and stops the refresh spinner. The create-post button is hidden
     * only when posting is disabled and no user post was seen in the cache.
     */
    protected void onFinishedSettingAllItems() {
        loadingOverlay.setVisibility(View.GONE);
        if (isUserPostingDisabled() && !hasUserPost) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void onPause() {
        // Cancelling here keeps a cache load from delivering into a paused fragment; the observer
        // is unregistered to match its registration in onResume.
        cancelAsyncTaskFeedLoad();
        if (copySpinner != null) {
            copySpinner.dismiss();
        }
        observableActivity.activityObservable.unregister(activityObserver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        observableActivity.activityObservable.register(activityObserver);
    }

    /**
     * Has three outcomes: disabled posting shows a message, and a gated SSO client or a logged-in
     * user goes straight to post creation. Anyone else gets a dialog offering login under
     * LOGIN_REQUEST_CODE.
     */
    protected void openCreatePost() {
        if (isUserPostingDisabled()) {
            ToastUtil.showToastBottom(getContext(), getString(R.string.DISABLE_USER_POSTING_MESSAGE));
        } else if (AccountUtil.isGatedSSOClient() || BaseSessionState.getInstance().isUserLoggedIn()) {
            startCreatePostActivity();
        } else {
            new AlertDialog.Builder(getContext())
                    .setMessage(getContext().getResources().getString(R.string.LOGIN_TO_CREATE_POST))
                    .setPositiveButton(R.string.LOG_IN, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AuthActivity.startForResult(
                                requireActivity(),
                                LOGIN_REQUEST_CODE,
                                AuthRoute.AuthLanding.INSTANCE,
                                null,
                                null,
                                "activity_feed"
                            );
                        }
                    })
                    .setNegativeButton(R.string.CANCEL, null)
                    .show();
        }
    }

    protected void setBlocklist(List<Integer> blocklist) {
        this.blocklist = blocklist;
    }

    /**
     * Tints and enables the button together, so a disabled button also looks disabled. Does
     * nothing before the view exists or once the fragment is detached.
     */
    protected void setFloatingActionButtonEnabled(boolean enabled) {
        if (getContext() != null && floatingActionButton != null) {
            int colorId = R.color.app_bgd_icon_primary;
            int disabledColorId = R.color.app_bgd_icon_secondary;
            int color = AppThemeUtil.getColor(getContext(), colorId);
            int disabledColor = AppThemeUtil.getColor(getContext(), disabledColorId);

            ColorStateList colorStateList = ColorStateList.valueOf(enabled ? color : disabledColor);
            floatingActionButton.setSupportBackgroundTintList(colorStateList);
            floatingActionButton.setEnabled(enabled);
        }
    }

    /**
     * Started through the fragment's context with FLAG_ACTIVITY_NEW_TASK; requireContext throws if
     * the fragment is detached.
     */
    protected void startCreatePostActivity() {
        Intent intent = CreatePostActivity.makeIntent(
                requireContext(), CreatePostViewModel.CreatePostType.Interact.INSTANCE
        );
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Like and current-user changes redraw every card rather than a single one; nothing happens
     * before the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LikeSyncCompleted eventType) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LikeUpdatedEvent eventType) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CurrentUserUpdatedEvent eventType) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Raised by EmptyFeedView's button, so the empty state follows the same disabled-posting and
     * login rules as the floating button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenCreatePostEvent eventType) {
        openCreatePost();
    }
}
