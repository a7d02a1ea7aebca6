/*
 * Maps GuideTourStop objects to and from the guidebook_tourstop SQLite table for greenDAO's
 * AbstractDao, keyed by the Long id. The Properties ordinals, the column order in createTable, the
 * 1-based bind positions and the 0-based cursor offsets all describe the same seven columns in the
 * same order, so a change to one must be made to all. On insert or update the base class fills
 * statement parameters through a bindValues overload. On query it reads rows through readKey and
 * readEntity, and after an insert updateKeyAfterInsert copies the new row id into the entity.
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
 * DAO for table "guidebook_tourstop".
*/
public class GuideTourStopDao extends AbstractDao<GuideTourStop, Long> {

    public static final String TABLENAME = "guidebook_tourstop";

    /**
     * Properties of entity GuideTourStop.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's index in the table and in a cursor row, so Rank with
         * ordinal 6 is read at offset + 6 and bound at position 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property TourId = new Property(1, Long.class, "tourId", false, "tour_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Description = new Property(3, String.class, "description", false, "description");
        public final static Property Latitude = new Property(4, Double.class, "latitude", false, "latitude");
        public final static Property Longitude = new Property(5, Double.class, "longitude", false, "longitude");
        public final static Property Rank = new Property(6, Integer.class, "rank", false, "rank");
    }


    public GuideTourStopDao(DaoConfig config) {
        super(config);
    }
    
    public GuideTourStopDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left as is instead of making execSQL fail.
        // Because id is INTEGER PRIMARY KEY, SQLite assigns a row id when id is left unbound, and
        // no foreign key ties tour_id to another table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_tourstop\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"tour_id\" INTEGER," + // 1: tourId
                "\"name\" TEXT," + // 2: name
                "\"description\" TEXT," + // 3: description
                "\"latitude\" REAL," + // 4: latitude
                "\"longitude\" REAL," + // 5: longitude
                "\"rank\" INTEGER);"); // 6: rank

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_tourstop\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideTourStop entity) {
        // The statement is reused across entities, so clearing it first makes every null field
        // skipped below go in as NULL rather than keeping the previous entity's value; an unbound
        // id lets SQLite pick the key.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tourId = entity.getTourId();
        if (tourId != null) {
            stmt.bindLong(2, tourId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(5, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(6, longitude);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(7, rank);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideTourStop entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; both
        // overloads must keep the same positions.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tourId = entity.getTourId();
        if (tourId != null) {
            stmt.bindLong(2, tourId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(5, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(6, longitude);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(7, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideTourStop readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before its getter, because Cursor number getters do
        // not report NULL; the check keeps a NULL column as a null field instead of a number.
        GuideTourStop entity = new GuideTourStop( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tourId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // latitude
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // longitude
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // rank
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideTourStop entity, int offset) {
        // Refills an existing entity in place from the row, using the same offsets and null
        // handling as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTourId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatitude(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setLongitude(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setRank(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideTourStop entity, long rowId) {
        // rowId is the key SQLite assigned on insert; writing it back lets later updates and
        // deletes of this same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideTourStop entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideTourStop entity) {
        // An entity with no id is treated as not yet stored; the entity itself must be non-null
        // here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Constant true, so the base class treats these entities as updateable.
        return true;
    }


}
