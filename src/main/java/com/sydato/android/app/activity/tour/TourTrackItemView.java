/*
 * A list row that shows one tour media track (image, title, description) and, when tapped, either
 * opens tour navigation at once or first downloads the media the track still needs. Guide id,
 * product identifier and tour id come from the hosting activity's intent when inflation finishes.
 * bindObject uses them to build the persistence objects, file manager, dialogs and metrics for the
 * bound track. A click asks the file manager for missing media: an empty list starts navigation,
 * otherwise the download dialog opens, and its listener either navigates on completion or offers a
 * retry. bindObject must run before any click.
 */
package com.sydato.android.app.activity.tour;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.media.DownloadMediaDialogFragment;
import com.sydato.android.app.activity.tour.media.RetryDownloadMediaDialogFragment;
import com.sydato.android.app.activity.tour.media.TourMediaFileManager;
import com.sydato.bindableadapter.Bindable;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourMedia;
import com.sydato.persistence.guide.GuideTourMediaTrack;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.AvatarPlaceholderDrawer;
import com.sydato.ui.themeable.ChameleonGBLinearLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.Collections;
import java.util.List;

public class TourTrackItemView extends ChameleonGBLinearLayout implements View.OnClickListener, Bindable<GuideTourMediaTrack> {
    private RoundedImageView tourTrackImage;
    private TextView tourTrackTitle;
    private TextView tourTrackDescription;

    private String productIdentifier;
    private long tourId;
    private long guideId;

    private GuideTourMediaTrack mediaTrack;
    private TourMetrics tourMetrics;

    private TourPersistence tourPersistence;
    private TourMediaFileManager tourMediaFileManager;
    private TourPreferences tourPreferences;

    // media download dialogs.
    private DownloadMediaDialogFragment downloadMediaDialog;
    private RetryDownloadMediaDialogFragment retryDialog;

    public TourTrackItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view registers itself, so a tap anywhere on the row reaches onClick.
        setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tourTrackImage = (RoundedImageView) findViewById(R.id.tourTrackImage);
        tourTrackTitle = (TextView) findViewById(R.id.tourTrackTitle);
        tourTrackDescription = (TextView) findViewById(R.id.tourTrackDescription);

