/*
 * Base for the rows of the admin tools list: each keeps the title and subtitle it shows and
 * decides in launchAction what a tap opens, from the menu item or its own data. A fixed tool
 * passes a null item, so its launchAction must not read it.
 */
package com.sydato.android.admin.util;

import android.content.Context;

import com.sydato.persistence.guide.GuideMenuItem;

/**
 * One row of the admin tools: a title, a subtitle and what a tap on it opens. The menu item is the
 * guide menu entry the action was made for, or null for the fixed tools.
 */
public abstract class AdminToolsAction {
    protected final GuideMenuItem item;
    private final String title;
    private final String subtitle;

    public AdminToolsAction(GuideMenuItem item, String title, String subtitle) {
        this.item = item;
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public abstract void launchAction(Context context);
}
