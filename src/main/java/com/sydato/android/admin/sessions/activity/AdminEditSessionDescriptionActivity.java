/*
 * The activity is started for a result with DESCRIPTION_REQUEST_CODE, so the caller can tell this
 * result apart. The incoming description fills the EditText only on a fresh start, so after
 * recreation the restored text is kept.
 */
package com.sydato.android.admin.sessions.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.GuideActivity;

/**
 * Edits a session's description as plain text; save returns it to the session editor under
 * "description" (RESULT_OK), back returns nothing.
 */
public class AdminEditSessionDescriptionActivity extends GuideActivity {
    /**
     * The caller compares this against requestCode in onActivityResult to recognise the returned
     * description.
     */
    public static final int DESCRIPTION_REQUEST_CODE = 950;
    public static final String DESCRIPTION_KEY = "description";

    private EditText description;

    public static void start(Activity activity, int guideId) {
        // Passes null, so the field starts empty.
        start(activity, guideId, null);
    }

    public static void start(Activity activity, int guideId, @Nullable String description) {
        Intent intent = new Intent(activity, AdminEditSessionDescriptionActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        intent.putExtra(DESCRIPTION_KEY, description);
        activity.startActivityForResult(intent, DESCRIPTION_REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_admin_edit_session_description);
        initActionBar();
        getSupportActionBar().setTitle(R.string.DESCRIPTION);
        description = findViewById(R.id.description);
        String text = getIntent().getStringExtra(DESCRIPTION_KEY);
        // Only on a fresh start: after recreation the EditText restores what the user typed, and
        // that must not be overwritten.
        if (savedInstanceState == null && text != null) {
            description.setText(text);
            // Puts the cursor after the last character, for example at 12 for a 12-character
            // description.
            description.setSelection(text.length());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.admin_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // Always returns a string, never null, and an empty one when the field was cleared.
            setResult(RESULT_OK, new Intent().putExtra(DESCRIPTION_KEY, description.getText().toString()));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing without setResult gives the caller RESULT_CANCELED and no data.
        finish();
        return true;
    }
}
