/*
 * Adds to an admin tool the one permission that gates it; each subclass returns its own.
 */
package com.sydato.android.admin.util;

import com.sydato.models.GBPermission;
import com.sydato.persistence.guide.GuideMenuItem;

/**
 * An admin tool that only shows while the user holds its permission for the guide.
 */
public abstract class PermissionedAdminToolsAction extends AdminToolsAction {

    public PermissionedAdminToolsAction(GuideMenuItem item, String title, String subtitle) {
        super(item, title, subtitle);
    }

    public abstract GBPermission getRequiredPermission();
}
