/*
 * A Build with an empty initialization that, on launch, opens the agreement splash URI or else the
 * home URI through UriLauncher.
 */
package com.sydato.persistence.buildType;

import android.content.Context;

import com.sydato.util.router.UriLauncher;

/**
 * The build for every space and guide: nothing is bundled, and the app opens on the home screen of
 * the current space (after the agreement splash while that is configured and not yet accepted).
 */
public class NormalBuild extends Build {

    public NormalBuild(Context context) {
        super(context);
    }

    /**
     * Nothing to unpack: spaces and guides come from the server.
     */
    @Override
    public void initializeBuild() {
    }

    @Override
    public void launchApp() {
        // Same routing as EnterpriseBuild: shouldShowAgreementSplash alone picks the target.
        if (Build.shouldShowAgreementSplash(getContext())) {
            UriLauncher.launch("gb://agreement-splash", getContext());
        } else {
            UriLauncher.launch("gb://home", getContext());
        }
    }
}
