/*
 * Lists a tour's audio tracks so the user can pick one. start puts the guide's params and the tour
 * id in the intent. onCreate reads the tour's tracks from the guide's TourPersistence and shows
 * them in a vertical RecyclerView, each bound into a TourTrackItemView inflated from
 * view_tour_track_item.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.GuideActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTourMediaTrack;

/** Lets the user choose which of a tour's audio tracks to take it with. */
public class TourTrackSelectionActivity extends GuideActivity {

    public static void start(Context context, long guideId, long tourId) {
        Intent intent = new Intent(context, TourTrackSelectionActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        // Here the tour id travels as a String, unlike the long "id" of the navigation screen, and
        // onCreate parses it back; start and onCreate must stay in step.
        intent.putExtra("id", String.valueOf(tourId));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is already finishing after super.onCreate, the screen is not built.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_tour_track_selection);
        setTitle(R.string.CHOOSE_TRACK);
        TourPersistence tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        BindableAdapter<GuideTourMediaTrack, TourTrackItemView> adapter = new BindableAdapter<>(R.layout.view_tour_track_item);
        adapter.setItems(tourPersistence.getTourMediaTracks(Long.parseLong(getIntent().getStringExtra("id"))));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
