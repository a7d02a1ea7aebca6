/*
 * Maps GuideScheduleTrackLookup objects to and from the guidebook_schedule_track table for
 * greenDAO's AbstractDao. The base class calls bindValues to fill insert and update statements. It
 * calls readKey and the two readEntity forms to turn cursor rows, starting at a given column, into
 * keys and entities, and updateKeyAfterInsert to store the new row id in the entity. Nothing here
 * attaches a DaoSession to the entity.
 */
package com.sydato.persistence.guide;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "guidebook_schedule_track".
*/
public class GuideScheduleTrackLookupDao extends AbstractDao<GuideScheduleTrackLookup, Long> {

    public static final String TABLENAME = "guidebook_schedule_track";

    /**
     * Properties of entity GuideScheduleTrackLookup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property ScheduleId = new Property(1, Long.class, "scheduleId", false, "schedule_id");
        /**
         * Ordinal 2 means column offset+2 when reading and parameter 3 when binding.
         */
        public final static Property EventId = new Property(2, Long.class, "eventId", false, "event_id");
    }


    public GuideScheduleTrackLookupDao(DaoConfig config) {
        super(config);
    }
    
    public GuideScheduleTrackLookupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id INTEGER PRIMARY KEY lets SQLite assign the key when an entity is inserted with a null
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_schedule_track\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"schedule_id\" INTEGER," + // 1: scheduleId
                "\"event_id\" INTEGER);"); // 2: eventId

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_schedule_track\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideScheduleTrackLookup entity) {
        // Clearing matters because the statement is reused. A null scheduleId or eventId is
        // skipped below, and without the clear it would keep the previous entity's value instead
        // of binding NULL.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(2, scheduleId);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideScheduleTrackLookup entity) {
        // Same three bindings as the overload above, for Android's SQLiteStatement; keep both in
        // step.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(2, scheduleId);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideScheduleTrackLookup readEntity(Cursor cursor, int offset) {
        // Builds a new instance from three columns starting at offset. With offset 0 the key is
        // column 0 and eventId is column 2.
        GuideScheduleTrackLookup entity = new GuideScheduleTrackLookup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // scheduleId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // eventId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideScheduleTrackLookup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScheduleId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEventId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideScheduleTrackLookup entity, long rowId) {
        // SQLite's row id equals the INTEGER PRIMARY KEY value, so an insert that got row 3 leaves
        // getId() returning 3.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideScheduleTrackLookup entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideScheduleTrackLookup entity) {
        // Expects a non-null entity; a null id counts as having no key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
