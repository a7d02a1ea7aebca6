/*
 * Maps GuideEventTrack objects to rows of the guidebook_event_track table through greenDAO's
 * AbstractDao, keyed by the Long id. The static createTable and dropTable manage the schema.
 * bindValues copies an object's fields into statement slots, the two readEntity methods rebuild
 * objects from cursor columns, and updateKeyAfterInsert puts the new row id back on the object.
 * Column order is the shared contract: Properties ordinals, the CREATE TABLE column list, bind
 * positions and cursor offsets must all keep the same sequence.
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
 * DAO for table "guidebook_event_track".
*/
public class GuideEventTrackDao extends AbstractDao<GuideEventTrack, Long> {

    /**
     * The same name is also written as a literal inside createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "guidebook_event_track";

    /**
     * Properties of entity GuideEventTrack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark id as the primary key. The last argument is the SQL
         * column name, which differs from the field name for the two link columns (eventId is
         * event_id).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property EventId = new Property(1, Long.class, "eventId", false, "event_id");
        public final static Property TrackId = new Property(2, Long.class, "trackId", false, "track_id");
    }


    public GuideEventTrackDao(DaoConfig config) {
        super(config);
    }
    
    public GuideEventTrackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_event_track\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"event_id\" INTEGER," + // 1: eventId
                "\"track_id\" INTEGER);"); // 2: trackId

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_event_track\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideEventTrack entity) {
        // Clearing first means any field skipped below as null is bound as SQL NULL rather than
        // keeping a value left from an earlier use of the statement.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are one-based, so each is its Properties ordinal plus one: id 0
            // becomes 1, eventId 1 becomes 2, trackId 2 becomes 3.
            stmt.bindLong(1, id);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        Long trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindLong(3, trackId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideEventTrack entity) {
        // Same binding as the DatabaseStatement overload above, for Android's SQLiteStatement; the
        // two must be kept in step.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        Long trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindLong(3, trackId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, so the key is read at
        // offset + 0, and a NULL id is returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideEventTrack readEntity(Cursor cursor, int offset) {
        // Builds a new object. isNull is checked before each getLong so that SQL NULL stays null
        // instead of becoming a number.
        GuideEventTrack entity = new GuideEventTrack( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // trackId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideEventTrack entity, int offset) {
        // Overwrites every field of an existing object in place, using the same offsets as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTrackId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideEventTrack entity, long rowId) {
        // The id column is INTEGER PRIMARY KEY, which SQLite uses as the rowid, so the insert's
        // row id is the key; an insert returning 42 sets id to 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideEventTrack entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideEventTrack entity) {
        // An object whose id is still null is reported as having no key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
