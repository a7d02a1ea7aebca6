/*
 * Row object linking a poi id to a category id with a rank, which can also act on its own row once
 * it is attached to a DaoSession. __setDaoSession stores the session and looks up this entity's
 * DAO. delete, update and refresh then pass this object to that DAO, and each first checks that
 * the DAO was set.
 */
package com.sydato.persistence.guide;

import org.greenrobot.greendao.DaoException;

public class GuidePoiCategoryLookup {

    private Long id;
    private Long poiId;
    private Long poiCategoryId;
    private Double rank;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GuidePoiCategoryLookupDao myDao;


    public GuidePoiCategoryLookup() {
    }

    public GuidePoiCategoryLookup(Long id) {
        this.id = id;
    }

    public GuidePoiCategoryLookup(Long id, Long poiId, Long poiCategoryId, Double rank) {
        this.id = id;
        this.poiId = poiId;
        this.poiCategoryId = poiCategoryId;
        this.rank = rank;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so a later delete, update or
        // refresh throws DaoException instead of a NullPointerException.
        myDao = daoSession != null ? daoSession.getGuidePoiCategoryLookupDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPoiId() {
        return poiId;
    }

    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public Long getPoiCategoryId() {
        return poiCategoryId;
    }

    public void setPoiCategoryId(Long poiCategoryId) {
        this.poiCategoryId = poiCategoryId;
    }

    public Double getRank() {
        return rank;
    }

    public void setRank(Double rank) {
        this.rank = rank;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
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

    /**
     * Guards every active operation. An entity built with new and never given a session has myDao
     * null and fails here.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
