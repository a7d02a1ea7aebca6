package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.home.passphrase.EnterPassphraseActivity;
import com.sydato.persistence.buildType.Build;
import com.sydato.util.router.UriLauncher;

/**
 * gb://redeem: the screen where a passphrase is redeemed to unlock a private guide.
 */
public class RedeemUriLauncher extends InternalUriLauncher<String> {

    public RedeemUriLauncher(String uri) {
        super(uri);
    }

    @Override
    public void validateInternal(String uriString, Context context) {
        super.validateInternal(uriString, context);
        if (!"redeem".equals(getHost(uriString))) throw new UriLauncher.ValidationException("Not a redeem link.");
        // Checked after the host, so other links are not refused with the build-type message.
        if (Build.isStandalone(context)) throw new UriLauncher.ValidationException("Standalone builds hold one guide.");
    }

    @Override
    protected String parseLaunchObject(String uriString, Context context) {
        // There is nothing to parse; the string is returned only to fill the type parameter.
        return uriString;
    }

    @Override
    protected Intent getBaseIntent(String uriString, Context context) {
        return new Intent(context, EnterPassphraseActivity.class);
    }
}
