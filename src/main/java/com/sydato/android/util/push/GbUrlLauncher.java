/*
 * Hands the link to UriLauncher, whose boolean tells whether a screen took it. A null or empty
 * link is ignored silently, and one no screen takes is only logged.
 */
package com.sydato.android.util.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sydato.util.router.UriLauncher;

/**
 * Opens the gb:// link that a push notification carries.
 */
public class GbUrlLauncher {

    private static final String TAG = "GbUrlLauncher";

    /** Opens the link through the app's router; a link no screen takes is only logged. */
    public static void launch(Context context, String gbUrl) {
        if (TextUtils.isEmpty(gbUrl)) {
            return;
        }
        if (!UriLauncher.launch(gbUrl, context)) {
            Log.w(TAG, "No screen for " + gbUrl);
        }
    }
}
