/*
 * Maps GuideOption objects onto the three-column guidebook_options table (id, key, value) for the
 * greenDAO base class. bindValues writes an entity's non-null fields into a statement, and readKey
 * and readEntity read them back from a cursor at a given offset. Properties, createTable, bind
 * indexes and cursor offsets all share that column order.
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
 * DAO for table "guidebook_options".
*/
public class GuideOptionDao extends AbstractDao<GuideOption, Long> {

    public static final String TABLENAME = "guidebook_options";

    /**
     * Properties of entity GuideOption.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The position numbers 0 to 2 are the column order; bind indexes add 1, so Key binds at 2
         * and Value at 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Key = new Property(1, String.class, "key", false, "key");
        public final static Property Value = new Property(2, String.class, "value", false, "value");
    }


    public GuideOptionDao(DaoConfig config) {
        super(config);
    }
    
    public GuideOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column has no UNIQUE constraint, so the table can hold several rows with the
        // same key.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_options\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"key\" TEXT," + // 1: key
                "\"value\" TEXT);"); // 2: value

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_options\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideOption entity) {
        // Clearing is needed because skipped null fields must bind as NULL instead of keeping a
        // previous entity's value on the reused statement.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    /**
     * These bindings match the DatabaseStatement version above, for the platform SQLiteStatement
     * type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideOption entity) {
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideOption readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+2; with offset 3, key comes from column 4 and value from
        // column 5.
        GuideOption entity = new GuideOption( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideOption entity, int offset) {
        // Sets all three fields on an existing object, so NULL columns overwrite old values with
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideOption entity, long rowId) {
        // The row id chosen by SQLite becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideOption entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideOption entity) {
        // Dereferences entity unchecked, so a null argument throws NullPointerException, whereas
        // getKey returns null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets the base class set the generated id on the entity after an insert.
        return true;
    }


}
