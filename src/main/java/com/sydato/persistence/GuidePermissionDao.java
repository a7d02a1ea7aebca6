/*
 * greenDAO mapping between GuidePermission objects and the "guide_permission" table. createTable
 * and dropTable manage the table. The bindValues pair writes an entity's fields into statement
 * parameters 1 to 3, and readKey and readEntity rebuild them from cursor columns offset to offset
 * plus 2. The id column is the key and takes the row id after insert.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "guide_permission".
*/
public class GuidePermissionDao extends AbstractDao<GuidePermission, Long> {

    public static final String TABLENAME = "guide_permission";

    /**
     * Properties of entity GuidePermission.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions 0, 1 and 2 here are the cursor offsets read in readEntity and, plus one, the
         * statement indexes bound in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property Permission = new Property(2, String.class, "permission", false, "permission");
    }


    public GuidePermissionDao(DaoConfig config) {
        super(config);
    }
    
    public GuidePermissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As an INTEGER PRIMARY KEY, id is the rowid, so an insert without an id gets a fresh one.
        db.execSQL("CREATE TABLE " + constraint + "\"guide_permission\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"permission\" TEXT);"); // 2: permission

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guide_permission\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuidePermission entity) {
        // Cleared first so that fields skipped as null stay unbound, which SQLite treats as NULL,
        // instead of keeping a previous entity's values.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String permission = entity.getPermission();
        if (permission != null) {
            // Text goes through bindString, and the two ids through bindLong.
            stmt.bindString(3, permission);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuidePermission entity) {
        // Same bindings for a statement on a raw Android SQLiteDatabase.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(3, permission);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column, with NULL giving null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuidePermission readEntity(Cursor cursor, int offset) {
        // A NULL column gives null in the new entity, never 0 or an empty string.
        GuidePermission entity = new GuidePermission( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // permission
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuidePermission entity, int offset) {
        // Refills an existing object in place; every field is overwritten, NULL columns included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPermission(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuidePermission entity, long rowId) {
        // Copies the insert's row id into the entity so it now has a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuidePermission entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuidePermission entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
