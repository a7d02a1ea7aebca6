/*
 * Maps GuideEventLocation objects to the guidebook_event_location table for greenDAO's
 * AbstractDao: createTable and dropTable manage the schema, bindValues writes an entity's three
 * columns into insert or update statements, and readEntity and readKey turn cursor columns back
 * into objects. After an insert the new row id is written into the entity, and every entity the
 * DAO attaches receives its DaoSession so lazy location lookups and active-entity calls work.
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
 * DAO for table "guidebook_event_location".
*/
public class GuideEventLocationDao extends AbstractDao<GuideEventLocation, Long> {

    public static final String TABLENAME = "guidebook_event_location";

    /**
     * Properties of entity GuideEventLocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, matching the offset+0..2 cursor reads and the
         * 1-based bind indexes minus one; true marks id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property EventId = new Property(1, Long.class, "eventId", false, "event_id");
        public final static Property LocationId = new Property(2, Long.class, "locationId", false, "location_id");
    }

    private DaoSession daoSession;


    /**
     * Without a session, attachEntity hands entities a null session, so their getLocation, delete,
     * update and refresh throw DaoException.
     */
    public GuideEventLocationDao(DaoConfig config) {
        super(config);
    }
    
    public GuideEventLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All columns are nullable and id is an INTEGER PRIMARY KEY, so in SQLite a row inserted
        // without an id gets the next rowid as its key.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_event_location\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"event_id\" INTEGER," + // 1: eventId
                "\"location_id\" INTEGER);"); // 2: locationId

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_event_location\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideEventLocation entity) {
        // Clearing first matters because null values are skipped rather than bound; without it a
        // reused statement would keep the previous entity's value, while after clearing an unbound
        // parameter is written as NULL.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based: column 0 (id) binds at 1, event_id at 2, location_id at 3.
            stmt.bindLong(1, id);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(3, locationId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideEventLocation entity) {
        // Same binding as above for the platform statement type; both must keep the same column
        // order.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(3, locationId);
        }
    }

    @Override
    protected final void attachEntity(GuideEventLocation entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the same code reads it
        // from a later position in joined results.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideEventLocation readEntity(Cursor cursor, int offset) {
        GuideEventLocation entity = new GuideEventLocation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // locationId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideEventLocation entity, int offset) {
        // Refills an existing object in place, setting null for NULL columns so stale values are
        // not kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLocationId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideEventLocation entity, long rowId) {
        // Copies the SQLite row id into the entity so later update, refresh or delete calls can
        // find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideEventLocation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideEventLocation entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh on these entities.
        return true;
    }


}
