/*
 * newIntent packs the photo, album, guide and single-photo flag into extras, and start launches
 * that intent. makeFragment hands the same extras to a GalleryFragment as its arguments, so these
 * extra names are what the fragment receives. The up button closes the activity.
 */
package com.sydato.android.feature.photos.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

/**
 * The photo gallery: the photos of an album to swipe through, opened at one photo (or that photo
 * alone), in a GalleryFragment.
 */
public class GalleryActivity extends Hilt_GalleryActivity {

    public static Intent newIntent(long photoId, int albumId, long guideId, boolean singlePhoto, Context context) {
        Intent intent = new Intent(context, GalleryActivity.class);
        // The photo id goes in as an int extra while the guide id stays a long.
        intent.putExtra("photo_id", (int) photoId);
        intent.putExtra("album_id", albumId);
        intent.putExtra("guide_id", guideId);
        intent.putExtra("single_photo", singlePhoto);
        return intent;
    }

    public static void start(int photoId, int albumId, int guideId, boolean singlePhoto, Context context) {
        Intent intent = newIntent(photoId, albumId, guideId, singlePhoto, context);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, as there is no task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected Fragment makeFragment() {
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
