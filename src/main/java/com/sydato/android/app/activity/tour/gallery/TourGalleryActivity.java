/*
 * Shows a stop's photos in a vertical stack. start passes the guide's params and the stop id.
 * onCreate looks up the stop for the title, then inflates one ImageView per image of the stop and
 * has Picasso load each one from the guide's bundle, with a placeholder while it loads. guideId
 * and productIdentifier are inherited from GuideActivity.
 */
package com.sydato.android.app.activity.tour.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.GuideActivity;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guide.GuideTourStopImage;
import com.squareup.picasso.Picasso;

/** The photos of a tour stop, one under another. */
public class TourGalleryActivity extends GuideActivity {
    private static final String EXTRA_STOP_ID = "stopId";

    public static void start(Activity activity, long guideId, long stopId) {
        Intent intent = new Intent(activity, TourGalleryActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        intent.putExtra(EXTRA_STOP_ID, stopId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_tour_gallery);
        TourPersistence tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        // A missing extra reads as 0; if no stop has the id, the title is empty.
        long stopId = getIntent().getLongExtra(EXTRA_STOP_ID, 0L);
        GuideTourStop stop = tourPersistence.getTourStop(stopId);
        setTitle(stop != null ? stop.getName() : "");
        GuideBundle bundle = GuideBundleFactory.get(productIdentifier, this);
        LinearLayout images = findViewById(R.id.images);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (GuideTourStopImage image : tourPersistence.getTourStopImages(stopId)) {
            // The view is inflated against the column without being attached, so the column's
            // layout params apply; addView then attaches it.
            ImageView view = (ImageView) inflater.inflate(R.layout.view_tour_gallery_image, images, false);
            // Loading is asynchronous, and the placeholder shows until the file is decoded.
            Picasso.with(this).load(bundle.getFileUri(image.getImage())).placeholder(R.drawable.cover_placeholder).into(view);
            images.addView(view);
        }
    }
}
