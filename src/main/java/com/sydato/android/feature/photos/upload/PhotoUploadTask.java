/*
 * Uploads an image file as a photo post and keeps one notification in step with the upload. A task
 * is built either straight from the compression step's values or from a Bundle, whose keys are the
 * ones createBundle writes, so a saved bundle can rebuild the same upload. doInBackground only
 * queues the Retrofit call; the progress listener and PhotoUploadCallback then share the
 * notification builder and id to show progress, then success or failure. On success the callback
 * cancels the notification, updates the feed cache and posts events. On failure it turns the
 * notification into a tap-to-retry broadcast that carries the backup bundle.
 */
package com.sydato.android.feature.photos.upload;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.sydato.android.R;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.messaging.event.PhotoEvent;
import com.sydato.android.rest.api.PhotoApi;
import com.sydato.android.rest.request.FileRequestBodyWithProgress;
import com.sydato.android.util.FeedUtil;
import com.sydato.models.feed.Tag;
import com.sydato.models.feed.card.Post;
import com.sydato.persistence.BaseSessionState;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.sync.messaging.BroadcastMessageManager;
import com.sydato.util.NextNotificationId;
import com.sydato.util.NotificationChannelManager;
import com.sydato.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoUploadTask extends AsyncTask<Void, Void, Void> {
    /**
     * These keys are used by both createBundle and the Bundle constructor, so renaming one side
     * would stop a saved upload from being restored.
     */
    public static final String CONTENT_TYPE = "contentType";
    public static final String ALBUM_ID = "albumId";
    public static final String FILE_PATH = "filePath";
    public static final String CAPTION = "caption";
    public static final String PROD_IDENT = "prodIdent";
    public static final String OBJECT_ID = "objectId";
    public static final String NOTIF_BITMAP = "notifBitmap";
    public static final String NOTIF_ID = "notificationId";
    public static final String NOTIF_TAGS = "notificationTags";
    private Context context;
    private NotificationManager notifManager;
    private NotificationCompat.Builder notifBuilder;
    private String prodIdent;
    private int albumId;
    private File imageFileToUpload;
    private String caption;
    private int notificationId;
    private Bitmap notifBitmap;
    private List<Tag> tags;
    public PhotoUploadCallback photoUploadCallback;
    /**
     * Holds a JSON array of the tags, or an empty string when there are none, and is sent as the
     * last form part.
     */
    private String tagsJson;

    public PhotoUploadTask(final Context context, final String prodIdent, final int albumId,
                           final String caption, final File imageFileToUpload, final NotificationCompat.Builder notifBuilder,
                           final int notificationId, final Bitmap notifBitmap, final Map<String, Tag> tagMap) {
        this.context = context;
        this.prodIdent = prodIdent;
        this.albumId = albumId;
        this.caption = caption;
        this.imageFileToUpload = imageFileToUpload;
        this.notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notifBuilder = notifBuilder;
        this.notificationId = notificationId;
        this.notifBitmap = notifBitmap;

        final Gson gson = new Gson();

        // With a null or empty map, tags stays null, so createBundle stores a null list and
        // replaceTextWithTags receives null.
        if (tagMap != null && !tagMap.isEmpty()) {
            tagsJson = gson.toJson(tagMap.values());
            tags = new ArrayList<>(tagMap.values());
        }
        else {
            tagsJson = "";
        }
    }

    public PhotoUploadTask(final Context context, final Bundle bundle) {
        this.context = context;

        caption = bundle.getString(CAPTION);
        prodIdent = bundle.getString(PROD_IDENT);
        albumId = bundle.getInt(ALBUM_ID);
        // FILE_PATH must be present, because new File(null) throws NullPointerException.
        imageFileToUpload = new File(bundle.getString(FILE_PATH));

        // The default argument is evaluated before the call, so NextNotificationId.get() runs even
        // when NOTIF_ID is in the bundle; a fresh id is only used when the key is missing.
        notificationId = bundle.getInt(NOTIF_ID, NextNotificationId.get());
        notifManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifBitmap = bundle.getParcelable(NOTIF_BITMAP);
        tags = bundle.getParcelableArrayList(NOTIF_TAGS);
        // Uses the same rule as the other constructor: no tags gives an empty string, never "[]".
        tagsJson = tags != null && !tags.isEmpty() ? new Gson().toJson(tags) : "";

        // The builder cannot travel in a Bundle, so a restored task builds a new one from the
        // stored caption and bitmap.
        notifBuilder = new NotificationCompat.Builder(context, NotificationChannelManager.getInteractUploadsChannelId())
                .setSmallIcon(R.drawable.ic_stat_image_photo)
                .setColor(context.getResources().getColor(R.color.navbar_icon_primary))
                .setTicker(context.getString(R.string.UPLOADING_PHOTO))
                .setContentTitle(context.getString(R.string.UPLOADING_PHOTO))
                .setContentText(caption)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(
                        caption)).setAutoCancel(true).setLargeIcon(notifBitmap);
    }

    /**
     * Snapshots every field needed to rebuild this task through the Bundle constructor;
     * doInBackground gives a copy to the callback for retries.
     */
    public Bundle createBundle() {
        Bundle bundle = new Bundle();

        bundle.putString(CAPTION, caption);
        bundle.putString(PROD_IDENT, prodIdent);
        bundle.putInt(ALBUM_ID, albumId);
        bundle.putString(FILE_PATH, imageFileToUpload.getAbsolutePath());
        bundle.putInt(NOTIF_ID, notificationId);
        bundle.putParcelable(NOTIF_BITMAP, notifBitmap);
        // The cast holds because both constructors leave tags as an ArrayList (new ArrayList or
        // getParcelableArrayList) or as null.
        bundle.putParcelableArrayList(NOTIF_TAGS, (ArrayList<Tag>) tags);
        return bundle;
    }

    /**
     * For example, percentage 42 sets the title to the uploading text plus " 42%" and a
     * determinate bar at 42 of 100. Because the same id is reposted, the existing notification is
     * replaced rather than stacked.
     */
    FileRequestBodyWithProgress.UploadCallback progressListener = new FileRequestBodyWithProgress.UploadCallback() {
        @Override
        public void onProgressUpdate(int percentage) {
            String fullText = String.valueOf(percentage) + "%";
            notifBuilder.setContentTitle(
                    context.getString(
                            R.string.UPLOADING_PHOTO
                    )
                    +" " + fullText
            );
            notifBuilder.setProgress(100, percentage, false);
            notifManager.notify(notificationId, notifBuilder.build());

        }

        @Override
        public void onError() {
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Static, so it keeps no reference to the task; it holds only what it needs after the task has
     * finished.
     */
    private static class PhotoUploadCallback implements Callback<Post> {

        private Context context;
        private NotificationCompat.Builder notifBuilder;
        private int notificationId;
        private File imageFileToUpload;
        private Bundle backupBundle;

        @Override
        public void onResponse(Call<Post> call, Response<Post> response) {
            // There are three outcomes: a 2xx reply with a body completes the post, a 2xx reply
            // without a body only shows a toast, and any other status takes the retry path.
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    Post post = response.body();
                    // The card type is set before the post goes to the feed cache and the CREATED
                    // event, so both see it as "comment".
                    post.setCardType("comment");
                    FeedUtil.trackCreatedPost(post.getId());
                    NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Cancelling by the shared id removes the progress notification started by the
                    // compression task.
                    notifManager.cancel(notificationId);

                    BroadcastMessageManager broadcastMessageManager = new BroadcastMessageManager(context);
                    broadcastMessageManager.sendMessage("PHOTO");

                    if (context != null) {
                        FeedUtil.updateFeedCache(context.getApplicationContext(), post);
                    }

                    EventBus.getDefault().post(new PhotoEvent(imageFileToUpload,
                            PhotoEvent.EventType.UPLOAD_SUCCESS));

                    EventBus.getDefault().post(new FeedEvent(post, FeedEvent.EventType.CREATED));

                    // This bundle is the callback's own copy from createBundle; clearing it drops
                    // the saved upload data once the post exists.
                    backupBundle.clear();
                } else {
                    ToastUtil.showToastBottom(this.context, R.string.ERROR);
                }
            } else {
                onFailure();
            }
        }

        @Override
        public void onFailure(Call<Post> call, Throwable t) {
            // Network errors and exceptions share the failure handling used for non-2xx replies.
            onFailure();
        }

        private PhotoUploadCallback(Context context, NotificationCompat.Builder notifBuilder, int notificationId,
                                    Bundle backupBundle, File imageFileToUpload) {
            // Stores the application context, so the callback keeps no Activity alive while the
            // call is in flight.
            this.context = context.getApplicationContext();
            this.notifBuilder = notifBuilder;
            this.notificationId = notificationId;
            this.backupBundle = backupBundle;
            this.imageFileToUpload = imageFileToUpload;
        }

        private void onFailure() {
            // The intent carries the backup bundle, so a receiver can rebuild the task with the
            // same file, caption, tags and notification id. Using notificationId as the request
            // code keeps the PendingIntents of different uploads distinct.
            Intent retryIntent = new Intent("com.google.android.app.receiver.PhotoUploadRetryReceiver.RETRY");
            retryIntent.putExtras(backupBundle);
            PendingIntent pRetryIntent = PendingIntent.getBroadcast(context, notificationId, retryIntent, PendingIntent.FLAG_IMMUTABLE);

            // Changes the same builder and reposts it under the same id, so the progress
            // notification becomes the failure notification instead of a second one.
            this.notifBuilder.setContentTitle(context.getString(R.string.UPLOAD_FAILED))
                    .setTicker(context.getString(R.string.UPLOAD_FAILED))
                    .setContentText(context.getString(R.string.FAILED_TAP))
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(context.getString(R.string.FAILED_TAP))
                    )
                    .setContentIntent(pRetryIntent);

            NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notifManager.notify(notificationId, notifBuilder.build());

            // The failure event carries no file, unlike the success event.
            EventBus.getDefault().post(new PhotoEvent(null,
                    PhotoEvent.EventType.UPLOAD_FAILURE));
        }
    }

    private PhotoApi api;

    @Override
    protected Void doInBackground(Void... unused) {
        // Built just before enqueue, so the backup bundle reflects the task's final fields.
        photoUploadCallback = new PhotoUploadCallback(context, notifBuilder, notificationId, createBundle(), imageFileToUpload);
        api = RetrofitProvider.newBuilderApi(PhotoApi.class);
        // With no session data, an empty token string is sent.
        String token = BaseSessionState.getInstance().getData();

        if (token == null) {
            token = "";
        }

        // The multipart parts, in order, are the product text, the album id, the image streamed
        // through the progress body, the caption after tag replacement (or "" when empty), and the
        // tags JSON. enqueue returns at once, so this method ends before the upload does.
        api.uploadPhotoCard(token,
                RequestBody.create(MediaType.parse("text/plain"), prodIdent),
                albumId,
                MultipartBody.Part.createFormData("image", imageFileToUpload != null ? imageFileToUpload.getName() : "", new FileRequestBodyWithProgress(imageFileToUpload, "image/*", progressListener)),
                RequestBody.create(MediaType.parse("text/plain"),
                        !TextUtils.isEmpty(caption) ?
                                FeedUtil.replaceTextWithTags(caption, tags) :
                                ""
                ),
                RequestBody.create(MediaType.parse("text/plain"), tagsJson))
                .enqueue(photoUploadCallback);

        return null;
    }
}
