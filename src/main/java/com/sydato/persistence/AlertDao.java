/*
 * Maps Alert entities to the SQLite table myalerts through greenDAO's AbstractDao. Properties
 * holds the column metadata, the static methods issue the table DDL, and the overrides convert
 * between cursor rows, statement bindings and entity fields. The column order 0 to 6 is shared by
 * the Property ordinals, the cursor offsets in readEntity and the bind positions, which are each
 * ordinal plus one. The key is the Long id stored in _id and is written back from the row id after
 * an insert.
 */
package com.sydato.persistence;

import org.greenrobot.greendao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class AlertDao extends AbstractDao<Alert, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "myalerts";

    /**
     * Properties of entity Alert.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a field name, a primary-key flag and a
         * column name; the ordinals must agree with the cursor offsets and bind positions below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductIdentifier = new Property(1, String.class, "productIdentifier", false, "prodident");
        public final static Property EventIdString = new Property(2, String.class, "eventIdString", false, "eventid");
        public final static Property EventTitle = new Property(3, String.class, "eventTitle", false, "eventtitle");
        public final static Property EventLocalStartString = new Property(4, String.class, "eventLocalStartString", false, "eventstart");
        public final static Property EventLocalEndString = new Property(5, String.class, "eventLocalEndString", false, "eventend");
        /**
         * AlertTime is an Integer field stored as INTEGER and bound with bindLong.
         */
        public final static Property AlertTime = new Property(6, Integer.class, "alertTime", false, "alerttime");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes that null to the entity.
     */
    private DaoSession daoSession;


    public AlertDao(DaoConfig config) {
        super(config);
    }

    public AlertDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS; with false,
        // SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A plain INTEGER PRIMARY KEY aliases SQLite's rowid, so inserting a null id gets a new
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"myalerts\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"prodident\" TEXT," + // 1: productIdentifier
                "\"eventid\" TEXT," + // 2: eventIdString
                "\"eventtitle\" TEXT," + // 3: eventTitle
                "\"eventstart\" TEXT," + // 4: eventLocalStartString
                "\"eventend\" TEXT," + // 5: eventLocalEndString
                "\"alerttime\" INTEGER);"); // 6: alertTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"myalerts\"";
        db.execSQL(sql);
    }

    @Override
    protected final void attachEntity(Alert entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, this DAO's session is handed to it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long getKey(Alert entity) {
        // getKey tolerates a null entity, but hasKey below dereferences it, so callers of hasKey
        // must pass a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Alert entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor column where this entity's columns begin; with offset 3, id is
        // read from column 3 and alertTime from column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Alert readEntity(Cursor cursor, int offset) {
        // Every column is null-checked, so SQL NULL becomes a Java null in the boxed fields
        // instead of a primitive default.
        Alert entity = new Alert( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eventIdString
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eventTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // eventLocalStartString
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // eventLocalEndString
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // alertTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Alert entity, int offset) {
        // Overwrites every field of an existing entity, setting a field to null where its column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEventIdString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEventTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEventLocalStartString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEventLocalEndString(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAlertTime(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Alert entity, long rowId) {
        // The SQLite row id is written back as the entity's id, which matches the stored key
        // because _id aliases the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Alert entity) {
        // Clearing first leaves the parameters of null fields unbound, so they insert as NULL
        // instead of a value from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, each Property ordinal plus one; for example, alertTime
            // with ordinal 6 binds at position 7.
            stmt.bindLong(1, id);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }
 
        String eventIdString = entity.getEventIdString();
        if (eventIdString != null) {
            stmt.bindString(3, eventIdString);
        }
 
        String eventTitle = entity.getEventTitle();
        if (eventTitle != null) {
            stmt.bindString(4, eventTitle);
        }
 
        String eventLocalStartString = entity.getEventLocalStartString();
        if (eventLocalStartString != null) {
            stmt.bindString(5, eventLocalStartString);
        }
 
        String eventLocalEndString = entity.getEventLocalEndString();
        if (eventLocalEndString != null) {
            stmt.bindString(6, eventLocalEndString);
        }
 
        Integer alertTime = entity.getAlertTime();
        if (alertTime != null) {
            // The Integer is widened to long for bindLong.
            stmt.bindLong(7, alertTime);
        }
     }
    
    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Alert entity) {
        // Same binding for Android's SQLiteStatement; a column change has to be made in both
        // bindValues overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }
 
        String eventIdString = entity.getEventIdString();
        if (eventIdString != null) {
            stmt.bindString(3, eventIdString);
        }
 
        String eventTitle = entity.getEventTitle();
        if (eventTitle != null) {
            stmt.bindString(4, eventTitle);
        }
 
        String eventLocalStartString = entity.getEventLocalStartString();
        if (eventLocalStartString != null) {
            stmt.bindString(5, eventLocalStartString);
        }
 
        String eventLocalEndString = entity.getEventLocalEndString();
        if (eventLocalEndString != null) {
            stmt.bindString(6, eventLocalEndString);
        }
 
        Integer alertTime = entity.getAlertTime();
        if (alertTime != null) {
            stmt.bindLong(7, alertTime);
        }
     }

}
