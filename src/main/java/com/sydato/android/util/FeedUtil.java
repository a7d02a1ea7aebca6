/*
 * Holds stateless helpers for the feed screens, with one exception: the ids of the My Schedule
 * card's sessions, kept in a static list that every access reaches under the class lock. Server
 * calls go out through RetrofitProvider with the session token from BaseSessionState. Their
 * results come back as toasts or as a FeedEvent on the default EventBus. The guide checks read
 * GlobalsUtil.GUIDE and the guide's database, and each tracking method builds one event and sends
 * it through AnalyticsTrackerUtil.
 */
package com.sydato.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.feed.PostDetailActivity;
import com.sydato.android.rest.api.FeedApi;
import com.sydato.models.AlbumPhoto;
import com.sydato.models.Attendee;
import com.sydato.models.WhoLiked;
import com.sydato.models.feed.card.AdminPost;
import com.sydato.models.feed.card.Posting;
import com.sydato.models.feed.card.Sponsor;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideOption;
import com.sydato.persistence.guide.GuideOptionDao;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.ClipboardUtil;
import com.sydato.util.ToastUtil;
import com.sydato.models.NaturalKey;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.Tag;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.Post;
import com.sydato.persistence.cache.FeedCache;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.router.UriLauncher;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.regex.Matcher;

/**
 * The activity feed's shared pieces: opening what an alert points at, the sessions of the user's
 * schedule that the feed's My Schedule card shows, the feed's cache and photo posts, tags in a
 * post's text, and the feed's tracking events.
 */
public class FeedUtil {

    /**
     * Shared across screens and replaced as a whole by setMyScheduleSessionIds; it is guarded by
     * the class lock in every method that touches it.
     */
    private static List<Integer> myScheduleSessionIds = new ArrayList<>();

    /**
     * Opens the content an alert of the notification centre is about: the object of that content
     * type in the guide, within the space.
     */
    public static void openNotificationCenterAlert(Context context, long guideId, String spaceUid, String contentType,
                                                   long objectId) {
        StringBuilder uri = new StringBuilder("gb://space/").append(spaceUid).append("/guide/").append(guideId);
        if (!TextUtils.isEmpty(contentType)) {
            uri.append('/').append(contentType).append('/').append(objectId);
        }
        UriLauncher.launch(uri.toString(), context);
    }

    /** The ids of the sessions of the user's schedule that the My Schedule card shows. */
    public static synchronized List<Integer> getMyScheduleSessionIds() {
        // Returns the live list, not a copy, so it reflects later adds and clears, but not a later
        // set, which swaps in a new list.
        return myScheduleSessionIds;
    }

    public static synchronized void setMyScheduleSessionIds(List<Integer> sessionIds) {
        // Copied, so the caller's list can change afterwards without affecting the card's ids.
        myScheduleSessionIds = new ArrayList<>(sessionIds);
    }

    public static synchronized void removeAllMyScheduleSessionIds() {
        myScheduleSessionIds.clear();
    }

    /** A session just added to the user's schedule joins the card's sessions. */
    public static synchronized void addMyScheduleSessionId(Context context, int sessionId) {
        // A duplicate id is ignored, so each session appears once.
        if (!myScheduleSessionIds.contains(sessionId)) {
            myScheduleSessionIds.add(sessionId);
        }
    }

    /** Whether text may be posted: it holds more than white space. */
    public static boolean isValidInputText(String text) {
        // Null, empty and all-blank text are refused, while "  a " passes.
        return text != null && !text.trim().isEmpty();
    }

    /** Keeps the card, as changed on this device, in the current guide's feed cache. */
    public static void updateFeedCache(Context context, FeedCard card) {
        // Nothing is written without a context, a card, an open guide and the guide's product
        // identifier, which names the cache.
        if (context == null || card == null || GlobalsUtil.GUIDE == null
                || TextUtils.isEmpty(GlobalsUtil.GUIDE.getProductIdentifier())) {
            return;
        }
        new FeedCache(context, GlobalsUtil.GUIDE.getProductIdentifier()).write(card);
    }

