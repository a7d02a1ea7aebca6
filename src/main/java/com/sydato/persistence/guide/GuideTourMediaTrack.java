/*
 * Holds a media track row and, unlike the plain entity classes, can be attached to a DaoSession.
 * While attached, it loads its tour lazily through the session's GuideTourDao, and it can delete,
 * update or refresh itself through its own DAO. While detached, those calls throw DaoException.
 * setGuideTour keeps tourId and the cached tour in step. getGuideTour reloads the cache whenever
 * tourId no longer matches the key the cache was loaded for.
 */
package com.sydato.persistence.guide;

import org.greenrobot.greendao.DaoException;

public class GuideTourMediaTrack {

    private Long id;
    private Long tourId;
    private String title;
    private String description;
    private String image;
    private Integer rank;

    /**
     * Cached tour, valid only while guideTour__resolvedKey equals tourId.
     */
    private GuideTour guideTour;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GuideTourMediaTrackDao myDao;

    /**
     * The tourId the cached guideTour was loaded for; null means nothing has been loaded or the
     * key was null.
     */
    private transient Long guideTour__resolvedKey;


    public GuideTourMediaTrack() {
    }

    public GuideTourMediaTrack(Long id) {
        this.id = id;
    }

    public GuideTourMediaTrack(Long id, Long tourId, String title, String description, String image, Integer rank) {
        this.id = id;
        this.tourId = tourId;
        this.title = title;
        this.description = description;
        this.image = image;
        this.rank = rank;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which puts the entity in the detached state that
        // __throwIfDetached rejects.
        myDao = daoSession != null ? daoSession.getGuideTourMediaTrackDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTourId() {
        return tourId;
    }

    public void setTourId(Long tourId) {
        this.tourId = tourId;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    /** To-one relationship, resolved on first access. */
    public GuideTour getGuideTour() {
        Long __key = this.tourId;
        // Reloads when the key changed. For example, a cache loaded for tour 5 followed by
        // setTourId(8) fails the equals test and loads tour 8. When tourId is null, the resolved
        // key stays null, so every call loads again and needs a session.
        if (guideTour__resolvedKey == null || !guideTour__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GuideTourDao targetDao = daoSession.getGuideTourDao();
            GuideTour guideTourNew = targetDao.load(__key);
            // The tour and its key are assigned together under the lock, so another thread using
            // this lock never sees a tour paired with the wrong key.
            synchronized (this) {
                guideTour = guideTourNew;
            	guideTour__resolvedKey = __key;
            }
        }
        return guideTour;
    }

    public void setGuideTour(GuideTour guideTour) {
        synchronized (this) {
            this.guideTour = guideTour;
            // Setting a tour with id 7 makes tourId 7 and marks it resolved, so the next
            // getGuideTour returns that object without a load. A tour whose id is still null sets
            // tourId to null.
            tourId = guideTour == null ? null : guideTour.getId();
            guideTour__resolvedKey = tourId;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checked first, so a detached entity fails with DaoException before myDao is used.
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
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
