/*
 * Maps colour resources to the current theme for code that asks for a colour by resource. A name
 * table built once at class load links resource entry names to ThemeColor slots, and getColor
 * checks ThemeManager.THEME before falling back to the resource's own value.
 */
package com.sydato.ui.util;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.sydato.common.chameleon.ThemeColor;
import com.sydato.persistence.Space;
import com.sydato.ui.R;
import com.sydato.ui.theme.ThemeManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Resolves colour resources against the current space theme: a colour resource named after a
 * ThemeColor slot (app_bgd for APP_BGD) takes the theme's colour when the theme sets it; any other
 * colour, or a slot the theme leaves out, keeps the resource's value.
 */
public class AppThemeUtil {

    private static final Map<String, ThemeColor> SLOTS_BY_RESOURCE_NAME = new HashMap<>();

    static {
        for (ThemeColor color : ThemeColor.values()) {
            // Keys are lower-case enum names, so APP_BGD is stored as app_bgd; Locale.ROOT keeps
            // the lower-casing the same in every device locale.
            SLOTS_BY_RESOURCE_NAME.put(color.name().toLowerCase(Locale.ROOT), color);
        }
    }

    @ColorInt
    public static int getColor(Context context, @ColorRes int colorRes) {
        // getResourceEntryName throws Resources.NotFoundException for an id that is not a
        // resource, so colorRes must be a real resource id.
        ThemeColor slot = SLOTS_BY_RESOURCE_NAME.get(context.getResources().getResourceEntryName(colorRes));
        if (slot != null && ThemeManager.THEME.containsKey(slot)) {
            return ThemeManager.THEME.get(slot);
        }
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Whether the space is Guidebook's own public space, rather than an organisation's.
     */
    public static boolean isGuidebookSpace(Context context, Space space) {
        // A null space never matches the uid in guidebook_space_uid.
        return space != null && context.getString(R.string.guidebook_space_uid).equals(space.getUid());
    }
}
