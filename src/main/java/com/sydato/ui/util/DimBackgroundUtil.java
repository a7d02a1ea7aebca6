/*
 * Lays a see-through shade over a whole activity. The colour is black or white, depending on
 * whether the theme's app_bgd is bright, at half alpha. It is drawn in the decor view's overlay,
 * and the drawable is kept in a view tag so clearDim can find and remove it.
 */
package com.sydato.ui.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.sydato.ui.R;

/**
 * Dims what lies behind a modal with a shade that contrasts with the app background: dark over a
 * bright background, light over a dark one.
 */
public class DimBackgroundUtil {

    private static final float DIM_ALPHA = 0.5f;

    public static Drawable getAppBgdDimDrawable(View view) {
        return new ColorDrawable(getDimColor(view));
    }

    /**
     * Lays the dim over the whole activity window until clearDim.
     */
    public static void applyAppBgdDim(Activity activity) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        // Clearing first stops repeated calls from stacking shades.
        clearDim(activity);
        Drawable dim = getAppBgdDimDrawable(root);
        // The bounds are the decor view's size at this moment; an overlay drawable is drawn only
        // inside the bounds it is given.
        dim.setBounds(0, 0, root.getWidth(), root.getHeight());
        root.getOverlay().add(dim);
        root.setTag(R.id.app_bgd_dim, dim);
    }

    public static void clearDim(Activity activity) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        Object dim = root.getTag(R.id.app_bgd_dim);
        if (dim instanceof Drawable) {
            root.getOverlay().remove((Drawable) dim);
            root.setTag(R.id.app_bgd_dim, null);
        }
    }

    @ColorInt
    private static int getDimColor(View view) {
        int appBgd = AppThemeUtil.getColor(view.getContext(), R.color.app_bgd);
        int shade = ColorUtil.isBright(appBgd) ? 0xFF000000 : 0xFFFFFFFF;
        // Half of alpha 255 rounds to 128, so the shade is about half opaque.
        return ColorUtil.adjustAlpha(shade, DIM_ALPHA);
    }
}
