/*
 * Models one entry of the activity feed as Gson reads it from the server. It holds the acting
 * user's name and avatar, the guide and space where it happened, and the target content as a
 * content-type name plus an object id. The content type is kept as the server's raw string and
 * turned into a NaturalKey.ContentType only when asked, so an unknown name still survives parsing.
 * The time is also kept as text and is parsed on each call to getTime.
 */
package com.sydato.models.feed;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.NaturalKey;
import com.sydato.util.DateUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * One alert of the current user's activity feed: another user (or the schedule) did something to
 * content of the current user's in a guide, e.g. liked a photo or invited them to a meeting.
 * The read flag is the user's own: it is kept in the local cache once the alerts were seen.
 */
public class ActivityFeedEvent implements Serializable {

    /**
     * The wire names of the alert kinds; Gson leaves eventType null for any name not listed here.
     */
    public enum EVENT_TYPE {
        @SerializedName("user_posted_comment") USER_POSTED_COMMENT,
        @SerializedName("user_liked_content") USER_LIKED_CONTENT,
        @SerializedName("user_tagged_other_user") USER_TAGGED_OTHER_USER,
        @SerializedName("user_meeting_invite") USER_MEETING_INVITE,
        @SerializedName("user_meeting_accepted") USER_MEETING_ACCEPTED,
        @SerializedName("user_meeting_rejected") USER_MEETING_REJECTED,
        @SerializedName("meeting_deleted_from_schedule") MEETING_DELETED_FROM_SCHEDULE
    }

    @SerializedName("id")
    private long id;
    @SerializedName("event_type")
    private EVENT_TYPE eventType;
    /**
     * The raw server string; getContentType gives the typed form.
     */
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("object_id")
    private long objectId;
    @SerializedName("entity_name")
    private String entityName;
    @SerializedName("guide_id")
    private int guideId;
    @SerializedName("guide_name")
    private String guideName;
    @SerializedName("space_uid")
    private String spaceUid;
    @SerializedName("user_first_name")
    private String userFirstName;
    @SerializedName("user_last_name")
    private String userLastName;
    @SerializedName("user_avatar")
    private String userAvatar;
    @SerializedName("created")
    private String created;
    /**
     * The only field the app can change after parsing.
     */
    @SerializedName("read")
    private boolean read;

    public long getId() {
        return id;
    }

    public EVENT_TYPE getEventType() {
        return eventType;
    }

    /** The content type as the server names it. */
    public String getContentTypeString() {
        return contentType;
    }

    /** The content type, or null when the server names one this app does not know. */
    public NaturalKey.ContentType getContentType() {
        // Scans NaturalKey's name map on every call, so "adhoc_meeting" gives MEETING.
        return NaturalKey.getContentTypeForString(contentType);
    }

    public long getObjectId() {
        return objectId;
    }

    /** The name of the content itself, e.g. the title of a deleted meeting. */
    public String getEntityName() {
        return entityName;
    }

    public int getGuideId() {
        return guideId;
    }

    public String getGuideName() {
        return guideName;
    }

    /** The space of the guide; null when the server gives none. */
    public String getSpaceUid() {
        return spaceUid;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    /** When it happened; null when the server's time cannot be read. */
    public Date getTime() {
        // Parses the stored text on every call; nothing is cached.
        return DateUtil.parseIsoTimestamp(created);
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
