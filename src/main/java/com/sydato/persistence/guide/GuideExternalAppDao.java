/*
 * Maps GuideExternalApp objects to the guidebook_externalapp table through greenDAO's AbstractDao
 * with a Long key. createTable and dropTable handle the schema. bindValues writes id, name and url
 * into statement slots 1 to 3, readEntity reads them back from cursor columns offset to offset +
 * 2, and updateKeyAfterInsert stores the row id on the object. The Properties ordinals, the column
 * list in createTable, bind positions and cursor offsets all follow the same order and must change
 * together.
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
 * DAO for table "guidebook_externalapp".
*/
public class GuideExternalAppDao extends AbstractDao<GuideExternalApp, Long> {

    /**
     * Also repeated as a literal in the SQL strings of createTable and dropTable.
     */
    public static final String TABLENAME = "guidebook_externalapp";

    /**
     * Properties of entity GuideExternalApp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Here every column name equals its field name; ordinal 0 with the true flag is the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Url = new Property(2, String.class, "url", false, "url");
    }


    public GuideExternalAppDao(DaoConfig config) {
        super(config);
    }
    
    public GuideExternalAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets repeated setup run without an error when the table is already
        // present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_externalapp\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"url\" TEXT);"); // 2: url

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_externalapp\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideExternalApp entity) {
        // Resets all slots to NULL so that a null name or url, which is skipped below, is stored
        // as NULL and not as a previous value.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            // Text fields use bindString into TEXT columns; name goes to slot 2, which is
            // Properties ordinal 1 plus one.
            stmt.bindString(2, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideExternalApp entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, with identical
        // slots.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideExternalApp readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL name or url becomes a null field
        // rather than a string.
        GuideExternalApp entity = new GuideExternalApp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideExternalApp entity, int offset) {
        // Refreshes an existing object in place from the same column positions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideExternalApp entity, long rowId) {
        // The row id from the insert becomes the object's id, because an INTEGER PRIMARY KEY
        // column holds the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideExternalApp entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideExternalApp entity) {
        // A null id marks the object as not yet holding a key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
