/*
 * Stores GuideTourMedia objects in the guidebook_tourmedia table through greenDAO's AbstractDao,
 * using a Long id as the key. The five columns keep one order across Properties, the schema SQL,
 * the parameter indexes in bindValues and the cursor offsets in readEntity. The three reference
 * ids are stored as plain integers. The DAO resolves none of them to objects, so loading a media
 * row never reads the tour, stop or track tables. After an insert the row id is written into the
 * entity.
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
 * DAO for table "guidebook_tourmedia".
*/
public class GuideTourMediaDao extends AbstractDao<GuideTourMedia, Long> {

    /**
     * The schema SQL below repeats this name literally instead of using the constant.
     */
    public static final String TABLENAME = "guidebook_tourmedia";

    /**
     * Properties of entity GuideTourMedia.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property TourId = new Property(1, Long.class, "tourId", false, "tour_id");
        /**
         * The column is spelled tourstop_id, with no underscore between tour and stop, unlike
         * tour_id and track_id; queries written by hand must use this spelling.
         */
        public final static Property TourStopId = new Property(2, Long.class, "tourStopId", false, "tourstop_id");
        public final static Property TrackId = new Property(3, Long.class, "trackId", false, "track_id");
        public final static Property File = new Property(4, String.class, "file", false, "file");
    }


    public GuideTourMediaDao(DaoConfig config) {
        super(config);
    }
    
    public GuideTourMediaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No foreign keys are declared, so the database does not check that tour_id, tourstop_id
        // or track_id match an existing row.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_tourmedia\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"tour_id\" INTEGER," + // 1: tourId
                "\"tourstop_id\" INTEGER," + // 2: tourStopId
                "\"track_id\" INTEGER," + // 3: trackId
                "\"file\" TEXT);"); // 4: file

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_tourmedia\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideTourMedia entity) {
        // Clears the previous entity's values so that each null field below stays unbound and is
        // stored as NULL.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tourId = entity.getTourId();
        if (tourId != null) {
            // All three reference ids are Long and are bound without narrowing, so the full 64-bit
            // range is kept.
            stmt.bindLong(2, tourId);
        }
 
        Long tourStopId = entity.getTourStopId();
        if (tourStopId != null) {
            stmt.bindLong(3, tourStopId);
        }
 
        Long trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindLong(4, trackId);
        }
 
        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(5, file);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideTourMedia entity) {
        // This is the platform SQLiteStatement version, with the same parameter indexes 1 to 5; it
        // must change together with the method above.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tourId = entity.getTourId();
        if (tourId != null) {
            stmt.bindLong(2, tourId);
        }
 
        Long tourStopId = entity.getTourStopId();
        if (tourStopId != null) {
            stmt.bindLong(3, tourStopId);
        }
 
        Long trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindLong(4, trackId);
        }
 
        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(5, file);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is the one at offset, which is where this entity's columns begin in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideTourMedia readEntity(Cursor cursor, int offset) {
        // The reference ids are read with getLong, matching the Long fields, and each NULL column
        // becomes a null field.
        GuideTourMedia entity = new GuideTourMedia( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tourId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // tourStopId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // trackId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // file
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideTourMedia entity, int offset) {
        // Refreshes an existing instance and overwrites all five fields, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTourId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTourStopId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTrackId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideTourMedia entity, long rowId) {
        // Copies the id assigned on insert into the entity, so later key-based calls on the same
        // object find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideTourMedia entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideTourMedia entity) {
        // The entity must be non-null; the result is false while its id is null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
