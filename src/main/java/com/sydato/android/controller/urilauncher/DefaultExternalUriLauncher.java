/*
 * Accepts any link that has a scheme other than gb and opens it with a plain ACTION_VIEW intent.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.util.router.UriLauncher;

/**
 * The last resort for links that are not the app's own (http, mailto, tel, ...): hands them to
 * whatever app on the device views them.
 */
public class DefaultExternalUriLauncher extends UriLauncher {

    public DefaultExternalUriLauncher(String uri) {
        super(uri);
    }

    @Override
    public void validate(Context context) {
        // A null string gives a null scheme, and so does a relative link such as "page.html"; both
        // are refused.
        String scheme = getUriString() == null ? null : Uri.parse(getUriString()).getScheme();
        if (scheme == null || InternalUriLauncher.SCHEME.equals(scheme)) {
            throw new ValidationException("Not an external link: " + getUriString());
        }
    }

    @Override
    public Intent getIntent(Context context) {
        // The intent names no component, so the system picks the app from the link's scheme.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(getUriString()));
    }
}
