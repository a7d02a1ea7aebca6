/*
 * Opens the tour's navigation screen. start packs the guide's params, the tour id and the chosen
 * track id into the intent, and onCreate shows the navigation layout unless the activity is
 * already finishing after GuideActivity's setup.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.GuideActivity;

/** The tour under way: the pages of each stop (the way there, then the stop) in TourNavigationView. */
public class TourNavigationActivity extends GuideActivity {

    /**
     * The tour and track ids go in as long extras under "id" and "trackId", so whatever reads them
     * must fetch them as longs.
     */
    public static void start(Context context, long guideId, long tourId, long trackId, String productIdentifier) {
        Intent intent = new Intent(context, TourNavigationActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        intent.putExtra("id", tourId);
        intent.putExtra("trackId", trackId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isFinishing()) {
            setContentView(R.layout.activity_tour_navigation);
        }
    }
}
