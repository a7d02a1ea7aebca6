/*
 * Plain greenDAO entity for a guest row: a row id, the owning ad hoc schedule item's id and a
 * guest id, all boxed so each can be null.
 */
package com.sydato.persistence;

/**
 * A person invited to an ad hoc schedule item.
 */
public class Guest {

    private Long id;
    private Long adHocScheduleItemId;
    /**
     * An Integer, unlike the two Long ids; GuestDao reads it with getInt and binds it with
     * bindLong.
     */
    private Integer guestId;


    public Guest() {
    }

    public Guest(Long id) {
        this.id = id;
    }

    public Guest(Long id, Long adHocScheduleItemId, Integer guestId) {
        this.id = id;
        this.adHocScheduleItemId = adHocScheduleItemId;
        this.guestId = guestId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAdHocScheduleItemId() {
        return adHocScheduleItemId;
    }

    public void setAdHocScheduleItemId(Long adHocScheduleItemId) {
        this.adHocScheduleItemId = adHocScheduleItemId;
    }

    public Integer getGuestId() {
        return guestId;
    }

    public void setGuestId(Integer guestId) {
        this.guestId = guestId;
    }

}
