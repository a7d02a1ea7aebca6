/*
 * Shows one stop of a guided tour as a pager page: the stop's first image, its name, description,
 * audio player and photo count, plus a button that moves on. The constructor reads the guide and
 * track from the hosting activity's intent and opens persistence for that guide. onFinishInflate
 * binds the child views, and refresh(stop) then fills them for one stop. The pager drives the rest
 * through onPageSelected, onNextPage and onSkipToStop, while a tilt detector, paused and resumed
 * with the activity, switches playback between the voice-call and music streams.
 */
package com.sydato.android.app.activity.tour;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.sydato.analytics.TrackerEvent;
import com.sydato.android.R;
import com.sydato.android.app.activity.tour.audio.AudioPlayerService;
import com.sydato.android.app.activity.tour.audio.AudioUtil;
import com.sydato.android.app.activity.tour.audio.DevicePositionDetector;
import com.sydato.android.app.activity.tour.gallery.TourGalleryActivity;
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
import com.sydato.persistence.guide.GuideTourMedia;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guide.GuideTourStopImage;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.DisplayUtil;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.Collections;
import java.util.List;

/**
 * Methods that use child views need onFinishInflate to have run first, so refresh must come after
 * inflation.
 */
public class TourStopView extends FrameLayout implements NavigationPageView {
    private GuideTourStop tourStop;
    private final ObservableActivity activity;
    /**
     * Both IDs stay 0 when the intent carries no guide; trackId picks which media track supplies
     * the stop's audio.
     */
    private long guideId = 0L;
    private long trackId = 0L;
    private TourPersistence tourPersistence;
    private TourAudioPlayerView audioPlayerView;
    private TourDescriptionView descriptionView;
    private TourProgressIndicatorView progressIndicator;
    private TourProgressPopupView progressPopup;
    private TourPreferences tourPreferences;
    private DevicePositionDetector devicePositionDetector;
    private TourSkipDestinationFabView skipDestinationFabView;
    private TourMetrics tourMetrics;
    private TourListenTutorialDialogFragment listenTutorialDialog;
    private String productIdentifier;
    /**
     * Set in refresh from tour preferences and handed to the progress popup when that popup is
     * first built.
     */
    private Boolean isRemote = false;
    private NavigationPageClickListener pageClickListener;
    private ImageView stopImageView;
    private TextView stopName;
    private TextView numPhotos;
    private NestedScrollView scrollView;
    private AppBarLayout appBar;
    private View nextButton;
    private TextView nextButtonLabel;
    private ImageView nextButtonIcon;
    /**
     * Decides in onNextPage whether the tour's saved state is reset or the current position is
     * stored.
     */
    private Boolean isLastStop = false;

