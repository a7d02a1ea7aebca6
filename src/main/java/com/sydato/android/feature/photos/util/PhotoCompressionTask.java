/*
 * Prepares an in-memory bitmap for upload. In the background it scales a thumbnail, posts the
 * initial uploading notification and writes the full bitmap as a PNG file in the cache directory.
 * It then hands the file, builder, notification id and thumbnail to PhotoUploadTask, which keeps
 * updating that same notification.
 */
package com.sydato.android.feature.photos.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;

import com.sydato.android.R;
import com.sydato.android.feature.photos.upload.PhotoUploadTask;
import com.sydato.models.feed.Tag;
import com.sydato.util.BitmapUtil;
import com.sydato.util.NextNotificationId;
import com.sydato.util.NotificationChannelManager;

import java.io.File;
import java.util.Map;

public class PhotoCompressionTask extends AsyncTask<Void, Void, Bitmap> {

    private Context context;
    private String productIdentifier;
    private String caption;
    private int albumId;
    private Bitmap bitmap;
    private Map<String, Tag> tagMap;
    private File mImageFileToUpload;

    private NotificationCompat.Builder notifBuilder;
    /**
     * The id is taken when the task is constructed and passed on, so every later update replaces
     * this one notification.
     */
    private int notificationId = NextNotificationId.get();

    public PhotoCompressionTask(final Context context, final String productIdentifier,
            final int albumId, final String caption, final Bitmap bitmap, final Map<String, Tag> tagMap) {
        this.context = context;
        this.productIdentifier = productIdentifier;
        this.caption = caption;
        this.albumId = albumId;
        this.bitmap = bitmap;
        this.tagMap = tagMap;
    }

    @Override
    protected Bitmap doInBackground(Void... unused) {
        final int notificationImageSize = context.getResources().getDimensionPixelSize(R.dimen.notification_icon);
        // Scales the thumbnail to fit a square of the notification_icon dimension while keeping
        // its aspect ratio.
        final Bitmap notificationBitmap = BitmapUtil.createAspectSafeScaledBitmap(bitmap, notificationImageSize, notificationImageSize);

        notifBuilder = new androidx.core.app.NotificationCompat.Builder(context, NotificationChannelManager.getInteractUploadsChannelId())
                .setSmallIcon(R.drawable.ic_stat_image_photo)
                .setColor(context.getResources().getColor(R.color.navbar_icon_primary))
                .setTicker(context.getString(R.string.UPLOADING_PHOTO))
                .setContentTitle(context.getString(R.string.UPLOADING_PHOTO))
                .setContentText(caption)
                .setStyle(new androidx.core.app.NotificationCompat.BigTextStyle().bigText(caption)).setAutoCancel(true)
                .setLargeIcon(notificationBitmap)
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifManager.notify(notificationId, notifBuilder.build());

        // The millisecond timestamp keeps file names apart between uploads in the shared cache
        // directory.
        String filename = "image" + System.currentTimeMillis() + ".png";
        File file = new File(context.getCacheDir(), filename);
        // The upload uses whatever file saveBitmapToPngFile returns, not necessarily the file
        // built above.
        mImageFileToUpload = BitmapUtil.saveBitmapToPngFile(bitmap, file);

        return notificationBitmap;
    }

    @Override
    protected void onPostExecute(Bitmap notificationBitmap) {
        // Runs on the main thread after doInBackground, so the builder and file fields set there
        // are ready. The upload task reuses both, together with the same notification id.
        new PhotoUploadTask(context, productIdentifier, albumId, caption, mImageFileToUpload, notifBuilder, notificationId, notificationBitmap, tagMap).execute();
    }
}
