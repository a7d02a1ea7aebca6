/*
 * Maps MeetingOrganizer to the three-column meeting_organizer table for greenDAO. bindValues
 * writes id, meeting id and user id at positions 1 to 3, and the readEntity forms read them back
 * from a cursor offset. updateKeyAfterInsert stores the row id that SQLite assigns. Column order
 * has to match in Properties, createTable, binding and reading.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "meeting_organizer".
*/
public class MeetingOrganizerDao extends AbstractDao<MeetingOrganizer, Long> {

    public static final String TABLENAME = "meeting_organizer";

    /**
     * Properties of entity MeetingOrganizer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 and the true flag make Id the key column; MeetingId and UserId are plain
         * values.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property MeetingId = new Property(1, Integer.class, "meetingId", false, "meeting_id");
        public final static Property UserId = new Property(2, Integer.class, "userId", false, "user_id");
    }


    public MeetingOrganizerDao(DaoConfig config) {
        super(config);
    }
    
    public MeetingOrganizerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is declared INTEGER PRIMARY KEY, so it is the row id, and a NULL id on insert is
        // filled with a new number.
        db.execSQL("CREATE TABLE " + constraint + "\"meeting_organizer\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"meeting_id\" INTEGER," + // 1: meetingId
                "\"user_id\" INTEGER);"); // 2: userId

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"meeting_organizer\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetingOrganizer entity) {
        // Clearing the bindings lets a null field stay NULL instead of taking a value bound for an
        // earlier entity.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(2, meetingId);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetingOrganizer entity) {
        // Same order and null rule as the DatabaseStatement form, for the raw Android statement.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(2, meetingId);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the entity's offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MeetingOrganizer readEntity(Cursor cursor, int offset) {
        // isNull is checked before each read so that NULL columns become null, since getLong and
        // getInt return primitives.
        MeetingOrganizer entity = new MeetingOrganizer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // meetingId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MeetingOrganizer entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMeetingId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MeetingOrganizer entity, long rowId) {
        // After MeetingOrganizer.saveOrganizer inserts a new organizer, the entity therefore
        // carries the id it was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MeetingOrganizer entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MeetingOrganizer entity) {
        // A null id marks an entity that has not been stored yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
