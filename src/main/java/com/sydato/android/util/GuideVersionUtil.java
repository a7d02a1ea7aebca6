/*
 * Compares this app's version, read from an integer resource, with the lowest Android app version
 * that a guide requires.
 */
package com.sydato.android.util;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.persistence.home.HomeGuide;

/**
 * Whether this app is new enough for a guide.
 */
public class GuideVersionUtil {

    /**
     * A guide names the lowest app version (the gb_version integer) that can open it; an older app
     * must be upgraded first.
     */
    public static boolean needsAppUpgrade(Context context, HomeGuide guide) {
        int versionCode = context.getResources().getInteger(R.integer.gb_version);
        // Equal versions pass: version 40 opens a guide needing 40 but not one needing 41.
        return versionCode < guide.getMinAppVersionAndroid();
    }
}
