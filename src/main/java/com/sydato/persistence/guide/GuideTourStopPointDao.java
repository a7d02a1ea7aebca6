/*
 * Maps GuideTourStopPoint objects to the guidebook_tourstoppoint table for greenDAO's AbstractDao,
 * keyed by the Long id. The Properties ordinals, createTable's columns, the 1-based bind positions
 * and the 0-based cursor offsets all follow id, tourstop_id, latitude, longitude, rank, so a
 * column moved in one place must move in all. The base class fills insert and update statements
 * through bindValues, rebuilds query rows through readEntity and readKey, and stores an insert's
 * row id back through updateKeyAfterInsert.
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
 * DAO for table "guidebook_tourstoppoint".
*/
public class GuideTourStopPointDao extends AbstractDao<GuideTourStopPoint, Long> {

    public static final String TABLENAME = "guidebook_tourstoppoint";

    /**
     * Properties of entity GuideTourStopPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal equals the column's index: Latitude, with ordinal 2, is bound at position 3
         * and read at offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property TourStopId = new Property(1, Long.class, "tourStopId", false, "tourstop_id");
        public final static Property Latitude = new Property(2, Double.class, "latitude", false, "latitude");
        public final static Property Longitude = new Property(3, Double.class, "longitude", false, "longitude");
        public final static Property Rank = new Property(4, Integer.class, "rank", false, "rank");
    }


    public GuideTourStopPointDao(DaoConfig config) {
        super(config);
    }
    
    public GuideTourStopPointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run on a database that already has the table. Latitude and
        // longitude are REAL columns, and tourstop_id carries no foreign key.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_tourstoppoint\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"tourstop_id\" INTEGER," + // 1: tourStopId
                "\"latitude\" REAL," + // 2: latitude
                "\"longitude\" REAL," + // 3: longitude
                "\"rank\" INTEGER);"); // 4: rank

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, execSQL fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_tourstoppoint\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideTourStopPoint entity) {
        // The statement is reused between entities, so its bindings are cleared first. Each null
        // field below is then skipped and goes in as NULL, and an unbound id lets SQLite assign
        // the key.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tourStopId = entity.getTourStopId();
        if (tourStopId != null) {
            stmt.bindLong(2, tourStopId);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(3, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(5, rank);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideTourStopPoint entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; the two must
        // keep identical positions.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tourStopId = entity.getTourStopId();
        if (tourStopId != null) {
            stmt.bindLong(2, tourStopId);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(3, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(4, longitude);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(5, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first column of the entity's slice of the row, and that slice
        // starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideTourStopPoint readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter so a NULL column stays null instead of becoming a
        // number.
        GuideTourStopPoint entity = new GuideTourStopPoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tourStopId
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // latitude
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // longitude
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // rank
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideTourStopPoint entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTourStopId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLatitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setRank(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideTourStopPoint entity, long rowId) {
        // Writing the assigned row id back lets later updates and deletes of this object reach its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideTourStopPoint entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideTourStopPoint entity) {
        // An entity without an id counts as not yet stored; a null entity is not accepted here,
        // unlike in getKey.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
