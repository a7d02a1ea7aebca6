/*
 * Maps GuideMap objects onto the guidebook_map table through the hooks the greenDAO base class
 * calls to insert, update, load and key entities. Writing goes through bindValues, which binds
 * each non-null field to a statement parameter. Reading goes through readKey and readEntity, which
 * take columns starting at a cursor offset. Properties, createTable, the bind indexes and the
 * cursor offsets all repeat one column order, so any column added or moved must change in all of
 * them together.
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
 * DAO for table "guidebook_map".
*/
public class GuideMapDao extends AbstractDao<GuideMap, Long> {

    public static final String TABLENAME = "guidebook_map";

    /**
     * Properties of entity GuideMap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column position counted from 0, and the bind index is that
         * position plus 1, so Id binds at 1 and Image at 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property MapType = new Property(3, String.class, "mapType", false, "map_type");
        public final static Property Rank = new Property(4, Integer.class, "rank", false, "rank");
        public final static Property Image = new Property(5, String.class, "image", false, "image");
    }


    public GuideMapDao(DaoConfig config) {
        super(config);
    }
    
    public GuideMapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the call does nothing on a database that already has the table
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring id as INTEGER PRIMARY KEY makes it SQLite's row id, so an insert with no id
        // bound lets SQLite pick one.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_map\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"name\" TEXT," + // 2: name
                "\"map_type\" TEXT," + // 3: mapType
                "\"rank\" INTEGER," + // 4: rank
                "\"image\" TEXT);"); // 5: image

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_map\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideMap entity) {
        // The statement is reused across entities and null fields are skipped below; clearing
        // first makes those fields bind as NULL rather than keep the previous entity's value.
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
 
        String mapType = entity.getMapType();
        if (mapType != null) {
            stmt.bindString(4, mapType);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(5, rank);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
    }

    /**
     * These are the same bindings as the method above, for the platform SQLiteStatement, and the
     * two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideMap entity) {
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
 
        String mapType = entity.getMapType();
        if (mapType != null) {
            stmt.bindString(4, mapType);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(5, rank);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor, so the key is the column
        // at offset itself; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideMap readEntity(Cursor cursor, int offset) {
        // Builds a new entity from six consecutive columns; with offset 6, id comes from column 6
        // and image from column 11. Each isNull check keeps NULL as null rather than whatever
        // getInt or getLong return for it.
        GuideMap entity = new GuideMap( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mapType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // rank
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // image
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideMap entity, int offset) {
        // Overwrites every field of an existing entity, NULL columns included, so no field keeps a
        // stale value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMapType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRank(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideMap entity, long rowId) {
        // Writes the chosen row id back into the object: an entity inserted with a null id that
        // lands in row 42 then reports getId() 42, and 42 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideMap entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideMap entity) {
        // Unlike getKey, this dereferences entity without a check, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True tells the base class that entities may be changed, which allows the id to be set
        // after an insert.
        return true;
    }


}
