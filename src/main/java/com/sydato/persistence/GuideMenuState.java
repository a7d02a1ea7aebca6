/*
 * greenDAO entity row with an id, a user id, an Integer guide id and two nullable Long ids,
 * currentFolderId and selectedMenuItemId. Once __setDaoSession attaches a session, delete, update
 * and refresh act on this object through the session's GuideMenuStateDao. On a detached entity
 * they throw DaoException.
 */
package com.sydato.persistence;

import org.greenrobot.greendao.DaoException;

public class GuideMenuState {

    /**
     * Boxed, like every field, so each can hold null for an absent value.
     */
    private Long id;
    private String userId;
    private Integer guideId;
    private Long currentFolderId;
    private Long selectedMenuItemId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GuideMenuStateDao myDao;


    public GuideMenuState() {
    }

    public GuideMenuState(Long id) {
        this.id = id;
    }

    public GuideMenuState(Long id, String userId, Integer guideId, Long currentFolderId, Long selectedMenuItemId) {
        this.id = id;
        this.userId = userId;
        this.guideId = guideId;
        this.currentFolderId = currentFolderId;
        this.selectedMenuItemId = selectedMenuItemId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity again by clearing myDao.
        myDao = daoSession != null ? daoSession.getGuideMenuStateDao() : null;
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

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public Long getCurrentFolderId() {
        return currentFolderId;
    }

    public void setCurrentFolderId(Long currentFolderId) {
        this.currentFolderId = currentFolderId;
    }

    public Long getSelectedMenuItemId() {
        return selectedMenuItemId;
    }

    public void setSelectedMenuItemId(Long selectedMenuItemId) {
        this.selectedMenuItemId = selectedMenuItemId;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        // Deletes by this object's id, so the id must be set.
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        // Writes every field of this object back to the row with its id.
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        // Reloads the fields from the row with this id, discarding changes made through the
        // setters and not yet saved.
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // Only myDao is tested; daoSession is not consulted here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
