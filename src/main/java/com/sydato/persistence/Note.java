/*
 * Holds one note's fields: a Long rowId, a String id, type, content, guideId and edited. Once
 * given a DaoSession, the note can delete, update or refresh itself through NoteDao.
 * __setDaoSession must run before those calls; until then, or after it is given null, each of them
 * throws DaoException.
 */
package com.sydato.persistence;

import org.greenrobot.greendao.DaoException;

public class Note {

    private Long rowId;
    private String id;
    private Integer type;
    private String content;
    private Integer guideId;
    private Long edited;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient NoteDao myDao;


    public Note() {
    }

    public Note(Long rowId) {
        this.rowId = rowId;
    }

    /**
     * Every field is boxed, so any argument may be null.
     */
    public Note(Long rowId, String id, Integer type, String content, Integer guideId, Long edited) {
        this.rowId = rowId;
        this.id = id;
        this.type = type;
        this.content = content;
        this.guideId = guideId;
        this.edited = edited;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session, so a null session leaves the note detached.
        myDao = daoSession != null ? daoSession.getNoteDao() : null;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public Long getEdited() {
        return edited;
    }

    public void setEdited(Long edited) {
        this.edited = edited;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Writes this object's current field values back, or fails with DaoException if the note
        // is detached.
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
            // Thrown before any DAO call, so a detached note never reaches myDao.
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
