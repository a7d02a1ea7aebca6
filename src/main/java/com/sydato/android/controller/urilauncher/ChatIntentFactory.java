/*
 * Opens the own profile's messages page, and when no user is signed in, wraps that intent in the
 * auth flow so it opens after login.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.auth.view.AuthActivity;
import com.sydato.android.auth.view.AuthRoute;
import com.sydato.android.feature.own_profile.view.OwnProfileActivity;
import com.sydato.android.feature.own_profile.view.OwnProfilePagerAdapter;
import com.sydato.persistence.util.GlobalsUtil;

/**
 * The chat module: the signed-in user's conversations, the own profile on its messages tab, whose
 * rows open each conversation. Without a user, login runs first and the conversations open after it.
 */
public class ChatIntentFactory extends ModuleIntentFactory {

    @Override
    protected Intent createBaseIntent(GuideUri uri, Context context) {
        // Built first in every case, because the login path carries it as the intent that follows
        // sign-in.
        Intent intent = OwnProfileActivity.Companion.getIntent(context, OwnProfilePagerAdapter.PAGE_MESSAGES);
        // The signed-in user is read from the static GlobalsUtil.CURRENT_USER.
        if (GlobalsUtil.CURRENT_USER != null) {
            return intent;
        }
        // Starts at the auth landing route; the third argument is passed as null.
        return AuthActivity.getIntent(context, AuthRoute.AuthLanding.INSTANCE, null, intent);
    }
}
