/*
 * Control returns at once; the reply arrives later in a Retrofit callback, and only that callback
 * touches the cache and posts the event.
 */
package com.sydato.android.sync;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.android.messaging.event.LikeSyncCompleted;
import com.sydato.android.rest.api.LikeApi;
import com.sydato.models.Like;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.cache.LikeCache;
import com.sydato.rest.rest.RetrofitProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads what the signed-in user likes from the server into their LikeCache, then posts
 * LikeSyncCompleted. Does nothing when nobody is signed in; a failed request leaves the cache as
 * it was.
 */
public class LikeSync {

    public static void syncLikes(final Context context) {
        // The cache is taken now, so a reply is written to the cache of the user who was signed in
        // when the sync started.
        final LikeCache likeCache = LikeCache.getLikeCacheForCurrentUser(context);
        final String authToken = BaseSessionState.getInstance().getData();
        if (likeCache == null || TextUtils.isEmpty(authToken)) {
            return;
        }
        RetrofitProvider.newBuilderApi(LikeApi.class).getLikes(authToken).enqueue(new Callback<List<Like>>() {
            @Override
            public void onResponse(Call<List<Like>> call, Response<List<Like>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The reply is passed whole to replaceAll; an unsuccessful status or a missing
                    // body writes nothing and posts no event.
                    likeCache.replaceAll(response.body());
                    EventBus.getDefault().post(new LikeSyncCompleted());
                }
            }

            @Override
            public void onFailure(Call<List<Like>> call, Throwable t) {
            }
        });
    }
}
