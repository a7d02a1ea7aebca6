/*
 * Reads the tour id from the intent's string extra and hands it to the overview view in the
 * layout; up closes the screen.
 */
package com.sydato.android.app.activity.tour;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.module_common.activity.GuideActivity;

/**
 * The tour module's screen (module "tour", its "id" the tour; without one, the guide's first
 * tour): the tour's overview, which begins or resumes it.
 */
public class TourActivity extends GuideActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips the layout when the base onCreate has already finished the activity.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_tour);
        String id = getIntent().getStringExtra("id");
        // Zero is the default for a missing, empty or malformed id: "42" gives 42, while "abc"
        // lands in the catch and keeps 0.
        long tourId = 0L;
        try {
            tourId = TextUtils.isEmpty(id) ? 0L : Long.parseLong(id);
        } catch (NumberFormatException e) {
            // a malformed id shows the guide's first tour
        }
        ((TourOverviewContainerView) findViewById(R.id.tourOverview)).setTourId(tourId);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
