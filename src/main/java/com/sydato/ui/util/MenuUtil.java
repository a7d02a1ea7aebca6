/*
 * Builds toolbar menu items and recolours or replaces their icons. buildMenuItem loads and tints
 * the icon through DrawableUtil.tint. tintAllIcons walks a menu and applies tintIcon to each item,
 * which sets an SRC_IN filter on a mutated icon.
 */
package com.sydato.ui.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.sydato.ui.R;

public class MenuUtil {

    public static MenuItem buildMenuItem(Menu menu, Context context, int id, int order, @StringRes int titleId, @DrawableRes int iconId) {
        return buildMenuItem(menu, context, id, order, titleId, iconId, R.color.navbar_icon_primary);
    }

    public static MenuItem buildMenuItem(Menu menu, Context context, int id, int order, @StringRes int titleId, @DrawableRes int iconId, @ColorRes int colorId) {
        MenuItem menuItem = menu.add(0, id, order, titleId);
        menuItem.setIcon(DrawableUtil.tint(context, iconId, colorId));
        // SHOW_AS_ACTION_ALWAYS keeps the item in the bar instead of the overflow menu.
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return menuItem;
    }

    /**
     * A null menu is ignored, and items without an icon are skipped inside tintIcon.
     */
    public static void tintAllIcons(Menu menu, @ColorInt int color) {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                tintIcon(menuItem, color);
            }
        }
    }

    public static void tintIcon(Context context, final MenuItem item, int resId) {
        tintIcon(item, context.getResources().getColor(resId));
    }

    public static void tintIcon(final MenuItem item, int color) {
        if (item != null && item.getIcon() != null) {
            item.getIcon().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Requires the item to have an icon, because unlike tintIcon this method does not check for
     * null.
     */
    public static void clearIconTint(MenuItem menuItem) {
        menuItem.getIcon().setColorFilter(null);
    }

    public static void setIcon(Context context, MenuItem menuItem, Drawable icon) {
        if (context != null) {
            setIcon(menuItem, icon);
        }
    }

    public static void setIcon(Context context, MenuItem menuItem, int iconId) {
        if (context != null) {
            setIcon(menuItem, context.getResources().getDrawable(iconId));
        }
    }

    /**
     * A null item or icon leaves the current icon in place, and the Context overloads above also
     * do nothing when the context is null.
     */
    public static void setIcon(MenuItem menuItem, Drawable icon) {
        if (menuItem != null && icon != null) {
            menuItem.setIcon(icon);
        }
    }

}
