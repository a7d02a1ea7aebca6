/*
 * Translates between content kinds, their wire names and the string resources that name them to
 * the user, and decides which kind a model object counts as. The static block builds two read-only
 * maps, one for names and one for resources. getContentTypeForString searches the name map by
 * value, and getContentTypeStringForObject passes the result of getContentTypeForObject through
 * it. The wire names in the map must stay equal to the @SerializedName values on the enum, because
 * Gson uses the annotations and the lookups use the map.
 */
package com.sydato.models;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.card.AdminPost;
import com.sydato.models.feed.card.LeaderboardSnapshot;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Sponsor;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * The kinds of content that the server's feed, likes, comments, tags and alerts point at, with
 * the name each has on the wire (the "content type" sent with an object id) and a readable name.
 */
public class NaturalKey {

    /** Gson reads and writes each type by its wire name (the same as in sContentTypeMap). */
    public enum ContentType {
        @SerializedName("post") POST,
        @SerializedName("photo") PHOTO,
        @SerializedName("album_photo") ALBUM_PHOTO,
        @SerializedName("comment") COMMENT,
        @SerializedName("admin_post") ADMIN,
        @SerializedName("sponsor") SPONSOR,
        @SerializedName("leaderboard_snapshot") LEADERBOARD_SNAPSHOT,
        @SerializedName("event") SESSION,
        @SerializedName("user") USER,
        @SerializedName("adhoc_meeting") MEETING
    }

    /** The wire name of each content type, as the server reads and writes it. */
    public static final Map<ContentType, String> sContentTypeMap;

    /** The string resource naming each content type to the user (e.g. "photo" in an alert). */
    public static final Map<ContentType, Integer> sContentTypeHumanReadableStringResIdMap;

    static {
        // An EnumMap iterates in declaration order, so the lookup loop below checks POST first and
        // MEETING last.
        Map<ContentType, String> names = new EnumMap<>(ContentType.class);
        names.put(ContentType.POST, "post");
        names.put(ContentType.PHOTO, "photo");
        names.put(ContentType.ALBUM_PHOTO, "album_photo");
        names.put(ContentType.COMMENT, "comment");
        names.put(ContentType.ADMIN, "admin_post");
        names.put(ContentType.SPONSOR, "sponsor");
        names.put(ContentType.LEADERBOARD_SNAPSHOT, "leaderboard_snapshot");
        names.put(ContentType.SESSION, "event");
        names.put(ContentType.USER, "user");
        names.put(ContentType.MEETING, "adhoc_meeting");
        // Wrapped as unmodifiable, so a put on the public field throws
        // UnsupportedOperationException.
        sContentTypeMap = Collections.unmodifiableMap(names);

        // Several kinds share one resource: an album photo reads as a photo, and admin posts,
        // sponsors and leaderboard snapshots all read as a post.
        Map<ContentType, Integer> readable = new EnumMap<>(ContentType.class);
        readable.put(ContentType.POST, R.string.CONTENT_TYPE_POST);
        readable.put(ContentType.PHOTO, R.string.CONTENT_TYPE_PHOTO);
        readable.put(ContentType.ALBUM_PHOTO, R.string.CONTENT_TYPE_PHOTO);
        readable.put(ContentType.COMMENT, R.string.CONTENT_TYPE_COMMENT);
        readable.put(ContentType.ADMIN, R.string.CONTENT_TYPE_POST);
        readable.put(ContentType.SPONSOR, R.string.CONTENT_TYPE_POST);
        readable.put(ContentType.LEADERBOARD_SNAPSHOT, R.string.CONTENT_TYPE_POST);
        readable.put(ContentType.SESSION, R.string.CONTENT_TYPE_SESSION);
        readable.put(ContentType.MEETING, R.string.CONTENT_TYPE_MEETING);
        sContentTypeHumanReadableStringResIdMap = Collections.unmodifiableMap(readable);
    }

    /** The content type with this wire name, or null for a name no type has. */
    public static ContentType getContentTypeForString(String contentType) {
        // A linear scan over ten entries; equals is called on the stored name, so a null argument
        // matches nothing and yields null, while "event" returns SESSION.
        for (Map.Entry<ContentType, String> entry : sContentTypeMap.entrySet()) {
            if (entry.getValue().equals(contentType)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * The content type a model is liked, commented on and tagged as: a user's post (or comment)
     * goes by its card type ("comment"), a photo (of a post or of an album) as a photo; a like or who-liked
     * record names its own. Null for anything else.
     */
    /** The wire name of the content type of an object (e.g. "post"); null for an unknown kind. */
    public static String getContentTypeStringForObject(Object object) {
        // An object of unknown kind gives a null key, and EnumMap.get returns null for it instead
        // of throwing.
        return sContentTypeMap.get(getContentTypeForObject(object));
    }

    public static ContentType getContentTypeForObject(Object object) {
        if (object instanceof Post) {
            return ContentType.COMMENT;
        } else if (object instanceof AdminPost) {
            return ContentType.ADMIN;
        } else if (object instanceof Sponsor) {
            return ContentType.SPONSOR;
        } else if (object instanceof LeaderboardSnapshot) {
            return ContentType.LEADERBOARD_SNAPSHOT;
        } else if (object instanceof Photo || object instanceof AlbumPhoto) {
            return ContentType.PHOTO;
        } else if (object instanceof Like) {
            // Returns whatever the like holds, which is null until its content type is set.
            return ((Like) object).getContentType();
        } else if (object instanceof WhoLiked) {
            return ((WhoLiked) object).getContentType();
        }
        return null;
    }
}
