/*
 * Maps GuideLocation objects to the guidebook_location table through greenDAO's AbstractDao, keyed
 * by the Long id. Seven columns in a fixed order link the Properties ordinals, the createTable
 * column list, the bindValues slots and the readEntity offsets; adding or moving a column means
 * changing all four in step. Types differ per column: INTEGER for id and guide_id, TEXT for name,
 * locType and map_ref, REAL for the coordinates. After an insert, updateKeyAfterInsert copies the
 * new row id onto the object.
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
 * DAO for table "guidebook_location".
*/
public class GuideLocationDao extends AbstractDao<GuideLocation, Long> {

    /**
     * Also written out as a literal in createTable and dropTable.
     */
    public static final String TABLENAME = "guidebook_location";

    /**
     * Properties of entity GuideLocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * guideId is declared as Integer.class, unlike the Long key, and the bind and read code
         * follows that choice.
         */
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        /**
         * The field is locationType but the SQL column is locType, so queries must go through this
         * Property or use locType.
         */
        public final static Property LocationType = new Property(3, String.class, "locationType", false, "locType");
        public final static Property MapRef = new Property(4, String.class, "mapRef", false, "map_ref");
        public final static Property Latitude = new Property(5, Double.class, "latitude", false, "latitude");
        public final static Property Longitude = new Property(6, Double.class, "longitude", false, "longitude");
    }


    public GuideLocationDao(DaoConfig config) {
        super(config);
    }
    
    public GuideLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True adds IF NOT EXISTS, so setup can run again against an existing table without an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_location\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"name\" TEXT," + // 2: name
                "\"locType\" TEXT," + // 3: locationType
                "\"map_ref\" TEXT," + // 4: mapRef
                "\"latitude\" REAL," + // 5: latitude
                "\"longitude\" REAL);"); // 6: longitude

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // False omits IF EXISTS, and the statement then errors on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_location\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideLocation entity) {
        // Clearing first makes every slot NULL, so a location with no name or no coordinates
        // stores NULL in those columns instead of an old value.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            // The Integer is widened to a long for bindLong. guideId has ordinal 1 and so uses
            // slot 2.
            stmt.bindLong(2, guideId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String locationType = entity.getLocationType();
        if (locationType != null) {
            stmt.bindString(4, locationType);
        }
 
        String mapRef = entity.getMapRef();
        if (mapRef != null) {
            stmt.bindString(5, mapRef);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            // Coordinates go into REAL columns through bindDouble; latitude has ordinal 5 and uses
            // slot 6, longitude slot 7.
            stmt.bindDouble(6, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(7, longitude);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideLocation entity) {
        // Identical binding for Android's SQLiteStatement; the slots and null checks must match
        // the DatabaseStatement overload.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String locationType = entity.getLocationType();
        if (locationType != null) {
            stmt.bindString(4, locationType);
        }
 
        String mapRef = entity.getMapRef();
        if (mapRef != null) {
            stmt.bindString(5, mapRef);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(6, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(7, longitude);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is the first of this entity's columns, at offset + 0; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideLocation readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 6 in ordinal order, using getInt for guideId and
        // getDouble for the coordinates. Each read is guarded by isNull, so a NULL coordinate
        // comes back as null, not 0.0.
        GuideLocation entity = new GuideLocation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // locationType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mapRef
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // latitude
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6) // longitude
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideLocation entity, int offset) {
        // Same column mapping, applied to an existing object by its setters.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocationType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMapRef(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLatitude(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setLongitude(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideLocation entity, long rowId) {
        // id is the INTEGER PRIMARY KEY and therefore the rowid, so the row id from the insert is
        // stored as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideLocation entity) {
        // Null in, null out.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideLocation entity) {
        // A location with null id is treated as having no key yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
