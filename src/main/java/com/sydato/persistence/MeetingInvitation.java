/*
 * Carries one meeting invitation between the server's JSON, which Gson maps through the
 * SerializedName keys, and the meeting_invitation table handled by MeetingInvitationDao. Every
 * field is boxed, so a key missing from the JSON, or a NULL column, stays null rather than turning
 * into zero.
 */
package com.sydato.persistence;

import com.google.gson.annotations.SerializedName;

/**
 * An invitation of a guest to a meeting, as the server sends it, with the guest profile.
 */
public class MeetingInvitation {

    /**
     * This is the row key. When it is null on insert, MeetingInvitationDao sets it to the row id
     * that SQLite assigns.
     */
    @SerializedName("id")
    private Long id;
    /**
     * The JSON key is meeting, while the field and column use meetingId and meeting_id; guide and
     * guest follow the same pattern.
     */
    @SerializedName("meeting")
    private Integer meetingId;
    @SerializedName("guide")
    private Integer guideId;
    @SerializedName("guest")
    private Integer guestId;
    /**
     * Kept as the server's text; no set of allowed values is checked here.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("guest_first_name")
    private String guestFirstName;
    @SerializedName("guest_last_name")
    private String guestLastName;
    @SerializedName("guest_avatar_url")
    private String guestAvatarUrl;
    @SerializedName("guest_company")
    private String guestCompany;
    @SerializedName("guest_position")
    private String guestPosition;


    /**
     * Gson can use this to build the object before filling the fields from JSON.
     */
    public MeetingInvitation() {
    }

    public MeetingInvitation(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the table columns. MeetingInvitationDao.readEntity relies on this
     * when it passes cursor values by position.
     */
    public MeetingInvitation(Long id, Integer meetingId, Integer guideId, Integer guestId, String status, String guestFirstName, String guestLastName, String guestAvatarUrl, String guestCompany, String guestPosition) {
        this.id = id;
        this.meetingId = meetingId;
        this.guideId = guideId;
        this.guestId = guestId;
        this.status = status;
        this.guestFirstName = guestFirstName;
        this.guestLastName = guestLastName;
        this.guestAvatarUrl = guestAvatarUrl;
        this.guestCompany = guestCompany;
        this.guestPosition = guestPosition;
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

    public String getGuestFirstName() {
        return guestFirstName;
    }

    public void setGuestFirstName(String guestFirstName) {
        this.guestFirstName = guestFirstName;
    }

    public String getGuestLastName() {
        return guestLastName;
    }

    public void setGuestLastName(String guestLastName) {
        this.guestLastName = guestLastName;
    }

    public String getGuestAvatarUrl() {
        return guestAvatarUrl;
    }

    public void setGuestAvatarUrl(String guestAvatarUrl) {
        this.guestAvatarUrl = guestAvatarUrl;
    }

    public String getGuestCompany() {
        return guestCompany;
    }

    public void setGuestCompany(String guestCompany) {
        this.guestCompany = guestCompany;
    }

    public String getGuestPosition() {
        return guestPosition;
    }

    public void setGuestPosition(String guestPosition) {
        this.guestPosition = guestPosition;
    }

}
