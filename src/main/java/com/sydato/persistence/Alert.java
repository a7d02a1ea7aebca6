/*
 * Holds one reminder record: an id plus product, event and time fields, all kept exactly as given,
 * with the event's start and end left as strings and never parsed here. delete, update and refresh
 * act only after __setDaoSession has given the entity a session, since that call is what supplies
 * the AlertDao they forward to; before that, or after a null session, each throws DaoException.
 */
package com.sydato.persistence;

import org.greenrobot.greendao.DaoException;

/**
 * A session reminder kept by older versions of the app; SyncDbMigrator turns these into my-schedule items.
 */
public class Alert {

    private Long id;
    private String productIdentifier;
    private String eventIdString;
    private String eventTitle;
    /**
     * Kept as text as given; nothing in this class converts it to a date or checks its form.
     */
    private String eventLocalStartString;
    private String eventLocalEndString;
    private Integer alertTime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AlertDao myDao;


    public Alert() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public Alert(Long id) {
        this.id = id;
    }

    /**
     * Copies each argument into its field unchanged, with no checks, so any of them may be null.
     */
    public Alert(Long id, String productIdentifier, String eventIdString, String eventTitle, String eventLocalStartString, String eventLocalEndString, Integer alertTime) {
        this.id = id;
        this.productIdentifier = productIdentifier;
        this.eventIdString = eventIdString;
        this.eventTitle = eventTitle;
        this.eventLocalStartString = eventLocalStartString;
        this.eventLocalEndString = eventLocalEndString;
        this.alertTime = alertTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity so that later delete, update
        // and refresh calls throw.
        myDao = daoSession != null ? daoSession.getAlertDao() : null;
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

    public String getEventIdString() {
        return eventIdString;
    }

    public void setEventIdString(String eventIdString) {
        this.eventIdString = eventIdString;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventLocalStartString() {
        return eventLocalStartString;
    }

    public void setEventLocalStartString(String eventLocalStartString) {
        this.eventLocalStartString = eventLocalStartString;
    }

    public String getEventLocalEndString() {
        return eventLocalEndString;
    }

    public void setEventLocalEndString(String eventLocalEndString) {
        this.eventLocalEndString = eventLocalEndString;
    }

    public Integer getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(Integer alertTime) {
        this.alertTime = alertTime;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checking first makes a detached entity fail with a DaoException stating the cause
        // instead of a NullPointerException on myDao.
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
        // myDao is non-null only after __setDaoSession received a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
