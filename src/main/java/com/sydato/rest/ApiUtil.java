/*
 * Ways to reach the app's server from code that has its own client: an OkHttp interceptor that
 * adds the headers without a token, a Retrofit builder that starts from the shared settings, and a
 * Retrofit 1 API that adds the token to each request. All header values come from
 * ApiUtils.getHeaders, so ApiUtils.init must have run before the first request.
 */
package com.sydato.rest;

import android.content.Context;

import com.sydato.rest.rest.RetrofitProvider;

import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit2.Retrofit;

/**
 * Building blocks for clients that need their own OkHttp settings.
 */
public class ApiUtil {

    /**
     * Adds the app and device headers, without the session token, to every request.
     */
    public static Interceptor makeHeaderInterceptor() {
        return chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            for (Map.Entry<String, String> header : ApiUtils.getHeaders(false).entrySet()) {
                // A header already on the request wins over the default, so a caller can override
                // any of these values.
                if (request.header(header.getKey()) == null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            return chain.proceed(builder.build());
        };
    }

    /**
     * Retrofit set up like RetrofitProvider's, for the app's server, over the given client.
     */
    public static Retrofit.Builder retrofitBuilder(Context context, OkHttpClient client) {
        // newBuilder starts from the settings of the Retrofit that newRetrofit returns, so the
        // caller can add to them before calling build.
        return RetrofitProvider.newRetrofit(Settings.getAPIHost(context), client).newBuilder();
    }

    /**
     * An older, blocking interface of the app's server (Retrofit 1: a call returns its result and
     * throws RetrofitError), with the app's headers and the signed-in user's token.
     */
    public static <T> T newApi(Context context, Class<T> api) {
        return new RestAdapter.Builder()
                .setEndpoint(Settings.getAPIHost(context))
                .setClient(new OkClient(new com.squareup.okhttp.OkHttpClient()))
                .setConverter(new GsonConverter(RetrofitProvider.getGson()))
                .setRequestInterceptor(request -> {
                    // Headers are read for each request, so the token is the current one;
                    // getHeaders leaves out Authorization when there is no token.
                    for (Map.Entry<String, String> header : ApiUtils.getHeaders(true).entrySet()) {
                        request.addHeader(header.getKey(), header.getValue());
                    }
                })
                .build()
                .create(api);
    }
}
