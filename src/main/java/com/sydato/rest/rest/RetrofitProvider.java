/*
 * Holds process-wide networking state in statics. One base OkHttp client runs its interceptors in
 * order: addHeaders, retry, watchUnauthorized, then the guide watcher. A lazily built Gson is
 * rebuilt after a factory is added. Builder interfaces use a derived client that rewrites each
 * request's host at send time. The interceptors find the called method through Retrofit's
 * Invocation tag, so the annotations take effect only on Retrofit calls.
 */
package com.sydato.rest.rest;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.sydato.rest.ApiUtils;
import com.sydato.rest.Exclude;
import com.sydato.rest.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Invocation;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit interfaces of the app's server. All of them share one OkHttp client, which
 * adds the app headers to requests marked BuilderAPI or BuilderAuthAPI (and the session token to
 * the latter), retries requests marked Retry, and reports lost sessions and lost guide permissions
 * to the listeners set here. ApiUtils.init must run first.
 */
public class RetrofitProvider {

    /**
     * Told when an authenticated request is answered with 401 and the request does not expect that.
     */
    public interface OnUnauthorizedListener {
        void onUnauthorized();
    }

    private static final GuideInterceptor guideInterceptor = new GuideInterceptor();
    /**
     * Volatile so that a listener set on one thread is seen by the threads running calls; null
     * disables the report.
     */
    private static volatile OnUnauthorizedListener unauthorizedListener;
    /**
     * Built by getGson and reset to null by registerTypeAdapterFactory; both are synchronized on
     * the class, which guards this field.
     */
    private static Gson gson;
    private static final List<TypeAdapterFactory> typeAdapterFactories = new ArrayList<>();

    /**
     * Retry sits inside addHeaders, so headers are added once, and every attempt still passes
     * through the 401 and 403 checks. Connecting may take up to 15 s, and each read may wait up to
     * 30 s.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(RetrofitProvider::addHeaders)
            .addInterceptor(RetrofitProvider::retry)
            .addInterceptor(RetrofitProvider::watchUnauthorized)
            .addInterceptor(guideInterceptor)
            .build();

    /**
     * Forwards to the single GuideInterceptor, so the listener covers every client built here.
     */
    public static void setOnForbiddenRequestListener(GuideInterceptor.OnForbiddenRequestListener listener) {
        guideInterceptor.setListener(listener);
    }

    public static void setOnUnauthorizedListener(OnUnauthorizedListener listener) {
        unauthorizedListener = listener;
    }

    /**
     * Adds a factory to the shared Gson, for the app's models whose JSON names their own subclass
     * (such as the home feed's cards); the app registers them at start, before the first request.
     */
    public static synchronized void registerTypeAdapterFactory(TypeAdapterFactory factory) {
        typeAdapterFactories.add(factory);
        // Dropping the cached Gson makes the next getGson include the new factory. Retrofit
        // instances built earlier keep the converter made from the old Gson.
        gson = null;
    }

