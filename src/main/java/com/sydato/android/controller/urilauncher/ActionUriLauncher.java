package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.util.router.UriLauncher;

/**
 * gb://action/... links. No screen, command or handler of the app builds or handles such a link,
 * so there is nothing for them to open and they are refused (the launchers after this one still
 * get them).
 */
public class ActionUriLauncher extends InternalUriLauncher<String> {

    /**
     * Only the link string reaches the base launcher.
     */
    public ActionUriLauncher(Context context, String uri) {
        super(uri);
    }

    @Override
    public void validateInternal(String uriString, Context context) {
        // The base checks run first, so their message is the one reported for a link they reject.
        super.validateInternal(uriString, context);
        // Thrown for every link, so no action link ever passes validation.
        throw new UriLauncher.ValidationException("No action is handled by the app: " + uriString);
    }

    @Override
    protected String parseLaunchObject(String uriString, Context context) {
        // The launch object is the link string, unchanged.
        return uriString;
    }

    @Override
    protected Intent getBaseIntent(String uriString, Context context) {
        // Reached only if validation were skipped, since validateInternal always throws.
        throw new IllegalStateException("validateInternal refuses every link");
    }
}
