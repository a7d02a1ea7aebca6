/*
 * Maps GuideLocationMetadata objects to the guidebook_location_metadata table through greenDAO's
 * AbstractDao, keyed by the Long id. The six columns keep one fixed order across the Properties
 * ordinals, the createTable list, the bindValues slots and the readEntity offsets. Three SQL
 * column names are shortened from their fields (loc_id, obj_id, obj_type), so queries should go
 * through Properties. After an insert, updateKeyAfterInsert writes the row id onto the object so
 * that later updates can find the row.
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
 * DAO for table "guidebook_location_metadata".
*/
public class GuideLocationMetadataDao extends AbstractDao<GuideLocationMetadata, Long> {

    /**
     * Repeated as a literal inside createTable and dropTable; a rename must change every copy.
     */
    public static final String TABLENAME = "guidebook_location_metadata";

    /**
     * Properties of entity GuideLocationMetadata.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * Field locationId maps to column loc_id, as objectId maps to obj_id and objectType to
         * obj_type.
         */
        public final static Property LocationId = new Property(1, Long.class, "locationId", false, "loc_id");
        public final static Property ObjectId = new Property(2, Long.class, "objectId", false, "obj_id");
        public final static Property ObjectType = new Property(3, String.class, "objectType", false, "obj_type");
        public final static Property Name = new Property(4, String.class, "name", false, "name");
        public final static Property Url = new Property(5, String.class, "url", false, "url");
    }


    public GuideLocationMetadataDao(DaoConfig config) {
        super(config);
    }
    
    public GuideLocationMetadataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, CREATE gains IF NOT EXISTS and does nothing when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_location_metadata\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"loc_id\" INTEGER," + // 1: locationId
                "\"obj_id\" INTEGER," + // 2: objectId
                "\"obj_type\" TEXT," + // 3: objectType
                "\"name\" TEXT," + // 4: name
                "\"url\" TEXT);"); // 5: url

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With false, the statement errors if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_location_metadata\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideLocationMetadata entity) {
        // All slots start as NULL after this, so any field skipped below for being null is stored
        // as NULL rather than keeping an earlier value.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            // Slot equals ordinal plus one: locationId has ordinal 1 and uses slot 2, objectId
            // slot 3.
            stmt.bindLong(2, locationId);
        }
 
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(3, objectId);
        }
 
        String objectType = entity.getObjectType();
        if (objectType != null) {
            // The text fields take slots 4 to 6 through bindString, matching the TEXT columns
            // obj_type, name and url.
            stmt.bindString(4, objectType);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideLocationMetadata entity) {
        // Same six bindings for Android's SQLiteStatement; the two overloads must stay identical.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(2, locationId);
        }
 
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(3, objectId);
        }
 
        String objectType = entity.getObjectType();
        if (objectType != null) {
            stmt.bindString(4, objectType);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, the first of this entity's columns in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideLocationMetadata readEntity(Cursor cursor, int offset) {
        // Column offset + n feeds the constructor argument of ordinal n, with getLong for the
        // three INTEGER columns and getString for the three TEXT ones; isNull keeps NULL as null.
        GuideLocationMetadata entity = new GuideLocationMetadata( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // locationId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // objectId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // objectType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideLocationMetadata entity, int offset) {
        // Refills an existing object by its setters from the same column positions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocationId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setObjectId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setObjectType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideLocationMetadata entity, long rowId) {
        // SQLite gives the new row's rowid, which the INTEGER PRIMARY KEY id column holds, so an
        // insert returning 7 sets id to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideLocationMetadata entity) {
        // A null entity produces a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideLocationMetadata entity) {
        // Only an object with a non-null id counts as keyed.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
