/*
 * Accepts only guide links whose module is check-in and answers them with an intent for the guide
 * container. The GuideUri that both methods receive comes from the GuideUriLauncher base.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.module_common.GuideParams;
import com.sydato.util.router.UriLauncher;

/**
 * Checks the user in to a guide, gb://[space/<uid>/]guide/<id>/check-in: opens the guide
 * container, which runs the self check-in when it is started this way.
 */
public class CheckInUriLauncher extends GuideUriLauncher {

    /**
     * The module segment a check-in link must carry; it is compared case-sensitively with
     * GuideUri.module.
     */
    public static final String MODULE = "check-in";

    public CheckInUriLauncher(Context context, String uri) {
        super(context, uri);
    }

    @Override
    protected void validateUri(GuideUri uri) {
        // Any other module, or none at all (module null), makes this launcher refuse the link.
        if (!MODULE.equals(uri.module)) throw new UriLauncher.ValidationException("Not a check-in link.");
    }

    @Override
    protected Intent getBaseIntentGuideExists(GuideUri uri, Context context) {
        // GuideParams carries the space uid, which is null for a link outside a space, and the
        // guide id.
        return ContainerActivity.makeIntent(context, new GuideParams(uri.spaceUid, uri.guideId), true);
    }
}
