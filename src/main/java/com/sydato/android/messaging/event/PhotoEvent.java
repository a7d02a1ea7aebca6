/*
 * Carries one album photo change to EventBus subscribers, and the constructor used decides which
 * fields are filled. An event built from a file leaves photoId and albumId at -1, and one built
 * from ids leaves file null.
 */
package com.sydato.android.messaging.event;

import java.io.File;

/**
 * Posted on the EventBus when a photo of a guide's album changes on this device: an upload ends
 * (with the uploaded file, or none when it failed), or a photo is deleted (by its id and album).
 */
public class PhotoEvent {

    public enum EventType {
        UPLOAD_SUCCESS,
        UPLOAD_FAILURE,
        DELETED
    }

    private final EventType eventType;
    private File file;
    /**
     * -1 marks an event built from a file, which carries no ids.
     */
    private int photoId = -1;
    private int albumId = -1;

    public PhotoEvent(File file, EventType eventType) {
        this.file = file;
        this.eventType = eventType;
    }

    public PhotoEvent(int photoId, int albumId, EventType eventType) {
        this.photoId = photoId;
        this.albumId = albumId;
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }

    public File getFile() {
        return file;
    }

    public int getPhotoId() {
        return photoId;
    }

    public int getAlbumId() {
        return albumId;
    }
}
