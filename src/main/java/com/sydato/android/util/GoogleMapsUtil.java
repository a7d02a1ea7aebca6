/*
 * Builds a view intent for a geo link to a map position, and ties it to the Google Maps package
 * only when that package is installed.
 */
package com.sydato.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens places in the Google Maps app.
 */
public class GoogleMapsUtil {

    private static final String MAPS_PACKAGE = "com.google.android.apps.maps";

    /**
     * A view of the place at the position, marked with the label, in the Google Maps app when the
     * device has it, else in whichever app shows geo links.
     */
    public static Intent getPlaceIntent(Context context, double latitude, double longitude, String label) {
        // The position is repeated in q so the map drops a pin there, and the encoded label
        // follows it in parentheses. For example, 1.5, 2.5 and "Hall A" give
        // geo:1.5,2.5?q=1.5,2.5(Hall%20A).
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
                + (label != null ? "(" + Uri.encode(label) + ")" : ""));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so
            // setPackage runs only when it is installed.
            context.getPackageManager().getPackageInfo(MAPS_PACKAGE, 0);
            intent.setPackage(MAPS_PACKAGE);
        } catch (PackageManager.NameNotFoundException e) {
            // No Google Maps app: any app that shows geo links takes it.
        }
        return intent;
    }
}
