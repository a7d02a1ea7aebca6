/*
 * Shows one tour's overview screen (cover, name, duration, description, stop list and map) and
 * starts the tour from it. The constructor reads the guide and tour ids from the host activity's
 * intent, loads the tour persistence and media tracks, and registers an observer on the activity.
 * `onFinishInflate` binds the child views and the toolbar. `setTourId` and `refresh` fill them
 * from the stored tour. The action button opens a resume popup for a started tour, or else a
 * local/remote choice sheet. That choice records the tour type, then either opens track selection
 * or downloads the required media before navigation starts.
 */
package com.sydato.android.app.activity.tour;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.media.DownloadMediaDialogFragment;
import com.sydato.android.app.activity.tour.media.RetryDownloadMediaDialogFragment;
import com.sydato.android.app.activity.tour.media.TourMediaFileManager;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourMediaTrack;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.Util;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TourOverviewContainerView extends RelativeLayout {

    private final ObservableActivity activity;
    private final TourPreferences tourPreferences;
    private final TourPersistence tourPersistence;
    private final TourMetrics tourMetrics;

    private long tourId;
    private long guideId = 0L;

    private GuideParams params;
    private String productIdentifier;

    private ImageView coverImageView;
    private TextView nameView;
    private TextView durationView;
    private TourOverviewMapView mapView;
    private TourDescriptionView descriptionView;
    private TourOverviewStopsView stopListView;
    private View actionButton;
    private TextView beginTourLabel;
    private TourResumePopupView resumePopupView;
    private DownloadMediaDialogFragment downloadMediaDialog;
    private RetryDownloadMediaDialogFragment retryDialog;
    private TourRemoteForkSheetDialog remoteFork;
    private List<GuideTourMediaTrack> tracks;
    private TourMediaFileManager tourMediaFileManager;

    /**
     * Attached only to the dialog built in the single-track branch of beginNewTour, where tracks
     * holds exactly one entry, so tracks.get(0) is that track. Completion starts navigation and
     * error opens the retry dialog; both first report the progress to TourMetrics.
     */
    private final DownloadMediaDialogFragment.DialogProgressListener dialogProgressListener = new DownloadMediaDialogFragment.DialogProgressListener() {
        @Override
        public void onCancelled(float totalDownloadProgress, long currentTrackId) {
            tourMetrics.trackAudioDownload(false, totalDownloadProgress, currentTrackId, true);
        }

        @Override
        public void onComplete(long currentTrackId) {
            tourMetrics.trackAudioDownload(true, 1f, currentTrackId, false);
            TourNavigationActivity.start((Activity) FragmentComponentManager.findActivity(getContext()), guideId, tourId, tracks.get(0).getId(), productIdentifier);
            // Posting queues the refresh on the UI thread, so it runs after this callback and
            // after the navigation start has been requested.
            getRootView().post(() -> refresh());
        }

        @Override
        public void onError(float totalDownloadProgress, long currentTrackId) {
            tourMetrics.trackAudioDownload(false, totalDownloadProgress, currentTrackId, false);
            retryDialog.show((Activity) FragmentComponentManager.findActivity(getContext()));
        }
    };

    /**
     * A positive answer records a new download request and works out the required media again for
     * the first track before reopening the download dialog. That way files fetched before the
     * failure are not asked for again, as far as TourMediaFileManager leaves them out.
     */
    private final RetryDownloadMediaDialogFragment.ActionClickListener dialogActionClickListener = new RetryDownloadMediaDialogFragment.ActionClickListener() {
        @Override
        public void onNegative() {
            retryDialog.dismiss();
        }

        @Override
        public void onPositive() {
            tourMetrics.enqueueAudioDownload(guideId, tourId, tracks.get(0).getId());
            downloadMediaDialog.show((Activity) FragmentComponentManager.findActivity(getContext()), getRequiredMedia(getTour(), tracks.get(0)));
            retryDialog.dismiss();
        }
    };
    private final View.OnClickListener resumeTourListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resumeTour();
        }
    };
    private final View.OnClickListener beginTourListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetTour();
            showBeginNewTourFork();
        }
    };

    /**
     * The activity calls this on each resume, so the map and the begin/resume label re-read the
     * saved tour progress. For example, after returning from navigation the label can switch from
     * BEGIN_TOUR to RESUME_TOUR.
     */
    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {

        @Override
        public void onResume() {
            super.onResume();

            mapView.refresh();
            setActionButtonLabel();
        }
    };

    private final View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The stop position is read before the tour is looked up. A null tour (no persistence
            // or no tours) makes the click do nothing.
            float currentStopPosition = tourPreferences.getCurrentStopPosition(productIdentifier, tourId);
            GuideTour tour = getTour();
            if (null == tour) {
                return;
            }

            if (tour.isTourStarted(productIdentifier)) {
                showStartOptions(currentStopPosition);
            } else {
                showBeginNewTourFork();
            }
        }
    };

    /**
     * Order matters here. The activity must be found and the extras read first, because
     * TOUR_PERSISTENCE.get needs guideId and TourMediaFileManager needs productIdentifier. Without
     * extras, guideId stays 0 and productIdentifier stays null. When persistence is null, tracks
     * stays null.
     */
    public TourOverviewContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        activity.activityObservable.register(activityObserver);
        extractIntentExtras();
        tourPreferences = Persistence.TOUR_PREFERENCES.get();
        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        tourMetrics = new TourMetrics();
        tourMediaFileManager = new TourMediaFileManager(productIdentifier, tourPersistence);
        if (tourPersistence != null) {
            tracks = tourPersistence.getTourMediaTracks(tourId);
        }

        setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd));
    }

    /**
     * The type is saved before branching. Any track count other than one goes to track selection,
     * zero included; with three tracks, for example, TourTrackSelectionActivity opens. With one
     * track, new dialogs are built on each call. An empty required-media list starts navigation at
     * once; otherwise the download dialog takes over.
     */
    private void beginNewTour(TourType type) {
        setTourType(type);

        boolean selectTracks = tracks.size() != 1;
        if (selectTracks) {
            TourTrackSelectionActivity.start(getContext(), guideId, tourId);
        } else {
            downloadMediaDialog = DownloadMediaDialogFragment.newInstance();
            downloadMediaDialog.setDialogProgressListener(dialogProgressListener);
            retryDialog = RetryDownloadMediaDialogFragment.newInstance();
            retryDialog.setActionClickListener(dialogActionClickListener);

            List<String> requiredMedia = getRequiredMedia(getTour(), tracks.get(0));
            if (requiredMedia.isEmpty()) {
                TourNavigationActivity.start((Activity) FragmentComponentManager.findActivity(getContext()), guideId, tourId, tracks.get(0).getId(), productIdentifier);
            } else {
                downloadMediaDialog.show((Activity) FragmentComponentManager.findActivity(getContext()), requiredMedia);
            }
        }
    }

    /**
     * A missing guide gives guideId 0 and productIdentifier "". The tour id comes from the string
     * extra "id", so "42" becomes 42. A non-numeric value throws NumberFormatException, which is
     * caught here. In that case guideId and productIdentifier are already set and tourId keeps its
     * previous value.
     */
    private void extractIntentExtras() {
        if (activity.getIntent() == null) {
            return;
        }

        Bundle extras = activity.getIntent().getExtras();

        if (null != extras) {

            try {
                params = new GuideParams(extras);

                Guide guide = params.getGuide();
                guideId = null != guide ? guide.getGuideId() : 0L;
                productIdentifier = null != guide ? guide.getProductIdentifier() : "";

                String tourIdString = extras.getString("id", "");
                tourId = !TextUtils.isEmpty(tourIdString) ? Long.valueOf(tourIdString) : 0L;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null tour yields an empty list, which beginNewTour reads as nothing to download, so
     * navigation starts directly.
     */
    private List<String> getRequiredMedia(GuideTour tour, GuideTourMediaTrack track) {
        return tour != null ? tourMediaFileManager.getRequiredMedia(getContext(), tour.getId(), track.getId()) : Collections.<String>emptyList();
    }

    /**
     * A positive tourId is looked up directly. Otherwise the first of the guide's tours is used
     * and its id is written back into tourId. For example, tourId 0 with tours of ids 7 and 9
     * returns tour 7 and sets tourId to 7, so later calls take the direct path.
     */
    private GuideTour getTour() {
        if (tourPersistence == null) {
            return null;
        }

        if (tourId > 0) {
            return tourPersistence.getGuideTour(tourId);
        }
        // Without a tour id, fall back to the guide's first tour and remember its id
        List<GuideTour> guideTours = tourPersistence.getGuideTours();

        if (guideTours.size() > 0) {
            tourId = guideTours.get(0).getId();
        }

        if (guideTours.size() <= 0) {
            return null;
        }

        return guideTours.get(0);
    }

    /**
     * Map visibility is set even when no tour is found. The other setters dereference the tour, so
     * they run only inside the null check.
     */
    private void refresh() {
        setMapView();

        GuideTour tour = getTour();
        if (tour != null) {
            setCoverImage(tour);
            setName(tour);
            setDescription(tour);
            setStopList(tour);
            setDuration(tour);
            setActionButtonLabel();
            mapView.refresh();
        }
    }

    /**
     * Preferences are cleared for this single tour id. The map and the label are then refreshed so
     * that both show the cleared progress.
     */
    private void resetTour() {
        tourPreferences.reset(productIdentifier, Arrays.asList(tourId));
        mapView.refresh();
        setActionButtonLabel();
    }

    /**
     * Resumes with the track id saved in preferences, not with the first entry of tracks.
     */
    private void resumeTour() {
        long trackId = tourPreferences.getCurrentMediaTrack(productIdentifier, tourId);
        TourNavigationActivity.start(activity, guideId, tourId, trackId, productIdentifier);
    }

    /**
     * getTour is called twice here, so each label update may query persistence twice when tourId
     * is set.
     */
    private void setActionButtonLabel() {
        if (getTour() != null) {
            beginTourLabel.setText(getTour().isTourStarted(productIdentifier) ? R.string.RESUME_TOUR : R.string.BEGIN_TOUR);
        }
    }

    /**
     * With a product identifier, the cover file is resolved through that product's GuideBundle,
     * and the placeholder shows while it loads. Without one, the placeholder resource itself is
     * loaded into the view.
     */
    private void setCoverImage(GuideTour tour) {
        final int coverImagePlaceholder = R.drawable.cover_placeholder;

        if (!TextUtils.isEmpty(productIdentifier)) {
            GuideBundle bundle = GuideBundleFactory.get(productIdentifier, getContext());

            Picasso.with(getContext())
                    .load(bundle.getFileUri(tour.getCover()))
                    .fit()
                    .centerCrop()
                    .placeholder(coverImagePlaceholder)
                    .into(coverImageView);
            return;
        }

        Picasso.with(getContext())
                .load(coverImagePlaceholder)
                .fit()
                .centerCrop()
                .placeholder(coverImagePlaceholder)
                .into(coverImageView);
    }

    private void setDescription(GuideTour tour) {
        String description = tour != null ? tour.getDescription() : "";
        descriptionView.setDescription(description);
    }

    /**
     * The label is computed by TourOverviewLabelCalculator from the tour's stops. The stops are
     * loaded again here, separately from setStopList.
     */
    private void setDuration(GuideTour tour) {
        if (tourPersistence == null) {
            return;
        }

        List<GuideTourStop> stops = tourPersistence.getTourStops(tour.getId());
        TourOverviewLabelCalculator tourOverviewLabelCalculator = new TourOverviewLabelCalculator(getContext(), tourPersistence, productIdentifier, stops);
        String label = tourOverviewLabelCalculator.getLabel();
        durationView.setText(label);
    }

    /**
     * The map is hidden when Google Play services are unavailable on the device.
     */
    private void setMapView() {
        boolean isGooglePlayInstalled = Util.isGooglePlayServicesAvailable(getContext());
        mapView.setVisibility(isGooglePlayInstalled ? VISIBLE : GONE);
    }

    private void setName(GuideTour tour) {
        nameView.setText(tour.getName());
    }

    private void setStopList(GuideTour tour) {
        if (tourPersistence == null) {
            return;
        }

        List<GuideTourStop> stops = tourPersistence.getTourStops(tour.getId());

        List<String> stopNames = new ArrayList<>();
        for (GuideTourStop stop : stops) {
            stopNames.add(stop.getName());
        }
        stopListView.setStops(stopNames);
    }

    private void setTourType(TourType type) {
        // Stores the enum constant's name, for example "LOCAL" or "REMOTE", under this product and
        // tour.
        tourPreferences.setTourType(productIdentifier, tourId, type.name());
    }

    /**
     * The sheet is built once and reused, and a second show is skipped while it is already
     * visible. Each option starts the tour with its type and then dismisses the sheet.
     */
    private void showBeginNewTourFork() {
        if (remoteFork == null) {
            remoteFork = new TourRemoteForkSheetDialog(getContext());
            remoteFork.setIsLocalClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    beginNewTour(TourType.LOCAL);
                    remoteFork.dismiss();
                }
            });
            remoteFork.setIsRemoteClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    beginNewTour(TourType.REMOTE);
                    remoteFork.dismiss();
                }
            });
        }

        if (remoteFork != null && !remoteFork.isShowing()) {
            remoteFork.show();
        }
    }

    /**
     * The stored position plus one is truncated to an int rank for the lookup, so 2.0 looks up
     * rank 3. A stop of rank 3 gives the label "4". A missing stop or rank gives -1, which is
     * clamped to 0 and shows "1".
     */
    private void showStartOptions(final float currentStopPosition) {
        float displayStopRank = currentStopPosition + 1;

        final GuideTourStop stop = tourPersistence.getTourStopByRank(tourId, (int) displayStopRank);
        int startStopRank = stop == null || stop.getRank() == null ? -1 : stop.getRank();
        if (startStopRank < 0) {
            startStopRank = 0;
        }

        String stopRankLabel = String.valueOf(1 + startStopRank);

        // The popup is anchored to the action button and created once. It is rebound on every call
        // so the label, tracks and listeners stay current.
        if (resumePopupView == null) {
            resumePopupView = new TourResumePopupView(actionButton, activity, tourPreferences, productIdentifier, guideId);
        }
        resumePopupView.bind(stopRankLabel, tracks, resumeTourListener, beginTourListener);

        if (!resumePopupView.isShowing()) {
            resumePopupView.show();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Balances the registration made in the constructor, so the activity stops calling this
        // view after it leaves the window.
        activity.activityObservable.unregister(activityObserver);
        super.onDetachedFromWindow();
    }

    /**
     * Child views are bound here, so setActionButtonLabel and mapView.refresh can only run after
     * their lookups. setTourId also needs mapView and must not be called before inflation
     * finishes. A host that is not a TourActivity makes the cast fail; that exception is caught,
     * and the toolbar is then hidden instead of becoming the action bar.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        TourActivity tourActivity = null;
        try {
            tourActivity = (TourActivity) FragmentComponentManager.findActivity(getContext());
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        if (toolbar != null && tourActivity != null) {
            tourActivity.setSupportActionBar(toolbar);
            if (tourActivity.getSupportActionBar() != null) {
                tourActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                ActionBarUtil.setBackButtonIcon(tourActivity, R.drawable.ic_arrowback_24, R.color.navbar_icon_primary);
            }

            ActionBarUtil.setOverflowIcon(toolbar, R.drawable.ic_actionbar_overflow, R.color.navbar_icon_primary);
        } else if (toolbar != null) {
            toolbar.setVisibility(GONE);
        }

        mapView = (TourOverviewMapView) findViewById(R.id.mapView);
        coverImageView = (ImageView) findViewById(R.id.coverImage);
        nameView = (TextView) findViewById(R.id.name);
        durationView = (TextView) findViewById(R.id.tourDuration);
        descriptionView = (TourDescriptionView) findViewById(R.id.description);
        stopListView = (TourOverviewStopsView) findViewById(R.id.stopList);
        actionButton = findViewById(R.id.actionButton);
        actionButton.setOnClickListener(actionClickListener);

        final ImageView actionIconView = (ImageView) findViewById(R.id.actionIcon);
        actionIconView.setImageDrawable(DrawableUtil.tint(getContext(), R.drawable.ic_map_pointer, R.color.button_primary_bgd));

        beginTourLabel = (TextView) findViewById(R.id.beginTourLabel);
        setActionButtonLabel();

        mapView.refresh();
        descriptionView.setGuide(guideId);
    }

    /**
     * Reloads the tracks for the new id and passes the id to the map before refreshing. Otherwise
     * the begin and resume paths would use the previous tour's tracks.
     */
    public void setTourId(long tourId) {
        this.tourId = tourId;
        if (tourPersistence != null) {
            this.tracks = tourPersistence.getTourMediaTracks(tourId);
        }
        mapView.setTourId(tourId);
        refresh();
    }
}
