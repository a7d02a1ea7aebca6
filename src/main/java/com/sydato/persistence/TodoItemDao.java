package com.sydato.persistence;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "todo_item".
*/
public class TodoItemDao extends org.greenrobot.greendao.AbstractDao<TodoItem, String> {

	public static final String TABLENAME = "todo_item";

	/**
	 * Set only by the two-argument constructor; with the one-argument constructor it stays null,
	 * so attachEntity hands entities a null session and every deep method calls a method on null.
	 */
	private DaoSession daoSession;

	/**
	 * Cached SELECT prefix, built on the first getSelectDeep call and reused afterwards.
	 */
	private String selectDeep;

	/**
	 * Properties of entity TodoItem.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * The first argument is the column ordinal: readEntity uses it as the cursor offset, and
		 * bindValues uses it plus one as the bind index. The true flag marks this as the primary
		 * key.
		 */
		public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, String.class, "id", true, "id");
		public final static org.greenrobot.greendao.Property TodoListId = new org.greenrobot.greendao.Property(1, String.class, "todoListId", false, "todo_list_id");
		/**
		 * Stored as an INTEGER column because SQLite has no boolean type; see bindValues and
		 * readEntity for the 0/1 mapping.
		 */
		public final static org.greenrobot.greendao.Property Hidden = new org.greenrobot.greendao.Property(2, Boolean.class, "hidden", false, "hidden");
		public final static org.greenrobot.greendao.Property Edited = new org.greenrobot.greendao.Property(3, Long.class, "edited", false, "edited");
		public final static org.greenrobot.greendao.Property Received = new org.greenrobot.greendao.Property(4, Long.class, "received", false, "received");
	};

	/**
	 * One compiled query per DAO for the items of a list, created lazily under the DAO lock and
	 * rebound with a new parameter on each call.
	 */
	private Query<TodoItem> todoList_TodoItemListQuery;

	public TodoItemDao(DaoConfig config) {
		super(config);
	}

	public TodoItemDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/** Creates the underlying database table. */
	public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.execSQL("CREATE TABLE " + constraint + "\"todo_item\" (" + //
				"\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
				"\"todo_list_id\" TEXT," + // 1: todoListId
				"\"hidden\" INTEGER," + // 2: hidden
				"\"edited\" INTEGER," + // 3: edited
				"\"received\" INTEGER);"); // 4: received
	}

	/** Drops the underlying database table. */
	public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"todo_item\"";
		db.execSQL(sql);
	}

	/**
	 * Null fields are skipped instead of bound. clearBindings first resets every parameter to SQL
	 * NULL, so a reused statement cannot keep the previous entity's value at a skipped index.
	 */
	@Override
	protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, TodoItem entity) {
		stmt.clearBindings();
 
		String id = entity.getId();
		if (id != null) {
			stmt.bindString(1, id);
		}
 
		String todoListId = entity.getTodoListId();
		if (todoListId != null) {
			stmt.bindString(2, todoListId);
		}
 
		Boolean hidden = entity.getHidden();
		if (hidden != null) {
			// Example: hidden=true binds 1 and false binds 0; a null hidden stays SQL NULL.
			stmt.bindLong(3, hidden ? 1L: 0L);
		}
 
		Long edited = entity.getEdited();
		if (edited != null) {
			stmt.bindLong(4, edited);
		}
 
		Long received = entity.getReceived();
		if (received != null) {
			stmt.bindLong(5, received);
		}
	}

	/**
	 * Same mapping for the Android SQLiteStatement type; both overloads must change together when
	 * a column is added or reordered.
	 */
	@Override
	protected final void bindValues(SQLiteStatement stmt, TodoItem entity) {
		stmt.clearBindings();
 
		String id = entity.getId();
		if (id != null) {
			stmt.bindString(1, id);
		}
 
		String todoListId = entity.getTodoListId();
		if (todoListId != null) {
			stmt.bindString(2, todoListId);
		}
 
		Boolean hidden = entity.getHidden();
		if (hidden != null) {
			stmt.bindLong(3, hidden ? 1L: 0L);
		}
 
		Long edited = entity.getEdited();
		if (edited != null) {
			stmt.bindLong(4, edited);
		}
 
		Long received = entity.getReceived();
		if (received != null) {
			stmt.bindLong(5, received);
		}
	}

	@Override
	protected final void attachEntity(TodoItem entity) {
		super.attachEntity(entity);
		// Gives each loaded or inserted entity the session, which its relation getters and its
		// update/delete/refresh calls depend on.
		entity.__setDaoSession(daoSession);
	}

	@Override
	public String readKey(Cursor cursor, int offset) {
		// Columns are read relative to offset, so a caller reading a joined row passes the start
		// of this table's block.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}    

	/** @inheritdoc */
	@Override
	public TodoItem readEntity(Cursor cursor, int offset) {
		TodoItem entity = new TodoItem( //
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // todoListId
			cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // hidden
			cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // edited
			cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // received
		);
		return entity;
	}
	 
	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, TodoItem entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setTodoListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setHidden(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
		entity.setEdited(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
		entity.setReceived(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
	 }
	
	/** @inheritdoc */
	@Override
	protected final String updateKeyAfterInsert(TodoItem entity, long rowId) {
		// The key is the caller-assigned string id, so the SQLite rowId is not used.
		return entity.getId();
	}
	
	/** @inheritdoc */
	@Override
	public String getKey(TodoItem entity) {
		if(entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override    
	public boolean hasKey(TodoItem entity) {
		// Unlike getKey, this dereferences the entity, so a null argument throws
		// NullPointerException.
		return entity.getId() != null;
	}

	/** @inheritdoc */
	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}
	
	/** Internal query to resolve the "todoItemList" to-many relationship of TodoList. */
	public List<TodoItem> _queryTodoList_TodoItemList(String todoListId) {
		// Only the lazy build is locked, so a single shared query is created. forCurrentThread
		// then gives each thread its own instance, so setParameter calls on different threads do
		// not overwrite each other.
		synchronized (this) {
			if (todoList_TodoItemListQuery == null) {
				QueryBuilder<TodoItem> queryBuilder = queryBuilder();
				// The null here only reserves parameter 0, which setParameter fills with the
				// requested list id on each call.
				queryBuilder.where(Properties.TodoListId.eq(null));
				todoList_TodoItemListQuery = queryBuilder.build();
			}
		}
		Query<TodoItem> query = todoList_TodoItemListQuery.forCurrentThread();
		query.setParameter(0, todoListId);
		return query.list();
	}

	protected String getSelectDeep() {
		if (selectDeep == null) {
			StringBuilder builder = new StringBuilder("SELECT ");
			SqlUtils.appendColumns(builder, "T", getAllColumns());
			builder.append(',');
			SqlUtils.appendColumns(builder, "T0", daoSession.getTodoItemContentDao().getAllColumns());
			builder.append(',');
			SqlUtils.appendColumns(builder, "T1", daoSession.getTodoItemRankDao().getAllColumns());
			builder.append(" FROM todo_item T");
			builder.append(" LEFT JOIN todo_item_content T0 ON T.\"id\"=T0.\"id\"");
			builder.append(" LEFT JOIN todo_item_rank T1 ON T.\"id\"=T1.\"id\"");
			builder.append(' ');
			selectDeep = builder.toString();
		}
		return selectDeep;
	}
	    
	/**
	 * Column blocks follow the SELECT order. With 5 item columns, the content block starts at
	 * offset 5 and the rank block starts at 5 plus the content DAO's column count, so changing the
	 * join order in getSelectDeep requires changing this method too.
	 */
	protected TodoItem loadCurrentDeep(Cursor cursor, boolean lock) {
		TodoItem entity = loadCurrent(cursor, 0, lock);
		int offset = getAllColumns().length;

		TodoItemContent todoItemContent = loadCurrentOther(daoSession.getTodoItemContentDao(), cursor, offset);
		entity.setTodoItemContent(todoItemContent);
		offset += daoSession.getTodoItemContentDao().getAllColumns().length;

		TodoItemRank todoItemRank = loadCurrentOther(daoSession.getTodoItemRankDao(), cursor, offset);
		entity.setTodoItemRank(todoItemRank);

		return entity;    
	}
	    
	/**
	 * Returns null for a null key or when no row matches, and throws when more than one row
	 * matches. The key is converted with toString and bound as the only selection argument.
	 */
	public TodoItem loadDeep(Long key) {
		assertSinglePk();
		if (key == null) {
			return null;
		}

		StringBuilder builder = new StringBuilder(getSelectDeep());
		builder.append("WHERE ");
		// Appends an equality test with a ? placeholder on T's key column, which the
		// single-element keyArray fills.
		SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
		String sql = builder.toString();
        
		String[] keyArray = new String[] { key.toString() };
		Cursor cursor = db.rawQuery(sql, keyArray);
        
		try {
			// moveToFirst returns false for an empty result; if the first row is not also the
			// last, at least two rows matched.
			boolean available = cursor.moveToFirst();
			if (!available) {
				return null;
			} else if (!cursor.isLast()) {
				throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
			}
			return loadCurrentDeep(cursor, true);
		} finally {
			// The cursor is closed on every exit path, including the early null return and the
			// exception.
			cursor.close();
		}
	}    
	    
	/** Reads all available rows from the given cursor and returns a list of new TodoItem objects. */
	public List<TodoItem> loadAllDeepFromCursor(Cursor cursor) {
		// The list is presized to the row count; an empty cursor returns an empty list without
		// touching the identity scope.
		int count = cursor.getCount();
		List<TodoItem> list = new ArrayList<TodoItem>(count);
        
		if (cursor.moveToFirst()) {
			// The identity scope is locked once for the whole loop and room is reserved for count
			// entries, which is why loadCurrentDeep is passed lock=false. The finally block
			// unlocks it even if loading a row throws.
			if (identityScope != null) {
				identityScope.lock();
				identityScope.reserveRoom(count);
			}
			try {
				do {
					list.add(loadCurrentDeep(cursor, false));
				} while (cursor.moveToNext());
			} finally {
				if (identityScope != null) {
					identityScope.unlock();
				}
			}
		}
		return list;
	}
    
	/**
	 * Closes the cursor after reading, including when reading throws.
	 */
	protected List<TodoItem> loadDeepAllAndCloseCursor(Cursor cursor) {
		try {
			return loadAllDeepFromCursor(cursor);
		} finally {
			cursor.close();
		}
	}
    

	/** A raw-style query where you can pass any WHERE clause and arguments. */
	public List<TodoItem> queryDeep(String where, String... selectionArg) {
		Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
		return loadDeepAllAndCloseCursor(cursor);
	}
 
}
