/*
 * The Session arrives parcelled under SESSION_KEY, and EditSessionView owns the form and its
 * unsaved state. Up and back both go through onBackPressed, so every exit path checks
 * hasUnsavedChanges before leaving.
 */
package com.sydato.android.admin.sessions.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.ui.EditSessionView;
import com.sydato.android.admin.sessions.util.Session;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.GuideActivity;

/**
 * Edits one session of the admin schedule (SESSION_KEY) in EditSessionView; the toolbar's save
 * sends the changes, and leaving with unsaved changes asks first.
 */
public class AdminEditSessionActivity extends GuideActivity {
    public static final String SESSION_KEY = "session";

    private EditSessionView editSessionView;

    public static void start(Context context, int guideId, Session session) {
        Intent intent = new Intent(context, AdminEditSessionActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        intent.putExtra(SESSION_KEY, session);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_admin_edit_session);
        initActionBar();
        getSupportActionBar().setTitle(R.string.EDIT_SESSION);
        // Kept in a field because both save and the unsaved-changes check use it.
        editSessionView = findViewById(R.id.editSessionView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.admin_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // Saving is left to the view; the activity does not finish here.
            editSessionView.save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes up through the same unsaved-changes check as the system back button instead of
        // finishing directly.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!editSessionView.hasUnsavedChanges()) {
            // With nothing to lose, the normal back behaviour finishes the activity without
            // asking.
            super.onBackPressed();
            return;
        }
        // Yes finishes and drops the edits; No only closes the dialog and stays on the form.
        new AlertDialog.Builder(this)
                .setMessage(R.string.DISCARD_SESSION_CHANGES)
                .setPositiveButton(R.string.YES, (dialog, which) -> finish())
                .setNegativeButton(R.string.NO, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
