package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.auth.view.AuthActivity;
import com.sydato.android.auth.view.AuthRoute;
import com.sydato.android.feature.own_profile.view.OwnProfileActivity;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.router.UriLauncher;

/**
 * gb://profile, the user's own profile: shown to a signed-in user; anyone else signs in first and
 * the link opens afterwards. gb://profile/settings (the profile settings) needs the settings
 * screen, which is not in the app yet, so it is refused until that comes in.
 */
public class ProfileUriLauncher extends InternalUriLauncher<String> {

    public ProfileUriLauncher(String uri) {
        super(uri);
    }

    @Override
    public void validateInternal(String uriString, Context context) {
        super.validateInternal(uriString, context);
        if (!"profile".equals(getHost(uriString))) throw new UriLauncher.ValidationException("Not a profile link.");
        if (!Uri.parse(uriString).getPathSegments().isEmpty()) {
            throw new UriLauncher.ValidationException("The profile settings screen is not in the app yet.");
        }
    }

    @Override
    protected String parseLaunchObject(String uriString, Context context) {
        return uriString;
    }

    @Override
    protected Intent getBaseIntent(String uriString, Context context) {
        if (GlobalsUtil.CURRENT_USER != null) {
            return OwnProfileActivity.Companion.getIntent(context);
        }
        return AuthActivity.Companion.getIntent(context, AuthRoute.AuthLanding.INSTANCE, uriString, null, null);
    }
}
