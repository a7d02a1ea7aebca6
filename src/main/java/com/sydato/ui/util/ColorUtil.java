/*
 * Pure functions over packed ARGB ints: each splits a colour into channels with
 * android.graphics.Color, changes them and packs them again. lightenOrDarkenColorByAmount picks a
 * direction with isBright, and every channel result is clamped to 0–255.
 */
package com.sydato.ui.util;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * Colour arithmetic on ARGB ints: brightness tests, channel shifts and alpha changes.
 */
public class ColorUtil {

    /**
     * Perceived brightness (ITU-R BT.601 weights, 0–255) of at least half the range.
     */
    public static boolean isBright(@ColorInt int color) {
        // This is integer maths: pure red scores 255·299/1000 = 76 and is not bright, while mid
        // grey 128 scores exactly 128 and is bright.
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 >= 128;
    }

    /**
     * A percentage as a value on the 0–255 scale, e.g. 30 gives 76.
     */
    public static int percentTo255Scale(int percent) {
        // Multiplying before dividing keeps small percentages: 30·255 = 7650, and 7650/100
        // truncates to 76.
        return percent * 255 / 100;
    }

    /**
     * Multiplies the colour's alpha by factor, e.g. 0.5 halves an opaque colour's alpha.
     */
    @ColorInt
    public static int adjustAlpha(@ColorInt int color, float factor) {
        // An opaque colour at factor 0.5 gives 127.5, which rounds to 128; results above 255 are
        // clamped in applyAlpha.
        int alpha = Math.round(Color.alpha(color) * factor);
        return applyAlpha(color, alpha);
    }

    /**
     * Replaces the colour's alpha with alpha (0–255).
     */
    @ColorInt
    public static int applyAlpha(@ColorInt int color, int alpha) {
        return Color.argb(clamp(alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The same colour, fully opaque.
     */
    @ColorInt
    public static int stripAlpha(@ColorInt int color) {
        // Sets the top byte, which holds alpha, to FF.
        return color | 0xFF000000;
    }

    /**
     * Raises each RGB channel by amount, keeping alpha. With relative, amount is a fraction of the
     * 0–255 range (0.1 adds 26); otherwise it is in channel units.
     */
    @ColorInt
    public static int lightenColorByAmount(@ColorInt int color, float amount, boolean relative) {
        return shift(color, channelUnits(amount, relative));
    }

    /**
     * Lowers each RGB channel by amount, keeping alpha; amount as in lightenColorByAmount.
     */
    @ColorInt
    public static int darkenColorByAmount(@ColorInt int color, float amount, boolean relative) {
        return shift(color, -channelUnits(amount, relative));
    }

    /**
     * Darkens a bright colour and lightens a dark one, so the result stands apart from it.
     */
    @ColorInt
    public static int lightenOrDarkenColorByAmount(@ColorInt int color, float amount, boolean relative) {
        // A colour exactly at the brightness threshold counts as bright and is darkened.
        return isBright(color)
                ? darkenColorByAmount(color, amount, relative)
                : lightenColorByAmount(color, amount, relative);
    }

    /**
     * As the three-argument form, with amount in channel units (0–255).
     */
    @ColorInt
    public static int lightenOrDarkenColorByAmount(@ColorInt int color, float amount) {
        return lightenOrDarkenColorByAmount(color, amount, false);
    }

    /**
     * Scales the colour's brightness (HSV value) by factor, keeping hue, saturation and alpha.
     */
    @ColorInt
    public static int adjustBrightness(@ColorInt int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the upper end is capped, so brightening stops at full value; hue and saturation are
        // untouched.
        hsv[2] = Math.min(1f, hsv[2] * factor);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    private static int channelUnits(float amount, boolean relative) {
        // With relative set, 0.1 gives 25.5, which rounds to 26.
        return Math.round(relative ? amount * 255 : amount);
    }

    private static int shift(@ColorInt int color, int delta) {
        // Alpha is kept and each channel is clamped, so lightening 250 by 26 gives 255 rather than
        // wrapping around.
        return Color.argb(Color.alpha(color),
                clamp(Color.red(color) + delta),
                clamp(Color.green(color) + delta),
                clamp(Color.blue(color) + delta));
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
