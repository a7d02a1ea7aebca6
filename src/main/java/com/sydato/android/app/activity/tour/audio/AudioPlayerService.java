package com.sydato.android.app.activity.tour.audio;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.sydato.analytics.TrackerEvent;
import com.sydato.android.app.activity.tour.TourMetrics;

import java.io.IOException;

public class AudioPlayerService extends Service implements AudioManager.OnAudioFocusChangeListener,
   MediaPlayer.OnErrorListener {

  public static final String ACTION_PLAY = "com.sydato.android.action.PLAY";
  public static final String ACTION_PAUSE = "com.sydato.android.action.PAUSE";
  public static final String ACTION_STOP = "com.sydato.android.action.STOP";
  public static final String ACTION_REWIND = "com.sydato.android.action.REWIND";
  public static final String ACTION_FAST_FORWARD = "com.sydato.android.action.FAST_FORWARD";
  public static final String ACTION_PLAY_PAUSE = "com.sydato.android.action.Play_PAUSE";
  public static final int REQUEST_CODE = 100;

  private static final int SEEK_TIME = 15 * 1000;

  private final IBinder binder = new LocalBinder();

  private Uri mediaUri;
  private MediaPlayer mediaPlayer;

  private AudioFocusable audioFocusableListener;

  private Handler handler;
  private AudioFocusManager audioFocusManager;
  private AudioPlayerNotificationManager audioNotificationManger;

  private PlaybackListener playbackListener;
  private MediaPlayer.OnCompletionListener completionListener;
  private MediaPlayer.OnErrorListener errorListener;
  private MediaPlayer.OnSeekCompleteListener seekCompleteListener;

  private HeadsetReceiver headsetReceiver;
  private boolean audioFocusGranted = false;

  private MediaSessionCompat mediaSession;
  private MediaControllerCompat mediaController;
  private MediaMetadataCompat mediaMetadata;

  private int didResume = -1;

  private TrackerEvent trackerEvent;
  private TourMetrics tourMetrics;
  private long playbackStartTimestamp;
  private int currentStreamType = AudioManager.STREAM_MUSIC;
  private int currentPlaybackMethod = PLAYBACK_SPEAKER;

  public static final int PLAYBACK_EARPIECE = 1;
  public static final int PLAYBACK_SPEAKER = 0;
  public static final int PLAYBACK_HEADPHONES = 2;
  private static final SparseArray<String> PLAYBACK_METHOD_MAP = new SparseArray<String>() {{
    put(PLAYBACK_EARPIECE, "receiver");
    put(PLAYBACK_SPEAKER, "speaker");
    put(PLAYBACK_HEADPHONES, "headphones");
  }};
  private AudioManager audioManager;
  private EarpieceSpeakerState earpieceSpeakerState;

  @Override
  public void onCreate() {
    super.onCreate();
    audioFocusManager = new AudioFocusManager(this, this);
    audioNotificationManger = new AudioPlayerNotificationManager(this);
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    earpieceSpeakerState = new EarpieceSpeakerState(audioManager);
    tourMetrics = new TourMetrics();
    handler = new Handler();
  }

  // onBind & onUnbind support binding to the service via LocalBinder
  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    // Unbinding tears down all playback. A bound caller that lets go stops the audio, even if the
    // service was also started.
    stop();
    return super.onUnbind(intent);
  }

  /**
   * Invoked by all requests to start the service using the intent.
   *
   * @param intent - intent from Activity via startService()
   * @return state of service
   */
  @Override
  public int onStartCommand(final Intent intent, int flags, int startId) {
    // This registers on every start command. A repeated registration of the same receiver is
    // caught and ignored inside registerHeadsetReceiver().
    registerHeadsetReceiver();
    if (mediaPlayer == null) {
      initializePlayer();
    }

    if (mediaSession == null) {
      initializeMediaSession();
    }

    handleIntent(intent);

    // The superclass return value is kept, so the default restart behaviour applies.
    return super.onStartCommand(intent, flags, startId);
  }


  /**
   * Called when AudioPlayerService is no longer necessary.
   * Allows cleanup of resources such as listeners or instances.
   */
  @Override
  public void onDestroy() {
    stop();
    super.onDestroy();
  }

  /**
   * Handles the audio focus changes submitted to this instance.
   *
   * @param focusChange the focus change
   */
  @Override
  public void onAudioFocusChange(int focusChange) {
    //  Did we get audio focus?  If so notify the listener.
    if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
      // A granted focus is recorded, but playback does not resume on its own. Only the listener is
      // told.
      audioFocusGranted = true;
      if (audioFocusableListener != null) {
        audioFocusableListener.onGainedAudioFocus();
      }
    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
      // We don't own audio focus.  Stop playing.
      if (audioFocusableListener != null) {
        audioFocusableListener.onLostAudioFocus();
      }
      audioFocusGranted = false;
      // A permanent loss releases the player, the session and the service. Transient losses below
      // only pause.
      stop();
    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
        || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {

      //  We're losing audio focus for a while.  pause.
      if (audioFocusableListener != null) {
        audioFocusableListener.onLostAudioFocus();
      }
      audioFocusGranted = false;
      pause();
    }
  }

  /**
   * Observer Pattern listener for onPlaybackStateChanged of MediaSession.
   */
  private MediaControllerCompat.Callback mediaControllerCallback = new MediaControllerCompat.Callback() {

    /**
     * Send along the state of Media Session the Notification Manager and Playback Listener.
     *
     * @param state state of media session
     */
    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
      // The notification is rebuilt from the player's live state and not from the incoming state.
      audioNotificationManger.showNotification(isPlaying());
      if (playbackListener != null) {
        playbackListener.onPlaybackStatusChanged(state.getState());
      }

      super.onPlaybackStateChanged(state);
    }
  };

  /**
   * Handles transport commands sent to the MediaSession.
   */
  private MediaSessionCompat.Callback mediaSessionCallback
     = new MediaSessionCompat.Callback() {

    @Override
    public void onPlay() {
      super.onPlay();

      playToggle();
    }

    @Override
    public void onPause() {
      super.onPause();
      pause();
      // Pausing from the session records a pause event. Pausing through pause() alone, for example
      // from focus loss or headset unplug, does not.
      trackAudioPaused();
    }

    @Override
    public void onStop() {
      super.onStop();
      stop();
    }

    @Override
    public void onFastForward() {
      super.onFastForward();

      seekForward(SEEK_TIME);
    }

    @Override
    public void onRewind() {
      super.onRewind();

      seekBackward(SEEK_TIME);
    }
  };

  /**
   * Returns the current elapsed playback, in milliseconds, since the audio file began to play.
   *
   * @return playback duration, in milliseconds, of audio file - from 0 to end.
   */
  public int getCurrentPosition() {
    int currentPosition = 0;
    if (mediaPlayer != null) {
      currentPosition = mediaPlayer.getCurrentPosition();
    }

    return currentPosition;
  }

  /**
   * Returns the duration of the audio playback file, in milliseconds.
   *
   * @return duration of audio file playback.
   */
  public int getDuration() {
    if (mediaPlayer != null) {
      return mediaPlayer.getDuration();
    }

    return -1;
  }


  /**
   * Returns whether or not this service is currently playing an audio file.
   *
   * @return playing state of media file.
   */
  public boolean isPlaying() {
    return mediaPlayer != null && mediaPlayer.isPlaying();
  }

  /**
   * Toggle between playing and pausing the media file.
   */
  public void playToggle() {

    requestAudioFocus();
    // The player is created only when focus was granted. If focus was denied and there is no
    // player, the steps below do nothing except publish the state.
    if (audioFocusGranted && mediaPlayer == null) {
      initializePlayer();
      // This re-enters onStartCommand(). There the player already exists, and because the intent
      // has no action, handleIntent() returns early.
      startAudioService();
    }

    if (mediaSession == null) {
      initializeMediaSession();
    }

    try {
      // The toggle follows the player's actual state. A session onPlay callback therefore pauses a
      // player that is already playing.
      if (mediaPlayer != null && mediaPlayer.isPlaying()) {
        mediaPlayer.pause();
        trackAudioPaused();
      } else if (mediaPlayer != null && audioFocusGranted) {
        mediaPlayer.start();
      }
      updatePlaybackState();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  /**
   * Pause the playing of a media file, keeping the position it was paused at.
   */
  public void pause() {
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      try {
        mediaPlayer.pause();
        updatePlaybackState();
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Stop the playing of a media file - releases the MediaPlayer.
   */
  public void stop() {
    // let the playback listener know playback has stopped
    if (playbackListener != null) {
      playbackListener.onPlaybackStatusChanged(PlaybackStateCompat.STATE_STOPPED);
    }

    // This cancels any fade in progress so that it cannot touch the player after release.
    handler.removeCallbacksAndMessages(null);
    // This runs before the player is released, because isPlayCompletely() reads the position from
    // the live player.
    trackAudioPlayed(isPlayCompletely());
    unregisterHeadsetReceiver();

    if (mediaPlayer != null) {
      try {
        mediaPlayer.stop();
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
      mediaPlayer.release();
    }

    abandonAudioFocus();
    // The field is cleared only after release(), so getCurrentPosition(), isPlaying() and the
    // other accessors fall back to their no-player values from here on.
    mediaPlayer = null;

    // remove listener from MediaSession and release it
    if (mediaController != null) {
      try {
        mediaController.unregisterCallback(mediaControllerCallback);
      }catch(IllegalArgumentException e) {}
    }
    mediaController = null;

    if (mediaSession != null) {
      mediaSession.release();
    }
    mediaSession = null;
    audioNotificationManger.dismissNotification();
    // stopSelf() ends the started service. Because stop() also runs on unbind, on focus loss and
    // on errors, any of these tears down the player, the session and the notification together.
    stopSelf();
  }

  /**
   * Fast forwards the playing of a media file, from the position we are on now.
   */
  public void seekForward(int time) {
    if (mediaPlayer != null) {
      // Seeking past the end is clamped to the duration.
      int newposition = mediaPlayer.getCurrentPosition() + time;
      try {
        if (newposition <= mediaPlayer.getDuration()) {
          mediaPlayer.seekTo(newposition);
        } else {
          mediaPlayer.seekTo(mediaPlayer.getDuration());
        }
      } catch (IllegalStateException e) {
        // just don't seek
      }
    }
  }

  /**
   * Rewinds the playing of a media file, from the current position it is on.
   */
  public void seekBackward(int time) {
    if (mediaPlayer != null) {
      // Seeking before the start is clamped to 0. A rewind of 15 s from 10 s seeks to 0.
      int newposition = mediaPlayer.getCurrentPosition() - time;
      try {
        if (newposition >= 0) {
          mediaPlayer.seekTo(newposition);
        } else {
          mediaPlayer.seekTo(0);
        }
      } catch (IllegalStateException e) {
        // just don't seek
      }
    }
  }

  /**
   * Allows the parent to take ownership of handling audio focus change events.
   *
   * @param listener listen to handle AudioFocusChanges
   */
  public void setAudioFocusListener(AudioFocusable listener) {
    this.audioFocusableListener = listener;
  }

  public void setContentIntent(Intent intent) {
    audioNotificationManger.setContentIntent(intent);
  }

  /**
   * Set the Media Session metadata object that has the playback info.
   *
   * @param mediaMetadata - media metadata object for notifications
   */
  public void setMediaMetaData(MediaMetadataCompat mediaMetadata) {
    audioNotificationManger.setMediaMetadata(mediaMetadata);
    this.mediaMetadata = mediaMetadata;
  }

  /**
   * A pass through listener that is called when playback completes.
   *
   * @param listener on completion listener
   */
  public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
    this.completionListener = listener;
  }

  /**
   * A pass through listener that is called when there is a playback error.
   *
   * @param listener on error listener
   */
  public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
    this.errorListener = listener;
  }

  /**
   * A pass through listener that is called when a seek action completes.
   * Because the playback can be interrupted, when we seek, it is async.
   *
   * @param listener on complete listener
   */
  public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
    this.seekCompleteListener = listener;
  }

  /**
   * Main entry point to media file - set the media file (uri) for playback.
   *
   * @param mediaUri path to media file to play.
   */
  public void setMedia(Uri mediaUri) {
    this.mediaUri = mediaUri;
  }

  /**
   * Sets a listener that is told when the playback state changes.
   *
   * @param listener playback state listener
   */
  public void setPlaybackListener(PlaybackListener listener) {
    this.playbackListener = listener;
  }

  /**
   * Set the stream type.  Can be media or voice call.  If changed, the player is re-created.
   * Generally we are operating using AudioManager.STREAM_MUSIC.
   *
   * @param streamType audio stream type, either AudioManager.STREAM_VOICE_CALL or AudioManager.STREAM_MUSIC
   */
  public void setStreamType(final int streamType) {
    // The comparison is made before the field is updated, because initializePlayer() reads
    // currentStreamType to choose the stream for the new player.
    boolean changed = streamType != currentStreamType;
    currentStreamType = streamType;
    if (changed) {
      if (isPlaying()) {
        // if we're currently playing the earpiece stream we push analytics as we switch to the speaker
        if (currentPlaybackMethod == PLAYBACK_EARPIECE) {
          trackAudioPaused();
        }

        // pause before the player is re-created
        pause();
      }
      // we save current position because initializePlayer() won't
      int currentPosition = getCurrentPosition();

      // The old player is released before a new one is made for the new stream type.
      if (mediaPlayer != null) {
        mediaPlayer.release();
        mediaPlayer = null;
      }
      initializePlayer();

      // seek to the saved position
      seekToPosition(currentPosition);
    }
  }

  private void seekToPosition(int currentPosition) {
    // Negative or out-of-range positions are ignored. When there is no player, getDuration()
    // returns -1, so no seek happens.
    if (mediaPlayer != null && currentPosition >= 0 && currentPosition <= getDuration()) {
      mediaPlayer.seekTo(currentPosition);
    }
  }

  /**
   * Set the audio event that we are playing so that analytics can be associated with the play
   * @param trackerEvent event being played
   */
  public void setTrackerEvent(TrackerEvent trackerEvent) {
    this.trackerEvent = trackerEvent;
  }

  /**
   * @return the playback method of the current track
   */
  private int getAudioPlaybackMethod() {
    // This shadows the field with a freshly fetched AudioManager. The earpiece check still uses
    // the instance captured in onCreate().
    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    // The earpiece is tested first because a voice-call stream with no other route counts as the
    // earpiece, even when the speakerphone flag would otherwise apply.
    if (earpieceSpeakerState.usingEarpieceSpeaker()) {
      return PLAYBACK_EARPIECE;

    } else if (audioManager.isWiredHeadsetOn()) {
      return PLAYBACK_HEADPHONES;
    } else if (audioManager.isSpeakerphoneOn()) {
      return PLAYBACK_SPEAKER;

    } else {
      return PLAYBACK_SPEAKER;
    }
  }


  /**
   * Calculate the device volume of the music stream,
   * where 0 is no sound and 1 is max volume.
   * @return current device volume relative to the music stream
   */
  private float getDeviceVolume() {
    float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    // This returns a value from 0 to 1, for example 0.5 at volume 7 of 15. It is used as the
    // starting level for fadeOut().
    return currentVolume / maxVolume;
  }

  private void startAudioService() {
    audioNotificationManger.showNotification(isPlaying());
    startService(new Intent(this, AudioPlayerService.class));
  }

  private void initializeMediaSession() {
    Intent intent = new Intent(getApplicationContext(), AudioPlayerService.class);
    // FLAG_IMMUTABLE is set so that the pending intent cannot be changed by its receiver. Newer
    // platform versions require an explicit mutability flag.
    PendingIntent pendingIntent =
       PendingIntent.getBroadcast(this, REQUEST_CODE, intent,
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    ComponentName componentName = new ComponentName(getPackageName(),
       AudioPlayerService.class.getName());

    mediaSession = new MediaSessionCompat(this, getClass().getName(), componentName, pendingIntent);
    mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
       | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

    // Metadata set before the session existed is applied here, because a session created after
    // stop() starts out empty.
    if (mediaMetadata != null) {
      mediaSession.setMetadata(mediaMetadata);
    }

    mediaSession.setCallback(mediaSessionCallback);
    mediaSession.setActive(true);
    mediaController = mediaSession.getController();
    // State changes published through updatePlaybackState() reach the notification and the
    // listener only through this callback.
    mediaController.registerCallback(mediaControllerCallback);
    audioNotificationManger.setMediaSessionToken(mediaSession.getSessionToken());
  }

  /**
   * Update the playback state of the Media Session, used for notifications, Bluetooth and RemoteControlClient.
   */
  private void updatePlaybackState() {
    PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
    int playbackState;

    stateBuilder.setActions(
       PlaybackStateCompat.ACTION_PLAY
          | PlaybackStateCompat.ACTION_PAUSE
          | PlaybackStateCompat.ACTION_STOP
          | PlaybackStateCompat.ACTION_PLAY_PAUSE
          | PlaybackStateCompat.ACTION_REWIND
          | PlaybackStateCompat.ACTION_FAST_FORWARD);

    if (mediaSession != null && mediaPlayer != null) {
      playbackState = mediaPlayer.isPlaying()
         ? PlaybackStateCompat.STATE_PLAYING
         : PlaybackStateCompat.STATE_PAUSED;

      int state = playbackState;

      // if we were paused previous state...
      if (state == PlaybackStateCompat.STATE_PLAYING) {
        // The counter has three states. -1 means never paused since a stop, 0 means paused, and 1
        // means playing again after a pause. A first play leaves -1 alone, so only a resume after
        // a pause counts as resumed.
        didResume = didResume < 0 ? didResume : 1;

        // The playback duration for analytics is measured from this point. It restarts every time
        // the state is published as playing, not only when a track starts.
        playbackStartTimestamp = System.currentTimeMillis();
        setCurrentPlaybackMethod();
        tourMetrics.enqueueAudioPlayed(trackerEvent);
      } else if (state == PlaybackStateCompat.STATE_PAUSED) {
        // Every paused update reports a play of the section since the last start, always marked as
        // incomplete.
        trackAudioPlayed(false);
        didResume = 0;
      }
      stateBuilder.setState(playbackState,
         mediaPlayer.getCurrentPosition(), 1);

      mediaSession.setPlaybackState(stateBuilder.build());

    } else if (mediaSession != null) {
      // With no player the session is reported as stopped, and the resume tracking is reset so the
      // next play counts as a fresh start.
      didResume = -1;
      playbackState = PlaybackStateCompat.STATE_STOPPED;

      stateBuilder.setState(playbackState,
         PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1);
      mediaSession.setPlaybackState(stateBuilder.build());
    }
  }


  private void handleIntent(Intent intent) {
    if (intent == null || intent.getAction() == null) {
      return;
    }
    String action = intent.getAction();
    // ACTION_PLAY_PAUSE goes through the same path as play, and onPlay() toggles, so both actions
    // act as a toggle.
    if (action.equalsIgnoreCase(ACTION_PLAY) || action.equalsIgnoreCase(ACTION_PLAY_PAUSE)) {
      // This relies on onStartCommand() having created the session first. If the session could not
      // be created, mediaController would be null here.
      mediaController.getTransportControls().play();
    } else if (action.equalsIgnoreCase(ACTION_PAUSE)) {
      mediaController.getTransportControls().pause();
    } else if (action.equalsIgnoreCase(ACTION_FAST_FORWARD)) {
      mediaController.getTransportControls().fastForward();
    } else if (action.equalsIgnoreCase(ACTION_REWIND)) {
      mediaController.getTransportControls().rewind();
    } else if (action.equalsIgnoreCase(ACTION_STOP)) {
      mediaController.getTransportControls().stop();
    }
  }


  /**
   * Manage the audio focus to ensure that other apps audio does not interfere
   *
   */
  private void requestAudioFocus() {
    audioFocusGranted = audioFocusManager.requestFocus();
  }

  /**
   * Relinquishes the audio focus.
   */
  private void abandonAudioFocus() {
    audioFocusManager.abandonFocus();
  }

  /**
   * Initiates or re-initializes the MediaPlayer instance for the stream based play.
   */
  private void initializePlayer() {
    if (mediaUri != null) {
      mediaPlayer = createMediaPlayer();
      // The player can be null because MediaPlayer.create() returns null when it fails to prepare
      // the URI.
      if (mediaPlayer == null) {
        return;
      }

      mediaPlayer.setOnCompletionListener(internalCompletionListener);
      mediaPlayer.setOnErrorListener(this);

      if (seekCompleteListener != null) {
        mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
      }

      // The voice-call stream gets a fixed volume of half its maximum each time a player is
      // created.
      if (currentStreamType == AudioManager.STREAM_VOICE_CALL) {
        setPlaybackEarpieceInitialVolume();
      }
    }
  }

  /**
   * @return true if playback of the audio file that the user requested is complete
   */
  private boolean isPlayCompletely() {
    int currentPosition = getCurrentPosition();
    int duration = getDuration();
    // A position of 0 also counts as complete. This covers a player that was never started, or one
    // already released, where getCurrentPosition() returns 0.
    return currentPosition == 0 || duration > 0 && currentPosition == duration;
  }

  /**
   * Create the player, on the voice call stream when using the earpiece
   */
  private MediaPlayer createMediaPlayer() {
    MediaPlayer player;

    // if using the earpiece change the stream type
    if (currentStreamType == AudioManager.STREAM_VOICE_CALL) {
      player = new MediaPlayer();
      try {
        // If this throws, the failure is only logged, and an unprepared player is still returned
        // to the caller.
        player.setDataSource(this, mediaUri);
        player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        player.prepare();
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      player = MediaPlayer.create(AudioPlayerService.this, mediaUri);
    }
    return player;
  }

  /**
   * Set the volume for the earpiece stream to be half way - we can't get the volume
   * from the playback so we just pick an arbitrary value that is not too quiet
   */
  private void setPlaybackEarpieceInitialVolume() {
    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume/2, 0);
  }

  /**
   * When we begin to play playback method could change -
   * always call this method NOT on intitialisePlayer()
   */
  private void setCurrentPlaybackMethod() {
    // The route is sampled only while playing, so a paused player keeps the method from the last
    // time it played.
    if (isPlaying()) {
      currentPlaybackMethod = getAudioPlaybackMethod();
    }
  }


  private void trackAudioPaused() {
    // The method name comes from the last route seen while playing. Playback that never started
    // reports the speaker default.
    String method = PLAYBACK_METHOD_MAP.get(currentPlaybackMethod);
    long duration = getPlaybackDuration();
    tourMetrics.trackAudioPaused(trackerEvent, method, duration);
  }

  private long getPlaybackDuration() {
    return System.currentTimeMillis() - playbackStartTimestamp;
  }

  private void trackAudioPlayed(boolean playedCompletely) {
    String method = PLAYBACK_METHOD_MAP.get(currentPlaybackMethod);
    long duration = getPlaybackDuration();
    boolean resumed = didResume > 0;
    tourMetrics.trackAudioPlayed(method, playedCompletely, resumed, duration);
  }


  private MediaPlayer.OnCompletionListener internalCompletionListener
     = new MediaPlayer.OnCompletionListener() {
    /**
     * Tracks the completed play and forwards the event to the
     * completion listener set by callers of this player.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

      // Completion reports a full play, but a later stop() reports again, with completion decided
      // by isPlayCompletely().
      trackAudioPlayed(true);

      if (completionListener != null) {
        completionListener.onCompletion(mp);
      }
    }
  };

  private void registerHeadsetReceiver() {
    if (headsetReceiver == null) {
      headsetReceiver = new HeadsetReceiver();
    }
    final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    try {
      registerReceiver(headsetReceiver, noisyFilter);
    } catch (IllegalArgumentException e) { }
  }

  private void unregisterHeadsetReceiver() {
    try {
      if (headsetReceiver != null) {
        unregisterReceiver(headsetReceiver);
      }
    } catch (IllegalArgumentException e) {/* just don't unregister then */}
  }

  /**
   * MediaPlayer.OnErrorListener implementation
   */
  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    // Focus is marked as lost before stop(), so a later toggle must request it again before a new
    // player is made.
    audioFocusGranted = false;
    stop();
    if (errorListener != null) {
      errorListener.onError(mp, what, extra);
    }

    // Returning true stops MediaPlayer from also calling the completion listener after this error.
    return true;  //  the error has been handled
  }

  /**
   * onReceive() is invoked when the OS emits the android.media.AUDIO_BECOMING_NOISY Intent.
   */
  public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null) {
        return;
      }
      if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
        // Unplugging headphones pauses at once, so the audio does not carry on through the
        // speaker.
        pause();
      }
    }
  }

  public class LocalBinder extends Binder {
    public AudioPlayerService getService() {

      return AudioPlayerService.this;
    }
  }

  private class EarpieceSpeakerState {
    private AudioManager audioManager;

    public EarpieceSpeakerState(AudioManager audioManager) {
      this.audioManager = audioManager;
    }

    /**
     * This is true only on the voice-call stream and with no speakerphone, Bluetooth or wired
     * headset route active.
     */
    private boolean routingToEarpiece() {
      return currentStreamType == AudioManager.STREAM_VOICE_CALL
         && !audioManager.isSpeakerphoneOn()
         && !audioManager.isBluetoothScoOn()
         && !audioManager.isBluetoothA2dpOn()
         && !audioManager.isWiredHeadsetOn();
    }

    public boolean usingEarpieceSpeaker() {
      return routingToEarpiece();
    }
  }

  /**
   * @param timespan how long to fade out in milliseconds
   * @param callback whatever wants to know when we're done
   */
  public void fadeOut(final int timespan, final AudioFadeCallback callback) {

    // Lower the volume in steps of 100ms
    final float deviceVolume = getDeviceVolume();
    final int milliseconds = 100;

    handler.postDelayed(new Runnable() {

      private float time = timespan;
      private float volume = 0.0f;

      // Each tick lowers the target by 100 ms of the span, then scales the starting device volume
      // by what remains. For a 1000 ms fade at device volume 0.5, the first tick sets 0.45 and the
      // tenth sets 0.
      public void run() {
        time -= milliseconds;
        volume = deviceVolume * time / timespan;
        mediaPlayer.setVolume(volume, volume);

        if (time > 0) {
          handler.postDelayed(this, milliseconds);
        } else {
          if (callback != null) {
            callback.onFadeFinished();
          }
          // Clearing the handler here also drops any other posted callbacks or messages, not only
          // this fade.
          handler.removeCallbacksAndMessages(null);
        }
      }

    }, milliseconds);
  }


  public interface AudioFadeCallback {
    /**
     * Called when the fade is done.
     */
    void onFadeFinished();
  }
}
