/*
 * Holds the rank of one to-do item under the same string id as the item, with edited and received
 * stamps kept as Long values. A session set through __setDaoSession supplies the DAO that delete,
 * update and refresh use; before that, or after a null session, those calls throw DaoException.
 */
package com.sydato.persistence;

import org.greenrobot.greendao.DaoException;
import com.sydato.greendaosync.GreenDaoSyncable;
import com.sydato.greendaosync.GuideProvider;

public class TodoItemRank implements GreenDaoSyncable, GuideProvider<String> {

    private String id;
    /**
     * Boxed, so an absent rank is null rather than 0.
     */
    private Integer rank;
    private Long edited;
    private Long received;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TodoItemRankDao myDao;


    public TodoItemRank() {
    }

    public TodoItemRank(String id) {
        this.id = id;
    }

    public TodoItemRank(String id, Integer rank, Long edited, Long received) {
        this.id = id;
        this.rank = rank;
        this.edited = edited;
        this.received = received;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is derived from the session on every call, so detaching with null also disables
        // the three write calls.
        myDao = daoSession != null ? daoSession.getTodoItemRankDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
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

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checks attachment first, so an unattached rank fails with a DaoException rather than a
        // NullPointerException.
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
