/*
 * Configures a Retrofit 1 RestAdapter through chained setters and turns a sync API interface into
 * a Node. The node's data store posts device changes, and its update generator fetches server
 * changes. build reads server, client, gson and sessionState, so all four must be set first. The
 * two API methods are found by reflection once per build and are called through one helper that
 * unwraps reflection failures.
 */
package com.sydato.persistence.sync.remote;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sydato.persistence.BaseSessionState;
import com.sydato.rest.ApiUtils;
import com.sydato.sync.syncables.DataStore;
import com.sydato.sync.syncables.Node;
import com.sydato.sync.syncables.Update;
import com.sydato.sync.syncables.UpdateGenerator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.GsonConverter;

/**
 * Builds the server side of a sync edge. The API is a Retrofit 1 interface; as those may not
 * extend a common interface, each declares the same two methods:
 * {@code SyncPage<T> getChanges(long since)} (rows changed after a version) and
 * {@code SyncPage<T> putChanges(List<T> rows)} (rows changed on the device).
 */
public class SyncApiNodeBuilder {
    private Client client;
    private Gson gson;
    private SharedPreferences sharedPreferences;
    private String server;
    private Context context;
    private BaseSessionState sessionState;

    public SyncApiNodeBuilder setClient(Client client) {
        this.client = client;
        return this;
    }

    public SyncApiNodeBuilder setGson(Gson gson) {
        this.gson = gson;
        return this;
    }

    public SyncApiNodeBuilder setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        return this;
    }

    public SyncApiNodeBuilder setServer(String server) {
        this.server = server;
        return this;
    }

    public SyncApiNodeBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public SyncApiNodeBuilder setSessionState(BaseSessionState sessionState) {
        this.sessionState = sessionState;
        return this;
    }

    /**
     * Each call makes its own RestAdapter. The interceptor reads the login state on every request,
     * so the Authorization choice follows sign-in and sign-out after the node is built.
     */
    public <T, A> Node<List<T>> build(Class<T> type, Class<A> apiClass) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(server)
                .setClient(client)
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        for (Map.Entry<String, String> header : ApiUtils.getHeaders(sessionState.isUserLoggedIn()).entrySet()) {
                            request.addHeader(header.getKey(), header.getValue());
                        }
                    }
                })
                .build();
        final A api = restAdapter.create(apiClass);
        final Method getChanges;
        final Method putChanges;
        try {
            // getMethod matches parameter types exactly, so getChanges must take a primitive long,
            // not Long. A missing method fails here, when the node is built, not on the first
            // sync.
            getChanges = apiClass.getMethod("getChanges", long.class);
            putChanges = apiClass.getMethod("putChanges", List.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(apiClass.getName() + " lacks getChanges(long) or putChanges(List)", e);
        }

        DataStore<List<T>> dataStore = new DataStore<List<T>>() {
            @Override
            public void store(List<T> data) throws Exception {
                // An empty batch makes no request, so a sync up with no local changes makes no
                // network call. The page the server returns for a post is not used.
                if (!data.isEmpty()) {
                    invoke(putChanges, api, data);
                }
            }
        };
        UpdateGenerator<List<T>> updateGenerator = new UpdateGenerator<List<T>>() {
            @Override
            @SuppressWarnings("unchecked")
            public Update<List<T>> generate(long since) throws Exception {
                // The boxed since is unboxed by reflection to fit the long parameter. The page's
                // results and version are passed on unchanged in the Update.
                SyncPage<T> page = (SyncPage<T>) invoke(getChanges, api, since);
                return new Update<>(page.getResults(), page.getVersion());
            }
        };
        return new Node<>(dataStore, updateGenerator);
    }

    /**
     * Reflection wraps whatever the Retrofit call throws in InvocationTargetException. This
     * rethrows the cause when it is an Exception, so callers see the RetrofitError itself; when
     * the cause is an Error, the wrapper is thrown instead.
     */
    private static Object invoke(Method method, Object api, Object argument) throws Exception {
        try {
            return method.invoke(api, argument);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof Exception ? (Exception) cause : e;
        }
    }
}
