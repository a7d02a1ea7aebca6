/*
 * Starts SSO login for gated SSO clients through one shared instance, created lazily on first use.
 * The status-code overload reacts only to 401 and reports true even when the client is not gated
 * and nothing starts.
 */
package com.sydato.android.util;

import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

import android.app.Activity;
import android.content.Context;

import com.sydato.android.spaces.SSOLoginSplashActivity;

public class SSOUtil {

    private static SSOUtil instance;

    /**
     * Protected so the class can be subclassed; callers get the shared instance through
     * getInstance.
     */
    protected SSOUtil(){
    }

    public static SSOUtil getInstance(){
        if(instance == null) {
            instance = new SSOUtil();
        }
        return instance;
    }

    public boolean checkAndInitiateSSOLogin(int statusCode, Activity parentActivity, Context context, int requestCode) {
        if (statusCode == HTTP_UNAUTHORIZED) {
            checkAndInitiateSSOLogin(parentActivity, context, requestCode);
            return true;
        }
        return false;
    }

    public void checkAndInitiateSSOLogin(Activity parentActivity, Context context, int requestCode) {
        if (AccountUtil.isGatedSSOClient()) {
            SSOLoginSplashActivity.startForResultCurrentSpace(parentActivity, requestCode);
        }
    }
}
