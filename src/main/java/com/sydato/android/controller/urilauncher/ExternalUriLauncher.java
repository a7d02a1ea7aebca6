package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sydato.util.router.UriLauncher;

/**
 * gb://external/?url=<link>: opens the link outside the app, in whatever app views it.
 */
public class ExternalUriLauncher extends InternalUriLauncher<Uri> {

    public ExternalUriLauncher(String uri) {
        super(uri);
    }

    @Override
    public void validateInternal(String uriString, Context context) {
        // Calling super first refuses a null string and any non-gb scheme before getHost parses
        // the string.
        super.validateInternal(uriString, context);
        if (!"external".equals(getHost(uriString)) || TextUtils.isEmpty(Uri.parse(uriString).getQueryParameter("url"))) {
            throw new UriLauncher.ValidationException("Not an external link.");
        }
    }

    @Override
    protected Uri parseLaunchObject(String uriString, Context context) {
        // getQueryParameter decodes percent-escapes, so the inner link is parsed in decoded form.
        return Uri.parse(Uri.parse(uriString).getQueryParameter("url"));
    }

    @Override
    protected Intent getBaseIntent(Uri link, Context context) {
        return new Intent(Intent.ACTION_VIEW, link);
    }
}
