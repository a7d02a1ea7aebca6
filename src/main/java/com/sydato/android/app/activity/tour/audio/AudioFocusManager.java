/*
 * Holds one audio focus request for the tour's speech playback. It is built once, so the same
 * object is passed when asking for focus and when giving it up, as AudioManager's abandon call
 * requires. Focus changes go to the listener given at construction.
 */
package com.sydato.android.app.activity.tour.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/** Requests and abandons the audio focus for the tour's playback. */
public class AudioFocusManager {
    private final AudioManager audioManager;
    private final AudioFocusRequest focusRequest;

    public AudioFocusManager(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build())
                .setOnAudioFocusChangeListener(listener)
                .build();
    }

    public boolean requestFocus() {
        // True only on AUDIOFOCUS_REQUEST_GRANTED; a failed or delayed grant gives false.
        return audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public boolean abandonFocus() {
        return audioManager.abandonAudioFocusRequest(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
