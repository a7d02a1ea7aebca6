/*
 * Maps GuideToSpaceRelation rows to and from the guide_to_space_relation table for greenDAO, keyed
 * by the product identifier text rather than a row id. Column positions are fixed across
 * Properties, the CREATE statement, the bind indexes (position plus one) and the cursor offsets. A
 * new column has to take the same place in all of them.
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
 * DAO for table "guide_to_space_relation".
*/
public class GuideToSpaceRelationDao extends AbstractDao<GuideToSpaceRelation, String> {

    public static final String TABLENAME = "guide_to_space_relation";

    /**
     * Properties of entity GuideToSpaceRelation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, and the boolean marks the primary key.
         */
        public final static Property ProductIdentifier = new Property(0, String.class, "productIdentifier", true, "product_identifier");
        public final static Property SpaceUids = new Property(1, String.class, "spaceUids", false, "space_uids");
    }


    public GuideToSpaceRelationDao(DaoConfig config) {
        super(config);
    }
    
    public GuideToSpaceRelationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, an existing table is left untouched instead of the statement failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key is TEXT NOT NULL, so a row can only be inserted with a product identifier.
        db.execSQL("CREATE TABLE " + constraint + "\"guide_to_space_relation\" (" + //
                "\"product_identifier\" TEXT PRIMARY KEY NOT NULL ," + // 0: productIdentifier
                "\"space_uids\" TEXT);"); // 1: spaceUids

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guide_to_space_relation\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideToSpaceRelation entity) {
        // Bindings are cleared first so that a null field, which is skipped below, is written as
        // NULL rather than as a value left from the previous entity on a reused statement.
        stmt.clearBindings();

 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(1, productIdentifier);
        }
 
        String spaceUids = entity.getSpaceUids();
        if (spaceUids != null) {
            stmt.bindString(2, spaceUids);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideToSpaceRelation entity) {
        // Same binding and null rule as the DatabaseStatement form, for the raw Android statement.
        stmt.clearBindings();

 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(1, productIdentifier);
        }
 
        String spaceUids = entity.getSpaceUids();
        if (spaceUids != null) {
            stmt.bindString(2, spaceUids);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it is nonzero when they
        // follow other columns in the same row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public GuideToSpaceRelation readEntity(Cursor cursor, int offset) {
        GuideToSpaceRelation entity = new GuideToSpaceRelation( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // productIdentifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // spaceUids
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideToSpaceRelation entity, int offset) {
        // Fills an existing entity in place, using the same offsets as the constructor form above.
        entity.setProductIdentifier(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSpaceUids(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(GuideToSpaceRelation entity, long rowId) {
        // The key comes from the entity, not from SQLite, so the row id is ignored and the
        // identifier that was bound is returned.
        return entity.getProductIdentifier();
    }
    
    @Override
    public String getKey(GuideToSpaceRelation entity) {
        if(entity != null) {
            return entity.getProductIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideToSpaceRelation entity) {
        // An entity without a product identifier counts as having no key.
        return entity.getProductIdentifier() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write the entity's fields back with an update by key.
        return true;
    }


}
