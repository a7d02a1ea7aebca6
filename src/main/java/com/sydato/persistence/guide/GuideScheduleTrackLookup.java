/*
 * Plain holder for one guidebook_schedule_track row, pairing a schedule id with an event id under
 * its own Long key. Every field is boxed so that a NULL column reads back as null.
 */
package com.sydato.persistence.guide;

public class GuideScheduleTrackLookup {

    private Long id;
    private Long scheduleId;
    private Long eventId;


    public GuideScheduleTrackLookup() {
    }

    public GuideScheduleTrackLookup(Long id) {
        this.id = id;
    }

    public GuideScheduleTrackLookup(Long id, Long scheduleId, Long eventId) {
        this.id = id;
        this.scheduleId = scheduleId;
        this.eventId = eventId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

}
