/*
 * Opens a guide's menu in ContainerActivity. Links that name a module are rejected, and the
 * guide's space uid and id go into GuideParams.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.module_common.GuideParams;
import com.sydato.util.router.UriLauncher;

/**
 * Opens a guide on its own menu, gb://[space/<uid>/]guide/<id>, in the guide container.
 */
public class AppUriLauncher extends GuideUriLauncher {

    private AppUriLauncher(Context context, String uri) {
        super(context, uri);
    }

    /**
     * The constructor is private; this factory is the only way to get an instance.
     */
    public static AppUriLauncher get(Context context, String uri) {
        return new AppUriLauncher(context, uri);
    }

    @Override
    protected void validateUri(GuideUri uri) {
        // Module links, such as a guide's map or album, are left to other launchers.
        if (uri.hasModule()) throw new UriLauncher.ValidationException("Module link: " + uri.guideUri);
    }

    @Override
    protected Intent getBaseIntentGuideExists(GuideUri uri, Context context) {
        // Passes the link's space uid and guide id to the container through GuideParams.
        return ContainerActivity.makeIntent(context, new GuideParams(uri.spaceUid, uri.guideId));
    }
}
