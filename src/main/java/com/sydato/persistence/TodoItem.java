/*
 * Holds one to-do item row and lazily links it to its content and rank records, which are looked
 * up under the item's own string id. The DAO attaches a session through __setDaoSession; that
 * session supplies the item's own DAO for delete, update and refresh, and the other DAOs used to
 * load content and rank. Each relation caches the loaded object with the key it was loaded for, so
 * a later change of id makes the next getter reload.
 */
package com.sydato.persistence;

import org.greenrobot.greendao.DaoException;
import com.sydato.greendaosync.GreenDaoSyncable;
import com.sydato.greendaosync.GuideProvider;

public class TodoItem implements GreenDaoSyncable, GuideProvider<String> {

    private String id;
    private String todoListId;
    private Boolean hidden;
    private Long edited;
    private Long received;

    private TodoItemContent todoItemContent;

    private TodoItemRank todoItemRank;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TodoItemDao myDao;

    private transient String todoItemContent__resolvedKey;

    private transient String todoItemRank__resolvedKey;


    public TodoItem() {
    }

    public TodoItem(String id) {
        this.id = id;
    }

    public TodoItem(String id, String todoListId, Boolean hidden, Long edited, Long received) {
        this.id = id;
        this.todoListId = todoListId;
        this.hidden = hidden;
        this.edited = edited;
        this.received = received;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTodoItemDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTodoListId() {
        return todoListId;
    }

    public void setTodoListId(String todoListId) {
        this.todoListId = todoListId;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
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

    /** To-one relationship, resolved on first access. */
    public TodoItemContent getTodoItemContent() {
        // The lookup key is this item's id, not a separate foreign key, so the content row must
        // carry the same id. If id is null the resolved key stays null and every call goes back to
        // the DAO.
        String __key = this.id;
        if (todoItemContent__resolvedKey == null || !todoItemContent__resolvedKey.equals(__key)) {
            // A detached item can still return an already cached value; the exception only comes
            // when a load is needed.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TodoItemContentDao targetDao = daoSession.getTodoItemContentDao();
            TodoItemContent todoItemContentNew = targetDao.load(__key);
            // The load runs outside the lock; only the cached value and its key are set together,
            // so no reader sees one updated without the other.
            synchronized (this) {
                todoItemContent = todoItemContentNew;
            	todoItemContent__resolvedKey = __key;
            }
        }
        return todoItemContent;
    }

    public void setTodoItemContent(TodoItemContent todoItemContent) {
        synchronized (this) {
            this.todoItemContent = todoItemContent;
            // Assigning content also replaces this item's id, and null clears it; e.g. setting
            // content with id "a1" makes getId() return "a1" and the next getTodoItemRank() load
            // rank "a1".
            id = todoItemContent == null ? null : todoItemContent.getId();
            todoItemContent__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public TodoItemRank getTodoItemRank() {
        String __key = this.id;
        if (todoItemRank__resolvedKey == null || !todoItemRank__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TodoItemRankDao targetDao = daoSession.getTodoItemRankDao();
            TodoItemRank todoItemRankNew = targetDao.load(__key);
            synchronized (this) {
                todoItemRank = todoItemRankNew;
            	todoItemRank__resolvedKey = __key;
            }
        }
        return todoItemRank;
    }

    public void setTodoItemRank(TodoItemRank todoItemRank) {
        synchronized (this) {
            this.todoItemRank = todoItemRank;
            // Rewrites id like setTodoItemContent, so a cached content whose key no longer matches
            // is reloaded on its next access.
            id = todoItemRank == null ? null : todoItemRank.getId();
            todoItemRank__resolvedKey = id;
        }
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

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
