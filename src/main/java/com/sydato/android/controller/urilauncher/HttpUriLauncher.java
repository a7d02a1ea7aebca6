package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.util.router.UriLauncher;

/**
 * http and https links, which open in the app's web screen. That screen is not in the app yet, so
 * until it comes in these links are refused here and DefaultExternalUriLauncher hands them to the
 * browser.
 */
public class HttpUriLauncher extends UriLauncher {

    public HttpUriLauncher(String uri) {
        super(uri);
    }

    @Override
    public void validate(Context context) {
        String scheme = getUriString() == null ? null : Uri.parse(getUriString()).getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            throw new ValidationException("Not a web link: " + getUriString());
        }
        throw new ValidationException("The web screen is not in the app yet.");
    }

    @Override
    public Intent getIntent(Context context) {
        throw new IllegalStateException("validate refuses every link");
    }
}
