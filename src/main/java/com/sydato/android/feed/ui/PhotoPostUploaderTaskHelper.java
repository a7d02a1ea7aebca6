/*
 * Runs one photo post upload and keeps its progress, retry and image views in step with it. The
 * constructor stores the views and post data, registers the helper on the default EventBus, and
 * wires the retry button to beginPhotoUpload. beginPhotoUpload notifies the listener, shows the
 * progress views and starts a PhotoPostUploadTask that is handed this helper.
 * handlePhotoUploadResponse switches the views to a success or failure state. loadImage shows the
 * uploaded photo or posts a sticky UPDATED_POST event, then unregisters from EventBus and reports
 * completion; Refresh events and message callbacks both route to loadEvents.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.feed.misc.PhotoPostUploadTask;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.util.PhotoUtil;
import com.sydato.models.feed.Tag;
import com.sydato.models.feed.card.Post;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.sync.messaging.MessageListener;
import com.sydato.ui.component.ComponentButton;
import com.sydato.util.eventbus.Event;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoPostUploaderTaskHelper implements MessageListener{

    private Context context;
    private Bitmap localBitmap;

    private ProgressBar uploadProgressBar;
    private ImageView postImage;
    private TextView imageLoadingTextView;
    private ComponentButton retryUploadButton;

    private PhotoUploadListener listener;
    private int albumId;
    private String postText;
    private Map<String, Tag> tags;

    private Post oldPost;
    /**
     * tempPostId and oldPost are passed on unchanged to the upload task, the photo loader and the
     * FeedEvent.
     */
    private Integer tempPostId;

    /**
     * onPhotoUploadStarted fires on every beginPhotoUpload, retries included, and
     * onPhotoUploadComplete fires from loadImage.
     */
    public interface PhotoUploadListener {
        void onPhotoUploadStarted();
        void onPhotoUploadComplete();
    }

    public PhotoPostUploaderTaskHelper(Context context, PhotoUploadListener listener, Post oldPost, String postText, ProgressBar uploadProgressBar,
                                       ImageView postImage, TextView imageLoadingText, Bitmap imageBitmap, int albumId,
                                       ComponentButton retryUploadButton, Map<String, Tag> tags, Integer tempPostId) {
        this.context = context;
        this.listener = listener;
        this.postText = postText;
        this.uploadProgressBar = uploadProgressBar;
        this.localBitmap = imageBitmap;
        this.albumId = albumId;
        this.retryUploadButton = retryUploadButton;
        this.tags = tags;
        this.postImage = postImage;
        this.imageLoadingTextView = imageLoadingText;
        this.tempPostId = tempPostId;
        this.oldPost = oldPost;

        // Registration happens in the constructor. The helper unregisters itself once the upload
        // completes in loadImage.
        EventBus.getDefault().register(this);
        loadEvents();

        // A retry reruns the whole upload with the same bitmap, text, tags and album.
        retryUploadButton.setOnClickListener(v -> beginPhotoUpload());
    }

    public void beginPhotoUpload() {
        listener.onPhotoUploadStarted();

        // Each view is changed only when it is in the opposite state, so a view already visible
        // keeps its current text or progress mode.
        if (retryUploadButton.getVisibility() == View.VISIBLE) {
            retryUploadButton.setVisibility(View.GONE);
        }

        if (uploadProgressBar.getVisibility() == View.GONE) {
            uploadProgressBar.setVisibility(View.VISIBLE);
            uploadProgressBar.setIndeterminate(true);
        }

        if (imageLoadingTextView.getVisibility() == View.GONE) {
            imageLoadingTextView.setVisibility(View.VISIBLE);
            imageLoadingTextView.setText(context.getString(R.string.LOADING_IMAGE));
        }

        // An empty string is passed as the product identifier when GlobalsUtil.GUIDE is null.
        new PhotoPostUploadTask(context, uploadProgressBar, GlobalsUtil.GUIDE != null ? GlobalsUtil.GUIDE.getProductIdentifier() : "", albumId, postText, localBitmap, this, tags, tempPostId, oldPost).execute();
    }

    /**
     * Does nothing without a progress bar. Success hides the bar, the retry button and the text,
     * while failure shows retry and the failure message.
     */
    public void handlePhotoUploadResponse(boolean success) {
        if (uploadProgressBar == null) {
            return;
        }

        uploadProgressBar.setVisibility(View.GONE);
        retryUploadButton.setVisibility(success ? View.GONE : View.VISIBLE);
        imageLoadingTextView.setVisibility(success ? View.GONE : View.VISIBLE);
        if (!success) {
            imageLoadingTextView.setText(context.getString(R.string.IMAGE_UPLOAD_FAILURE));
        }
    }

    public void loadImage(Post post) {
        // A missing post, photo or photo URL skips display, but the helper still unregisters and
        // signals completion below.
        if (post != null && post.getPhoto() != null && post.getPhoto().getUrl() != null) {
            // A visible image is hidden and reloaded with animation. Otherwise a sticky event is
            // posted, so subscribers that register later still receive the updated post.
            if (postImage != null && postImage.getVisibility() == View.VISIBLE) {
                postImage.setVisibility(View.INVISIBLE);
                PhotoUtil.loadPhotoWithAnimation(context, post.getPhoto().getImage().getMediumUrl(), PhotoUtil.getDarkImageBackgroundColor(context), postImage, post, tempPostId, oldPost);
            } else {
                EventBus.getDefault().postSticky(new FeedEvent(post, FeedEvent.EventType.UPDATED_POST, tempPostId, oldPost));
            }
        }
        // After unregistering, Refresh events no longer reach this helper, and the check keeps a
        // repeated call from unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        listener.onPhotoUploadComplete();
    }

    /**
     * ThreadMode.MAIN delivers Refresh events on the Android main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoPostUploaderTaskHelper.Refresh event) {
        loadEvents();
    }

    @Override
    public void onMessage() {
        loadEvents();
    }

    private void loadEvents() {
    }

    public static class Refresh extends Event { }
}
