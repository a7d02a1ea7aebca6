/*
 * A single callback that receives the state as a plain int.
 */
package com.sydato.android.app.activity.tour.audio;

/** Told of each playback state (PlaybackStateCompat.STATE_*) the audio service publishes. */
public interface PlaybackListener {
    void onPlaybackStatusChanged(int state);
}
