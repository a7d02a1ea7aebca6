/*
 * Uploads a photo post in the background. The bitmap is first written to a PNG in the app cache. A
 * multipart request carrying prodIdent, the album id, the image, the tag-expanded caption and the
 * tag JSON is then enqueued through Retrofit. Results reach PhotoPostUploaderTaskHelper by two
 * routes: onPostExecute reports failure only when the PNG could not be written, and
 * PhotoPostCallback reports the server's answer once the asynchronous call returns. Upload
 * progress flows from the request body into the given ProgressBar through progressListener.
 */
package com.sydato.android.feed.misc;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.sydato.android.R;
import com.sydato.android.feed.ui.PhotoPostUploaderTaskHelper;
import com.sydato.android.rest.api.PhotoApi;
import com.sydato.android.rest.request.FileRequestBodyWithProgress;
import com.sydato.android.util.FeedUtil;
import com.sydato.android.util.PhotoUtil;
import com.sydato.models.feed.Tag;
import com.sydato.models.feed.card.Post;
import com.sydato.persistence.BaseSessionState;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.BitmapUtil;
import com.sydato.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Async class responsible for uploading a photo post to the mobile feed.
 */
public class PhotoPostUploadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Bundle keys written by createBundle; any code that reads that bundle back must use these
     * same strings.
     */
    public static final String CAPTION = "caption";
    public static final String PROD_IDENT = "prodIdent";
    public static final String ALBUM_ID = "albumId";
    public static final String FILE_PATH = "filePath";
    public static final String BITMAP_TO_UPLOAD = "bitmapToUpload";

    private Context context;

    private String prodIdent;

    private Integer albumId;

    private File imageFileToUpload;

    private String captionText;

    private Bitmap uploadBitmap;

    private ProgressBar progressBar;

    private PhotoPostUploaderTaskHelper postViewHelper;

    private Post oldPost;

    private List<Tag> tags;

    private String tagsJson;

    private Integer tempPostId;

    private PhotoPostCallback photoPostCallback;


    public PhotoPostUploadTask(Context context,
                               ProgressBar progressBar,
                               String prodIdent,
                               Integer albumId,
                               String captionText,
                               Bitmap uploadBitmap,
                               PhotoPostUploaderTaskHelper postViewHelper,
                               Map<String, Tag> tags,
                               Integer tempPostId,
                               Post oldPost) {

        this.context = context;
        this.prodIdent = prodIdent;

        this.albumId = albumId;
        this.captionText = captionText;
        this.uploadBitmap = uploadBitmap;
        this.progressBar = progressBar;

        this.postViewHelper = postViewHelper;
        // Only the map's values are sent. With two entries, tagsJson becomes a two-element JSON
        // array and tags a two-item list. With a null or empty map, tagsJson is the empty string
        // and tags stays null.
        Gson gson = new Gson();
        if(tags != null && !tags.isEmpty()) {
            this.tagsJson = gson.toJson(tags.values());
            this.tags = new ArrayList<Tag>(tags.values());
        } else {
            this.tagsJson = "";
        }
        this.tempPostId = tempPostId;
        this.oldPost = oldPost;
    }

    /**
     * Requires imageFileToUpload to be set, which doInBackground does before calling this method.
     * albumId must be non-null, because putInt unboxes it.
     */
    public Bundle createBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(CAPTION, captionText);
        bundle.putString(PROD_IDENT, prodIdent);
        bundle.putInt(ALBUM_ID, albumId);
        bundle.putString(FILE_PATH, imageFileToUpload.getAbsolutePath());
        bundle.putParcelable(BITMAP_TO_UPLOAD, uploadBitmap);
        return bundle;
    }


    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The millisecond timestamp keeps file names apart across uploads; for example, a time of
        // 123 gives image123.png in the cache directory.
        String fileName = "image" + System.currentTimeMillis() + ".png";
        File file = new File(context.getCacheDir(), fileName);
        imageFileToUpload = BitmapUtil.saveBitmapToPngFile(uploadBitmap, file);
        // A failed save returns here without building a callback or sending a request;
        // onPostExecute then sees the null file and reports the failure.
        if (imageFileToUpload == null) {
            return null;
        }

        // The callback is built only after the file exists, because createBundle reads the file's
        // path.
        photoPostCallback = new PhotoPostCallback(context, createBundle(), postViewHelper, uploadBitmap, tempPostId, oldPost);
        PhotoApi photoApi = RetrofitProvider.newBuilderApi(PhotoApi.class);
        // Missing session data is sent as an empty string instead of null.
        String sessionData = BaseSessionState.getInstance().getData();
        if(sessionData == null) {
            sessionData = "";
        }
                // enqueue returns at once, so doInBackground finishes before the upload does and
                // the outcome arrives in PhotoPostCallback. An empty caption is sent as empty
                // text; any other caption passes through FeedUtil.replaceTextWithTags together
                // with the tag list.
                photoApi.uploadPhotoCard(sessionData,
                        RequestBody.create(MediaType.parse("text/plain"), String.valueOf(prodIdent)),
                        albumId,
                        MultipartBody.Part.createFormData("image", imageFileToUpload != null ? imageFileToUpload.getName() : "",
                                new FileRequestBodyWithProgress(imageFileToUpload, "image/*", progressListener)),
                        RequestBody.create(MediaType.parse("text/plain"), !TextUtils.isEmpty(captionText) ? FeedUtil.replaceTextWithTags(captionText, tags) : ""),
                        RequestBody.create(MediaType.parse("text/plain"), tagsJson))
                        .enqueue(photoPostCallback);

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Only the save-failure case is handled here; upload outcomes are left to the callback.
        if (imageFileToUpload == null) {
            postViewHelper.handlePhotoUploadResponse(false);
        }
    }

    /**
     * Receives the Retrofit result and turns it into helper calls, feed tracking and cache
     * updates.
     */
    private static class PhotoPostCallback implements Callback<Post> {

        private static final int LOGIN_REQUEST_CODE = 11;

        private Context context;

        private Bundle backupBundle;

        private PhotoPostUploaderTaskHelper postViewHelper;

        private Bitmap bitmap;

        private Post oldPost;

        private Integer tempPostId;

        private PhotoPostCallback(Context context, Bundle backupBundle, PhotoPostUploaderTaskHelper postViewHelper, Bitmap bitmap, Integer tempPostId, Post oldPost) {
            // Keeps the application context, so the pending call does not hold on to the context
            // the task was given.
            this.context = context.getApplicationContext();
            this.backupBundle = backupBundle;
            this.postViewHelper = postViewHelper;
            this.bitmap = bitmap;
            this.tempPostId = tempPostId;
            this.oldPost = oldPost;
        }

        private void onFailure() {
            postViewHelper.handlePhotoUploadResponse(false);
        }

        @Override
        public void onFailure(Call<Post> call, Throwable throwable) {
            onFailure();
        }

        @Override
        public void onResponse(Call<Post> call, Response<Post> response) {
            // Three outcomes: a successful response with a body updates the feed. A successful
            // response with no body only shows an error toast and never calls the helper. A
            // non-success status reports failure the same way a network error does.
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    Post post = response.body();
                    // The returned post is retyped as "comment" before it is tracked, shown and
                    // cached.
                    post.setCardType("comment");

                    FeedUtil.trackCreatedPost(post.getId());
                    // The bitmap is recycled before loadImage, so from this point the image must
                    // come from the returned post and not from the local bitmap.
                    bitmap.recycle();

                    postViewHelper.handlePhotoUploadResponse(true);
                    postViewHelper.loadImage(post);
                    if (context != null) {
                        FeedUtil.updateFeedCache(context.getApplicationContext(), post);
                    }
                    // The temporary id is removed only on success, so failed uploads keep their
                    // entry in PhotoUtil's list.
                    PhotoUtil.removePhotoPostTempIdFromList(tempPostId);
                } else {
                    ToastUtil.showToastBottom(context, R.string.ERROR);
                }
            } else {
                onFailure();
            }
        }
    }

    /**
     * Set up as a field initializer, so it already exists when doInBackground passes it to
     * FileRequestBodyWithProgress.
     */
    FileRequestBodyWithProgress.UploadCallback progressListener = new FileRequestBodyWithProgress.UploadCallback() {

        @Override
        public void onProgressUpdate(int percentage) {
            if (progressBar != null) {
                // The first update switches an indeterminate bar to determinate; later updates
                // only set the value. For example, an update of 40 moves the bar to 40.
                if (progressBar.isIndeterminate()) {
                    progressBar.setIndeterminate(false);
                }
                progressBar.setProgress(percentage);
            }
        }

        @Override
        public void onError() {
        }

        @Override
        public void onFinish() {
        }
    };


}
