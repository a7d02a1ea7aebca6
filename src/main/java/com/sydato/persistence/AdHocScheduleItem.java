/*
 * A greenDAO entity for a schedule item the user created, with plain columns for ids, guide, text,
 * times, location, reminder and edit bookkeeping, plus a to-many list of Guest rows. An entity
 * becomes attached when a session is passed to __setDaoSession. Only then can it load guests or
 * delete, update and refresh itself; otherwise those calls throw DaoException. Guests are queried
 * by this item's id on first access and cached until resetGuestList. Getters and setters only move
 * values in memory, so nothing reaches the database until update or a DAO call.
 */
package com.sydato.persistence;

import org.greenrobot.greendao.DaoException;
import java.util.List;
import com.sydato.greendaosync.GreenDaoSyncable;
import com.sydato.greendaosync.GuideProvider;

/**
 * An item the user made in their own schedule (a personal event or a meeting). AdHocScheduleItemSerializer maps it to and from the server's JSON.
 */
public class AdHocScheduleItem implements GreenDaoSyncable, GuideProvider<Long> {

    /**
     * The row key; getGuestList fetches guests by this value.
     */
    private Long id;
    private Integer builderId;
    private String clientId;
    /**
     * Both the numeric guide id and the product identifier are stored, so the item can be matched
     * to its guide either way.
     */
    private Integer guideId;
    private String productIdentifier;
    private Integer userId;
    private String title;
    private String description;
    private String externalLink;
    /**
     * Boxed like the other non-text columns, so it may be null; unboxing a null in a caller throws
     * NullPointerException.
     */
    private Boolean allDay;
    /**
     * Dates are mutable and the getters return the stored instance, so changing a returned Date
     * changes this entity without a setter.
     */
    private java.util.Date startTime;
    private java.util.Date endTime;
    private String locationName;
    private String locationAddress;
    private String locationStreet;
    private String locationCity;
    private String locationState;
    private String locationZipcode;
    private String locationCountry;
    /**
     * Latitude and longitude are separate nullable columns, so one can be present without the
     * other.
     */
    private Double locationLat;
    private Double locationLon;
    /**
     * Boxed, so an unset value is null, which is distinct from 0.
     */
    private Integer reminderMinutesBefore;
    private Integer meetingId;
    private Boolean hidden;
    private Long edited;
    private Long received;

    /**
     * Null means not loaded yet; getGuestList fills it and resetGuestList clears it.
     */
    private List<Guest> guestList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AdHocScheduleItemDao myDao;


    /**
     * Leaves every column null, the id included.
     */
    public AdHocScheduleItem() {
    }

    public AdHocScheduleItem(Long id) {
        this.id = id;
    }

    /**
     * Takes every column in field order. guestList and the session stay unset, so the new entity
     * is detached until __setDaoSession.
     */
    public AdHocScheduleItem(Long id, Integer builderId, String clientId, Integer guideId, String productIdentifier, Integer userId, String title, String description, String externalLink, Boolean allDay, java.util.Date startTime, java.util.Date endTime, String locationName, String locationAddress, String locationStreet, String locationCity, String locationState, String locationZipcode, String locationCountry, Double locationLat, Double locationLon, Integer reminderMinutesBefore, Integer meetingId, Boolean hidden, Long edited, Long received) {
        this.id = id;
        this.builderId = builderId;
        this.clientId = clientId;
        this.guideId = guideId;
        this.productIdentifier = productIdentifier;
        this.userId = userId;
        this.title = title;
        this.description = description;
        this.externalLink = externalLink;
        this.allDay = allDay;
        this.startTime = startTime;
        this.endTime = endTime;
        this.locationName = locationName;
        this.locationAddress = locationAddress;
        this.locationStreet = locationStreet;
        this.locationCity = locationCity;
        this.locationState = locationState;
        this.locationZipcode = locationZipcode;
        this.locationCountry = locationCountry;
        this.locationLat = locationLat;
        this.locationLon = locationLon;
        this.reminderMinutesBefore = reminderMinutesBefore;
        this.meetingId = meetingId;
        this.hidden = hidden;
        this.edited = edited;
        this.received = received;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The session is kept so getGuestList can reach GuestDao; myDao serves delete, update and
        // refresh.
        this.daoSession = daoSession;
        // A null session detaches the entity again: delete, update, refresh and a first
        // getGuestList then throw DaoException.
        myDao = daoSession != null ? daoSession.getAdHocScheduleItemDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBuilderId() {
        return builderId;
    }

    public void setBuilderId(Integer builderId) {
        this.builderId = builderId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public Boolean getAllDay() {
        return allDay;
    }

    public void setAllDay(Boolean allDay) {
        this.allDay = allDay;
    }

    public java.util.Date getStartTime() {
        return startTime;
    }

    public void setStartTime(java.util.Date startTime) {
        this.startTime = startTime;
    }

    public java.util.Date getEndTime() {
        return endTime;
    }

    public void setEndTime(java.util.Date endTime) {
        this.endTime = endTime;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getLocationStreet() {
        return locationStreet;
    }

    public void setLocationStreet(String locationStreet) {
        this.locationStreet = locationStreet;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getLocationState() {
        return locationState;
    }

    public void setLocationState(String locationState) {
        this.locationState = locationState;
    }

    public String getLocationZipcode() {
        return locationZipcode;
    }

    public void setLocationZipcode(String locationZipcode) {
        this.locationZipcode = locationZipcode;
    }

    public String getLocationCountry() {
        return locationCountry;
    }

    public void setLocationCountry(String locationCountry) {
        this.locationCountry = locationCountry;
    }

    public Double getLocationLat() {
        return locationLat;
    }

    public void setLocationLat(Double locationLat) {
        this.locationLat = locationLat;
    }

    public Double getLocationLon() {
        return locationLon;
    }

    public void setLocationLon(Double locationLon) {
        this.locationLon = locationLon;
    }

    public Integer getReminderMinutesBefore() {
        return reminderMinutesBefore;
    }

    public void setReminderMinutesBefore(Integer reminderMinutesBefore) {
        this.reminderMinutesBefore = reminderMinutesBefore;
    }

    public Integer getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(Integer meetingId) {
        this.meetingId = meetingId;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Long getEdited() {
        return edited;
    }

    public void setEdited(Long edited) {
        this.edited = edited;
    }

    public Long getReceived() {
        return received;
    }

    public void setReceived(Long received) {
        this.received = received;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Guest> getGuestList() {
        // The query runs outside the lock, so two threads may both query. The first to store its
        // list wins, and both return that list.
        if (guestList == null) {
            // Only an unloaded list needs the session; a loaded one is returned even after the
            // entity is detached.
            __throwIfDetached();
            GuestDao targetDao = daoSession.getGuestDao();
            // Selects the guests linked to this item's id, through the generated GuestDao query.
            List<Guest> guestListNew = targetDao._queryAdHocScheduleItem_GuestList(id);
            synchronized (this) {
                if(guestList == null) {
                    // If another thread stored a list in the meantime, that list is kept and this
                    // thread's query result is dropped.
                    guestList = guestListNew;
                }
            }
        }
        // Returns the cached instance itself, so every caller sees the same list object.
        return guestList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGuestList() {
        // The next getGuestList queries again; a list already handed out keeps its old contents.
        guestList = null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // The check runs before myDao is touched, so a detached entity fails with DaoException
        // rather than NullPointerException.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // myDao is null both before any session was given and after a null one was.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
