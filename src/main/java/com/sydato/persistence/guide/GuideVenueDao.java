/*
 * Maps GuideVenue objects to rows of the guidebook_venue SQLite table and back, through greenDAO's
 * AbstractDao with a Long key. createTable and dropTable manage the schema. The base class calls
 * bindValues to fill insert and update statements, readKey and readEntity to turn cursor rows into
 * objects, and updateKeyAfterInsert to store the id SQLite assigned. The column order in
 * createTable, the Property ordinals, the bind indexes (ordinal + 1) and the cursor offsets
 * (offset + ordinal) all describe one 13-column layout, so a change to any of them must be made in
 * all four places.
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
 * DAO for table "guidebook_venue".
*/
public class GuideVenueDao extends AbstractDao<GuideVenue, Long> {

    /**
     * Must stay equal to the table name spelled out in createTable and dropTable, which do not
     * read this constant.
     */
    public static final String TABLENAME = "guidebook_venue";

    /**
     * Properties of entity GuideVenue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column's ordinal, Java type, property name, whether it is the
         * primary key and the SQL column name; Id is the only key column, and the ordinals must
         * match the createTable column order and the cursor offsets in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * Property and column names differ here (guideId vs guide_id); queries built from
         * Properties use the column name.
         */
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Description = new Property(3, String.class, "description", false, "description");
        public final static Property Image = new Property(4, String.class, "image", false, "image");
        public final static Property Street = new Property(5, String.class, "street", false, "street");
        public final static Property City = new Property(6, String.class, "city", false, "city");
        public final static Property State = new Property(7, String.class, "state", false, "state");
        public final static Property Zipcode = new Property(8, String.class, "zipcode", false, "zipcode");
        public final static Property Longitude = new Property(9, Double.class, "longitude", false, "longitude");
        public final static Property Latitude = new Property(10, Double.class, "latitude", false, "latitude");
        public final static Property Zoom = new Property(11, Integer.class, "zoom", false, "zoom");
        /**
         * Stored as plain TEXT, so ordering or comparing by this column is by string, not by time.
         */
        public final static Property LastUpdated = new Property(12, String.class, "lastUpdated", false, "last_updated");
    }


    public GuideVenueDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the DaoSession this DAO belongs to; the one-argument constructor leaves it out.
     */
    public GuideVenueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling this
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "id" INTEGER PRIMARY KEY makes the id an alias of SQLite's rowid, so inserting a row
        // with id unbound lets SQLite pick it, which updateKeyAfterInsert then copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_venue\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"name\" TEXT," + // 2: name
                "\"description\" TEXT," + // 3: description
                "\"image\" TEXT," + // 4: image
                "\"street\" TEXT," + // 5: street
                "\"city\" TEXT," + // 6: city
                "\"state\" TEXT," + // 7: state
                "\"zipcode\" TEXT," + // 8: zipcode
                "\"longitude\" REAL," + // 9: longitude
                "\"latitude\" REAL," + // 10: latitude
                "\"zoom\" INTEGER," + // 11: zoom
                "\"last_updated\" TEXT);"); // 12: lastUpdated

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_venue\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideVenue entity) {
        // The statement is reused across entities; clearing first means a null field leaves its
        // parameter NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns a fresh row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer values go in through bindLong by widening; readEntity reads them back with
        // getInt.
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(6, street);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(8, state);
        }
 
        String zipcode = entity.getZipcode();
        if (zipcode != null) {
            stmt.bindString(9, zipcode);
        }
 
        // Coordinates are bound as doubles into REAL columns; a null coordinate stays NULL, not
        // 0.0.
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(10, longitude);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(11, latitude);
        }
 
        Integer zoom = entity.getZoom();
        if (zoom != null) {
            stmt.bindLong(12, zoom);
        }
 
        String lastUpdated = entity.getLastUpdated();
        if (lastUpdated != null) {
            stmt.bindString(13, lastUpdated);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's own SQLiteStatement; both
     * overloads must bind the same indexes in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideVenue entity) {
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
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(6, street);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(7, city);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(8, state);
        }
 
        String zipcode = entity.getZipcode();
        if (zipcode != null) {
            stmt.bindString(9, zipcode);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(10, longitude);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(11, latitude);
        }
 
        Integer zoom = entity.getZoom();
        if (zoom != null) {
            stmt.bindLong(12, zoom);
        }
 
        String lastUpdated = entity.getLastUpdated();
        if (lastUpdated != null) {
            stmt.bindString(13, lastUpdated);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0; the offset lets the
        // entity's columns start later in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideVenue readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 12 in schema order, e.g. offset 0 reads 0..12 and
        // offset 5 reads 5..17; the isNull checks keep SQL NULL as Java null, since getInt,
        // getLong and getDouble return 0 for NULL.
        GuideVenue entity = new GuideVenue( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // image
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // street
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // city
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // state
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // zipcode
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // longitude
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // latitude
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // zoom
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // lastUpdated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideVenue entity, int offset) {
        // Overwrites every field of an existing instance, including setting fields to null where
        // the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStreet(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setState(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setZipcode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLongitude(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setLatitude(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setZoom(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setLastUpdated(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideVenue entity, long rowId) {
        // Writes the row id SQLite assigned into the entity, so later updates and deletes of the
        // same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideVenue entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideVenue entity) {
        // False for an entity not yet inserted, whose id is still null; entity must not be null
        // here, since getId is called on it directly.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that rows of this table may be updated in place.
        return true;
    }


}