    /**
     * The Gson the server's JSON is read and written with; fields marked Exclude are skipped.
     */
    public static synchronized Gson getGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            for (TypeAdapterFactory factory : typeAdapterFactories) {
                builder.registerTypeAdapterFactory(factory);
            }
            gson = builder
                    .setExclusionStrategies(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes field) {
                            // Only the Exclude annotation decides; no whole class is ever skipped.
                            return field.getAnnotation(Exclude.class) != null;
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> type) {
                            return false;
                        }
                    })
                    .create();
        }
        return gson;
    }

    /**
     * An interface of the app's server, at Settings.getAPIHost: each request goes to the host that
     * the setting names when it is sent, also through an interface made before the setting changed.
     */
    public static <T> T newBuilderApi(Class<T> api) {
        // The base URL is read once here, but builderClient rewrites scheme, host and port on
        // every send. Only the path prefix of this base URL stays fixed.
        return newRetrofit(Settings.getAPIHost(ApiUtils.getContext()), builderClient).create(api);
    }

    private static final OkHttpClient builderClient = client.newBuilder()
            .addInterceptor(chain -> {
                // HttpUrl.get rejects a value that is not an http or https URL with
                // IllegalArgumentException.
                HttpUrl host = HttpUrl.get(Settings.getAPIHost(ApiUtils.getContext()));
                HttpUrl url = chain.request().url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            })
            .build();

    /**
     * An interface of the activity feed service, which this build serves from the app's server.
     */
    public static <T> T newMarieApi(Class<T> api) {
        return newBuilderApi(api);
    }

    public static <T> T newApi(Class<T> api, String host) {
        // Uses the base client without the host rewrite, so the given host stays fixed for the
        // interface's life.
        return newRetrofit(host, client).create(api);
    }

    /**
     * Retrofit for the host with the shared Gson and the RxJava 2 and 3 call adapters; answers to
     * enqueued calls come on the main thread, as Retrofit does on a device.
     */
    public static Retrofit newRetrofit(String host, OkHttpClient okHttpClient) {
        // Retrofit rejects a base URL whose path does not end in a slash, so one is appended when
        // missing.
        return new Retrofit.Builder()
                .baseUrl(host.endsWith("/") ? host : host + "/")
                .client(okHttpClient)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    private static <A extends java.lang.annotation.Annotation> A annotation(Request request, Class<A> type) {
        Invocation invocation = request.tag(Invocation.class);
        // Reads annotations of the called interface method; a request made outside Retrofit has no
        // Invocation tag and gets null.
        return invocation != null ? invocation.method().getAnnotation(type) : null;
    }

    /**
     * A header the request already has, such as one passed as an argument, is kept.
     */
    private static Response addHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        boolean authenticated = annotation(request, BuilderAuthAPI.class) != null;
        if (!authenticated && annotation(request, BuilderAPI.class) == null) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : ApiUtils.getHeaders(authenticated).entrySet()) {
            if (request.header(header.getKey()) == null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }

    private static Response retry(Interceptor.Chain chain) throws IOException {
        Retry retry = annotation(chain.request(), Retry.class);
        if (retry == null) {
            return chain.proceed(chain.request());
        }
        // The wait grows geometrically: delay 2 with backoff 3 gives waits of 2 s, 6 s, 18 s.
        long waitMillis = TimeUnit.SECONDS.toMillis(retry.delay());
        // attempt counts the retries already made. With count 2 the loop makes at most three
        // tries; count 0 or less means a single try.
        for (int attempt = 0; ; attempt++) {
            Response response = null;
            IOException failure = null;
            try {
                response = chain.proceed(chain.request());
            } catch (IOException e) {
                failure = e;
            }
            // A 4xx answer is returned at once; only I/O failures and 5xx answers are retried.
            boolean failed = failure != null || response.code() >= 500;
            if (!failed || attempt >= retry.count()) {
                // After the last try, the caller gets the original exception or the final 5xx
                // response unchanged.
                if (failure != null) {
                    throw failure;
                }
                return response;
            }
            if (response != null) {
                // Closes the discarded 5xx response so its connection is released before the next
                // try.
                response.close();
            }
            try {
                Thread.sleep(waitMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("Retry interrupted", e);
            }
            // A backoff below 1 counts as 1, which keeps the wait constant rather than letting it
            // shrink to zero.
            waitMillis *= Math.max(1, retry.backoff());
        }
    }

    private static Response watchUnauthorized(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Reads the volatile once, so a listener cleared during the call cannot be invoked as
        // null.
        OnUnauthorizedListener listener = unauthorizedListener;
        // The response goes back either way; the listener runs on the thread running the call,
        // before the caller sees the 401.
        if (response.code() == 401 && listener != null
                && annotation(request, BuilderAuthAPI.class) != null
                && annotation(request, IgnoreUnauthorized.class) == null) {
            listener.onUnauthorized();
        }
        return response;
    }
}
