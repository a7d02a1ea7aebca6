/*
 * Stores a style id in a view tag and reads it back, resolving a theme attribute to its concrete
 * style first.
 */
package com.sydato.common.chameleon.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import com.sydato.common.R;

/**
 * Records on a view the style it was built with, under the same tag that
 * ThemeLayoutInflaterFactory sets for inflated views, so applyTheme can pick the matching palette.
 */
public class StyleUtil {

    /**
     * A theme attribute is stored as the style it resolves to in the view's context; a style id is
     * stored as is.
     */
    public static void setStyle(View view, int style) {
        Context context = view.getContext();
        // The positive check skips 0 and -1, which name no resource and would make the type lookup
        // throw.
        if (style > 0 && "attr".equals(context.getResources().getResourceTypeName(style))) {
            TypedArray a = context.obtainStyledAttributes(new int[]{style});
            // An attribute the theme leaves unset resolves to -1, which getChameleonStyle later
            // reads as no style.
            style = a.getResourceId(0, -1);
            a.recycle();
        }
        view.setTag(R.id.chameleon_style, style);
    }

    /**
     * The recorded style, or -1 when the view has none.
     */
    public static int getChameleonStyle(View view) {
        Object tag = view.getTag(R.id.chameleon_style);
        return tag instanceof Integer && (Integer) tag > 0 ? (Integer) tag : -1;
    }
}
