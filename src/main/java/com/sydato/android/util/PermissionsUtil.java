/*
 * Wraps ContextCompat and ActivityCompat checks and requests for location, camera and calendar
 * permissions, and can show an explaining dialog first. It also opens this app's settings screen.
 * Requests go out with fixed request codes, and the result arrives in the caller's
 * onRequestPermissionsResult, where requestedPermissionGranted reads the grant array. The checks
 * only read the current grant state and keep no state of their own.
 */
package com.sydato.android.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.sydato.android.R;

/**
 * Runtime permission checks and requests. The requests use fixed codes that the screens match in
 * onRequestPermissionsResult: 10 for the camera, 20 for location, 50 for the calendar.
 */
public class PermissionsUtil {

    public static final int REQUEST_CODE_CAMERA = 10;
    public static final int REQUEST_CODE_LOCATION = 20;
    /**
     * Used for the single permission asked again from showPermissionRequestDialog.
     */
    public static final int REQUEST_CODE_PERMISSION = 40;
    public static final int REQUEST_CODE_CALENDAR = 50;

    /**
     * Both location levels are asked for together, while hasLocationPermission accepts either one.
     */
    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    /**
     * Calendar access asks for both read and write, matching hasCalendarPermission.
     */
    private static final String[] CALENDAR = {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR };

    /**
     * Whether a permission request came back with every permission granted.
     */
    public static boolean requestedPermissionGranted(int[] grantResults) {
        // A null or empty array counts as denied, and so does any single denial: {GRANTED, DENIED}
        // gives false.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasLocationPermission(Context context) {
        // Coarse location alone is enough, so a true result does not mean precise location is
        // available.
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasCameraPermission(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    public static boolean hasCalendarPermission(Context context) {
        return granted(context, Manifest.permission.READ_CALENDAR)
                && granted(context, Manifest.permission.WRITE_CALENDAR);
    }

    /**
     * Asks for location. With explain, the message (formatted with the app's name) is shown first
     * and the system prompt follows its OK.
     */
    public static void showLocationRequest(Activity activity, @StringRes int message, boolean explain) {
        request(activity, LOCATION, REQUEST_CODE_LOCATION, message, explain);
    }

    public static void showCameraRequest(Activity activity) {
        // No explanation is shown; the system prompt appears at once.
        ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.CAMERA }, REQUEST_CODE_CAMERA);
    }

    public static void showCameraRequest(Activity activity, @StringRes int message, boolean explain) {
        request(activity, new String[]{ Manifest.permission.CAMERA }, REQUEST_CODE_CAMERA, message, explain);
    }

    public static void showCalendarRequest(Fragment fragment) {
        // Asked through the fragment, so the result goes to the fragment's
        // onRequestPermissionsResult.
        fragment.requestPermissions(CALENDAR, REQUEST_CODE_CALENDAR);
    }

    /**
     * Explains why the permission is needed (title) before asking for it again.
     */
    public static void showPermissionRequestDialog(Activity activity, String permission, String title) {
        // Cancel only closes the dialog; no request is made, so no result arrives.
        new AlertDialog.Builder(activity)
                .setMessage(title)
                .setPositiveButton(R.string.OK, (dialog, which) ->
                        ActivityCompat.requestPermissions(activity, new String[]{ permission }, REQUEST_CODE_PERMISSION))
                .setNegativeButton(R.string.CANCEL, null)
                .show();
    }

    /**
     * Opens the system settings of this app, where a permission denied for good can be granted.
     */
    public static void displayPermissionScreen(Context context) {
        // The package URI selects this app's details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets the activity start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void request(Activity activity, String[] permissions, int requestCode, @StringRes int message, boolean explain) {
        if (!explain) {
            // Without an explanation, the system prompt appears at once.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(message, activity.getString(R.string.application_name)))
                .setPositiveButton(R.string.OK, (dialog, which) ->
                        ActivityCompat.requestPermissions(activity, permissions, requestCode))
                .setNegativeButton(R.string.CANCEL, null)
                .show();
    }

    private static boolean granted(Context context, String permission) {
        // A null context reads as not granted instead of failing.
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
