/*
 * Owns the single, lazily built feed Repository. The repository fetches from the network, falls
 * back to a bundled feed, caches in memory under a permanent policy, runs work on the io scheduler
 * and delivers results on the main thread. Exceptions are sent to the crash logger together with
 * the login state. The instance fields are set in the constructor, but the static getRepository
 * does not use them.
 */
package com.sydato.android.home.feed;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.repository.InMemoryCache;
import com.sydato.repository.MemoryPolicy;
import com.sydato.repository.Repository;
import com.sydato.rest.rest.RetrofitProvider;

import io.reactivex.schedulers.Schedulers;

public class HomeFeedManager {

    private final String APP_UID;

    private final Context context;
    private final HomeFeedApi api;

    /**
     * Built on the first getRepository call and then kept. The context given on that call is the
     * one the fallback fetcher reads its asset from; contexts passed later are ignored.
     */
    private static Repository<HomeKey, HomeFeedItem> repository;

    public HomeFeedManager(Context context) {
        this.context = context;
        this.APP_UID = context.getResources().getString(R.string.app_uid);
        this.api = RetrofitProvider.newBuilderApi(HomeFeedApi.class);
    }

    public static Repository<HomeKey, HomeFeedItem> getRepository(Context context) {
        if (repository == null) {
            repository = new Repository.Builder<HomeKey, HomeFeedItem>()
                .networkFetcher(new HomeFeedFetcher(RetrofitProvider.newBuilderApi(HomeFeedApi.class)))
                .noNetworkFetcher(new HomeFeedNoNetworkFetcher(context))
                .persistWith(new InMemoryCache<>())
                .cachePolicy(new MemoryPolicy.Permanent())
                .observeOn(AndroidSchedulers.mainThread())
                .executeOn(Schedulers.io())
                .cacheOn(Schedulers.io())
                .exceptionHandler((e) -> {
                    // Records whether a user is set and whether the session holds data, so that
                    // each logged exception carries that state.
                    CrashLogger.setBool("USER_LOGGED_IN", GlobalsUtil.CURRENT_USER != null);
                    CrashLogger.setBool("USER_HAS_TOKEN", BaseSessionState.getInstance().hasData());
                    CrashLogger.logException(e);
                })
                .build();
        }
        return repository;
    }
}
