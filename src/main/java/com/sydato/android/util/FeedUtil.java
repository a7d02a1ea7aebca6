package com.sydato.android.util;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.util.router.UriLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity feed's shared pieces: opening what an alert points at, the sessions of the user's
 * schedule that the feed's My Schedule card shows, and the feed's tracking events.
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