    /** Whether the object is a post that carries a photo. */
    public static boolean isPhotoPost(Object object) {
        return getPhotoFromPhotoPost(object) != null;
    }

    /** The photo a post carries; null for a post without one or anything else. */
    public static Photo getPhotoFromPhotoPost(Object object) {
        // Only a Post can carry a photo here; any other object, null included, gives null.
        return object instanceof Post ? ((Post) object).getPhoto() : null;
    }

    /** Finds the tag representations in a text (see Tag). */
    public static Matcher getTagMatcher(CharSequence text) {
        // The matcher starts unused, and callers step through it with find.
        return Tag.TAG_REPRESENTATION_PATTERN.matcher(text);
    }

    /**
     * The text to send for a post or caption: each tagged user's name, as it was put in the text
     * when the user was tagged, stands as the tag's representation (one occurrence per tag, in the
     * order of the tags).
     */
    public static String replaceTextWithTags(String text, List<Tag> tags) {
        // With no text or no tags, the text comes back as given.
        if (text == null || tags == null) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text);
        int from = 0;
        for (Tag tag : tags) {
            // Only non-null user tags with a non-empty name are replaced; the others are skipped
            // and leave the text as it is.
            if (tag == null || tag.getContentType() != NaturalKey.ContentType.USER || TextUtils.isEmpty(tag.getTag())) {
                continue;
            }
            // The search starts after the previous replacement, so two tags with the same name
            // take its first and second occurrences in turn; a name not found there is searched
            // for from the start.
            int start = builder.indexOf(tag.getTag(), from);
            if (start < 0) {
                start = builder.indexOf(tag.getTag());
            }
            if (start >= 0) {
                String representation = tag.getTagRepresentation();
                builder.replace(start, start + tag.getTag().length(), representation);
                // The next search starts after the inserted representation, not after the old
                // name, because the two lengths may differ.
                from = start + representation.length();
            }
        }
        return builder.toString();
    }

    /**
     * The event carries its name only.
     */
    public static void trackFeedView() {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_INTERACT_FEED_VIEW)
                .build());
    }

    /** A pull to refresh; fetched tells whether it went to the server or the feed was fresh. */
    public static void trackRefresh(boolean fetched) {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_INTERACT_FEED_REFRESH)
                .addProperty("fetched", fetched)
                .build());
    }

    public static void trackCardInteraction(String cardType, AnalyticsTrackerUtil.FEED_INTERACTION_TYPE interactionType) {
        trackCardInteraction(cardType, interactionType, -1L);
    }

    /** A tap on a card of the type; contentId is what it opened, -1 for nothing in particular. */
    public static void trackCardInteraction(String cardType, AnalyticsTrackerUtil.FEED_INTERACTION_TYPE interactionType,
                                            long contentId) {
        // The interaction type is sent as the string that FEED_INTERACTION_TYPE_MAP holds for it.
        TrackerEventBuilder builder = new TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_INTERACT_FEED_CARD_INTERACTION)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_CARD_TYPE, cardType)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_INTERACTION_TYPE,
                        AnalyticsTrackerUtil.FEED_INTERACTION_TYPE_MAP.get(interactionType));
        // With -1, the content id property is left off the event rather than sent as -1.
        if (contentId != -1L) {
            builder.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_CONTENT_ID, contentId);
        }
        AnalyticsTrackerUtil.trackEvent(builder.build());
    }

    /** The card type ("card_type") of a session card's view type, as its interactions are tracked. */
    public static String getSessionCardType(int viewType) {
        switch (viewType) {
            case FeedCard.VIEW_TYPE_MY_SCHEDULE: return FeedCard.CARD_TYPE_MY_SCHEDULE;
            case FeedCard.VIEW_TYPE_UPCOMING_SESSION: return FeedCard.CARD_TYPE_UPCOMING_SESSION;
            case FeedCard.VIEW_TYPE_LIMITED_SPACE_SESSION: return FeedCard.CARD_TYPE_LIMITED_SPACE_SESSION;
            // Any other view type, an unknown one included, is tracked as the most popular session
            // card.
            default: return FeedCard.CARD_TYPE_MOST_POPULAR_SESSION;
        }
    }

    public static void trackCardLike(String cardType, long postId, int likeCount) {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_INTERACT_FEED_CARD_LIKE)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_CARD_TYPE, cardType)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_POST_ID, postId)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_LIKE_COUNT, likeCount)
                .build());
    }

    public static void trackCreatedPost(long postId) {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_INTERACT_FEED_POST_CREATED)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_POST_ID, postId)
                .build());
    }

    public static void trackCreatedComment(int postId, int commentId) {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_INTERACT_FEED_POST_COMMENT)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_POST_ID, postId)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_COMMENT_ID, commentId)
                .build());
    }

    /** The guide option that turns off attendees' own posts in the feed ("1": off). */
    private static final String DISABLE_USER_POSTING = "disableUserPosting";
    /**
     * The feed's menu item is the one whose URL ends with this path.
     */
    private static final String MODULE_GUIDEFEED = "/guidefeed";

    /** Opens a feed card (or a photo post) in the post details screen; focusComment starts a comment. */
    public static void openPostDetail(Object content, Context context, boolean focusComment) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        // Content that is neither a FeedCard nor an AlbumPhoto adds no content extra, but the
        // screen still opens.
        if (content instanceof FeedCard) {
            intent.putExtra(PostDetailActivity.KEY_FEED_CARD, (FeedCard) content);
        } else if (content instanceof AlbumPhoto) {
            intent.putExtra(PostDetailActivity.KEY_ALBUM_PHOTO, (AlbumPhoto) content);
        }
        intent.putExtra(PostDetailActivity.KEY_IS_POSTING_COMMENT, focusComment);
        // A positive CURRENT_SESSION_ID is passed on; zero or less leaves the extra out.
        if (GlobalsUtil.CURRENT_SESSION_ID > 0) {
            intent.putExtra(PostDetailActivity.KEY_SESSION_ID, GlobalsUtil.CURRENT_SESSION_ID);
        }
        if (!(context instanceof Activity)) {
            // Android requires NEW_TASK to start an activity from a context that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Copies a card's text (a post's text, an admin post's message) to the clipboard. */
    public static void copy(Context context, FeedCard card) {
        String text = null;
        if (card instanceof Post) {
            text = ((Post) card).getText();
        } else if (card instanceof AdminPost) {
            text = ((AdminPost) card).getMessage();
        }
        // Other card types, and a null or empty text, copy nothing.
        if (!TextUtils.isEmpty(text)) {
            ClipboardUtil.copyText(context, context.getString(R.string.COPY), text, true);
        }
    }

    /** Reports a post to the guide's organisers. */
    public static void reportPost(final Context context, Post post) {
        // The outcome shows only as a toast, either the success message or the error.
        RetrofitProvider.newBuilderApi(FeedApi.class).reportPost(sessionToken(), post.getId())
                .enqueue(toastCallback(context, R.string.POST_REPORTED));
    }

    /** Deletes the user's own post; the feeds on screen drop it. */
    public static void deletePost(final Context context, final Post post) {
        RetrofitProvider.newBuilderApi(FeedApi.class).deletePost(sessionToken(), post.getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Only a successful delete posts the event; an HTTP error or a failed request
                    // shows the error toast and leaves the post in place.
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                            new com.sydato.android.messaging.event.FeedEvent(post, com.sydato.android.messaging.event.FeedEvent.EventType.DELETED));
                } else {
                    ToastUtil.showToastBottom(context, R.string.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToastBottom(context, R.string.ERROR);
            }
        });
    }

    static String sessionToken() {
        String token = BaseSessionState.getInstance().getData();
        // Without a session, the token is an empty string rather than null, and the request is
        // still sent.
        return token != null ? token : "";
    }

    /**
     * One callback serves requests whose body does not matter: a successful status shows
     * successMessage, and any other status or a failure shows the error string.
     */
    static Callback<ResponseBody> toastCallback(final Context context, final int successMessage) {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ToastUtil.showToastBottom(context, response.isSuccessful() ? successMessage : R.string.ERROR);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showToastBottom(context, R.string.ERROR);
            }
        };
    }

    /** Whether the current guide turns off attendees' own posts in its feed. */
    public static boolean isInteractPostingDisabled() {
        Guide guide = GlobalsUtil.GUIDE;
        if (guide == null) {
            return false;
        }
        // Reads the options from the guide's own database and takes the first option with the
        // disabling key.
        List<GuideOption> options = Persistence.GUIDE_SESSION.get((long) guide.getGuideId()).getGuideOptionDao().queryBuilder()
                .where(GuideOptionDao.Properties.Key.eq(DISABLE_USER_POSTING)).limit(1).list();
        // Only the value "1" turns posting off; a missing option or any other value leaves it on.
        return !options.isEmpty() && "1".equals(options.get(0).getValue());
    }

    public static boolean isSessionUserPostingDisabled(Context context, Guide guide, int sessionId) {
        // Widens the int id to call the long overload.
        return isSessionUserPostingDisabled(context, guide, (long) sessionId);
    }

    /** Whether posting is off in a session's discussion: off for the guide, or for that session. */
    public static boolean isSessionUserPostingDisabled(Context context, Guide guide, long sessionId) {
        // The guide-wide switch wins. The session's own flag is read only when the guide allows
        // posting, and a null flag or a session that is not found leaves posting on.
        if (isInteractPostingDisabled()) {
            return true;
        }
        GuideEvent session = GuideUtil.getSession(context, guide, sessionId);
        return session != null && Boolean.TRUE.equals(session.getSessionDiscussionPostingDisabled());
    }

    /** The users who like an object, the current user first. */
    public static List<Attendee> getSortedWhoLikedList(Context context, WhoLiked whoLiked) {
        List<Attendee> users = new ArrayList<>();
        if (whoLiked == null || whoLiked.getUserList() == null) {
            return users;
        }
        // With nobody signed in, -1 is compared instead.
        int currentUserId = GlobalsUtil.CURRENT_USER != null ? GlobalsUtil.CURRENT_USER.getId() : -1;
        for (Attendee user : whoLiked.getUserList()) {
            if (user != null && user.getId() == currentUserId) {
                // The current user goes to the front, null entries are dropped and the others keep
                // their order.
                users.add(0, user);
            } else if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /** The feed's title: the name of the guide's menu item that opens the feed, or null. */
    public static String getFeedTitle(Activity activity) {
        Guide guide = GlobalsUtil.GUIDE;
        if (guide == null) {
            return null;
        }
        // All of the guide's menu items are loaded, and the first whose URL ends with /guidefeed
        // gives the title.
        for (GuideMenuItem item : guide.getDatabase(activity).getSession().getGuideMenuItemDao().loadAll()) {
            if (item.getUrl() != null && item.getUrl().endsWith(MODULE_GUIDEFEED)) {
                return item.getName();
            }
        }
        return null;
    }

    /** Tells the user that the guide's organisers blocked them from posting. */
    public static void displayBlockedUserMessage(Context context) {
        // Built from the given context, so that context must be able to show a dialog.
        new AlertDialog.Builder(context)
                .setMessage(R.string.BLOCKING_USER_MESSAGE)
                .setPositiveButton(R.string.OK, null)
                .show();
    }
}
