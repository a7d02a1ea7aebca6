/*
 * Loads drawables by resource id and recolours them in two ways. createVectorDrawable builds a
 * VectorDrawableCompat and applies setTint with SRC_ATOP. The tint and tintColorInt overloads all
 * end in tint(Drawable, int), which mutates the drawable and sets an SRC_IN colour filter. Colour
 * resource ids are turned into colour ints with AppThemeUtil.getColor before reaching that shared
 * method, while colour ints pass straight through.
 */
package com.sydato.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class DrawableUtil {

    public static VectorDrawableCompat createVectorDrawable(@NonNull Context context, @DrawableRes int resourceId) {
        return createVectorDrawable(context, resourceId, null);
    }

    /**
     * The boxed Integer lets the two-argument overload pass null, and a null colorRes leaves the
     * drawable untinted.
     */
    public static VectorDrawableCompat createVectorDrawable(@NonNull Context context, @DrawableRes int resourceId, @ColorRes Integer colorRes) {
        VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), resourceId, null);
        if (colorRes != null) {
            drawable.setTint(AppThemeUtil.getColor(context, colorRes));
            drawable.setTintMode(PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }

    private static Drawable getDrawable(Context context, @DrawableRes int resourceId) {
        try {
            return ContextCompat.getDrawable(context, resourceId);
        } catch (Resources.NotFoundException ex) {
            // Fall back to the compat loader for vector resources
            return VectorDrawableCompat.create(context.getResources(), resourceId, null);
        }
    }

    /**
     * mutate() gives this drawable its own state so the filter does not recolour other drawables
     * loaded from the same resource. SRC_IN keeps the icon's alpha shape and replaces its colours.
     * A null icon is returned as null.
     */
    public static Drawable tint(Drawable icon, @ColorInt int color) {
        if (icon != null) {
            icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return icon;
    }

    public static Drawable tint(Context context, Drawable icon, @ColorRes int colorId) {
        return tint(icon, AppThemeUtil.getColor(context, colorId));
    }

    public static Drawable tint(Context context, @DrawableRes int iconId, @ColorRes int colorId) {
        Drawable icon = getDrawable(context, iconId);

        return tint(icon, AppThemeUtil.getColor(context, colorId));
    }

    public static Drawable tintColorInt(Drawable icon, @ColorInt int color) { return tint(icon, color); }

    /**
     * This needs its own name because tint(Context, int, int) already has the same parameter types
     * and treats the last one as a colour resource id.
     */
    public static Drawable tintColorInt(Context context, @DrawableRes int iconId, @ColorInt int color) {
        Drawable icon = getDrawable(context, iconId);

        return tint(icon, color);
    }
}
