/*
 * Holds one billing ping record: the user, space, product and start time, each kept as a string
 * exactly as given and never parsed here. delete, update and refresh work only after
 * __setDaoSession has supplied the BillingPingDao through a non-null session; otherwise they throw
 * DaoException.
 */
package com.sydato.persistence;

import org.greenrobot.greendao.DaoException;

public class BillingPing {

    private Long id;
    private String userId;
    private String spaceUid;
    private String productIdentifier;
    /**
     * A string, not a Date, so its format is whatever the caller stores.
     */
    private String startTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BillingPingDao myDao;


    public BillingPing() {
    }

    public BillingPing(Long id) {
        this.id = id;
    }

    /**
     * Copies each argument into its field unchanged, with no checks, so any of them may be null.
     */
    public BillingPing(Long id, String userId, String spaceUid, String productIdentifier, String startTime) {
        this.id = id;
        this.userId = userId;
        this.spaceUid = spaceUid;
        this.productIdentifier = productIdentifier;
        this.startTime = startTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, so the entity becomes detached and its active operations
        // throw.
        myDao = daoSession != null ? daoSession.getBillingPingDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSpaceUid() {
        return spaceUid;
    }

    public void setSpaceUid(String spaceUid) {
        this.spaceUid = spaceUid;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails with a DaoException stating the cause instead of a NullPointerException when no
        // DAO is attached.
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
        // The one guard shared by delete, update and refresh.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
