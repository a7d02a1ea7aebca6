/*
 * Opens the support screen for one guide: start puts the guide id into the intent's extras, and
 * onCreate shows the support layout, titles the bar and records a view of the support screen. The
 * up arrow only finishes the activity.
 */
package com.sydato.android.admin.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.GuideActivity;

/**
 * The admin support screen (module "support", and the admin tools' support link): SupportView for
 * the guide of the extras.
 */
public class AdminSupportActivity extends GuideActivity {

    public static void start(Context context, int guideId) {
        Intent intent = new Intent(context, AdminSupportActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate may already have finished the activity; then no layout is set up.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_admin_support);
        initActionBar();
        getSupportActionBar().setTitle(R.string.GUIDEBOOK_SUPPORT);
        ((SupportView) findViewById(R.id.supportView)).trackSupportView();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen and returns to whatever opened it, rather than going to a declared
        // parent.
        finish();
        return true;
    }
}
