/*
 * Resolves the server base address from a user preference, falling back to a resource, and trims
 * it so that paths can be appended.
 */
package com.sydato.rest;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.sydato.common.R;

/**
 * Where the app's server is.
 */
public class Settings {
    /**
     * Default-preferences key that points the app at another server, such as a local test server.
     */
    public static final String KEY_API_HOST = "api_host";

    /**
     * The server's base address without a trailing slash, for example "https://builder.example":
     * the api_host preference when set, else the build's api_host resource.
     */
    public static String getAPIHost(Context context) {
        String host = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_API_HOST, null);
        // An empty preference counts as unset, so clearing the value falls back to the resource.
        if (TextUtils.isEmpty(host)) {
            host = context.getString(R.string.api_host);
        }
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }
}
