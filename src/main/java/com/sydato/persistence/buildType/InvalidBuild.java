/*
 * A Build whose initialization does nothing and whose launch throws IllegalStateException naming
 * the configured build type.
 */
package com.sydato.persistence.buildType;

import android.content.Context;

/**
 * Stands for a build_type resource that names no build; such an app cannot be launched.
 */
public class InvalidBuild extends Build {

    public InvalidBuild(Context context) {
        super(context);
    }

    @Override
    public void initializeBuild() {
    }

    @Override
    public void launchApp() {
        throw new IllegalStateException("Invalid build_type " + Build.getBuildType(getContext()));
    }
}
