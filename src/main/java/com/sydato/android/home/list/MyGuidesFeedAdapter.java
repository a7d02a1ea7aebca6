/*
 * Builds the "my guides" feed for the current space from home feed items held in the repository.
 * refresh takes the invite-only cards, removes any of their guides that already appear in the
 * space's guide set, and then adds a header and one row per guide-set guide. The adapter's three
 * registered delegates map each item class to its view and layout. Between calls it keeps the last
 * invite-only item it saw and that item's original guide list.
 */
package com.sydato.android.home.list;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.android.home.feed.HomeFeedManager;
import com.sydato.android.home.feed.HomeKey;
import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.android.home.feed.model.InviteOnlyGuidesItem;
import com.sydato.android.rest.model.homefeed.MyGuidesItem;
import com.sydato.android.home.feed.model.MyGuidesRowItem;
import com.sydato.android.home.feed.view.InviteOnlyGuidesCard;
import com.sydato.android.home.feed.view.MyGuidesRowCard;
import com.sydato.android.home.myguides.view.MyGuidesHeaderView;
import com.sydato.bindableadapter.BindableViewHolder;
import com.sydato.bindableadapter.Delegate;
import com.sydato.bindableadapter.DelegateAdapter;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.repository.Repository;

import java.util.ArrayList;
import java.util.List;

public class MyGuidesFeedAdapter extends DelegateAdapter<HomeFeedItem> {

    /**
     * Shared repository from HomeFeedManager, keyed by HomeKey.
     */
    private final Repository<HomeKey, HomeFeedItem> repository;

    /**
     * The last invite-only item filtered and its guides before filtering, kept so a later refresh
     * of the same object can start from the full list again.
     */
    private InviteOnlyGuidesItem filteredItem;
    private List<HomeGuide> unfilteredGuides;

    public MyGuidesFeedAdapter(Context context) {
        repository = HomeFeedManager.getRepository(context);
        // Each delegate ties an item class to a view class and layout, and the adapter chooses
        // among them by the item's class.
        registerDelegate(new Delegate<>(InviteOnlyGuidesItem.class, InviteOnlyGuidesCard.class, R.layout.home_feed_invite_only_guides));
        registerDelegate(new Delegate<>(MyGuidesItem.class, MyGuidesHeaderView.class, R.layout.my_guides_header));
        registerDelegate(new MyGuidesRowDelegate());
    }


    /**
     * fetch chooses repository.fetch over repository.get; either way, only InviteOnlyGuidesItem
     * entries pass the filter.
     */
    public void refresh(final boolean fetch) {
        // The key combines the current space with a null second part.
        HomeKey key = new HomeKey(SpacesManager.get().getCurrentSpace(), null);

        (fetch ? repository.fetch(key) : repository.get(key)).filter(item -> item instanceof InviteOnlyGuidesItem)
            .toList()
            .subscribe(new SingleObserver<List<HomeFeedItem>>() {
                // Errors are only printed, and the adapter keeps its current items.
                @Override public void onError(Throwable e) {
                    e.printStackTrace();
                }

                // The Disposable isn't stored, so this subscription can't be cancelled from here.
                @Override
                public void onSubscribe(Disposable subscription) {

                }

                @Override public void onSuccess(List<HomeFeedItem> list) {
                    // The guide set is read for the space that is current when the result arrives.
                    List<HomeGuide> guideSetGuides = GuideSet
                            .forSpace(SpacesManager.get().getCurrentSpace().getUid()).getHomeIterator();
                    List<HomeFeedItem> items = new ArrayList<>();

                    for(HomeFeedItem item: list) {
                        if (item instanceof InviteOnlyGuidesItem) {
                            InviteOnlyGuidesItem inviteOnlyGuidesItem = (InviteOnlyGuidesItem) item;
                            // This is an identity check: if the repository returns the same
                            // object, its guides were overwritten last time. For example, with
                            // invite-only guides [g1,g2,g3] and guide set [g2], the card shows
                            // [g1,g3], and the next refresh filters the saved [g1,g2,g3] instead
                            // of [g1,g3].
                            List<HomeGuide> inviteOnlyGuides = inviteOnlyGuidesItem == filteredItem
                                    ? unfilteredGuides : inviteOnlyGuidesItem.getGuides();
                            filteredItem = inviteOnlyGuidesItem;
                            unfilteredGuides = inviteOnlyGuides;
                            List<HomeGuide> filteredGuides = new ArrayList<>();
                            // Invite-only guides that already appear in the guide set are dropped
                            // so no guide is listed twice. The item is changed in place, which
                            // also changes the repository's object, so its unfiltered guides are
                            // kept and each later refresh filters from them again.
                            if (!guideSetGuides.isEmpty() && !inviteOnlyGuides.isEmpty()) {
                                for (HomeGuide guide : inviteOnlyGuides) {
                                    if (!guideSetGuides.contains(guide)) filteredGuides.add(guide);
                                }
                                ((InviteOnlyGuidesItem) item).setGuides(filteredGuides);
                            } else {
                                // When either list is empty, the unfiltered list is put back,
                                // which undoes any earlier filtering.
                                inviteOnlyGuidesItem.setGuides(inviteOnlyGuides);
                            }
                            // Invite-only cards are added before the header and the guide rows.
                            items.add(item);
                        }
                    }

                    // The header is added only when there is at least one guide-set guide, and it
                    // is followed by one row per guide in guide-set order.
                    if(!guideSetGuides.isEmpty()) {
                        items.add(new MyGuidesItem());
                    }

                    for (HomeGuide guide : guideSetGuides) {
                        items.add(new MyGuidesRowItem(guide));
                    }

                    // Replaces the adapter's whole item list.
                    setItems(items);
                }
            });

    }

    private class MyGuidesRowDelegate extends Delegate<MyGuidesRowItem, MyGuidesRowCard> {

        private MyGuidesRowDelegate() {
            // Binds MyGuidesRowItem to MyGuidesRowCard using the my_guides_row_view layout.
            super(MyGuidesRowItem.class, MyGuidesRowCard.class, R.layout.my_guides_row_view);
        }

        @Override public void onBindViewHolder(BindableViewHolder<MyGuidesRowItem, MyGuidesRowCard> holder, MyGuidesRowItem item, int position, int id) {
            super.onBindViewHolder(holder, item, position, id);
        }
    }
}
