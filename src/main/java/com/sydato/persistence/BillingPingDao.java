/*
 * Maps BillingPing entities to the SQLite table billing_ping through greenDAO's AbstractDao, with
 * the same read, bind and DDL structure as the other generated DAOs. The id column is an
 * AUTOINCREMENT primary key, and a unique index on product identifier plus start time allows only
 * one row per pair. Property ordinals 0 to 4 line up with the cursor offsets and with the bind
 * positions, which are each ordinal plus one.
 */
package com.sydato.persistence;

import org.greenrobot.greendao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class BillingPingDao extends AbstractDao<BillingPing, Long> {

    public static final String TABLENAME = "billing_ping";

    /**
     * Properties of entity BillingPing.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Unlike AlertDao, the primary-key column here is named id, not _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property SpaceUid = new Property(2, String.class, "spaceUid", false, "space_uid");
        public final static Property ProductIdentifier = new Property(3, String.class, "productIdentifier", false, "guide_product_id");
        /**
         * The start time is stored as TEXT, so the unique index compares the exact strings.
         */
        public final static Property StartTime = new Property(4, String.class, "startTime", false, "start_time");
    }

    /**
     * Stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;


    public BillingPingDao(DaoConfig config) {
        super(config);
    }

    public BillingPingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is applied to the index, so ifNotExists true lets both statements
        // succeed against an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows; rows with a NULL
        // product identifier or start time are not held to the unique index, because SQLite treats
        // NULLs as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"billing_ping\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT," + // 1: userId
                "\"space_uid\" TEXT," + // 2: spaceUid
                "\"guide_product_id\" TEXT," + // 3: productIdentifier
                "\"start_time\" TEXT);"); // 4: startTime
	    // This index allows only one billing ping per guide and start time.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_billing_ping_guide_product_id_start_time" +
		    " ON \"billing_ping\"" +
		    " (\"guide_product_id\",\"start_time\");");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Dropping the table also drops its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"billing_ping\"";
        db.execSQL(sql);
    }

    @Override
    protected final void attachEntity(BillingPing entity) {
        super.attachEntity(entity);
        // The entity receives this DAO's session after the base class attaches it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long getKey(BillingPing entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BillingPing entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's span; with offset 2, startTime
        // ends up at column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BillingPing readEntity(Cursor cursor, int offset) {
        // SQL NULL columns become null fields rather than primitive defaults.
        BillingPing entity = new BillingPing( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // spaceUid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productIdentifier
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // startTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BillingPing entity, int offset) {
        // Overwrites all five fields of the given entity in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpaceUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductIdentifier(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BillingPing entity, long rowId) {
        // The id generated by AUTOINCREMENT is copied back into the entity and returned as its
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, BillingPing entity) {
        // Clearing first makes each null field bind as NULL instead of a stale value; under the
        // unique index, a NULL product identifier or start time escapes the duplicate check.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 unbound, so SQLite assigns the next AUTOINCREMENT value.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String spaceUid = entity.getSpaceUid();
        if (spaceUid != null) {
            stmt.bindString(3, spaceUid);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(4, productIdentifier);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }
     }
    
    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BillingPing entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the two must stay
        // in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String spaceUid = entity.getSpaceUid();
        if (spaceUid != null) {
            stmt.bindString(3, spaceUid);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(4, productIdentifier);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }
     }

}
