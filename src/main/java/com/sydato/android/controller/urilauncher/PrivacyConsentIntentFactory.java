/*
 * Builds the privacy consent prompt for the URI's space and guide, wrapping it in a sign-in intent
 * when no user is signed in.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.auth.view.AuthActivity;
import com.sydato.android.auth.view.AuthRoute;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.util.GlobalsUtil;

public class PrivacyConsentIntentFactory extends ModuleIntentFactory {

    @Override
    public Intent createBaseIntent(GuideUri uri, Context context) {
        GuideParams params = new GuideParams(uri.spaceUid, uri.guideId);
        Intent intent = ContainerActivity.makePrivacyPromptIntent(context, params);

        // With a current user, the prompt intent is returned directly. Without one, a
        // login-enabled build returns an AuthActivity intent on the landing route that carries the
        // prompt intent, and any other build throws.
        if (GlobalsUtil.CURRENT_USER != null) {
            return intent;
        } else if (Build.isLoginEnabled(context)) {
            return AuthActivity.getIntent(context, AuthRoute.AuthLanding.INSTANCE, null, intent);
        }

        throw new CouldNotCreateIntentException("consent-view module not valid on login disabled builds!");
    }
}
