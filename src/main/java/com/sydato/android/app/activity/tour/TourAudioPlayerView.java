/*
 * Controls playback of one audio track through an AudioPlayerService, with a play/pause toggle,
 * 15-second skip buttons and a progress bar. The view keeps the uri, metadata and tracker event
 * itself and pushes them to the service when setAudioService attaches one, so those setters work
 * whether they run before or after the service arrives. Service callbacks for completion, error,
 * audio focus, seek completion and playback state update the play icon and the bar. While audio
 * plays, a Handler reposts a runnable every 15 ms to move the bar. The view follows the host
 * ObservableActivity's lifecycle: it pauses polling in onPause, resyncs in onResume and stops the
 * service only when the activity is finishing.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sydato.analytics.TrackerEvent;
import com.sydato.android.R;
import com.sydato.android.app.activity.tour.audio.AudioFocusable;
import com.sydato.android.app.activity.tour.audio.AudioPlayerService;
import com.sydato.android.app.activity.tour.audio.AudioUtil;
import com.sydato.android.app.activity.tour.audio.PlaybackListener;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.ui.util.DrawableUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class TourAudioPlayerView extends FrameLayout {

    /**
     * Skip distance in milliseconds for each forward or rewind tap, which is 15 seconds.
     */
    private final int SEEK_TIME = 15000;
    private final long PROGRESS_UPDATE_RATE = 15; // Milliseconds

    /**
     * Null only in the layout editor. Elsewhere the constructor casts the context's activity to
     * ObservableActivity, which throws ClassCastException for any other activity type.
     */
    private final ObservableActivity activity;
    /**
     * Every progress tick goes through this handler, so removeCallbacksAndMessages(null) cancels
     * any pending update.
     */
    private Handler progressHandler;

    /**
     * A color resource id passed to DrawableUtil.tint for every icon; setIconTintColor replaces it
     * and re-tints the icons.
     */
    private int tintColor = R.color.app_bgd_icon_primary;

    /**
     * Kept here so a service attached later still receives it; while it is null the controls stay
     * disabled.
     */
    private Uri audioUri;
    private MediaMetadataCompat mediaMetadata;
    private TrackerEvent trackerEvent;

    private AudioPlayerService audioPlayerService;

    private View playToggleButton;
    private View forwardButton;
    private View rewindButton;

    private ImageView rewindIcon;
    private ImageView forwardIcon;
    private ImageView playIcon;
    private ProgressBar progressBar;

    /**
     * onDestroy stops audio only when isFinishing() is true, so an activity recreated for a
     * configuration change keeps playing.
     */
    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public void onDestroy() {
            if (activity.isFinishing()) {
                cleanup();
            }
            super.onDestroy();
        }

        @Override
        public void onPause() {
            stopUpdatingProgress();
            super.onStop();
        }

        @Override
        public void onResume() {
            // Jumps the bar to the live position before polling restarts, because no ticks ran
            // while paused.
            setCurrentProgress();
            startUpdatingProgress();
            super.onResume();
        }
    };

    private OnClickListener playToggleClickListenr = new OnClickListener() {
        @Override
        public void onClick(View view) {
            play();
        }
    };

    private OnClickListener forwardClickListenr = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps before a service is attached do nothing.
            if (audioPlayerService != null) {
                audioPlayerService.seekForward(SEEK_TIME);
            }
        }
    };

    private OnClickListener rewindClickListenr = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (audioPlayerService != null) {
                audioPlayerService.seekBackward(SEEK_TIME);
            }
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            togglePlayIcon(false);
            stopUpdatingProgress();
            // The duration is read while the service still holds the media; cleanup() then stops
            // the service.
            progressBar.setProgress(audioPlayerService.getDuration());
            cleanup();
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            togglePlayIcon(false);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener and its cleanup.
            return true;
        }
    };

    private AudioFocusable audioFocusableListener = new AudioFocusable() {

        @Override
        public void onGainedAudioFocus() {
            togglePlayIcon(audioPlayerService.isPlaying());
        }

        @Override
        public void onLostAudioFocus() {
            stopUpdatingProgress();
            togglePlayIcon(false);
        }
    };

    private MediaPlayer.OnSeekCompleteListener seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (!audioPlayerService.isPlaying()) {
                // We got a new progress value.  Redraw, since anyone who isn't currently
                // playing isn't receiving ongoing progress callbacks.
                post(updateProgress);
            }
        }
    };

    private PlaybackListener playbackListener = new PlaybackListener() {
        @Override
        public void onPlaybackStatusChanged(int state) {
            // PLAYING, PAUSED and any unlisted state share the first branch, where the icon
            // follows isPlaying() rather than the state value. Only NONE and STOPPED reset the bar
            // to 0.
            switch (state) {
                case PlaybackStateCompat.STATE_PLAYING:
                case PlaybackStateCompat.STATE_PAUSED:
                default:
                    togglePlayIcon(audioPlayerService.isPlaying());
                    setCurrentProgress();
                    break;

                case PlaybackStateCompat.STATE_NONE:
                case PlaybackStateCompat.STATE_STOPPED:
                    stopUpdatingProgress();
                    progressBar.setProgress(0);
                    togglePlayIcon(false);
                    break;
            }
        }
    };

    public TourAudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout editor has no ObservableActivity, so registration and the handler are
        // skipped.
        if (isInEditMode()) {
            activity = null;
            return;
        }

        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);

        // Undone in onDetachedFromWindow; without it the observer would keep this view reachable
        // from the activity.
        activity.activityObservable.register(activityObserver);

        progressHandler = new Handler();
    }

    @Override
    protected void onDetachedFromWindow() {
        activity.activityObservable.unregister(activityObserver);

        // As in onDestroy, a detach during recreation leaves playback running.
        if (activity.isFinishing()) {
            cleanup();
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        playIcon = (ImageView) findViewById(R.id.playIcon);
        playToggleButton = findViewById(R.id.play);
        playToggleButton.setOnClickListener(playToggleClickListenr);
        setThemeForIcons(playIcon, R.drawable.ic_play_triangle);

        forwardButton = findViewById(R.id.forward);
        forwardButton.setContentDescription(getContext().getString(R.string.FORWARD));
        forwardButton.setOnClickListener(forwardClickListenr);
        forwardIcon = (ImageView) findViewById(R.id.forwardIcon);
        setThemeForIcons(forwardIcon, R.drawable.ic_fast_forward);

        rewindButton = findViewById(R.id.rewind);
        rewindButton.setContentDescription(getContext().getString(R.string.REWIND));
        rewindButton.setOnClickListener(rewindClickListenr);
        rewindIcon = (ImageView) findViewById(R.id.rewindIcon);
        setThemeForIcons(rewindIcon, R.drawable.ic_rewind);


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // An alpha of 85 out of 255 draws the bar at about one third opacity.
        progressBar.getProgressDrawable().setAlpha(85);

        // Controls start dimmed and disabled unless a uri was set before inflation finished.
        setMediaControlsEnabled(audioUri != null);
    }

    public boolean isAudioAvailable() {
        return audioUri != null;
    }

    private void setMediaControlsEnabled(boolean enabled) {
        // Disabled controls are drawn at half opacity and ignore clicks.
        playToggleButton.setAlpha(enabled ? 1f : 0.5f);
        playToggleButton.setEnabled(enabled);

        rewindButton.setAlpha(enabled ? 1f : 0.5f);
        rewindButton.setEnabled(enabled);

        forwardButton.setAlpha(enabled ? 1f : 0.5f);
        forwardButton.setEnabled(enabled);
    }

    /**
     * A null uri disables all three controls. The uri also reaches the service right away if one
     * is attached.
     */
    public void setAudioUri(Uri audioUri) {
        this.audioUri = audioUri;
        if (audioPlayerService != null) {
            audioPlayerService.setMedia(audioUri);
        }
        setMediaControlsEnabled(isAudioAvailable());
    }

    public void setAudioMetadata(MediaMetadataCompat mediaMetadata) {
        this.mediaMetadata = mediaMetadata;
        if (audioPlayerService != null) {
            audioPlayerService.setMediaMetaData(mediaMetadata);
        }
    }

    /**
     * Wires every listener and replays the stored uri, metadata and tracker event, so calls made
     * before binding take effect. If the service is already playing, as on rebinding, the icon is
     * synced and polling restarts.
     */
    public void setAudioService(AudioPlayerService service) {
        this.audioPlayerService = service;
        if (audioPlayerService != null) {
            audioPlayerService.setContentIntent(new Intent(getContext(), TourNavigationActivity.class));
            audioPlayerService.setOnCompletionListener(completionListener);
            audioPlayerService.setOnErrorListener(errorListener);
            audioPlayerService.setAudioFocusListener(audioFocusableListener);
            audioPlayerService.setOnSeekCompleteListener(seekCompleteListener);
            audioPlayerService.setPlaybackListener(playbackListener);
            audioPlayerService.setMedia(audioUri);
            audioPlayerService.setMediaMetaData(mediaMetadata);
            audioPlayerService.setTrackerEvent(trackerEvent);

            if (audioPlayerService.isPlaying()) {
                updateProgressView();
            }
        }
    }

    public void setIconTintColor(int tintColor) {
        this.tintColor = tintColor;
        setThemeForIcons(playIcon, R.drawable.ic_play_triangle);
        setThemeForIcons(forwardIcon, R.drawable.ic_fast_forward);
        setThemeForIcons(rewindIcon, R.drawable.ic_rewind);
    }

    private void setThemeForIcons(ImageView view, int iconId) {
        Drawable drawable =  DrawableUtil.tint(getContext(), iconId, tintColor);
        view.setImageDrawable(drawable);
    }

    /**
     * Autoplay needs a connected headset and no other audio already playing on the device.
     */
    public boolean shouldAutoplay() {
        boolean systemAudioPlaying = AudioUtil.INSTANCE.isSystemAudioPlaying(getContext());
        return isHeadsetOn() && !systemAudioPlaying;
    }

    public boolean isHeadsetOn() {
        return AudioUtil.INSTANCE.isHeadsetConnected(getContext());
    }

    /**
     * Does nothing without a service. STREAM_VOICE_CALL also calls play(); any other value falls
     * back to STREAM_MUSIC.
     */
    public void setStreamType(int streamType) {
        if (audioPlayerService == null) {
            return;
        }

        if (streamType == AudioManager.STREAM_VOICE_CALL) {
            audioPlayerService.setStreamType(AudioManager.STREAM_VOICE_CALL);
            // Points the hardware volume keys at the same stream the service uses.
            activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            play();
        }
        else {
            audioPlayerService.setStreamType(AudioManager.STREAM_MUSIC);
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    public void setTrackerEvent(TrackerEvent trackerEvent) {
        this.trackerEvent = trackerEvent;
        if (audioPlayerService != null) {
            audioPlayerService.setTrackerEvent(trackerEvent);
        }
    }

    /**
     * Does nothing without a service or a uri; otherwise it delegates to playToggle and redraws
     * from the service's resulting state.
     */
    public void play() {
        if (audioPlayerService == null) {
            return;
        }

        if (!isAudioAvailable()) {
            return;
        }

        audioPlayerService.playToggle();
        updateProgressView();
    }

    /**
     * If the bar already sits at the duration from a finished run, it restarts from 0. For
     * example, with duration 90000 and progress 90000 the bar is reset to 0. setMax uses the
     * duration so progress values are milliseconds.
     */
    private void updateProgressView() {
        togglePlayIcon(audioPlayerService.isPlaying());

        if (audioPlayerService.isPlaying()) {
            int duration = audioPlayerService.getDuration();
            if (progressBar.getProgress() == duration) {
                progressBar.setProgress(0);
            }

            progressBar.setMax(duration);
            startUpdatingProgress();
        }
        else {
            stopUpdatingProgress();
        }
    }

    private void startUpdatingProgress() {
        if (audioPlayerService == null) {
            return;
        }

        if (!audioPlayerService.isPlaying()) {
            return;
        }

        // Clears pending ticks first so repeated starts never run two update loops at once.
        progressHandler.removeCallbacksAndMessages(null);
        progressHandler.post(updateProgress);
    }

    private void stopUpdatingProgress() {
        progressHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows pause while playing and play otherwise, with a matching accessibility description.
     */
    private void togglePlayIcon(boolean playActive) {
        setThemeForIcons(playIcon, playActive ? R.drawable.ic_pause : R.drawable.ic_play_triangle);
        playToggleButton.setContentDescription(getContext().getString(playActive ? R.string.PAUSE : R.string.PLAY));
    }

    /**
     * Public so the host can stop playback; it also runs on completion and when the activity
     * finishes.
     */
    public void cleanup() {
        stopUpdatingProgress();
        if (audioPlayerService != null) {
            audioPlayerService.stop();
        }
    }

    private void setCurrentProgress() {
        // A negative duration is taken to mean no media is ready, so the bar is left alone.
        if (audioPlayerService == null || audioPlayerService.getDuration() < 0) {
            return;
        }

        progressBar.setProgress(audioPlayerService.getCurrentPosition());
    }

    /**
     * A self-reposting loop: each run copies the current position into the bar and schedules
     * itself again after PROGRESS_UPDATE_RATE. It ends through stopUpdatingProgress or once the
     * position passes the duration.
     */
    private Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            int position;
            int duration = audioPlayerService.getDuration();

            position = audioPlayerService.getCurrentPosition();

            progressBar.setProgress(position);
            if (position <= duration) {
                progressHandler.postDelayed(this, PROGRESS_UPDATE_RATE);
            }
        }
    };
}
