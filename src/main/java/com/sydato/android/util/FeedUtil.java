package com.sydato.android.util;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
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
import java.util.regex.Matcher;

/**
 * The activity feed's shared pieces: opening what an alert points at, the sessions of the user's
 * schedule that the feed's My Schedule card shows, the feed's cache and photo posts, tags in a
 * post's text, and the feed's tracking events.
 */
public class FeedUtil {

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
        return myScheduleSessionIds;
    }

    public static synchronized void setMyScheduleSessionIds(List<Integer> sessionIds) {
        myScheduleSessionIds = new ArrayList<>(sessionIds);
    }

    public static synchronized void removeAllMyScheduleSessionIds() {
        myScheduleSessionIds.clear();
    }

    /** A session just added to the user's schedule joins the card's sessions. */
    public static synchronized void addMyScheduleSessionId(Context context, int sessionId) {
        if (!myScheduleSessionIds.contains(sessionId)) {
            myScheduleSessionIds.add(sessionId);
        }
    }

    /** Whether text may be posted: it holds more than white space. */
    public static boolean isValidInputText(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /** Keeps the card, as changed on this device, in the current guide's feed cache. */
    public static void updateFeedCache(Context context, FeedCard card) {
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
        return object instanceof Post ? ((Post) object).getPhoto() : null;
    }

    /** Finds the tag representations in a text (see Tag). */
    public static Matcher getTagMatcher(CharSequence text) {
        return Tag.TAG_REPRESENTATION_PATTERN.matcher(text);
    }

    /**
     * The text to send for a post or caption: each tagged user's name, as it was put in the text
     * when the user was tagged, stands as the tag's representation (one occurrence per tag, in the
     * order of the tags).
     */
    public static String replaceTextWithTags(String text, List<Tag> tags) {
        if (text == null || tags == null) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text);
        int from = 0;
        for (Tag tag : tags) {
            if (tag == null || tag.getContentType() != NaturalKey.ContentType.USER || TextUtils.isEmpty(tag.getTag())) {
                continue;
            }
            int start = builder.indexOf(tag.getTag(), from);
            if (start < 0) {
                start = builder.indexOf(tag.getTag());
            }
            if (start >= 0) {
                String representation = tag.getTagRepresentation();
                builder.replace(start, start + tag.getTag().length(), representation);
                from = start + representation.length();
            }
        }
        return builder.toString();
    }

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
        TrackerEventBuilder builder = new TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_INTERACT_FEED_CARD_INTERACTION)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_CARD_TYPE, cardType)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_INTERACTION_TYPE,
                        AnalyticsTrackerUtil.FEED_INTERACTION_TYPE_MAP.get(interactionType));
        if (contentId != -1L) {
            builder.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_CONTENT_ID, contentId);
        }
        AnalyticsTrackerUtil.trackEvent(builder.build());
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

    public static void trackCreatedComment(int postId, long commentId) {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_INTERACT_FEED_POST_COMMENT)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_POST_ID, postId)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_COMMENT_ID, commentId)
                .build());
    }
}
