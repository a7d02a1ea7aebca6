/*
 * Builds the home screen's card list for one space and an optional location. The constructor maps
 * each item class to a card view class and layout, makes this adapter its own diff callback, and
 * takes the repository shared through HomeFeedManager. refresh posts a sticky loading-started
 * event, then reads items from that repository and drops those hidden by build, login, preference
 * or space settings. On success it rebuilds the list as a search card, the remaining items with
 * the space's labels, and a footer. Success and error each post a HomeLoadingCompleteEvent, so
 * every refresh ends with one completion event.
 */
package com.sydato.android.home.feed;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.sydato.android.R;
import com.sydato.android.home.event.HomeLoadingCompleteEvent;
import com.sydato.android.home.event.HomeLoadingStartedEvent;
import com.sydato.android.rest.model.homefeed.CategoriesItem;
import com.sydato.android.rest.model.homefeed.FeaturedGuideItem;
import com.sydato.android.home.feed.model.FooterItem;
import com.sydato.android.home.feed.model.GuidesItem;
import com.sydato.android.rest.model.homefeed.HappeningNowGuidesItem;
import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.android.home.feed.model.InviteOnlyGuidesItem;
import com.sydato.android.rest.model.homefeed.LoginItem;
import com.sydato.android.rest.model.homefeed.MyGuidesItem;
import com.sydato.android.rest.model.homefeed.NearbyGuidesItem;
import com.sydato.android.home.feed.model.NextGuidesItem;
import com.sydato.android.rest.model.homefeed.NoConnectionItem;
import com.sydato.android.rest.model.homefeed.PassphraseItem;
import com.sydato.android.rest.model.homefeed.PublicGuidesItem;
import com.sydato.android.home.feed.model.RequestLocationAccessItem;
import com.sydato.android.home.feed.model.SearchItem;
import com.sydato.android.rest.model.homefeed.UpcomingGuidesItem;
import com.sydato.android.home.feed.view.CategoriesCard;
import com.sydato.android.home.feed.view.FeaturedGuideCard;
import com.sydato.android.home.feed.view.FooterItemView;
import com.sydato.android.home.feed.view.HappeningNowGuidesCard;
import com.sydato.android.home.feed.view.InviteOnlyGuidesCard;
import com.sydato.android.home.feed.view.LoginCard;
import com.sydato.android.home.feed.view.NearbyGuidesCard;
import com.sydato.android.home.feed.view.NextGuidesCard;
import com.sydato.android.home.feed.view.NoConnectionCard;
import com.sydato.android.home.feed.view.PassphraseCard;
import com.sydato.android.home.feed.view.PublicGuidesCard;
import com.sydato.android.home.feed.view.RequestLocationAccessCard;
import com.sydato.android.home.feed.view.SearchItemView;
import com.sydato.android.home.feed.view.UpcomingGuidesCard;
import com.sydato.android.home.util.HomePreferencesUtil;
import com.sydato.android.util.AccountUtil;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.bindableadapter.Delegate;
import com.sydato.bindableadapter.DelegateAdapter;
import com.sydato.persistence.Space;
import com.sydato.persistence.SpaceHomeSettings;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.repository.Repository;

import java.util.ArrayList;
import java.util.List;

public class HomeFeedAdapter extends DelegateAdapter<HomeFeedItem> implements BindableAdapter.DiffDelegate<HomeFeedItem> {
    private final Context context;
    private final Repository<HomeKey, HomeFeedItem> repository;
    /**
     * Fixed at construction, so showing another space or location means building a new adapter.
     */
    private final HomeKey homeKey;

    public HomeFeedAdapter(Context context, Space space, @Nullable LatLng latLng) {
        this.context = context;
        this.homeKey = new HomeKey(space, latLng);

        registerDelegate(new Delegate<>(PublicGuidesItem.class, PublicGuidesCard.class, R.layout.home_feed_public_guides));
        registerDelegate(new Delegate<>(NoConnectionItem.class, NoConnectionCard.class, R.layout.home_feed_no_connection));
        registerDelegate(new Delegate<>(FooterItem.class, FooterItemView.class, R.layout.home_feed_footer));
        registerDelegate(new Delegate<>(UpcomingGuidesItem.class, UpcomingGuidesCard.class, R.layout.home_feed_upcoming_guides));
        registerDelegate(new Delegate<>(PassphraseItem.class, PassphraseCard.class, R.layout.home_feed_passphrase));
        registerDelegate(new Delegate<>(InviteOnlyGuidesItem.class, InviteOnlyGuidesCard.class, R.layout.home_feed_invite_only_guides));
        registerDelegate(new Delegate<>(LoginItem.class, LoginCard.class, R.layout.home_feed_login));
        registerDelegate(new Delegate<>(FeaturedGuideItem.class, FeaturedGuideCard.class, R.layout.home_feed_featured_guide));
        registerDelegate(new Delegate<>(CategoriesItem.class, CategoriesCard.class, R.layout.home_feed_categories));
        registerDelegate(new Delegate<>(HappeningNowGuidesItem.class, HappeningNowGuidesCard.class, R.layout.home_feed_happening_now_guides));
        registerDelegate(new Delegate<>(RequestLocationAccessItem.class, RequestLocationAccessCard.class, R.layout.home_feed_request_location_access));
        registerDelegate(new Delegate<>(NearbyGuidesItem.class, NearbyGuidesCard.class, R.layout.home_feed_nearby_guides));
        registerDelegate(new Delegate<>(SearchItem.class, SearchItemView.class, R.layout.home_feed_search));
        registerDelegate(new Delegate<>(NextGuidesItem.class, NextGuidesCard.class, R.layout.home_feed_next_guides));
        // List diffs are computed by areItemsTheSame and areContentsTheSame below.
        setDiffDelegate(this);

        // The repository is a static singleton, so every adapter reads and fills the same
        // in-memory cache.
        repository = HomeFeedManager.getRepository(context);
    }

