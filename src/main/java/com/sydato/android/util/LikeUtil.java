/*
 * Toggles the current user's like on a posting, feed photo or album photo, and keeps caches, views
 * and listeners in step with the result. like() reads the prior state from LikeCache and sends the
 * opposite state through LikeApi. Only on a successful response with a body does it adjust the
 * count by one, write the album-photo, like and who-liked caches, redraw the heart icon and count
 * text, and post EventBus events. Count reads try AlbumPhotoCache first, which gives -1 when the
 * photo is not cached, and then fall back to the model's own count. The clicked view stays
 * disabled from the request until its callback runs, so the same view cannot start a second toggle
 * while one is in flight.
 */
package com.sydato.android.util;

import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

import okhttp3.ResponseBody;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.auth.view.AuthActivity;
import com.sydato.android.auth.view.AuthRoute;
import com.sydato.android.factory.AlbumPhotoFactory;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.messaging.event.LikeUpdatedEvent;
import com.sydato.android.rest.api.LikeApi;
import com.sydato.android.rest.payload.LikePayload;
import com.sydato.android.spaces.SSOLoginSplashActivity;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.models.AlbumPhoto;
import com.sydato.models.Attendee;
import com.sydato.models.Like;
import com.sydato.models.NaturalKey;
import com.sydato.models.WhoLiked;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Posting;
import com.sydato.models.util.ModelUtil;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.cache.AlbumPhotoCache;
import com.sydato.persistence.cache.LikeCache;
import com.sydato.persistence.cache.WhoLikedCache;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.DeviceUtil;
import com.sydato.util.ToastUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeUtil {

    /**
     * Request codes for the SSO login screen, which starts when a like request is rejected with
     * 401 or 403 on a gated SSO client; the post code is used when the liked object is a Posting,
     * the photo code otherwise.
     */
    public static final int LOGIN_REQUEST_CODE_LIKE_POST = 11;
    public static final int LOGIN_REQUEST_CODE_LIKE_PHOTO = 12;

    /**
     * Delegates to updateLikeCache; like() calls it after a successful toggle with the model
     * chosen there, which is the photo of a Post when it has one.
     */
    static void refreshLikeCache(final Context context, final Object likeObject, final boolean isLiking) {
        updateLikeCache(context, likeObject, isLiking);
    }

    /**
     * Delegates to updateWhoLikedCache with the same model and direction that like() passes to
     * refreshLikeCache.
     */
    static void refreshWhoLikedCache(final Context context, final Object likeObject, final boolean isLiking) {
        updateWhoLikedCache(context, likeObject, isLiking);
    }

    /**
     * Returns the like count for the three supported model kinds and 0 for anything else,
     * including null. For a Photo the AlbumPhotoCache entry wins, and the photo's own count is
     * used only when that lookup yields -1; for example, cached 7 and model 5 gives 7.
     */
    public static int getLikeCount(final Context context, final Object likedObject) {
        int likeCount = 0;
        if (likedObject instanceof Posting) {
            likeCount = ((Posting) likedObject).getLikeCount();
        } else if (likedObject instanceof Photo) {
            Photo photo = (Photo) likedObject;
            likeCount = getLikeCountForPhoto(context, photo.getAlbumId(), photo.getId());
            if (likeCount == -1) {
                likeCount = photo.getLikeCount();
            }
        } else if (likedObject instanceof AlbumPhoto) {
            likeCount = ((AlbumPhoto) likedObject).getLikeCount();
        }
        return likeCount;
    }

    /**
     * Looks up the photo in the cache for its album and returns -1 when it is absent; callers test
     * for -1 rather than 0 because 0 is a valid count. Each call builds a new cache object.
     */
    public static int getLikeCountForPhoto(final Context context, final int albumId, final int photoId) {
        final AlbumPhotoCache cache = new AlbumPhotoCache(context, albumId);
        AlbumPhoto albumPhoto = cache.getPhoto(photoId);
        if (albumPhoto != null) {
            return albumPhoto.getLikeCount();
        } else {
            return -1;
        }
    }

    public static int getLikeCountForPhoto(final Context context, Photo photo) {
        // A null photo passes -1 for both ids to the lookup.
        return getLikeCountForPhoto(context, photo != null ? photo.getAlbumId() : -1, photo != null ? photo.getId() : -1);
    }

    /**
     * Answers from the current user's LikeCache and returns false when the context, the object or
     * the cache is null. A Post that carries a photo is checked by its photo, so the heart on a
     * photo post follows the photo's like state.
     */
    public static boolean isLiked(final Context context, final Object likedObject) {
        if (context != null && likedObject != null) {
            final LikeCache likeCache = LikeCache.getLikeCacheForCurrentUser(context);
            if (likeCache != null) {
                return likeCache.isLiked(likedObject instanceof Post && ((Post) likedObject).getPhoto() != null ? ((Post) likedObject).getPhoto() : likedObject);
            }
        }
        return false;
    }

    /**
     * Derives the content type from the object and passes no feed card, so the response path uses
     * the non-card display rules.
     */
    public static void like(final View clickedView, final Object likeObject, final ImageView heartView, final TextView likeText, boolean isPhotoCommentView) {
        like(clickedView, likeObject, NaturalKey.getContentTypeForObject(likeObject), heartView, likeText, null, isPhotoCommentView);
    }

    /**
     * Sends one like or unlike toggle for a Posting, Photo or AlbumPhoto, and changes state only
     * when the server succeeds; other types, null arguments or an unresolvable activity return
     * silently. When baseFeedCard is a FeedCard, it is written back to the feed cache and
     * announced in place of the per-photo event.
     */
    public static void like(final View clickedView, final Object likeObject, final NaturalKey.ContentType contentType, final ImageView heartView, final TextView likeText, Object baseFeedCard, boolean isPhotoCommentView) {
        if (clickedView == null || likeObject == null || contentType == null) {
            return;
        }

        if (!(likeObject instanceof Posting) && !(likeObject instanceof Photo) && !(likeObject instanceof AlbumPhoto)) {
            return;
        }

        // Unwraps the view's context to its activity; the cast requires the host to be an
        // ObservableActivity, which supplies the theme below.
        final ObservableActivity activity = (ObservableActivity) FragmentComponentManager.findActivity(clickedView.getContext());
        if (activity == null) {
            return;
        }

        // Icon tints come from the activity theme when one is set and from the app colour
        // resources otherwise; they are copied into finals so the callback can use them.
        int iconPrimary;
        int iconSecondary;

        if (activity.getCurrentTheme() != null) {
            iconPrimary = activity.getCurrentTheme().get(ThemeColor.CARD_ICON_PRIMARY);
            iconSecondary = activity.getCurrentTheme().get(ThemeColor.CARD_ICON_SECONDARY);
        } else {
            iconPrimary = ContextCompat.getColor(activity, R.color.card_icon_primary);
            iconSecondary = ContextCompat.getColor(activity, R.color.card_icon_secondary);
        }

        final int cardIconPrimary = iconPrimary;
        final int cardIconSecondary = iconSecondary;
        // Users who are not logged in get a login prompt instead of a request, except on gated SSO
        // clients, where the request goes out and a 401 or 403 reply starts SSO login in the
        // callback.
        if (!AccountUtil.isGatedSSOClient() && !BaseSessionState.getInstance().isUserLoggedIn()) {
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getResources().getString(likeObject instanceof Posting ? R.string.LOGIN_TO_LIKE_POST : R.string.LOGIN_TO_LIKE_PHOTO))
                    .setPositiveButton(R.string.LOG_IN, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AuthActivity.start(FragmentComponentManager.findActivity(activity), AuthRoute.AuthLanding.INSTANCE, null, null, "activity_feed");
                        }
                    }).setNegativeButton(R.string.CANCEL, null).show();

            return;
        }

        // Stays disabled until the callback runs; every response and failure path below re-enables
        // it.
        clickedView.setEnabled(false);
        // The direction is the inverse of the cached state: an object that LikeCache holds as
        // liked is unliked by this call.
        final boolean wasLiked = LikeUtil.isLiked(activity, likeObject);
        // An objectId of -1 skips the cache writes in the callback, but views and events still
        // update.
        final int objectId = ModelUtil.getIdForObject(likeObject);
        final boolean isLiking = !wasLiked;

        // A missing auth token is sent as an empty string in the request below.
        String authToken = BaseSessionState.getInstance().getData();
        LikeApi likeApi = RetrofitProvider.newBuilderApi(LikeApi.class);
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> likeCall, Response<ResponseBody> likeResponse) {
                // Only a 2xx response with a body counts as success; a 2xx without a body shows
                // the generic error toast and changes nothing.
                if (likeResponse.isSuccessful()) {
                    if (likeResponse.body() != null) {
                        Posting posting = null;
                        Photo photo = null;
                        AlbumPhoto albumPhoto = null;
                        // Sorts the object into posting, photo or album photo; a Post with a photo
                        // sets both posting and photo, and the photo then takes priority for the
                        // count, the caches and the display.
                        if (likeObject instanceof Posting) {
                            posting = (Posting) likeObject;
                            if (likeObject instanceof Post && ((Post) likeObject).getPhoto() != null) {
                                photo = ((Post) likeObject).getPhoto();
                            }
                        } else if (likeObject instanceof Photo) {
                            photo = (Photo) likeObject;
                        } else if (likeObject instanceof AlbumPhoto) {
                            albumPhoto = (AlbumPhoto) likeObject;
                        }

                        // -1 means no count has been found yet, so a Post without a photo falls
                        // back to the posting's own count.
                        int likeCount = -1;
                        Object model = posting;
                        if (photo != null) {
                            model = photo;
                            likeCount = getLikeCount(activity, photo);
                        } else if (albumPhoto != null) {
                            model = albumPhoto;
                            likeCount = getLikeCount(activity, albumPhoto);
                        }

                        if (likeCount == -1 && posting != null) {
                            likeCount = getLikeCount(activity, posting);
                        }

                        // Applies the toggle to the previous count and floors the result at 0; for
                        // example, liking at 4 gives 5, and unliking at 0 gives 0 rather than -1.
                        int finalCount = likeCount + (isLiking ? 1 : -1);
                        if (finalCount < 0) {
                            finalCount = 0;
                        }

                        if (objectId != -1) {
                            // Photo likes are mirrored into the album's AlbumPhotoCache with the
                            // new count and liked flag: a Photo uses its cached album entry or one
                            // built by AlbumPhotoFactory, and an AlbumPhoto is written as it is.
                            if (photo != null || albumPhoto != null) {
                                AlbumPhotoCache albumPhotoCache = null;
                                if (photo != null) {
                                    albumPhotoCache = new AlbumPhotoCache(activity, photo.getAlbumId());
                                    albumPhoto = albumPhotoCache.getPhoto(photo.getId());
                                    if (albumPhoto == null) {
                                        albumPhoto = AlbumPhotoFactory.createAlbumPhoto(photo);
                                    }
                                } else if (albumPhoto != null) {
                                    albumPhotoCache = new AlbumPhotoCache(activity, albumPhoto.getAlbumId());
                                }

                                if (albumPhotoCache != null && albumPhoto != null) {
                                    albumPhoto.setLikeCount(finalCount);
                                    albumPhoto.setIsLiked(isLiking);
                                    albumPhotoCache.write(albumPhoto);
                                }
                            }

                            // model is the photo or album photo when present and the posting
                            // otherwise, so a photo post records the like against its photo, which
                            // matches isLiked.
                            refreshLikeCache(activity, model, isLiking);
                            refreshWhoLikedCache(activity, model, isLiking);
                        }

                        // Feed cards and photo comment views show the pluralised like text; other
                        // views show the bare number, hidden at 0.
                        if (likeText != null) {
                            if (baseFeedCard != null || isPhotoCommentView) {
                                setLikeCount(likeText, finalCount);
                            } else {
                                setPhotoLikeCount(likeText, finalCount);
                            }
                        }

                        if (photo != null || albumPhoto != null) {
                            // The in-memory photo model also gets the new count, so re-rendered
                            // views agree with the cache.
                            if (photo != null) {
                                photo.setLikeCount(finalCount);
                            } else {
                                albumPhoto.setLikeCount(finalCount);
                            }

                            if (heartView != null) {
                                // Photo comment views use the themed tint for each state; other
                                // photo views tint both states with lightOverDark.
                                if (isPhotoCommentView) {
                                    heartView.setImageDrawable(DrawableUtil.tintColorInt(activity, isLiking ? R.drawable.ic_heart_filled_24 : R.drawable.ic_heart_24, isLiking ? cardIconPrimary : cardIconSecondary));
                                } else {
                                    heartView.setImageDrawable(DrawableUtil.tintColorInt(activity, isLiking ? R.drawable.ic_heart_filled_24 : R.drawable.ic_heart_24,
                                            activity.getResources().getColor(R.color.lightOverDark)));
                                }
                            }
                            // A FeedCard host is persisted and broadcast as an updated post;
                            // otherwise a photo-level FeedEvent carrying the new like state is
                            // posted.
                            if (baseFeedCard instanceof FeedCard) {
                                FeedUtil.updateFeedCache(activity, (FeedCard) baseFeedCard);
                                org.greenrobot.eventbus.EventBus.getDefault().post(new FeedEvent((FeedCard) baseFeedCard, FeedEvent.EventType.UPDATED_POST));
                            } else {
                                if (photo != null) {
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new FeedEvent(photo, isLiking));
                                } else if (albumPhoto != null) {
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new FeedEvent(albumPhoto, isLiking));
                                }
                            }
                        } else if (posting != null) {
                            // Postings without a photo get the themed heart tint, then store the
                            // new liked flag and count on the model, broadcast it and record the
                            // like with the final count.
                            if (heartView != null) {
                                heartView.setImageDrawable(DrawableUtil.tintColorInt(activity, isLiking ? R.drawable.ic_heart_filled_24 : R.drawable.ic_heart_24,
                                        isLiking ? cardIconPrimary : cardIconSecondary));
                            }
                            posting.setLiked(isLiking);
                            posting.setLikeCount(finalCount);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new FeedEvent(posting, FeedEvent.EventType.UPDATED_POST));
                            FeedUtil.trackCardLike(posting.getCardType(), posting.getId(), finalCount);
                        }
                        // Both events are posted for every successful toggle, whatever the object
                        // type, after the per-type updates above.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new LikeUpdatedEvent());
                        org.greenrobot.eventbus.EventBus.getDefault().post(new FeedEvent(null, isLiking ? FeedEvent.EventType.LIKED : FeedEvent.EventType.UNLIKED));
                        clickedView.setEnabled(true);
                    } else {
                        clickedView.setEnabled(true);
                        ToastUtil.showToastBottom(activity, R.string.ERROR);
                    }
                } else {
                    clickedView.setEnabled(true);
                    // On 401 or 403 a gated SSO client is sent to SSO login with the post or photo
                    // request code; every non-2xx case toasts the server message.
                    if ((likeResponse.code() == HTTP_FORBIDDEN || likeResponse.code() == HTTP_UNAUTHORIZED) && AccountUtil.isGatedSSOClient()) {
                        SSOLoginSplashActivity.startForResultCurrentSpace(activity, (likeObject instanceof Posting) ? LOGIN_REQUEST_CODE_LIKE_POST : LOGIN_REQUEST_CODE_LIKE_PHOTO);
                    }
                    Toast.makeText(activity, likeResponse.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> likeCall, Throwable error) {
                // Network or conversion failures re-enable the view and show the error's message;
                // no state has changed at this point.
                clickedView.setEnabled(true);
                Toast.makeText(activity, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        };

        // The request is enqueued asynchronously, so like() returns before any of the callback's
        // cache or view updates run.
        likeApi.like(authToken != null ? authToken : "", DeviceUtil.getDeviceId(activity), new LikePayload(objectId, contentType, isLiking)).enqueue(callback);
    }

    /**
     * A count of 0 or less shows the LIKE string; a positive count uses the LIKES plural with the
     * count as both quantity and format argument, so 1 selects the singular form.
     */
    public static void setLikeCount(final TextView likeText, final int likeCount) {
        if (likeText != null) {
            final int safeCount = likeCount;
            if (safeCount <= 0) {
                likeText.setText(likeText.getResources().getString(R.string.LIKE));
            } else {
                likeText.setText(likeText.getResources().getQuantityString(R.plurals.LIKES, safeCount, safeCount));
            }
        }
    }

    /**
     * Prefers the cached count; when the photo is not cached, the caller's count is written to the
     * cache first and then shown, so later lookups return it.
     */
    public static void setLikeCount(TextView likeText, Photo photo, int likeCount) {
        if (likeText != null && photo != null) {
            int cachedCount = getLikeCountForPhoto(likeText.getContext(), photo);
            if (cachedCount == -1) {
                updateLikeCountForPhoto(likeText.getContext(), photo, likeCount);
            }
            setPhotoLikeCount(likeText, cachedCount != -1 ? cachedCount : likeCount);
        }
    }

    /**
     * Shows the bare number, so 3 becomes "3"; 0 or less sets the view to GONE, so it takes no
     * layout space.
     */
    public static void setPhotoLikeCount(TextView likeText, int finalCount) {
        if (likeText != null) {
            if (finalCount <= 0) {
                likeText.setVisibility(View.GONE);
            } else {
                likeText.setText(String.valueOf(finalCount));
                likeText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Creates a cache entry from the photo when none exists, then overwrites only the count and
     * leaves the liked flag as it is.
     */
    public static void updateLikeCountForPhoto(Context context, Photo photo, int likeCount) {
        if (photo != null) {
            final AlbumPhotoCache cache = new AlbumPhotoCache(context, photo.getAlbumId());
            AlbumPhoto albumPhoto = cache.getPhoto(photo.getId());
            if (albumPhoto == null) {
                albumPhoto = new AlbumPhoto(photo);
            }
            albumPhoto.setLikeCount(likeCount);
            cache.write(albumPhoto);
        }
    }

    /**
     * Draws the filled or outlined heart for the given state, always tinted lightOverDark.
     */
    public static void updateHeartDrawable(ImageView heartView, boolean isLiked) {
        if (heartView != null) {
            heartView.setImageDrawable(DrawableUtil.tintColorInt(heartView.getContext(),
                    isLiked ? R.drawable.ic_heart_filled_24 : R.drawable.ic_heart_24,
                    heartView.getResources().getColor(R.color.lightOverDark)));
        }
    }

    /**
     * Reads the liked state from the current user's LikeCache for the object itself, without the
     * Post-to-photo substitution that isLiked makes; a missing cache draws the outlined heart.
     */
    public static void updateHeartDrawable(ImageView heartView, Object likedObject) {
        if (heartView != null && likedObject != null) {
            final LikeCache likeCache = LikeCache.getLikeCacheForCurrentUser(heartView.getContext());
            boolean isLiked = likeCache != null && likeCache.isLiked(likedObject);
            heartView.setImageDrawable(DrawableUtil.tintColorInt(heartView.getContext(),
                    isLiked ? R.drawable.ic_heart_filled_24 : R.drawable.ic_heart_24,
                    heartView.getResources().getColor(R.color.lightOverDark)));
        }
    }

    /**
     * Fetches the existing Like for the object or creates one keyed by content type and id, sets
     * the flag and writes it back; a missing cache or a null object makes this a no-op.
     */
    private static void updateLikeCache(final Context context, final Object likeObject, final boolean isLiking) {
        LikeCache likeCache = LikeCache.getLikeCacheForCurrentUser(context);
        if (likeCache != null && likeObject != null) {
            Like like = likeCache.getLike(likeObject);
            if (like == null) {
                like = new Like();
                like.setContentType(NaturalKey.getContentTypeForObject(likeObject));
                like.setObjectId(ModelUtil.getIdForObject(likeObject));
            }
            like.setLiked(isLiking);
            likeCache.write(like);
        }
    }

    /**
     * Keeps the cached who-liked list for the object in step with the current user's toggle, in a
     * cache scoped to the current guide's product identifier; it does nothing without a context,
     * current user, guide or object.
     */
    private static void updateWhoLikedCache(final Context context, final Object likeObject, final boolean isLiking) {
        if (context == null ||
                GlobalsUtil.CURRENT_USER == null ||
                GlobalsUtil.GUIDE == null ||
                likeObject == null) {
            return;
        }
        final WhoLikedCache whoLikedCache = new WhoLikedCache(context, GlobalsUtil.GUIDE.getProductIdentifier());
        WhoLiked whoLiked = whoLikedCache.getWhoHasLiked(likeObject);
        if (whoLiked == null) {
            whoLiked = new WhoLiked();
            whoLiked.setContentType(NaturalKey.getContentTypeForObject(likeObject));
            whoLiked.setObjectId(ModelUtil.getIdForObject(likeObject));
        }
        // Unliking with a null or empty list leaves the list as it is, so the stored list may stay
        // null.
        List<Attendee> whoHasLiked = whoLiked.getUserList();
        final Attendee currentUser = new Attendee(GlobalsUtil.CURRENT_USER);
        // maintain a list that features the current user at the top
        if (whoHasLiked == null || whoHasLiked.isEmpty()) {
            if (isLiking) {
                whoHasLiked = new ArrayList<>();
                whoHasLiked.add(currentUser);
            }
        } else {
            if (isLiking && !whoHasLiked.contains(GlobalsUtil.CURRENT_USER)) {
                // add current user to front of list if they are liking the photo and are not currently in the list
                whoHasLiked.add(0, currentUser);
            } else if (!isLiking && whoHasLiked.contains(GlobalsUtil.CURRENT_USER)) {
                // remove current user from list if they are unliking the photo and are currently in the list
                whoHasLiked.remove(currentUser);
            }
        }
        whoLiked.setUserList(whoHasLiked);
        whoLikedCache.write(whoLiked);
        // After the write, the cache's last-checked time is refreshed.
        whoLikedCache.updateLastTimeChecked();
    }
}
