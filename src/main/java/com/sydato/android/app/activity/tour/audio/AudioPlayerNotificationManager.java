/*
 * Posts and removes the tour audio's single notification. The constructor creates the
 * low-importance channel. The content intent and metadata set by the owner are read only when
 * showNotification builds the notification, so set them first and call showNotification again
 * after any change. Each call replaces the previous notification, because the id is fixed, and
 * dismissNotification removes it.
 */
package com.sydato.android.app.activity.tour.audio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;

import com.sydato.android.R;

/**
 * The notification of the tour's audio while it plays in the background: the stop's title and a
 * play/pause control that goes to the service; tapping it opens the tour.
 */
public class AudioPlayerNotificationManager {
    private static final String CHANNEL_ID = "tour_audio";
    private static final int NOTIFICATION_ID = 412;

    private final Service service;
    private final NotificationManager notificationManager;
    private Intent contentIntent;
    private MediaMetadataCompat metadata;
    private MediaSessionCompat.Token sessionToken;

    public AudioPlayerNotificationManager(Service service) {
        this.service = service;
        notificationManager = service.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                service.getString(R.string.TOUR_AUDIO), NotificationManager.IMPORTANCE_LOW));
    }

    public void setContentIntent(Intent intent) {
        contentIntent = intent;
    }

    public void setMediaMetadata(MediaMetadataCompat metadata) {
        this.metadata = metadata;
    }

    public void setMediaSessionToken(MediaSessionCompat.Token token) {
        sessionToken = token;
    }

    public void showNotification(boolean playing) {
        // The action is a toggle: the service gets ACTION_PLAY_PAUSE in either state, and only the
        // icon and label follow the playing flag passed in.
        Intent toggle = new Intent(service, AudioPlayerService.class).setAction(AudioPlayerService.ACTION_PLAY_PAUSE);
        // While playing, the notification is ongoing and can't be swiped away; when paused, it can
        // be. Without metadata, the title and text stay empty.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(playing ? R.drawable.ic_pause : R.drawable.ic_play_triangle)
                .setContentTitle(metadata != null ? metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE) : null)
                .setContentText(metadata != null ? metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM) : null)
                .setOngoing(playing)
                .addAction(playing ? R.drawable.ic_pause : R.drawable.ic_play_triangle,
                        service.getString(playing ? R.string.PAUSE : R.string.PLAY),
                        PendingIntent.getService(service, 0, toggle, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        // Without a content intent, tapping the notification opens nothing.
        if (contentIntent != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // intent on each call.
            builder.setContentIntent(PendingIntent.getActivity(service, 0, contentIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void dismissNotification() {
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
