/*
 * The fixed support tool: it has no menu item and no subtitle, so it keeps the guide id itself and
 * hands it to the support screen on a tap.
 */
package com.sydato.android.admin.util;

import android.content.Context;

import com.sydato.android.admin.support.AdminSupportActivity;

/**
 * The support link of the admin tools: opens the support screen for the guide.
 */
public class SupportAction extends AdminToolsAction {
    private final int guideId;

    public SupportAction(String title, int guideId) {
        super(null, title, null);
        this.guideId = guideId;
    }

    @Override
    public void launchAction(Context context) {
        AdminSupportActivity.start(context, guideId);
    }
}