    /**
     * showLoading is carried by the started event; forceRefresh chooses repository.fetch over
     * repository.get for the same key.
     */
    public void refresh(boolean showLoading, boolean forceRefresh) {

        new HomeLoadingStartedEvent(showLoading).postSticky();

        // Read once per refresh and captured by the filters below. When it is null, each section
        // filter keeps its item. For example, with null settings a NextGuidesItem passes whatever
        // its enabled flag would be. LoginItem survives only when both login checks hold.
        // RequestLocationAccessItem survives only when the preference allows it. The last filter
        // always drops the five listed guide types.
        SpaceHomeSettings settings = SpacesManager.get().getCurrentSpace().getSettings();

        (forceRefresh
            ? repository.fetch(homeKey)
            : repository.get(homeKey))
            .filter(item -> !(item instanceof LoginItem) || (Build.isLoginEnabled(context) && AccountUtil.isGuidebookLoginEnabled()))
            .filter(item -> item instanceof RequestLocationAccessItem ? HomePreferencesUtil.shouldShowRequestLocationAccessCard(context) : true)
            .filter(item -> item instanceof NextGuidesItem && settings != null ? settings.getNextEnabled() : true)
            .filter(item -> item instanceof PublicGuidesItem && settings != null ? settings.getDiscoverEnabled() : true)
            .filter(item -> item instanceof CategoriesItem && settings != null ? settings.getCategoriesEnabled() : true)
            .filter(item -> item instanceof NearbyGuidesItem && settings != null ? settings.getNearbyGuidesEnabled() : true)
            .filter(item -> !(item instanceof MyGuidesItem) && !(item instanceof InviteOnlyGuidesItem) && !(item instanceof PassphraseItem) && !(item instanceof HappeningNowGuidesItem) && !(item instanceof UpcomingGuidesItem))

        .toList()
        .subscribe(new SingleObserver<List<HomeFeedItem>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<HomeFeedItem> items) {
                // The whole list is replaced on success, and the search card always comes first.
                clear();
                addItem(new SearchItem());

                List<HomeFeedItem> betterSpacedItems = new ArrayList<>();

                // Read again at delivery time for labelling, separately from the copy the filters
                // used.
                SpaceHomeSettings settings = SpacesManager.get().getCurrentSpace().getSettings();

                // apply the space's custom section labels
                for (HomeFeedItem item : items) {

                    // With null settings the items keep whatever label they already carry. The
                    // labels are written onto the item objects the repository emitted.
                    if (settings != null) {

                        if (item instanceof NextGuidesItem) {
                            item.setCustomLabel(settings.getNextLabel());
                        } else if (item instanceof PublicGuidesItem) {
                            item.setCustomLabel(settings.getDiscoverLabel());
                        } else if (item instanceof CategoriesItem) {
                            item.setCustomLabel(settings.getCategoriesLabel());
                        } else if (item instanceof NearbyGuidesItem) {
                            item.setCustomLabel(settings.getNearbyGuidesLabel());
                        }
                    }
                    betterSpacedItems.add(item);
                }

                addItems(betterSpacedItems);

                // The footer is added last, so it follows every feed item.
                addItem(new FooterItem());
                new HomeLoadingCompleteEvent().post();
            }

            @Override
            public void onError(Throwable e) {
                // clear() is never reached here, so the list keeps its previous contents. The
                // completion event is still posted so that the loading state ends.
                e.printStackTrace();
                new HomeLoadingCompleteEvent().post();
            }
        });
    }

    /**
     * Items of different card types never match. Guide and category items also need equals to
     * match. Any other two items of one card type count as the same row; for example, two
     * FooterItems return true.
     */
    @Override
    public boolean areItemsTheSame(HomeFeedItem oldItem, HomeFeedItem newItem) {
        if (oldItem.getCardType().equals(newItem.getCardType())) {
            if (oldItem instanceof GuidesItem || oldItem instanceof CategoriesItem) {
                return oldItem.equals(newItem);
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the same test as areItemsTheSame. A guide or category item whose equals fails is
     * therefore treated as a different item, not as a changed one. Other card types are never
     * reported as changed.
     */
    @Override
    public boolean areContentsTheSame(HomeFeedItem oldItem, HomeFeedItem newItem) {
        if (oldItem.getCardType().equals(newItem.getCardType())) {
            if (oldItem instanceof GuidesItem || oldItem instanceof CategoriesItem) {
                return oldItem.equals(newItem);
            }
            return true;
        }
        return false;
    }
}
