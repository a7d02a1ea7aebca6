/*
 * A Build that fixes the current space when initialized and routes launch through the agreement
 * splash.
 */
package com.sydato.persistence.buildType;

import android.content.Context;

import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.util.router.UriLauncher;

/**
 * The build for one organization: the app stays in the organization's space (the build's default
 * space) and opens on that space's home screen, whose space drawer is locked.
 */
public class EnterpriseBuild extends Build {

    public EnterpriseBuild(Context context) {
        super(context);
    }

    @Override
    public void initializeBuild() {
        SpacesManager spacesManager = SpacesManager.get();
        // Replaces whatever space was current with the build's default space.
        spacesManager.setCurrentSpace(spacesManager.getDefaultSpaceUid());
    }

    @Override
    public void launchApp() {
        // While the agreement splash should show, launch goes there instead of home.
        if (Build.shouldShowAgreementSplash(getContext())) {
            UriLauncher.launch("gb://agreement-splash", getContext());
        } else {
            UriLauncher.launch("gb://home", getContext());
        }
    }
}
