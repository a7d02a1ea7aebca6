/*
 * Holds one task's seven nullable fields. Once bound to a DaoSession, the object can delete,
 * update or refresh itself through MysTaskDao. __setDaoSession stores the session and looks up the
 * DAO. Each active operation first checks that a DAO is present and otherwise throws DaoException,
 * so an object built with a constructor must be attached before those calls.
 */
package com.sydato.persistence;

import org.greenrobot.greendao.DaoException;

public class MysTask {

    private Long id;
    private String productIdentifier;
    private String name;
    private Integer status;
    private String attachType;
    private String attachIdString;
    private String attachText;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MysTaskDao myDao;


    public MysTask() {
    }

    public MysTask(Long id) {
        this.id = id;
    }

    /**
     * Sets all seven fields at once; every field is a boxed type, so any argument may be null.
     */
    public MysTask(Long id, String productIdentifier, String name, Integer status, String attachType, String attachIdString, String attachText) {
        this.id = id;
        this.productIdentifier = productIdentifier;
        this.name = name;
        this.status = status;
        this.attachType = attachType;
        this.attachIdString = attachIdString;
        this.attachText = attachText;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, which detaches the object, so later delete, update or
        // refresh calls throw.
        myDao = daoSession != null ? daoSession.getMysTaskDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAttachType() {
        return attachType;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }

    public String getAttachIdString() {
        return attachIdString;
    }

    public void setAttachIdString(String attachIdString) {
        this.attachIdString = attachIdString;
    }

    public String getAttachText() {
        return attachText;
    }

    public void setAttachText(String attachText) {
        this.attachText = attachText;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Attachment is checked before the DAO call, so a detached task fails with DaoException
        // rather than a NullPointerException on myDao.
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
        // Overwrites this object's fields with the values currently stored for its key.
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // Attachment is judged by myDao alone.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