        // bindObject depends on the guideId and productIdentifier set here; with no intent or no
        // extras they keep their defaults (0 and null), and tourId stays 0.
        extractIntentExtras();
    }

    private void extractIntentExtras() {
        if(((Activity) FragmentComponentManager.findActivity(getContext())).getIntent() == null) {
            return;
        }

        final Bundle extras = ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent().getExtras();
        if(extras == null) {
            return;
        }


        // Any RuntimeException, including a NumberFormatException from a non-numeric id, is
        // printed and swallowed, leaving later fields unset. For example, id "12" gives tourId 12,
        // "" gives 0, and "abc" throws, so tourId keeps its prior value.
        try {
            final GuideParams guideParams = new GuideParams(extras);
            final Guide guide = guideParams.getGuide();
            guideId = guide != null ? guide.getGuideId() : 0;
            productIdentifier = guide != null ?  guide.getProductIdentifier() : "";
            String id = extras.getString("id", "");
            tourId = !TextUtils.isEmpty(id) ? Long.valueOf(id) : 0;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindObject(GuideTourMediaTrack mediaTrack) {
        this.mediaTrack = mediaTrack;
        // The title-based avatar serves both as the whole image for an empty title and as
        // Picasso's placeholder while the real image loads.
        final Drawable drawable = AvatarPlaceholderDrawer.createAvatar(getContext(), mediaTrack.getTitle());
        if(mediaTrack.getTitle().isEmpty()) {
            tourTrackImage.setImageDrawable(drawable);
        } else {
            // The track's image name is resolved to a file URI inside the guide bundle for this
            // product; fit and centerCrop scale it to the view's bounds.
            GuideBundle bundle = GuideBundleFactory.get(productIdentifier, getContext());
            Picasso
                    .with(getContext())
                    .load(bundle.getFileUri(mediaTrack.getImage()))
                    .fit()
                    .centerCrop()
                    .placeholder(drawable)
                    .into(tourTrackImage);
        }

        tourTrackTitle.setText(mediaTrack.getTitle());
        tourTrackDescription.setText(mediaTrack.getDescription());

        // These are rebuilt on every bind, keyed by the guideId and productIdentifier read from
        // the intent.
        tourPreferences = Persistence.TOUR_PREFERENCES.get();
        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        tourMediaFileManager = new TourMediaFileManager(productIdentifier, tourPersistence);


        // New dialog instances are created per bind and wired to this view's listeners, so their
        // callbacks act on the currently bound mediaTrack.
        downloadMediaDialog = DownloadMediaDialogFragment.newInstance();
        downloadMediaDialog.setDialogProgressListener(dialogProgressListener);
        retryDialog = RetryDownloadMediaDialogFragment.newInstance();
        retryDialog.setActionClickListener(dialogActionClickListener);

        tourMetrics = new TourMetrics();
    }

    private List<String> getRequiredMedia(GuideTour tour, GuideTourMediaTrack mediaTrack) {
        // A null tour yields an empty list, which onClick treats as nothing to download, so
        // navigation starts directly.
        if(tour != null) {
            return tourMediaFileManager.getRequiredMedia(
                    (TourTrackSelectionActivity) FragmentComponentManager.findActivity(getContext()),
                    tour.getId(),
                    mediaTrack.getId());
        }

        return Collections.emptyList();
    }

    private long getTourId(GuideTour tour) {
        // -1 marks a missing tour; it is used only for the retry metrics.
        return tour != null ? tour.getId() : -1;
    }

    private long getTrackId(GuideTour tour, GuideTourMediaTrack mediaTrack) {
        // The id comes from the first GuideTourMedia stored for this tour and track; it stays -1
        // when there is no tour or no stored entries.
        long trackId = -1;
        if(tour != null) {
            List<GuideTourMedia> guideTourMediaList = tourPersistence.getTourMedia(
                    tour.getId(), mediaTrack.getId());
            if(!guideTourMediaList.isEmpty()) {
                trackId = guideTourMediaList.get(0).getTrackId();
            }
        }

        return trackId;
    }

    @Override
    public void onClick(View v) {
        List<String> requiredMedia =
                getRequiredMedia(mediaTrack.getGuideTour(), mediaTrack);
        if (requiredMedia.isEmpty()) {
            tourPreferences.getCurrentStopPosition(
                    productIdentifier, tourId);
            tourPreferences.getCurrentMediaTrack(
                    productIdentifier,
                    tourId);

            // Navigation uses the tourId from the intent, not the bound tour's id, and finish()
            // removes the selection activity from the back stack.
            TourNavigationActivity.start((TourTrackSelectionActivity) FragmentComponentManager.findActivity(getContext()),
                    guideId, tourId, mediaTrack.getId(), productIdentifier);
            ((TourTrackSelectionActivity) FragmentComponentManager.findActivity(getContext())).finish();

        } else {
            // The queued download is recorded with the bound tour's own id before the dialog
            // receives the list of missing files.
            tourMetrics.enqueueAudioDownload(guideId, mediaTrack.getGuideTour().getId(), mediaTrack.getId());
            downloadMediaDialog.show((TourTrackSelectionActivity) FragmentComponentManager.findActivity(getContext()), requiredMedia);
        }
    }

    /**
     * This is a field initializer, so it exists before any bind; it reads mediaTrack and
     * tourMetrics only when a callback fires.
     */
    private DownloadMediaDialogFragment.DialogProgressListener dialogProgressListener = new DownloadMediaDialogFragment.DialogProgressListener() {
        @Override
        public void onCancelled(float percentComplete, long bytesDownloaded) {
            // A cancellation counts as unsuccessful, with the last flag set to true to mark it as
            // a cancel rather than an error.
            tourMetrics.trackAudioDownload(false, percentComplete, bytesDownloaded, true);
        }

        @Override
        public void onComplete(long bytesDownloaded) {
            // Completion is recorded as 100% (1.0f) and then follows the same navigation path as a
            // track with no missing media.
            tourMetrics.trackAudioDownload(true, 1.0f, bytesDownloaded, false);
            TourNavigationActivity.start(
                    (TourTrackSelectionActivity) FragmentComponentManager.findActivity(getContext()),
                    guideId, tourId, mediaTrack.getId(), productIdentifier);
            ((TourTrackSelectionActivity) FragmentComponentManager.findActivity(getContext())).finish();
        }

        @Override
        public void onError(float percentComplete, long bytesDownloaded) {
            // A failure keeps the partial progress in the metrics and hands the choice to the
            // retry dialog.
            tourMetrics.trackAudioDownload(false, percentComplete, bytesDownloaded, false);
            retryDialog.show((TourTrackSelectionActivity) FragmentComponentManager.findActivity(getContext()));
        }
    };

    private RetryDownloadMediaDialogFragment.ActionClickListener dialogActionClickListener = new RetryDownloadMediaDialogFragment.ActionClickListener() {
        @Override
        public void onNegative() {
            // Declining only closes the retry dialog; the user stays on the selection screen.
            retryDialog.dismiss();
        }

        @Override
        public void onPositive() {
            // A retry records a new queued download and recomputes the required media at this
            // point instead of reusing the list from the first attempt.
            tourMetrics.enqueueAudioDownload(guideId, getTourId(mediaTrack.getGuideTour()),
                    getTrackId(mediaTrack.getGuideTour(), mediaTrack));

            downloadMediaDialog
                    .show((TourTrackSelectionActivity) FragmentComponentManager.findActivity(getContext()),
                            getRequiredMedia(mediaTrack.getGuideTour(), mediaTrack));
            // The retry dialog is dismissed only after the download dialog has been shown again.
            retryDialog.dismiss();
        }
    };
}
