/*
 * onCreate keeps the NotificationView and logs its view event once. onResume calls refresh() each
 * time the screen shows, including after the edit screen finishes.
 */
package com.sydato.android.admin.notifications.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.admin.notifications.ui.NotificationView;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.GuideActivity;

/**
 * The admin tools' notifications of one inbox (NotificationView); the list is read each time the
 * screen shows, so it comes back with the notifications made, changed or deleted meanwhile.
 */
public class AdminNotificationsActivity extends GuideActivity {

    private NotificationView notificationView;

    public static void start(Context context, int guideId, int inboxId) {
        Intent intent = new Intent(context, AdminNotificationsActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        // The inbox id travels as a string under "i". NotificationRecyclerView reads it back with
        // Integer.parseInt, so both sides must agree on the key and the type.
        intent.putExtra("i", String.valueOf(inboxId));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_admin_notifications);
        initActionBar();
        getSupportActionBar().setTitle(R.string.NOTIFICATIONS);
        notificationView = findViewById(R.id.notificationView);
        // Tracked in onCreate rather than onResume, so returning from the edit screen does not log
        // the view again.
        notificationView.trackNotificationsView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first show, so onCreate needs no separate load.
        notificationView.refresh();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
