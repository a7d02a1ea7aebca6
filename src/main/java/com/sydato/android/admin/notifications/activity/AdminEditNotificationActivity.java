/*
 * Two start() overloads decide the mode: one passes an inbox id for a new notification, the other
 * a parcelled Notification to edit. onCreate picks the title by whether the "notification" extra
 * is present. The save menu item hands off to EditCreateNotificationView.save().
 */
package com.sydato.android.admin.notifications.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.admin.notifications.ui.EditCreateNotificationView;
import com.sydato.android.admin.notifications.util.Notification;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.GuideActivity;

/**
 * Writes a new notification to an inbox, or changes or deletes one ("notification" extra), in
 * EditCreateNotificationView; the toolbar's save sends it.
 */
public class AdminEditNotificationActivity extends GuideActivity {

    /**
     * The guide id goes in through GuideParams and the inbox as an int extra named "inboxId". No
     * "notification" extra is set, so the title reads as new.
     */
    public static void start(Context context, int guideId, int inboxId, String productIdentifier) {
        Intent intent = new Intent(context, AdminEditNotificationActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        intent.putExtra("inboxId", inboxId);
        context.startActivity(intent);
    }

    public static void start(Context context, int guideId, Notification notification) {
        Intent intent = new Intent(context, AdminEditNotificationActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        intent.putExtra("notification", notification);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base onCreate is finishing the activity, returning here skips the layout and
        // action bar, which would never be shown.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_admin_edit_notification);
        initActionBar();
        getSupportActionBar().setTitle(getIntent().hasExtra("notification") ? R.string.EDIT_NOTIFICATION : R.string.NEW_NOTIFICATION);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.admin_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The view is looked up on each press rather than kept in a field; returning true marks
        // the item handled.
        if (item.getItemId() == R.id.save) {
            ((EditCreateNotificationView) findViewById(R.id.editCreateNotificationView)).save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
