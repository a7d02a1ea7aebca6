/*
 * Turns the messages menu item into an admin tool that needs MOBILE_ADMIN. A tap opens the
 * notifications screen with the item's guide id and the item's own id, so this action needs a
 * non-null item.
 */
package com.sydato.android.admin.util;

import android.content.Context;

import com.sydato.android.admin.notifications.activity.AdminNotificationsActivity;
import com.sydato.models.GBPermission;
import com.sydato.persistence.guide.GuideMenuItem;

/**
 * Made from the guide's messages menu item: opens the notifications of that inbox.
 */
public class NotificationAction extends PermissionedAdminToolsAction {

    public NotificationAction(GuideMenuItem item, String title, String subtitle) {
        super(item, title, subtitle);
    }

    @Override
    public void launchAction(Context context) {
        AdminNotificationsActivity.start(context, item.getGuideId().intValue(), item.getId().intValue());
    }

    @Override
    public GBPermission getRequiredPermission() {
        return GBPermission.MOBILE_ADMIN;
    }
}
