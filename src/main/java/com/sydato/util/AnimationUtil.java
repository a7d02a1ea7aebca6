/*
 * Fades a view in from invisible using the view's property animator.
 */
package com.sydato.util;

import android.view.View;

/**
 * Small view animations.
 */
public class AnimationUtil {

    /**
     * Shows the view from fully transparent to opaque over the duration.
     */
    public static void fadeIn(View view, long durationMillis) {
        // Alpha is zeroed before the view becomes visible, so no frame shows it at full opacity.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(durationMillis).start();
    }
}
