/*
 * Network fetcher for the repository. It picks the located or unlocated feed request from the key,
 * then turns the returned list into a stream of single items with null entries removed.
 */
package com.sydato.android.home.feed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.repository.Fetcher;

import java.util.Iterator;
import java.util.List;

public class HomeFeedFetcher implements Fetcher<HomeKey, HomeFeedItem> {
    private HomeFeedApi api;

    public HomeFeedFetcher(HomeFeedApi api) {
        this.api = api;
    }

    @Override
    public Observable<HomeFeedItem> get(HomeKey homeKey) {
        // Both coordinates must be set to send a location. If only one is set, the request goes
        // out without location.
        return (homeKey.getLatitude() != null && homeKey.getLongitude() != null
                ? api.getFeedRx(homeKey.getSpaceUid(), homeKey.getLatitude(), homeKey.getLongitude())
                : api.getFeedRx(homeKey.getSpaceUid()))
            .flatMap(new Function<List<HomeFeedItem>, ObservableSource<HomeFeedItem>>() {
                @Override
                public ObservableSource<HomeFeedItem> apply(List<HomeFeedItem> items) throws Exception {
                    // A null body becomes an empty stream, so the repository receives no items
                    // instead of an error.
                    if (items == null) {
                        return Observable.empty();
                    }

                    // Removes nulls through the iterator, which changes the list in place; for
                    // example, [A, null, B] emits A and then B.
                    for (Iterator<HomeFeedItem> iterator = items.iterator(); iterator.hasNext();) {
                        HomeFeedItem item = iterator.next();
                        if (item == null) {
                            iterator.remove();
                        }
                    }

                    return Observable.fromIterable(items);
                }
            });
    }
}
