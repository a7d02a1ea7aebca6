/*
 * Adds nothing to GuideBundle. Its package-private constructor means only classes in this package
 * can create one.
 */
package com.sydato.persistence;

import android.content.Context;

/**
 * Stands for a guide whose bundle is not (or not wholly) on the device: it has no guide.db. Its
 * paths are those the bundle will have once downloaded.
 */
public class InvalidGuideBundle extends GuideBundle {

    InvalidGuideBundle(String productIdentifier, Context context) {
        super(productIdentifier, context);
    }
}
