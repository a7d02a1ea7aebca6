/*
 * Maps EventConnection objects to rows of the three-column event_connection table (id, event_id,
 * user_id) for greenDAO's AbstractDao. The static methods create or drop the table, bindValues
 * writes an entity's fields into statement parameters, the readEntity methods rebuild entities
 * from cursor columns, and updateKeyAfterInsert copies the assigned row id back onto the entity.
 * The Properties ordinals, the CREATE column order, the bind positions and the cursor offsets all
 * share one column order and must change together.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "event_connection".
*/
public class EventConnectionDao extends org.greenrobot.greendao.AbstractDao<EventConnection, Long> {

    public static final String TABLENAME = "event_connection";

    /**
     * Properties of entity EventConnection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 give each column's position relative to a cursor offset. Bind positions
         * are the ordinal plus one because statement parameters start at 1.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "id");
        public final static org.greenrobot.greendao.Property EventId = new org.greenrobot.greendao.Property(1, Long.class, "eventId", false, "event_id");
        public final static org.greenrobot.greendao.Property UserId = new org.greenrobot.greendao.Property(2, String.class, "userId", false, "user_id");
    }

    /**
     * This stays null when the one-argument constructor is used, and attachEntity then hands
     * entities a null session.
     */
    private DaoSession daoSession;


    public EventConnectionDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public EventConnectionDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns a new one when the
        // inserted value is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"event_connection\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"event_id\" INTEGER," + // 1: eventId
                "\"user_id\" TEXT);"); // 2: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"event_connection\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, EventConnection entity) {
        // Clearing first matters because null fields are skipped rather than bound. Otherwise a
        // value left from the previous entity would be written in place of NULL. An entity with a
        // null id therefore inserts NULL and gets a fresh rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EventConnection entity) {
        // Same binding for Android's SQLiteStatement; keep it in step with the overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EventConnection readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in a wider cursor. The isNull checks
        // keep NULL columns as null, since getLong would otherwise return 0.
        EventConnection entity = new EventConnection( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EventConnection entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EventConnection entity, long rowId) {
        // rowId is the rowid SQLite assigned on insert. For example, an entity inserted with a
        // null id that gets rowid 7 now returns 7 from getId().
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EventConnection entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EventConnection entity) {
        // Unlike getKey, this does not guard against a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final void attachEntity(EventConnection entity) {
        super.attachEntity(entity);
        // This gives the entity the session this DAO was built with.
        entity.__setDaoSession(daoSession);
    }

}
