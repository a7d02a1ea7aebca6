/*
 * Turns the schedule menu item into an admin tool that needs MOBILE_ADMIN; a tap hands an app URI
 * to the router. Example: guide id 42 goes into the guide segment, so the URI ends in 42/sessions.
 */
package com.sydato.android.admin.util;

import android.content.Context;

import com.sydato.models.GBPermission;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.util.router.UriLauncher;

/**
 * Made from the guide's schedule menu item: opens the guide's sessions module, the list of
 * sessions to edit.
 */
public class ScheduleAction extends PermissionedAdminToolsAction {

    public ScheduleAction(GuideMenuItem item, String title, String subtitle) {
        super(item, title, subtitle);
    }

    @Override
    public void launchAction(Context context) {
        UriLauncher.launch("gb://guide/" + item.getGuideId() + "/sessions", context);
    }

    @Override
    public GBPermission getRequiredPermission() {
        return GBPermission.MOBILE_ADMIN;
    }
}
