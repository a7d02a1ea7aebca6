/*
 * Holds the application context and session source set by init, and builds from them the header
 * map for requests to the app's server. Two helpers apply that map, one to an OkHttp request and
 * one to a URLConnection. The device id is generated once and stored in its own preferences file,
 * so it lasts for the install. Everything that builds headers goes through getContext, which
 * throws until init has run.
 */
package com.sydato.rest;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sydato.common.R;
import com.sydato.util.Constants;

import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Request;

/**
 * Request identity shared by the app's network calls: the device id and the headers every request
 * to the app's server carries.
 */
public class ApiUtils {
    private static final String PREFERENCES = "api_utils";
    private static final String KEY_DEVICE_UUID = "device_uuid";

    /**
     * The parts of the headers that come from the signed-in session; each may be null.
     */
    public interface SessionSource {
        String getAuthToken();

        String getUserId();

        String getSpaceUid();
    }

    private static Context appContext;
    private static SessionSource sessionSource;

    /**
     * Called once at start-up, before the first request.
     */
    public static void init(Context context, SessionSource source) {
        // Keeping the application context rather than the one passed in stops this static field
        // from keeping an Activity alive.
        appContext = context.getApplicationContext();
        sessionSource = source;
    }

    public static Context getContext() {
        // Fails fast with a clear message instead of a NullPointerException deep inside
        // getHeaders.
        if (appContext == null) {
            throw new IllegalStateException("ApiUtils.init was not called");
        }
        return appContext;
    }

    /**
     * A random id made on first use and kept in preferences, so it stays the same for this install.
     */
    public static synchronized String getUUID(Context context) {
        // synchronized stops two first calls from each making and storing a different id. apply
        // updates the in-memory preferences at once and writes to disk later, so the next read
        // already sees the id.
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String uuid = preferences.getString(KEY_DEVICE_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * The app, device and session headers; the session token goes in Authorization only when
     * withAuthorization is set and someone is signed in.
     */
    public static Map<String, String> getHeaders(boolean withAuthorization) {
        Context context = getContext();
        // LinkedHashMap keeps insertion order, so callers that iterate the map add the headers in
        // the order they are put.
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put(Constants.API_GB_APPID_HEADER, context.getString(R.string.app_id));
        headers.put(Constants.API_GB_APP_UID_HEADER, context.getString(R.string.app_uid));
        headers.put(Constants.API_GB_VERSION_CODE_HEADER, String.valueOf(context.getResources().getInteger(R.integer.gb_version)));
        headers.put(Constants.API_CLIENT_HEADER, "android");
        headers.put(Constants.API_GB_SDID, getUUID(context));
        headers.put(Constants.ACCEPT_LANGUAGE_HEADER, Constants.ACCEPT_LANGUAGE_HEADER_VALUE);
        // Without a session source, only the app and device headers are sent.
        if (sessionSource != null) {
            putIfPresent(headers, Constants.API_GB_SPACE_UID_HEADER, sessionSource.getSpaceUid());
            putIfPresent(headers, Constants.API_GB_SUID_HEADER, sessionSource.getSpaceUid());
            putIfPresent(headers, Constants.API_GB_UID_HEADER, sessionSource.getUserId());
            if (withAuthorization) {
                // putIfPresent skips null and empty values, so a signed-out user gets no
                // Authorization header even when withAuthorization is set.
                putIfPresent(headers, Constants.API_AUTHORIZATION_HEADER, sessionSource.getAuthToken());
            }
        }
        return headers;
    }

    /**
     * Adds every header, the session token included, and builds the request. A header the caller
     * already set is kept.
     */
    public static Request setSecureHeaders(Request.Builder builder) {
        // Building first lets request.header check what the caller already set; result.header
        // replaces a value, but only headers that were absent are touched.
        Request request = builder.build();
        Request.Builder result = request.newBuilder();
        for (Map.Entry<String, String> header : getHeaders(true).entrySet()) {
            if (request.header(header.getKey()) == null) {
                result.header(header.getKey(), header.getValue());
            }
        }
        return result.build();
    }

    /**
     * Adds the app and device headers, without the session token, to a plain connection.
     */
    public static void setHeaders(URLConnection connection) {
        for (Map.Entry<String, String> header : getHeaders(false).entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        // Accept is set after the loop, so it overrides any Accept value the map might carry.
        connection.setRequestProperty(Constants.ACCEPT_HEADER, Constants.ACCEPT_HEADER_VALUE);
    }

    private static void putIfPresent(Map<String, String> headers, String name, String value) {
        // TextUtils.isEmpty treats null and the empty string alike, so neither adds a header.
        if (!TextUtils.isEmpty(value)) {
            headers.put(name, value);
        }
    }
}
