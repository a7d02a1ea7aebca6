/*
 * Holds one point-of-interest record as a mutable object with boxed fields, so any value may be
 * null. Beyond plain getters and setters, it can act on the database itself: once a session is
 * attached through __setDaoSession, delete, update and refresh forward to that session's
 * GuidePoiDao. Those three calls require attachment first and throw DaoException on a detached
 * instance. It also implements Details, reporting a fixed type through getType.
 */
package com.sydato.persistence.guide;

import org.greenrobot.greendao.DaoException;
import com.sydato.persistence.guide.details.Details;

/**
 * A point of interest of the guide (an item of a custom list, such as an exhibitor).
 */
public class GuidePoi implements Details {

    /**
     * The id is null until the entity is stored.
     */
    private Long id;
    private Integer guideId;
    private String importId;
    private String name;
    private String description;
    private String imageString;
    /**
     * These three are Boolean rather than boolean, so besides true and false each can be null, and
     * callers that unbox them must handle null.
     */
    private Boolean allowRating;
    private Boolean allowAdd;
    private Boolean deleted;
    /**
     * This is kept as a String; nothing in this class parses it.
     */
    private String lastUpdatedString;
    private String locationString;
    private String linkString;
    private String label;
    private Integer rank;
    private String categories;
    private String thumbnail;
    private String quickInfo;
    private String contactEmail;
    private String meetingURL;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GuidePoiDao myDao;


    public GuidePoi() {
    }

    public GuidePoi(Long id) {
        this.id = id;
    }

    /**
     * The constructor takes 19 positional arguments, mostly Strings, so swapping two adjacent ones
     * still compiles and stores values in the wrong fields.
     */
    public GuidePoi(Long id, Integer guideId, String importId, String name, String description, String imageString, Boolean allowRating, Boolean allowAdd, Boolean deleted, String lastUpdatedString, String locationString, String linkString, String label, Integer rank, String categories, String thumbnail, String quickInfo, String contactEmail, String meetingURL) {
        this.id = id;
        this.guideId = guideId;
        this.importId = importId;
        this.name = name;
        this.description = description;
        this.imageString = imageString;
        this.allowRating = allowRating;
        this.allowAdd = allowAdd;
        this.deleted = deleted;
        this.lastUpdatedString = lastUpdatedString;
        this.locationString = locationString;
        this.linkString = linkString;
        this.label = label;
        this.rank = rank;
        this.categories = categories;
        this.thumbnail = thumbnail;
        this.quickInfo = quickInfo;
        this.contactEmail = contactEmail;
        this.meetingURL = meetingURL;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null, and delete, update and refresh
        // then throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGuidePoiDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public String getImportId() {
        return importId;
    }

    public void setImportId(String importId) {
        this.importId = importId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageString() {
        return imageString;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    public Boolean getAllowRating() {
        return allowRating;
    }

    public void setAllowRating(Boolean allowRating) {
        this.allowRating = allowRating;
    }

    public Boolean getAllowAdd() {
        return allowAdd;
    }

    public void setAllowAdd(Boolean allowAdd) {
        this.allowAdd = allowAdd;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public String getLastUpdatedString() {
        return lastUpdatedString;
    }

    public void setLastUpdatedString(String lastUpdatedString) {
        this.lastUpdatedString = lastUpdatedString;
    }

    public String getLocationString() {
        return locationString;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    public String getLinkString() {
        return linkString;
    }

    public void setLinkString(String linkString) {
        this.linkString = linkString;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getQuickInfo() {
        return quickInfo;
    }

    public void setQuickInfo(String quickInfo) {
        this.quickInfo = quickInfo;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getMeetingURL() {
        return meetingURL;
    }

    public void setMeetingURL(String meetingURL) {
        this.meetingURL = meetingURL;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // The attachment check comes first, so a detached entity fails with DaoException instead
        // of a NullPointerException from myDao.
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
        // Reloads this object's fields from its stored row through myDao, discarding unsaved
        // changes.
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // Attachment is judged by myDao alone; daoSession is not consulted.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    // KEEP METHODS - put your custom methods here
    @Override
    public int getType() {
        // Every instance reports TYPE_POI, a constant from Details, whatever its field values are.
        return TYPE_POI;
    }
    // KEEP METHODS END

}
