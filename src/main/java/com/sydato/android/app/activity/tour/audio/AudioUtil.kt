/*
 * Checks the device's audio state for the tour and builds the media-session metadata for a stop.
 * isSystemAudioPlaying asks AudioManager whether any music is playing, and isHeadsetConnected
 * whether one of the listed personal outputs is present. createMediaMetadata fills the metadata
 * from the stop, its tour and the guide, leaving the album, artist or art empty when the tour,
 * guide or image is missing.
 */
package com.sydato.android.app.activity.tour.audio

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import com.sydato.persistence.TourPersistence
import com.sydato.persistence.guide.GuideTourStop
import com.sydato.persistence.guideset.guide.Guide

/** What the tour's audio needs to know of the device, and the metadata of a stop's audio. */
object AudioUtil {

    /**
     * isMusicActive is true whichever app plays music, this one included.
     */
    fun isSystemAudioPlaying(context: Context): Boolean =
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).isMusicActive

    fun isHeadsetConnected(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Wired headsets and headphones, Bluetooth A2DP and USB headsets count; the built-in
        // speaker, the earpiece and Bluetooth SCO devices don't.
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || it.type == AudioDeviceInfo.TYPE_USB_HEADSET
        }
    }

    /** Title (the stop), album (the tour), artist (the guide) and the stop's image. */
    @JvmStatic
    fun createMediaMetadata(tourPersistence: TourPersistence, stop: GuideTourStop, guide: Guide?, image: Uri?): MediaMetadataCompat =
        MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, stop.name)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, tourPersistence.getGuideTour(stop.tourId)?.name)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, guide?.name)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, image?.toString())
            .build()
}
