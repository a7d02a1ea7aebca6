package com.sydato.persistence;

import org.greenrobot.greendao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "todo_item_rank".
*/
public class TodoItemRankDao extends org.greenrobot.greendao.AbstractDao<TodoItemRank, String> {

	public static final String TABLENAME = "todo_item_rank";

	/**
	 * Set only by the two-argument constructor; attachEntity passes it on, so entities loaded
	 * through the one-argument constructor get a null session.
	 */
	private DaoSession daoSession;


	/**
	 * Properties of entity TodoItemRank.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, String.class, "id", true, "id");
		/**
		 * The Integer rank is written with bindLong as a widened long and read back with getInt.
		 */
		public final static org.greenrobot.greendao.Property Rank = new org.greenrobot.greendao.Property(1, Integer.class, "rank", false, "rank");
		public final static org.greenrobot.greendao.Property Edited = new org.greenrobot.greendao.Property(2, Long.class, "edited", false, "edited");
		public final static org.greenrobot.greendao.Property Received = new org.greenrobot.greendao.Property(3, Long.class, "received", false, "received");
	};


	public TodoItemRankDao(DaoConfig config) {
		super(config);
	}

	public TodoItemRankDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/** Creates the underlying database table. */
	public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Only id is NOT NULL; the other columns accept NULL, which readEntity turns into null
		// fields.
		db.execSQL("CREATE TABLE " + constraint + "\"todo_item_rank\" (" + //
				"\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
				"\"rank\" INTEGER," + // 1: rank
				"\"edited\" INTEGER," + // 2: edited
				"\"received\" INTEGER);"); // 3: received
	}

	/** Drops the underlying database table. */
	public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"todo_item_rank\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, TodoItemRank entity) {
		// Parameters for null fields are never bound, so clearing first makes them SQL NULL
		// instead of values left over from an earlier entity.
		stmt.clearBindings();
 
		String id = entity.getId();
		if (id != null) {
			stmt.bindString(1, id);
		}
 
		Integer rank = entity.getRank();
		if (rank != null) {
			stmt.bindLong(2, rank);
		}
 
		Long edited = entity.getEdited();
		if (edited != null) {
			stmt.bindLong(3, edited);
		}
 
		Long received = entity.getReceived();
		if (received != null) {
			stmt.bindLong(4, received);
		}
	}

	/**
	 * Android SQLiteStatement overload; its indexes must match the overload above.
	 */
	@Override
	protected final void bindValues(SQLiteStatement stmt, TodoItemRank entity) {
		stmt.clearBindings();
 
		String id = entity.getId();
		if (id != null) {
			stmt.bindString(1, id);
		}
 
		Integer rank = entity.getRank();
		if (rank != null) {
			stmt.bindLong(2, rank);
		}
 
		Long edited = entity.getEdited();
		if (edited != null) {
			stmt.bindLong(3, edited);
		}
 
		Long received = entity.getReceived();
		if (received != null) {
			stmt.bindLong(4, received);
		}
	}

	@Override
	protected final void attachEntity(TodoItemRank entity) {
		super.attachEntity(entity);
		// Attaches the session so the entity's own DAO-backed calls can work.
		entity.__setDaoSession(daoSession);
	}

	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}    

	/** @inheritdoc */
	@Override
	public TodoItemRank readEntity(Cursor cursor, int offset) {
		TodoItemRank entity = new TodoItemRank( //
			cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // rank
			cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // edited
			cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // received
		);
		return entity;
	}
	 
	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, TodoItemRank entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		// A NULL rank becomes null, not 0, so callers can tell a missing rank from a zero rank.
		entity.setRank(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
		entity.setEdited(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
		entity.setReceived(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
	 }
	
	/** @inheritdoc */
	@Override
	protected final String updateKeyAfterInsert(TodoItemRank entity, long rowId) {
		// The string id is the key, so the SQLite rowId is ignored.
		return entity.getId();
	}
	
	/** @inheritdoc */
	@Override
	public String getKey(TodoItemRank entity) {
		if(entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override    
	public boolean hasKey(TodoItemRank entity) {
		// Dereferences the entity, so a null argument throws here, unlike getKey, which returns
		// null.
		return entity.getId() != null;
	}

	/** @inheritdoc */
	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}
	
}
