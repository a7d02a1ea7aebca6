package com.sydato.persistence;

import org.greenrobot.greendao.DaoException;
import com.sydato.greendaosync.GreenDaoSyncable;
import com.sydato.greendaosync.GuideProvider;

public class TodoItemContent implements GreenDaoSyncable, GuideProvider<String> {

    private String id;
    private String title;
    /**
     * Null when the column is NULL; otherwise any non-zero stored value reads back as true.
     */
    private Boolean completed;
    private String attachmentName;
    private String attachmentUrl;
    private Long edited;
    private Long received;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TodoItemContentDao myDao;


    public TodoItemContent() {
    }

    public TodoItemContent(String id) {
        this.id = id;
    }

    public TodoItemContent(String id, String title, Boolean completed, String attachmentName, String attachmentUrl, Long edited, Long received) {
        this.id = id;
        this.title = title;
        this.completed = completed;
        this.attachmentName = attachmentName;
        this.attachmentUrl = attachmentUrl;
        this.edited = edited;
        this.received = received;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the object: myDao becomes null and the three write calls below
        // throw DaoException.
        myDao = daoSession != null ? daoSession.getTodoItemContentDao() : null;
    }

    public String getId() {
        return id;
    }

    /**
     * The id is the table's primary key and the database never assigns it, so it must be set
     * before insert; changing it on a stored object makes update target the row with the new id.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getCompleted() {
        return completed;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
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
        // Checks the session first, so a never-attached object fails with a DaoException rather
        // than a NullPointerException on myDao.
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
