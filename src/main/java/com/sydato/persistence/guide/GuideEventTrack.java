/*
 * Plain holder for one row that pairs an event id with a track id. GuideEventTrackDao reads and
 * writes it, and every field is nullable with a getter and setter.
 */
package com.sydato.persistence.guide;

public class GuideEventTrack {

    /**
     * Null until GuideEventTrackDao inserts the object and writes the new row id back here.
     */
    private Long id;
    private Long eventId;
    private Long trackId;


    public GuideEventTrack() {
    }

    public GuideEventTrack(Long id) {
        this.id = id;
    }

    public GuideEventTrack(Long id, Long eventId, Long trackId) {
        this.id = id;
        this.eventId = eventId;
        this.trackId = trackId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public Long getTrackId() {
        return trackId;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

}
