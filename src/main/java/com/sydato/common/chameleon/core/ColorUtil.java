/*
 * Moves a colour's three RGB channels together by one fixed step, its sign chosen by brightness,
 * and clamps each channel to 0–255.
 */
package com.sydato.common.chameleon.core;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.sydato.common.chameleon.Mode;

/**
 * Colour shifts by mode, for callers that pick the direction with a {@link Mode}.
 */
public class ColorUtil {

    /**
     * Shifts each RGB channel by amount, a fraction of the full 0–255 range, keeping alpha. AUTO
     * darkens a bright colour and lightens a dark one.
     */
    @ColorInt
    public static int processColor(@ColorInt int color, Mode mode, float amount) {
        // Example: amount 0.1 gives a shift of 26, so white (255,255,255) becomes (229,229,229)
        // and black becomes (26,26,26).
        int shift = Math.round(amount * 255);
        switch (mode) {
            case AUTO:
            default:
                if (isBright(color)) {
                    shift = -shift;
                }
        }
        return Color.argb(Color.alpha(color),
                clamp(Color.red(color) + shift),
                clamp(Color.green(color) + shift),
                clamp(Color.blue(color) + shift));
    }

    /**
     * Perceived brightness (ITU-R BT.601 weights) of at least half the range.
     */
    private static boolean isBright(@ColorInt int color) {
        // The maths is integer: pure red gives 255*299/1000 = 76, which is under 128, so red
        // counts as dark and is lightened.
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 >= 128;
    }

    private static int clamp(int channel) {
        return Math.max(0, Math.min(255, channel));
    }
}
