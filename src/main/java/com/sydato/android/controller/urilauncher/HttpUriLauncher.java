/*
 * Accepts links whose scheme is exactly http or https and opens them in the app's WebViewActivity,
 * not in an outside browser.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.app.activity.WebViewActivity;
import com.sydato.util.router.UriLauncher;

/**
 * http and https links, which open in the app's web screen (WebViewActivity, the page under the
 * app's toolbar).
 */
public class HttpUriLauncher extends UriLauncher {

    public HttpUriLauncher(String uri) {
        super(uri);
    }

    @Override
    public void validate(Context context) {
        // The scheme is compared exactly as it is written, so case matters.
        String scheme = getUriString() == null ? null : Uri.parse(getUriString()).getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            throw new ValidationException("Not a web link: " + getUriString());
        }
    }

    @Override
    public Intent getIntent(Context context) {
        // The raw string is passed, not a parsed Uri, with null as the third argument.
        return WebViewActivity.makeIntent(context, getUriString(), null);
    }
}
