/*
 * Maps GuideGatedFeature objects to the guidebook_gatedfeature table through greenDAO's
 * AbstractDao, keyed by the Long id. The four columns mix types: id and category_id are INTEGER,
 * while content_type and user_group_ids are TEXT. Each bind and read call must therefore use the
 * long or string variant that matches its column. createTable, the Properties ordinals, bindValues
 * positions and readEntity offsets all follow one column order, and after an insert
 * updateKeyAfterInsert puts the row id on the object.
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
 * DAO for table "guidebook_gatedfeature".
*/
public class GuideGatedFeatureDao extends AbstractDao<GuideGatedFeature, Long> {

    /**
     * The table name is also hard-coded in createTable and dropTable, so all three must agree.
     */
    public static final String TABLENAME = "guidebook_gatedfeature";

    /**
     * Properties of entity GuideGatedFeature.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position, counting from 0. The boolean marks the primary
         * key, and the last argument is the SQL column name, snake_case here while fields are
         * camelCase.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property ContentType = new Property(1, String.class, "contentType", false, "content_type");
        public final static Property CategoryId = new Property(2, Long.class, "categoryId", false, "category_id");
        public final static Property UserGroupIds = new Property(3, String.class, "userGroupIds", false, "user_group_ids");
    }


    public GuideGatedFeatureDao(DaoConfig config) {
        super(config);
    }
    
    public GuideGatedFeatureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes the CREATE a no-op when the table already exists rather than an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_gatedfeature\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"content_type\" TEXT," + // 1: contentType
                "\"category_id\" INTEGER," + // 2: categoryId
                "\"user_group_ids\" TEXT);"); // 3: userGroupIds

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing false makes the DROP fail if the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_gatedfeature\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideGatedFeature entity) {
        // After clearBindings every slot is NULL, so a field skipped for being null is stored as
        // NULL rather than keeping an older binding.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(2, contentType);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            // Slot number is ordinal plus one: categoryId has ordinal 2 and binds to slot 3, and
            // userGroupIds has ordinal 3 and binds to slot 4.
            stmt.bindLong(3, categoryId);
        }
 
        String userGroupIds = entity.getUserGroupIds();
        if (userGroupIds != null) {
            stmt.bindString(4, userGroupIds);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideGatedFeature entity) {
        // Same four bindings for Android's SQLiteStatement; keep this overload identical to the
        // one above.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(2, contentType);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(3, categoryId);
        }
 
        String userGroupIds = entity.getUserGroupIds();
        if (userGroupIds != null) {
            stmt.bindString(4, userGroupIds);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in a possibly wider cursor; the id is the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideGatedFeature readEntity(Cursor cursor, int offset) {
        // Column offset + n feeds the constructor argument of ordinal n, and isNull guards each
        // read so that NULL stays null.
        GuideGatedFeature entity = new GuideGatedFeature( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentType
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // categoryId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // userGroupIds
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideGatedFeature entity, int offset) {
        // Same mapping as above, but writes into an existing object instead of creating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContentType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCategoryId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserGroupIds(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideGatedFeature entity, long rowId) {
        // SQLite returns the rowid of the new row, which is also the id because id is the INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideGatedFeature entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideGatedFeature entity) {
        // true only when id has been set, for example after an insert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
