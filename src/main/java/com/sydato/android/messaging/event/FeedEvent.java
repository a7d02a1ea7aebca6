/*
 * Carries one feed change to EventBus subscribers. eventType is fixed at construction and tells
 * which of the other fields are filled. Card events use feedItem, and an upload's replacement also
 * sets tempPostId and oldFeedItem. A like change on a photo always arrives as UPDATED_POST, with
 * either photo or albumPhoto set and photoLiked giving the new state. Fields that a constructor
 * does not set stay null or false.
 */
package com.sydato.android.messaging.event;

import com.sydato.models.AlbumPhoto;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.card.FeedCard;

/**
 * Posted on the EventBus when something in a guide's feed changes on this device: a card created,
 * updated, deleted or to be copied, a photo liked or unliked, a like given or taken back, a
 * session card to redraw, a check-in. A photo post that was uploading carries the temporary id it
 * was listed under (below -1) and the card it replaces.
 */
public class FeedEvent {

    public enum EventType {
        CREATED,
        UPDATED_POST,
        DELETED,
        COPY,
        LIKED,
        UNLIKED,
        JOIN_THE_FUN,
        SESSION_UPDATED,
        CHECKED_IN,
        CHECK_IN_ERROR
    }

    private final EventType eventType;
    private FeedCard feedItem;
    private FeedCard oldFeedItem;
    /**
     * Boxed so that null can mean the event has no temporary id; setTempPostId can still set it
     * after construction.
     */
    private Integer tempPostId;
    private Photo photo;
    private AlbumPhoto albumPhoto;
    /**
     * The like state after the change; it is false in any event that is not about a photo.
     */
    private boolean photoLiked;

    public FeedEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public FeedEvent(FeedCard feedItem, EventType eventType) {
        this.feedItem = feedItem;
        this.eventType = eventType;
    }

    public FeedEvent(FeedCard feedItem, EventType eventType, Integer tempPostId, FeedCard oldFeedItem) {
        // Delegates so that eventType and feedItem are set the same way as for a plain card event.
        this(feedItem, eventType);
        this.tempPostId = tempPostId;
        this.oldFeedItem = oldFeedItem;
    }

    /** A feed photo's like changed: the cards that carry it update. */
    public FeedEvent(Photo photo, boolean photoLiked) {
        this.eventType = EventType.UPDATED_POST;
        this.photo = photo;
        this.photoLiked = photoLiked;
    }

    /** An album photo's like changed: the cards that carry it update. */
    public FeedEvent(AlbumPhoto albumPhoto, boolean photoLiked) {
        this.eventType = EventType.UPDATED_POST;
        this.albumPhoto = albumPhoto;
        this.photoLiked = photoLiked;
    }

    public EventType getEventType() {
        return eventType;
    }

    public FeedCard getFeedItem() {
        return feedItem;
    }

    public FeedCard getOldFeedItem() {
        return oldFeedItem;
    }

    public Integer getTempPostId() {
        return tempPostId;
    }

    public void setTempPostId(Integer tempPostId) {
        this.tempPostId = tempPostId;
    }

    public Photo getPhoto() {
        return photo;
    }

    public AlbumPhoto getAlbumPhoto() {
        return albumPhoto;
    }

    public boolean isPhotoLiked() {
        return photoLiked;
    }
}
