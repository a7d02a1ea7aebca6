/*
 * Validates agreement-splash links and then refuses them, so no intent is ever built.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.util.router.UriLauncher;

/**
 * gb://agreement-splash, the terms a build can ask the user to accept before first use. The
 * agreement screen is not in the app yet, so the link is refused until it comes in.
 */
public class AgreementSplashUriLauncher extends InternalUriLauncher<String> {

    public AgreementSplashUriLauncher(String uri) {
        super(uri);
    }

    @Override
    public void validateInternal(String uriString, Context context) {
        // Base validation runs first; its rejections come before the host checks.
        super.validateInternal(uriString, context);
        // A link with another host gets this message instead of the one below.
        if (!"agreement-splash".equals(getHost(uriString))) throw new UriLauncher.ValidationException("Not the agreement link.");
        // Even a valid agreement link is refused.
        throw new UriLauncher.ValidationException("The agreement screen is not in the app yet.");
    }

    @Override
    protected String parseLaunchObject(String uriString, Context context) {
        return uriString;
    }

    @Override
    protected Intent getBaseIntent(String uriString, Context context) {
        // Unreachable after validation, which always throws.
        throw new IllegalStateException("validateInternal refuses every link");
    }
}
