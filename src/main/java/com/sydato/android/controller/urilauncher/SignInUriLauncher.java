package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sydato.android.auth.view.AuthActivity;
import com.sydato.android.auth.view.AuthRoute;
import com.sydato.util.router.UriLauncher;

/**
 * gb://sign-in opens sign-in; gb://sign-in/?token=<token> signs in with a magic link's token.
 */
public class SignInUriLauncher extends InternalUriLauncher<String> {

    /**
     * The context is not used.
     */
    public SignInUriLauncher(Context context, String uri) {
        super(uri);
    }

    @Override
    public void validateInternal(String uriString, Context context) {
        super.validateInternal(uriString, context);
        if (!"sign-in".equals(getHost(uriString))) throw new UriLauncher.ValidationException("Not a sign-in link.");
    }

    /**
     * The magic link token, or null for plain sign-in.
     */
    @Override
    protected String parseLaunchObject(String uriString, Context context) {
        return Uri.parse(uriString).getQueryParameter("token");
    }

    @Override
    protected Intent getBaseIntent(String token, Context context) {
        // TextUtils.isEmpty covers both null and "", so ?token= with no value gives the landing
        // route.
        AuthRoute route = TextUtils.isEmpty(token) ? AuthRoute.AuthLanding.INSTANCE : new AuthRoute.MagicLink(token);
        // Unlike ProfileUriLauncher, this passes no link in the third argument.
        return AuthActivity.Companion.getIntent(context, route, null, null, null);
    }
}
