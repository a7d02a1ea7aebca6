/*
 * Maps MysAlert objects to rows of the mys_alerts table through the base DAO. createTable and
 * dropTable manage the schema. The bindValues pair writes an entity's four fields into a prepared
 * statement, and readKey and the readEntity pair rebuild entities from cursor rows. Every mapping
 * relies on one column order: property ordinal n is statement parameter n+1 and cursor column
 * offset+n. A column that is added or moved must therefore change Properties, createTable, both
 * bindValues and both readEntity together. After an insert, the row id SQLite returns is written
 * back as the entity key.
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
 * DAO for table "mys_alerts".
*/
public class MysAlertDao extends AbstractDao<MysAlert, Long> {

    public static final String TABLENAME = "mys_alerts";

    /**
     * Properties of entity MysAlert.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property maps to column _id rather than id, so raw SQL against this table must
         * use _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductIdentifier = new Property(1, String.class, "productIdentifier", false, "prodident");
        public final static Property EventIdString = new Property(2, String.class, "eventIdString", false, "eventid");
        public final static Property AlertTime = new Property(3, Integer.class, "alertTime", false, "alerttime");
    }


    public MysAlertDao(DaoConfig config) {
        super(config);
    }
    
    public MysAlertDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE does nothing when the table already exists, so schema
        // setup can run on every open without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"mys_alerts\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"prodident\" TEXT," + // 1: productIdentifier
                "\"eventid\" TEXT," + // 2: eventIdString
                "\"alerttime\" INTEGER);"); // 3: alertTime

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mys_alerts\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MysAlert entity) {
        // Clearing first matters because a null field is skipped rather than bound; a parameter
        // left unbound then reads as SQL NULL instead of a value bound for an earlier entity on
        // the same statement.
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
 
        Integer alertTime = entity.getAlertTime();
        if (alertTime != null) {
            // The Integer is widened to long for binding; readEntity reads it back with getInt.
            stmt.bindLong(4, alertTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MysAlert entity) {
        // Same binding as the DatabaseStatement overload above, but on the raw Android statement;
        // the two must stay in step.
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
 
        Integer alertTime = entity.getAlertTime();
        if (alertTime != null) {
            stmt.bindLong(4, alertTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MysAlert readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column, so the entity can be read from a
        // cursor whose columns start later; the arguments follow the constructor's parameter
        // order.
        MysAlert entity = new MysAlert( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eventIdString
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // alertTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MysAlert entity, int offset) {
        // This overwrites an existing object in place, and a NULL column sets the field to null
        // rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEventIdString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlertTime(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MysAlert entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY it is SQLite's rowid. An entity inserted with a null
        // id (parameter 1 unbound) gets the assigned id, e.g. 7, both in the object and as the
        // returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MysAlert entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MysAlert entity) {
        // Unlike getKey this has no null guard, so entity must be non-null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
