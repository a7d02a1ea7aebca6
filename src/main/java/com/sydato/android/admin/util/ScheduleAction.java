package com.sydato.android.admin.util;

import android.content.Context;

import com.sydato.android.admin.sessions.activity.AdminSessionsActivity;
import com.sydato.models.GBPermission;
import com.sydato.persistence.guide.GuideMenuItem;

/**
 * Made from the guide's schedule menu item: opens the list of sessions to edit.
 */
public class ScheduleAction extends PermissionedAdminToolsAction {

    public ScheduleAction(GuideMenuItem item, String title, String subtitle) {
        super(item, title, subtitle);
    }

    @Override
    public void launchAction(Context context) {
        AdminSessionsActivity.start(context, item.getGuideId().intValue());
    }

    @Override
    public GBPermission getRequiredPermission() {
        return GBPermission.MOBILE_ADMIN;
    }
}
