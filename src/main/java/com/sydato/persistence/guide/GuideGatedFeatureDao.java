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

    public static final String TABLENAME = "guidebook_gatedfeature";

    /**
     * Properties of entity GuideGatedFeature.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Feature = new Property(1, String.class, "feature", false, "feature");
        public final static Property ObjectId = new Property(2, Long.class, "objectId", false, "obj_id");
        public final static Property ObjectType = new Property(3, String.class, "objectType", false, "obj_type");
    }


    public GuideGatedFeatureDao(DaoConfig config) {
        super(config);
    }
    
    public GuideGatedFeatureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_gatedfeature\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"feature\" TEXT," + // 1: feature
                "\"obj_id\" INTEGER," + // 2: objectId
                "\"obj_type\" TEXT);"); // 3: objectType

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_gatedfeature\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideGatedFeature entity) {
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String feature = entity.getFeature();
        if (feature != null) {
            stmt.bindString(2, feature);
        }
 
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(3, objectId);
        }
 
        String objectType = entity.getObjectType();
        if (objectType != null) {
            stmt.bindString(4, objectType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideGatedFeature entity) {
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String feature = entity.getFeature();
        if (feature != null) {
            stmt.bindString(2, feature);
        }
 
        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(3, objectId);
        }
 
        String objectType = entity.getObjectType();
        if (objectType != null) {
            stmt.bindString(4, objectType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideGatedFeature readEntity(Cursor cursor, int offset) {
        GuideGatedFeature entity = new GuideGatedFeature( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // feature
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // objectId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // objectType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideGatedFeature entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFeature(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setObjectId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setObjectType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideGatedFeature entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideGatedFeature entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideGatedFeature entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
