/*
 * Carries a meeting's organizer between the server's JSON, mapped through Gson's SerializedName
 * keys, and the meeting_organizer table kept by MeetingOrganizerDao.
 */
package com.sydato.persistence;

import com.google.gson.annotations.SerializedName;

/**
 * The organizer of a meeting, as the server sends it.
 */
public class MeetingOrganizer {

    @SerializedName("id")
    private Long id;
    /**
     * The JSON keys meeting and user fill meetingId and userId.
     */
    @SerializedName("meeting")
    private Integer meetingId;
    @SerializedName("user")
    private Integer userId;


    public MeetingOrganizer() {
    }

    public MeetingOrganizer(Long id) {
        this.id = id;
    }

    public MeetingOrganizer(Long id, Integer meetingId, Integer userId) {
        this.id = id;
        this.meetingId = meetingId;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(Integer meetingId) {
        this.meetingId = meetingId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    // KEEP METHODS - put your custom methods here
    /** Stores the organizer, replacing the one kept for the same id. */
    public static void saveOrganizer(MeetingOrganizerDao dao, MeetingOrganizer organizer) {
        // insertOrReplace overwrites a stored row with the same id, so saving the same organizer
        // twice keeps one row. With a null id, a new row is added and its id is written into the
        // organizer.
        dao.insertOrReplace(organizer);
    }
    // KEEP METHODS END

}
