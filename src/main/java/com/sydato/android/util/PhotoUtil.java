/*
 * Groups static helpers for photos. Picasso loads pictures into image views, a process-wide set
 * holds the temporary post ids whose photo upload is in progress, and server calls report or
 * delete a photo and announce the result on the EventBus. Photos arrive as album photos, feed
 * photos or photo posts, and getPhotoId and getAlbumId resolve each kind to its ids, giving -1
 * when none is found. A successful delete posts a PhotoEvent, and also a FeedEvent for posts, so
 * the screens showing the photo can react.
 */
package com.sydato.android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.sydato.android.R;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.messaging.event.PhotoEvent;
import com.sydato.android.rest.api.PhotoApi;
import com.sydato.models.AlbumPhoto;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.card.Post;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Photos of the feed and the albums: loading a picture into a view, the photo posts whose upload
 * is under way (listed under temporary ids below -1 until the server's post replaces them), and a
 * photo's report and delete.
 */
public class PhotoUtil {
    /**
     * Duration of the fade-in for a loaded post photo, in milliseconds.
     */
    private static final int FADE_IN_MS = 300;
    /**
     * Shared by all callers and read or changed only in the synchronized methods, which hold the
     * class lock.
     */
    private static final Set<Integer> photoPostUploadProgressSet = new HashSet<>();

    public static synchronized boolean isIdInPhotoPostUploadProgressSet(int id) {
        return photoPostUploadProgressSet.contains(id);
    }

    public static synchronized void setIdToPhotoPostUploadProgressSet(int id) {
        photoPostUploadProgressSet.add(id);
    }

    public static synchronized void removeIdFromPhotoPostUploadProgressSet(Integer id) {
        photoPostUploadProgressSet.remove(id);
    }

    /**
     * Clears the temporary id from the upload set; it has the same effect as
     * removeIdFromPhotoPostUploadProgressSet.
     */
    public static void removePhotoPostTempIdFromList(Integer tempPostId) {
        removeIdFromPhotoPostUploadProgressSet(tempPostId);
    }

    /** The background a photo shows on while it loads. */
    public static int getDarkImageBackgroundColor(Context context) {
        return ContextCompat.getColor(context, R.color.photo_dark_background);
    }

    public static void loadPhoto(Context context, String url, int placeholderColor, ImageView imageView) {
        // The solid colour shows until the picture arrives.
        Picasso.with(context).load(url).placeholder(new ColorDrawable(placeholderColor)).into(imageView);
    }

    /**
     * Loads the uploaded photo of a photo post into the view and fades it in; then the post takes
     * the place of the one listed under the temporary id.
     */
    public static void loadPhotoWithAnimation(Context context, String url, int placeholderColor, final ImageView imageView,
                                              final Post post, final Integer tempPostId, final Post oldPost) {
        Picasso.with(context).load(url).placeholder(new ColorDrawable(placeholderColor)).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                showAndUpdate();
            }

            // A failed load also shows the view and sends the update, so the feed still replaces
            // the temporary post even without the picture.
            @Override
            public void onError() {
                showAndUpdate();
            }

            private void showAndUpdate() {
                // Alpha starts at 0, so the view becomes visible without a flash and then fades to
                // full over FADE_IN_MS.
                imageView.setAlpha(0f);
                imageView.setVisibility(View.VISIBLE);
                imageView.animate().alpha(1f).setDuration(FADE_IN_MS).start();
                // Sticky, so a feed that subscribes later still receives the swap of oldPost,
                // listed under tempPostId, for post.
                EventBus.getDefault().postSticky(new FeedEvent(post, FeedEvent.EventType.UPDATED_POST, tempPostId, oldPost));
            }
        });
    }

    /** Reports a photo (an album photo, a photo post's photo, or the photo itself) to the organisers. */
    public static void reportPhoto(Context context, Object photoObject) {
        int photoId = getPhotoId(photoObject);
        // Objects with no resolvable photo are ignored without notice.
        if (photoId != -1) {
            RetrofitProvider.newBuilderApi(PhotoApi.class).reportPhoto(FeedUtil.sessionToken(), photoId)
                    .enqueue(FeedUtil.toastCallback(context, R.string.PHOTO_REPORTED));
        }
    }

    /**
     * Deletes the user's own photo; the albums and feeds on screen drop it, and a gallery showing
     * it closes.
     */
    public static void deletePhoto(final Context context, final Object photoObject, final boolean isUserInGallery) {
        final int photoId = getPhotoId(photoObject);
        // As with reports, an unresolvable object makes no request.
        if (photoId == -1) {
            return;
        }
        RetrofitProvider.newBuilderApi(PhotoApi.class).deletePhoto(FeedUtil.sessionToken(), photoId).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    // On an HTTP error every screen stays as it was; only a toast tells the user.
                    ToastUtil.showToastBottom(context, R.string.ERROR);
                    return;
                }
                // Carries the album id as well, -1 when it can't be resolved.
                EventBus.getDefault().post(new PhotoEvent(photoId, getAlbumId(photoObject), PhotoEvent.EventType.DELETED));
                if (photoObject instanceof Post) {
                    EventBus.getDefault().post(new FeedEvent((Post) photoObject, FeedEvent.EventType.DELETED));
                }
                // Only an activity context can be finished; from any other context the gallery
                // stays open.
                if (isUserInGallery && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToastBottom(context, R.string.ERROR);
            }
        });
    }

    /** Saves a gallery photo's picture to the device's pictures. */
    public static void downloadPhoto(Activity activity, AlbumPhoto photo, Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtil.showToastBottom(activity, R.string.ERROR);
            return;
        }
        // The caption becomes the saved image's title; without a photo or a caption, the app name
        // is used.
        String title = photo != null && photo.getCaption() != null ? photo.getCaption() : activity.getString(R.string.application_name);
        // insertImage returns null when the save fails, which selects the error toast.
        String saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, null);
        ToastUtil.showToastBottom(activity, saved != null ? R.string.PHOTO_SAVED : R.string.ERROR);
    }

    private static int getPhotoId(Object photoObject) {
        if (photoObject instanceof AlbumPhoto) {
            return ((AlbumPhoto) photoObject).getId();
        }
        // Anything that is neither an AlbumPhoto nor a Photo goes to FeedUtil as a possible photo
        // post, and a null photo from there gives -1.
        Photo photo = photoObject instanceof Photo ? (Photo) photoObject : FeedUtil.getPhotoFromPhotoPost(photoObject);
        return photo != null ? photo.getId() : -1;
    }

    private static int getAlbumId(Object photoObject) {
        if (photoObject instanceof AlbumPhoto) {
            return ((AlbumPhoto) photoObject).getAlbumId();
        }
        // Resolves the same three kinds as getPhotoId, in the same order.
        Photo photo = photoObject instanceof Photo ? (Photo) photoObject : FeedUtil.getPhotoFromPhotoPost(photoObject);
        return photo != null ? photo.getAlbumId() : -1;
    }
}
