/*
 * Supplies a fixed home feed from a bundled JSON asset, used as the repository's no-network
 * fetcher. The asset is parsed once, in the constructor, with the shared Gson.
 */
package com.sydato.android.home.feed;

import io.reactivex.Observable;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.repository.Fetcher;
import com.sydato.rest.rest.RetrofitProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

public class HomeFeedNoNetworkFetcher implements Fetcher<HomeKey, HomeFeedItem> {
    private List<HomeFeedItem> items;

    public HomeFeedNoNetworkFetcher(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("home_feed_no_connection.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            Gson gson = RetrofitProvider.getGson();
            Type type = new TypeToken<List<HomeFeedItem>>() { }.getType();
            items = gson.fromJson(reader, type);
        } catch (IOException e) {
            // A failure to open or read the asset becomes unchecked, so it surfaces where the
            // repository is first built.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Observable<HomeFeedItem> get(HomeKey homeKey) {
        // Every key gets the same parsed items; the space and the location are not consulted.
        return Observable.fromIterable(items);
    }
}
