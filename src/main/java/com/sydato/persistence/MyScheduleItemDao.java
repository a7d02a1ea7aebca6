/*
 * Maps MyScheduleItem to the SQLite table my_schedule_item through greenDAO. Properties, the
 * CREATE TABLE text, both bindValues methods and both readEntity methods share one column order,
 * from id at 0 to received at 8. Statement parameters are one higher than the column index, so a
 * new field needs the same slot in each of them. Null fields stay NULL columns in both directions,
 * and the Boolean travels as an INTEGER 0 or 1.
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
 * DAO for table "my_schedule_item".
*/
public class MyScheduleItemDao extends AbstractDao<MyScheduleItem, Long> {

    public static final String TABLENAME = "my_schedule_item";

    /**
     * Properties of entity MyScheduleItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * id is the primary key; MyScheduleItemWrapper loads entries by a session's event id, so
         * that id serves as this key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * Column guide_id, while the JSON name on the entity is guide.
         */
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property ProductIdentifier = new Property(2, String.class, "productIdentifier", false, "product_identifier");
        public final static Property Prior = new Property(3, Long.class, "prior", false, "prior");
        public final static Property Status = new Property(4, Integer.class, "status", false, "status");
        public final static Property Source = new Property(5, Integer.class, "source", false, "source");
        /**
         * A Boolean held in an INTEGER column.
         */
        public final static Property Hidden = new Property(6, Boolean.class, "hidden", false, "hidden");
        public final static Property Edited = new Property(7, Long.class, "edited", false, "edited");
        public final static Property Received = new Property(8, Long.class, "received", false, "received");
    }


    public MyScheduleItemDao(DaoConfig config) {
        super(config);
    }
    
    public MyScheduleItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes id SQLite's rowid. Because entries arrive with their session
        // id set, insertOrReplace with an existing id replaces that row. The prior, edited and
        // received values are all INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"my_schedule_item\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"product_identifier\" TEXT," + // 2: productIdentifier
                "\"prior\" INTEGER," + // 3: prior
                "\"status\" INTEGER," + // 4: status
                "\"source\" INTEGER," + // 5: source
                "\"hidden\" INTEGER," + // 6: hidden
                "\"edited\" INTEGER," + // 7: edited
                "\"received\" INTEGER);"); // 8: received

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"my_schedule_item\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyScheduleItem entity) {
        // Reset first so that a null field becomes NULL, not a value left over from a reused
        // statement.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 is column 0, and each later field follows that plus-one rule.
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(3, productIdentifier);
        }
 
        Long prior = entity.getPrior();
        if (prior != null) {
            stmt.bindLong(4, prior);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(6, source);
        }
 
        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            // hidden true binds 1, false binds 0, and null leaves the parameter NULL.
            stmt.bindLong(7, hidden ? 1L: 0L);
        }
 
        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(8, edited);
        }
 
        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(9, received);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyScheduleItem entity) {
        // Mirror of the method above for Android's SQLiteStatement; the two must bind the same
        // parameters.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(3, productIdentifier);
        }
 
        Long prior = entity.getPrior();
        if (prior != null) {
            stmt.bindLong(4, prior);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(6, source);
        }
 
        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(7, hidden ? 1L: 0L);
        }
 
        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(8, edited);
        }
 
        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(9, received);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyScheduleItem readEntity(Cursor cursor, int offset) {
        // Columns start at offset; for example, with offset 3, id is read from column 3 and
        // received from column 11.
        MyScheduleItem entity = new MyScheduleItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productIdentifier
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // prior
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // source
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // hidden
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // edited
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // received
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyScheduleItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setProductIdentifier(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrior(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSource(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // Any non-zero stored value reads back as true; NULL reads back as null, not false.
        entity.setHidden(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setEdited(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setReceived(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyScheduleItem entity, long rowId) {
        // rowId is the rowid SQLite assigned, which is the id itself for this table; copying it
        // back keeps the entity keyed.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyScheduleItem entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyScheduleItem entity) {
        // Needs a non-null entity; a null one throws NullPointerException.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update rows by key.
        return true;
    }


}
