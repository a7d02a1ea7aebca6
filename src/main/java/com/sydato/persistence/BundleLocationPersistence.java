/*
 * Resolves a product identifier to the guide bundle's root directory by passing it, together with
 * the application held here, to GuideBundle.
 */
package com.sydato.persistence;

import android.app.Application;

import java.io.File;

/**
 * Where each guide's bundle lies on the device.
 */
public class BundleLocationPersistence {
    private final Application application;

    public BundleLocationPersistence(Application application) {
        this.application = application;
    }

    public File getBundleDirectory(String productIdentifier) {
        return GuideBundle.getGuideBundleRootDirectory(productIdentifier, application);
    }
}
