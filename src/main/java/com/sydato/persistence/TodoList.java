package com.sydato.persistence;

import org.greenrobot.greendao.query.QueryBuilder;

import com.sydato.greendaosync.GreenDaoSyncable;
import com.sydato.greendaosync.GuideProvider;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class TodoList implements GreenDaoSyncable, GuideProvider<String> {

    private String id;
    private Boolean hidden;
    private Long edited;
    private Long received;
    private List<TodoItem> todoItemList;
    private TodoListDetails todoListDetails;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TodoListDao myDao;

    private transient String todoListDetails__resolvedKey;

    public TodoList() {
    }

    public TodoList(String id) {
        this.id = id;
    }

    public TodoList(String id, Boolean hidden, Long edited, Long received) {
        this.id = id;
        this.hidden = hidden;
        this.edited = edited;
        this.received = received;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTodoListDao() : null;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public Long getEdited() {
        return edited;
    }

    public void setEdited(Long edited) {
        this.edited = edited;
    }

    @Override
    public Long getReceived() {
        return received;
    }

    public void setReceived(Long received) {
        this.received = received;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<TodoItem> getTodoItemList() {
        // The list is queried outside the lock; if another thread stored a list meanwhile, the
        // first stored list wins and the new result is dropped.
        if (todoItemList == null) {
            __throwIfDetached();
            TodoItemDao targetDao = daoSession.getTodoItemDao();
            List<TodoItem> todoItemListNew = targetDao._queryTodoList_TodoItemList(id);
            synchronized (this) {
                if(todoItemList == null) {
                    todoItemList = todoItemListNew;
                }
            }
        }
        return todoItemList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTodoItemList() {
        todoItemList = null;
    }

    /** To-one relationship, resolved on first access. */
    public TodoListDetails getTodoListDetails() {
        String __key = this.id;
        // The cached key is compared by reference, so an equal but different String instance still
        // triggers a reload.
        if (todoListDetails__resolvedKey == null || todoListDetails__resolvedKey != __key) {
            __throwIfDetached();
            TodoListDetailsDao targetDao = daoSession.getTodoListDetailsDao();
            // May return null when no details row has this id; the null is cached with the key.
            TodoListDetails todoListDetailsNew = targetDao.load(__key);
            synchronized (this) {
                todoListDetails = todoListDetailsNew;
            	todoListDetails__resolvedKey = __key;
            }
        }
        return todoListDetails;
    }

	public void setTodoListDetails(TodoListDetails todoListDetails) {
		synchronized (this) {
			this.todoListDetails = todoListDetails;
			// Setting the details also replaces this list's own id with the details id, or null
			// when cleared, since both share the same key.
			id = todoListDetails == null ? null : todoListDetails.getId();
			todoListDetails__resolvedKey = id;
		}
	}

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // The DAO is only set through __setDaoSession, so entities built with new stay detached
        // until loaded or inserted.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    // KEEP METHODS - put your custom methods here
    public List<TodoItem> getActiveTodoItemList() {
        // Uses daoSession without the detached check, so this throws a NullPointerException on a
        // detached entity.
        QueryBuilder<TodoItem> queryBuilder = daoSession.getTodoItemDao().queryBuilder();

        // Items with a null hidden value do not match the false condition and are left out.
        queryBuilder.where(
                queryBuilder.and(TodoItemDao.Properties.TodoListId.eq(id), TodoItemDao.Properties.Hidden.eq(false))
        );

        return queryBuilder.list();
    }
    // KEEP METHODS END

}