    public TourStopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout editor preview has no hosting activity, so construction stops here and every
        // other field stays null.
        if (isInEditMode()) {
            activity = null;
            return;
        }
        // findActivity unwraps the possibly wrapped context; the cast fails unless the host is an
        // ObservableActivity.
        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        // The extras must be read before persistence is opened, because TOUR_PERSISTENCE is keyed
        // by guideId.
        extractIntentExtras();
        activity.activityObservable.register(activityObserver);
        tourPreferences = Persistence.TOUR_PREFERENCES.get();
        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        tourMetrics = new TourMetrics();
        devicePositionDetector = new DevicePositionDetector(getContext());
        // The listener gets updates only after registerListener, which is called on page selection
        // or resume when audio exists.
        devicePositionDetector.setDevicePositionListener(devicePositionListener);
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        scrollView = findViewById(R.id.scrollView);
        appBar = findViewById(R.id.appBar);
        // Expands the app bar without animation so each stop opens with its header fully shown.
        setAppBarBehavior();
        nextButtonLabel = findViewById(R.id.nextButtonLabel);
        // The label is hidden from accessibility because its text is copied into the button's
        // content description, so it is spoken only once.
        nextButtonLabel.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        nextButtonIcon = findViewById(R.id.nextButtonIcon);
        Drawable nextButtonDrawable = DrawableUtil.tint(getContext(), R.drawable.ic_map_pointer, R.color.button_primary_bgd);
        nextButtonIcon.setImageDrawable(nextButtonDrawable);
        stopImageView = findViewById(R.id.stopImage);
        stopImageView.setOnClickListener(stopImageClickListener);
        stopName = findViewById(R.id.name);
        descriptionView = findViewById(R.id.description);
        descriptionView.setGuide(guideId);
        audioPlayerView = findViewById(R.id.audioPlayer);
        progressIndicator = findViewById(R.id.progressIndicator);
        progressIndicator.setOnClickListener(progressButtonClickListener);
        progressIndicator.themeForStop();
        skipDestinationFabView = findViewById(R.id.skipToDestination);
        skipDestinationFabView.themeForStop();
        numPhotos = findViewById(R.id.numPhotos);
        nextButton = findViewById(R.id.nextScreenButton);
        nextButton.setContentDescription(nextButtonLabel.getText());
        nextButton.setOnClickListener(view -> {
            if (pageClickListener != null) {
                pageClickListener.onNextClicked();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering stops the activity's observable from calling into a detached view and
        // stops position detection.
        activity.activityObservable.unregister(activityObserver);
        devicePositionDetector.unregisterListener();
    }

    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public void onPause() {
            // Detection stops while paused; onResume restarts it only when the current stop has
            // audio.
            devicePositionDetector.unregisterListener();
            super.onPause();
        }

        @Override
        public void onResume() {
            if (audioPlayerView.isAudioAvailable()) {
                devicePositionDetector.registerListener();
            }
            super.onResume();
        }
    };

    /**
     * Adjust audio stream type in response to device's vertical position
     */
    private DevicePositionDetector.Listener devicePositionListener = new DevicePositionDetector.Listener() {
        @Override
        public void onPositionUpdate(boolean isFlatPosition, boolean isFaceUp) {
            // While a headset is on, the stream type is left alone.
            if (audioPlayerView.isHeadsetOn()) {
                return;
            }
            // Flat and face up selects the voice-call stream and closes the listen tutorial; any
            // other position selects the music stream.
            if (isFlatPosition && isFaceUp) {
                dismissListenTutorialDialog();
                audioPlayerView.setStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                audioPlayerView.setStreamType(AudioManager.STREAM_MUSIC);
            }
        }
    };

    private View.OnClickListener progressButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The popup is built on the first tap and then reused; refresh keeps it current for
            // later stops.
            if (progressPopup == null) {
                progressPopup = new TourProgressPopupView(progressIndicator, activity, productIdentifier, guideId, isRemote);
                progressPopup.refresh(tourStop);
            }
            // Skips show when the popup is already visible.
            if (!progressPopup.isShowing()) {
                progressPopup.show();
            }
        }
    };

    private View.OnClickListener stopImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long stopId = tourStop.getId();
            // The gallery opens only when the stop has at least one image.
            if (tourStop != null && tourPersistence.getTourStopImages(stopId).size() > 0) {
                TourGalleryActivity.start(activity, guideId, stopId);
            }
        }
    };

    public void setAudioService(AudioPlayerService service) {
        // May be called before inflation, when there is no player view yet; the service is then
        // not passed on.
        if (audioPlayerView != null) {
            audioPlayerView.setAudioService(service);
        }
    }

    private void setStopImage() {
        // Without a product identifier the guide bundle holding the image files cannot be found.
        if (stopImageView == null || tourStop == null || TextUtils.isEmpty(productIdentifier)) {
            return;
        }
        // Uses the first image in persistence order; when there is none, nothing is loaded and the
        // view keeps its current content.
        String imageName = getStopImage(tourStop.getId());
        if (!TextUtils.isEmpty(imageName)) {
            GuideBundle guideOnDevice = GuideBundleFactory.get(productIdentifier, getContext());
            // Picasso loads the file from the bundle asynchronously and shows the placeholder
            // until it arrives.
            Picasso.with(getContext())
                .load(guideOnDevice.getFileUri(imageName))
                .placeholder(R.drawable.cover_placeholder)
                .into(stopImageView);
        }
    }

    private String getStopImage(long stopId) {
        List<GuideTourStopImage> tourStopImages = tourPersistence.getTourStopImages(stopId);
        if (!tourStopImages.isEmpty()) {
            return tourStopImages.get(0).getImage();
        }
        return "";
    }

    private void setName() {
        String name = tourStop != null ? tourStop.getName() : "";
        stopName.setText(name);
    }

    private void setDescription() {
        String description = tourStop != null ? tourStop.getDescription() : "";
        descriptionView.setDescription(description);
    }

    private void setAudioPlayer() {
        if (audioPlayerView == null || tourStop == null || TextUtils.isEmpty(productIdentifier)) {
            return;
        }
        GuideBundle guideOnDevice = GuideBundleFactory.get(productIdentifier, getContext());
        // tourId falls back to 0 for the tracker event when the tour is not found.
        GuideTour tour = tourPersistence.getGuideTour(tourStop.getTourId());
        // GuideSet looks guides up by int, so the long ID is narrowed here.
        Guide guide = GuideSet.get().getDownloadedWithId((int) guideId);
        long tourId = tour != null ? tour.getId() : 0L;
        TourMediaFileManager mediaFileManager = new TourMediaFileManager(productIdentifier, tourPersistence);
        // Media is chosen by both the intent's track and this stop, then resolved to a file URI.
        GuideTourMedia media = tourPersistence.getTourMediaByTrack(trackId, tourStop.getId(), false);
        Uri audioUri = mediaFileManager.getMediaFileUri(getContext(), media);
        audioPlayerView.setAudioUri(audioUri);
        // The same first image used on screen also serves as artwork in the media metadata.
        String stopImageName = getStopImage(tourStop.getId());
        Uri bitmapUri = guideOnDevice.getFileUri(stopImageName);
        MediaMetadataCompat metadata = AudioUtil.createMediaMetadata(tourPersistence, tourStop, guide, bitmapUri);
        audioPlayerView.setAudioMetadata(metadata);

        // The event is built now and held by the player.
        TrackerEvent audioPlayedTrackerEvent = tourMetrics.createAudioPlayedTrackerEvent(guideId, tourId, media);
        audioPlayerView.setTrackerEvent(audioPlayedTrackerEvent);
    }

    private void setNumPhotos() {
        long imageCount = tourPersistence.getTourStopImagesCount(tourStop.getId());
        // The label shows only for two or more images: a count of 1 gives GONE, while 3 gives
        // VISIBLE with 3 formatted into NUM_PHOTOS.
        boolean hasMultiplePhotos = imageCount > 1;
        int visibility = hasMultiplePhotos ? View.VISIBLE : View.GONE;
        numPhotos.setVisibility(visibility);
        numPhotos.setText(getResources().getString(R.string.NUM_PHOTOS, imageCount));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setScrollable() {
        // Consume touches (no scrolling) when the stop has no description
        scrollView.setOnTouchListener((view, event) -> {
            // Checked on each touch against the current tourStop, so refreshing to another stop
            // takes effect without a new listener; returning true consumes the touch.
            boolean hasDescription = (tourStop.getDescription() != null) && !tourStop.getDescription().isEmpty();
            return !hasDescription;
        });
    }

    @Override
    public void onPageSelected() {
        // Does nothing when the guide or stop is unknown.
        if (!TextUtils.isEmpty(productIdentifier) && tourStop != null) {
            // Clears the en-route flag for this tour now that the stop's page is showing.
            tourPreferences.setEnrouteToStop(productIdentifier, tourStop.getTourId(), false);
            if (audioPlayerView.isAudioAvailable()) {
                devicePositionDetector.registerListener();
            }
            autoPlayAudio();
            // Keeps the progress indicator in step with the selected stop.
            progressIndicator.refresh(tourStop);
        }
    }

    @Override
    public void onNextPage() {
        if (!TextUtils.isEmpty(productIdentifier) && tourStop != null) {
            // The rank becomes the stored position, with -1 when the stop has no rank.
            float stopPosition = tourStop.getRank() != null ? tourStop.getRank().floatValue() : -1;
            TourPreferences preferences = Persistence.TOUR_PREFERENCES.get();
            // Leaving the last stop resets the tour's saved state; any other stop stores its rank
            // as the current position.
            if (isLastStop) {
                preferences.reset(productIdentifier, Collections.singletonList(tourStop.getTourId()));
            } else {
                preferences.setCurrentStopPosition(productIdentifier, tourStop.getTourId(), stopPosition);
            }
        }
        // Runs even when the guide or stop is unknown, so audio and detection always stop on
        // leaving.
        cleanUp();
    }

    @Override
    public void setNavigationPageClickListener(NavigationPageClickListener listener) {
        pageClickListener = listener;
    }

    @Override
    public void onSkipToStop() {
        cleanUp();
    }

    /**
     * Shared by onNextPage and onSkipToStop: stops position detection and releases the audio
     * player.
     */
    private void cleanUp() {
        devicePositionDetector.unregisterListener();
        audioPlayerView.cleanup();
    }

    private void autoPlayAudio() {
        // The autoplay choice is recorded in metrics whether or not playback starts.
        boolean autoplay = audioPlayerView.shouldAutoplay();
        tourMetrics.setAutoPlayAudio(autoplay);
        if (autoplay) {
            audioPlayerView.play();
        } else if (isOverallFirstStop()) {
            showListenTutorialDialog();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void refresh(GuideTourStop stop) {
        // The stop is stored first because every setter below reads tourStop.
        tourStop = stop;
        setStopImage();
        setName();
        setDescription();
        setAudioPlayer();
        setNumPhotos();
        setScrollable();
        // A popup created for an earlier stop is updated to the new one.
        if (progressPopup != null) {
            progressPopup.refresh(tourStop);
        }
        // Compares the stored tour type with the REMOTE name.
        isRemote = tourPreferences.isTourType(productIdentifier, stop.getTourId(), TourType.REMOTE.name());
        skipDestinationFabView.setTour(productIdentifier, guideId, stop.getTourId());
    }

    /**
     * Switches the button between finish-tour (checkmark, 4dp right padding) and next-destination
     * states; at density 2.0 the 4dp becomes 8px.
     */
    public void setAsLastStop(boolean isLastStop) {
        this.isLastStop = isLastStop;
        if (this.isLastStop && nextButtonLabel != null && nextButtonIcon != null) {
            int padding = DisplayUtil.dpToPx(getContext(), 4);
            nextButtonIcon.setPadding(0, 0, padding, 0);
            Drawable finishTourDrawable = DrawableUtil.tint(getContext(), R.drawable.ic_checkmark, R.color.button_primary_bgd);
            nextButtonIcon.setImageDrawable(finishTourDrawable);
            nextButtonLabel.setText(R.string.FINISH_TOUR);
        } else if (nextButtonLabel != null && nextButtonIcon != null) {
            nextButtonIcon.setPadding(0, 0, 0, 0);
            Drawable nextStopDrawable = DrawableUtil.tint(getContext(), R.drawable.ic_map_pointer, R.color.button_primary_bgd);
            nextButtonIcon.setImageDrawable(nextStopDrawable);
            nextButtonLabel.setText(R.string.NEXT_DESTINATION);
        }
        // Resynced because the label text may have changed.
        nextButton.setContentDescription(nextButtonLabel.getText());
    }

    private void extractIntentExtras() {
        if (activity.getIntent() == null) {
            return;
        }
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            // Any RuntimeException while parsing is printed and swallowed, leaving whatever fields
            // were already set and defaults for the rest.
            try {
                GuideParams params = new GuideParams(extras);
                Guide guide = params.getGuide();
                // An empty identifier makes image, audio and page-selection work skip themselves.
                productIdentifier = guide != null ? params.getGuide().getProductIdentifier() : "";
                guideId = guide != null ? guide.getGuideId() : 0;
                // Bundle.getLong returns 0 when the key is absent.
                trackId = extras.getLong("trackId");
            } catch (RuntimeException exception) {
                exception.printStackTrace();
            }
        }
    }

    private void setAppBarBehavior() {
        appBar.setExpanded(true, false);
    }

    private boolean isOverallFirstStop() {
        // A missing rank counts as -1, so a stop without a rank is never the first stop.
        return tourStop != null && (tourStop.getRank() != null ? tourStop.getRank() : -1) == 0;
    }

    private void showListenTutorialDialog() {
        // The dialog fragment is created once and reused on later shows.
        if (listenTutorialDialog == null) {
            listenTutorialDialog = TourListenTutorialDialogFragment.newInstance();
        }
        listenTutorialDialog.show(activity);
    }

    private void dismissListenTutorialDialog() {
        // Does nothing if the tutorial was never created.
        if (listenTutorialDialog != null) {
            listenTutorialDialog.dismiss();
        }
    }
}
