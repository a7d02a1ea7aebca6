/*
 * Uses three conditions to decide whether to start the space's own screen through UriLauncher,
 * with the activity as the context.
 */
package com.sydato.util;

import android.app.Activity;

import com.sydato.util.router.UriLauncher;

/**
 * Keeps a space's home screen under screens that were opened straight from a link.
 */
public class SpaceLaunchUtil {

    /**
     * A screen opened from a deep link may be alone in its task, so leaving it would leave the app;
     * then the space's home screen is opened first, for the user to land on.
     */
    public static void launchSpaceIfNeeded(Activity activity, String spaceUid, boolean isLaunchedFromDeepLink) {
        // All three must hold: a null uid would make the concatenation name a space called null,
        // and a screen with others below it already has a screen to go back to.
        if (isLaunchedFromDeepLink && activity.isTaskRoot() && spaceUid != null) {
            // With an Activity as context, launch adds no FLAG_ACTIVITY_NEW_TASK, so the space
            // screen opens in this same task.
            UriLauncher.launch("gb://space/" + spaceUid, activity);
        }
    }
}
