package com.sydato.persistence;

import com.google.gson.annotations.SerializedName;

/**
 * An invitation of a guest to a meeting, as the server sends it.
 */
public class MeetingInvitation {

    @SerializedName("id")
    private Long id;
    @SerializedName("meeting")
    private Integer meetingId;
    @SerializedName("guide")
    private Integer guideId;
    @SerializedName("guest")
    private Integer guestId;
    @SerializedName("status")
    private String status;


    public MeetingInvitation() {
    }

    public MeetingInvitation(Long id) {
        this.id = id;
    }

    public MeetingInvitation(Long id, Integer meetingId, Integer guideId, Integer guestId, String status) {
        this.id = id;
        this.meetingId = meetingId;
        this.guideId = guideId;
        this.guestId = guestId;
        this.status = status;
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

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public Integer getGuestId() {
        return guestId;
    }

    public void setGuestId(Integer guestId) {
        this.guestId = guestId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
