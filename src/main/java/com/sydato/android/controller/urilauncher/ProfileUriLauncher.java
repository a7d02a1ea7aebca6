package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.auth.view.AuthActivity;
import com.sydato.android.auth.view.AuthRoute;
import com.sydato.android.feature.edit_settings.view.EditSettingsActivity;
import com.sydato.android.feature.own_profile.view.OwnProfileActivity;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.router.UriLauncher;

import java.util.Collections;
import java.util.List;

/**
 * gb://profile, the user's own profile, and gb://profile/settings, its settings: shown to a
 * signed-in user; anyone else signs in first and the link opens afterwards.
 */
public class ProfileUriLauncher extends InternalUriLauncher<String> {

    public ProfileUriLauncher(String uri) {
        super(uri);
    }

    @Override
    public void validateInternal(String uriString, Context context) {
        super.validateInternal(uriString, context);
        if (!"profile".equals(getHost(uriString))) throw new UriLauncher.ValidationException("Not a profile link.");
        List<String> segments = Uri.parse(uriString).getPathSegments();
        if (!segments.isEmpty() && !segments.equals(Collections.singletonList("settings"))) {
            throw new UriLauncher.ValidationException("Not a profile page.");
        }
    }

    @Override
    protected String parseLaunchObject(String uriString, Context context) {
        // The whole string is kept, because the sign-in route needs it to come back here.
        return uriString;
    }

    @Override
    protected Intent getBaseIntent(String uriString, Context context) {
        if (GlobalsUtil.CURRENT_USER != null) {
            // Validation allowed only no segments or [settings], so a non-empty path means
            // settings.
            return Uri.parse(uriString).getPathSegments().isEmpty()
                    ? OwnProfileActivity.Companion.getIntent(context)
                    : new Intent(context, EditSettingsActivity.class);
        }
        // The link goes in as the third argument; the others stay null.
        return AuthActivity.Companion.getIntent(context, AuthRoute.AuthLanding.INSTANCE, uriString, null, null);
    }
}
