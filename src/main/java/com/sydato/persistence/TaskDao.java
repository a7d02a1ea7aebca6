/*
 * Maps Task objects to the tasks table through greenDAO's AbstractDao, which calls these hooks
 * while inserting, updating and loading. Writes go from the entity through bindValues into a
 * statement, each getter bound to a one-based slot; reads go from a cursor through readEntity,
 * taking columns at zero-based offsets. The Properties ordinals, the CREATE TABLE column order,
 * the binding slots and the read offsets must all line up, so a new column has to go in the same
 * position in each. The key is the SQLite row id, written back by updateKeyAfterInsert.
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
 * DAO for table "tasks".
*/
public class TaskDao extends AbstractDao<Task, Long> {

    public static final String TABLENAME = "tasks";

    /**
     * Properties of entity Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; its column is _id rather than id, and prodident,
         * attach_type and attach_id also differ from the field names, so queries must use these
         * Property objects.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductIdentifier = new Property(1, String.class, "productIdentifier", false, "prodident");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Status = new Property(3, Integer.class, "status", false, "status");
        public final static Property AttachType = new Property(4, String.class, "attachType", false, "attach_type");
        public final static Property AttachIdString = new Property(5, String.class, "attachIdString", false, "attach_id");
        public final static Property AttachText = new Property(6, String.class, "attachText", false, "attach_text");
    }


    public TaskDao(DaoConfig config) {
        super(config);
    }
    
    public TaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, which makes it the SQLite row id: inserting
        // with a null id lets SQLite choose the value.
        db.execSQL("CREATE TABLE " + constraint + "\"tasks\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"prodident\" TEXT," + // 1: productIdentifier
                "\"name\" TEXT," + // 2: name
                "\"status\" INTEGER," + // 3: status
                "\"attach_type\" TEXT," + // 4: attachType
                "\"attach_id\" TEXT," + // 5: attachIdString
                "\"attach_text\" TEXT);"); // 6: attachText

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tasks\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Task entity) {
        // The statement is reused across entities and null fields are skipped below, so without
        // clearing, a skipped slot would keep the previous entity's value instead of being NULL.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            // Slots are one-based, so the field at Property ordinal n binds to slot n + 1.
            stmt.bindLong(1, id);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }
 
        String attachType = entity.getAttachType();
        if (attachType != null) {
            stmt.bindString(5, attachType);
        }
 
        String attachIdString = entity.getAttachIdString();
        if (attachIdString != null) {
            stmt.bindString(6, attachIdString);
        }
 
        String attachText = entity.getAttachText();
        if (attachText != null) {
            stmt.bindString(7, attachText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Task entity) {
        // Same bindings as the DatabaseStatement overload; any column change must be made in both.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }
 
        String attachType = entity.getAttachType();
        if (attachType != null) {
            stmt.bindString(5, attachType);
        }
 
        String attachIdString = entity.getAttachIdString();
        if (attachIdString != null) {
            stmt.bindString(6, attachIdString);
        }
 
        String attachText = entity.getAttachText();
        if (attachText != null) {
            stmt.bindString(7, attachText);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row and is added to every
        // column index; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Task readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL status or id stays null in the Task
        // instead of turning into a number.
        Task entity = new Task( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // attachType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // attachIdString
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // attachText
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Task entity, int offset) {
        // Overwrites an existing Task in place with the same offsets and null handling as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAttachType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAttachIdString(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAttachText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Task entity, long rowId) {
        // rowId is what SQLite put in _id; for example, if the largest _id is 7, a Task inserted
        // with a null id comes back with id 8.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Task entity) {
        // Returns null for a null entity instead of throwing, unlike hasKey below, which
        // dereferences its argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Task entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
