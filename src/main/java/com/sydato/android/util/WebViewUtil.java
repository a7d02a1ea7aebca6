/*
 * shouldIncludeJwt decides from the url alone, comparing its host with the API host from Settings
 * and requiring https. loadWithJwt builds a fresh header map, starting with the session headers
 * when that holds, and lays the caller's non-null headers over them.
 */
package com.sydato.android.util;

import android.net.Uri;
import android.webkit.WebView;

import com.sydato.rest.ApiUtils;
import com.sydato.rest.Settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads pages of the app's own server in a web view with the session's headers (the token in
 * Authorization), so that they open signed in; other pages get no token.
 */
public class WebViewUtil {

    /** Whether the url is on the app's server, whose pages take the session token. */
    public static boolean shouldIncludeJwt(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri host = Uri.parse(Settings.getAPIHost(ApiUtils.getContext()));
        // The host match ignores case. A plain http link to the same host gets no token, and
        // neither does a url without a host, such as a relative one.
        return uri.getHost() != null && uri.getHost().equalsIgnoreCase(host.getHost())
                && "https".equalsIgnoreCase(uri.getScheme());
    }

    public static void loadWithJwt(WebView webView, String url) {
        loadWithJwt(webView, url, new HashMap<>());
    }

    /** Loads the url with the extra headers, plus the session's when the page is the server's. */
    public static void loadWithJwt(WebView webView, String url, Map<String, String> headers) {
        Map<String, String> all = new HashMap<>();
        if (shouldIncludeJwt(url)) {
            all.putAll(ApiUtils.getHeaders(true));
        }
        // Caller headers go in after the session's, so a caller header of the same name replaces
        // it; a null value is skipped and leaves the session's.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                all.put(header.getKey(), header.getValue());
            }
        }
        webView.loadUrl(url, all);
    }
}
