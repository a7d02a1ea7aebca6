/*
 * Wraps android.util.Log; the static debug flag gates all debug output and the diagnostics for
 * empty or null input, while error messages that have text are always logged. The overloads funnel
 * into one debug method and one error method, and LegacyErrorResponse errors are logged through
 * their message.
 */
package com.sydato.android.util;

import android.text.TextUtils;
import android.util.Log;

import com.sydato.models.LegacyErrorResponse;

public class LogUtil {

    private static final String TAG = "LogUtil";

    /**
     * Defaults to false; while false, d() logs nothing and empty errors are dropped silently.
     */
    private static boolean debug;

    public static void d(String tag, String message) {
        d(tag, message, "");
    }

    public static void e(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.e(tag, message);
        } else if (debug) {
            Log.e(TAG, "empty message from: " + tag);
        }
    }

    public static void d(String tag, Object message, String logPrefix) {
        if (debug) {
            if (message != null && !TextUtils.isEmpty(message.toString())) {
                Log.d(tag, logPrefix + message.toString());
            } else {
                Log.d(TAG, "empty message from: " + tag);
            }
        }
    }

    public static void e(String tag, LegacyErrorResponse error) {
        e(tag, error, "");
    }

    /**
     * A null message is concatenated as the text "null", so it is still logged.
     */
    public static void e(String tag, LegacyErrorResponse error, String logPrefix) {
        if (error != null) {
            e(tag, logPrefix + error.getMessage());
        } else if (debug) {
            Log.e(TAG, "null error from: " + tag);
        }
    }

}
