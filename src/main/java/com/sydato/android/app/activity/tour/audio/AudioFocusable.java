/*
 * Two callbacks, one for each direction of an audio focus change.
 */
package com.sydato.android.app.activity.tour.audio;

/** Told when the audio service gains or loses the audio focus. */
public interface AudioFocusable {
    void onGainedAudioFocus();

    void onLostAudioFocus();
}
