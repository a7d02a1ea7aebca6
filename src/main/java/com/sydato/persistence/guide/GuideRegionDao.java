/*
 * Maps GuideRegion objects to and from the guidebook_region table for greenDAO's AbstractDao.
 * createTable and dropTable issue the DDL, and bindValues writes an entity's seven fields into the
 * parameters of an insert or update statement. readKey and readEntity read them back from a cursor
 * starting at a given column, and updateKeyAfterInsert copies the new row id into the entity. Each
 * field has one position shared by the Properties ordinal, the CREATE column order, cursor column
 * offset+n and statement parameter n+1. Adding or moving a column therefore means changing all of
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
 * DAO for table "guidebook_region".
*/
public class GuideRegionDao extends AbstractDao<GuideRegion, Long> {

    public static final String TABLENAME = "guidebook_region";

    /**
     * Properties of entity GuideRegion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property MapId = new Property(1, Integer.class, "mapId", false, "map_id");
        public final static Property LocationId = new Property(2, Integer.class, "locationId", false, "location_id");
        /**
         * x through height sit at ordinals 3 to 6, so height is cursor column offset+6 and
         * statement parameter 7.
         */
        public final static Property X = new Property(3, Integer.class, "x", false, "x");
        public final static Property Y = new Property(4, Integer.class, "y", false, "y");
        public final static Property Width = new Property(5, Integer.class, "width", false, "width");
        public final static Property Height = new Property(6, Integer.class, "height", false, "height");
    }


    public GuideRegionDao(DaoConfig config) {
        super(config);
    }
    
    public GuideRegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column other than id accepts NULL, matching the boxed fields that bindValues
        // leaves unbound when they are null.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_region\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"map_id\" INTEGER," + // 1: mapId
                "\"location_id\" INTEGER," + // 2: locationId
                "\"x\" INTEGER," + // 3: x
                "\"y\" INTEGER," + // 4: y
                "\"width\" INTEGER," + // 5: width
                "\"height\" INTEGER);"); // 6: height

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_region\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideRegion entity) {
        // Clears the reused statement first. Any of the seven fields that is null is skipped below
        // and must bind as SQL NULL, not as the value left from the previous entity.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer mapId = entity.getMapId();
        if (mapId != null) {
            stmt.bindLong(2, mapId);
        }
 
        Integer locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(3, locationId);
        }
 
        Integer x = entity.getX();
        if (x != null) {
            // The Integer widens to long for bindLong. Reading it back with getInt returns the
            // same value, since it started as an int.
            stmt.bindLong(4, x);
        }
 
        Integer y = entity.getY();
        if (y != null) {
            stmt.bindLong(5, y);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(6, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(7, height);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideRegion entity) {
        // Must bind exactly like the DatabaseStatement overload above; the two differ only in
        // statement type.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer mapId = entity.getMapId();
        if (mapId != null) {
            stmt.bindLong(2, mapId);
        }
 
        Integer locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(3, locationId);
        }
 
        Integer x = entity.getX();
        if (x != null) {
            stmt.bindLong(4, x);
        }
 
        Integer y = entity.getY();
        if (y != null) {
            stmt.bindLong(5, y);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(6, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(7, height);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideRegion readEntity(Cursor cursor, int offset) {
        // Uses the seven-argument constructor. With an offset of 3, for example, the id is read
        // from cursor column 3 and height from column 9.
        GuideRegion entity = new GuideRegion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // mapId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // locationId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // x
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // y
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // width
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // height
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideRegion entity, int offset) {
        // Refills an existing instance in place, in the same column order as the constructor form.
        // Every field, nulls included, is overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMapId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLocationId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setX(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setY(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setWidth(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setHeight(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideRegion entity, long rowId) {
        // The id column is INTEGER PRIMARY KEY, which aliases SQLite's rowid, so the row id passed
        // in here is the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideRegion entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideRegion entity) {
        // Expects a non-null entity; getKey above also accepts null and returns null for it.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update statements for this entity type.
        return true;
    }


}
