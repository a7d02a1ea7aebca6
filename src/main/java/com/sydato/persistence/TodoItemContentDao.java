package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "todo_item_content".
*/
public class TodoItemContentDao extends AbstractDao<TodoItemContent, String> {

    public static final String TABLENAME = "todo_item_content";

    /**
     * Properties of entity TodoItemContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must stay in step with the column order in createTable, the slots in bindValues
         * (ordinal + 1) and the offsets in readEntity.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        /**
         * Declared as Boolean but stored in an INTEGER column as 1 or 0.
         */
        public final static Property Completed = new Property(2, Boolean.class, "completed", false, "completed");
        public final static Property AttachmentName = new Property(3, String.class, "attachmentName", false, "attachment_name");
        public final static Property AttachmentUrl = new Property(4, String.class, "attachmentUrl", false, "attachment_url");
        public final static Property Edited = new Property(5, Long.class, "edited", false, "edited");
        public final static Property Received = new Property(6, Long.class, "received", false, "received");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity then gives entities no
     * session, so their own delete, update and refresh throw.
     */
    private DaoSession daoSession;


    public TodoItemContentDao(DaoConfig config) {
        super(config);
    }
    
    public TodoItemContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is TEXT PRIMARY KEY NOT NULL, so inserting with a null id fails with a constraint
        // error rather than getting a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"todo_item_content\" (" + //
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"title\" TEXT," + // 1: title
                "\"completed\" INTEGER," + // 2: completed
                "\"attachment_name\" TEXT," + // 3: attachmentName
                "\"attachment_url\" TEXT," + // 4: attachmentUrl
                "\"edited\" INTEGER," + // 5: edited
                "\"received\" INTEGER);"); // 6: received

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"todo_item_content\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TodoItemContent entity) {
        // The statement is reused and null fields are skipped rather than bound; clearing makes
        // each skipped slot NULL instead of the previous entity's value.
        stmt.clearBindings();

 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Boolean completed = entity.getCompleted();
        if (completed != null) {
            // Boolean becomes 1L or 0L; e.g. completed = true binds 1 to slot 3, and readEntity
            // turns it back into true.
            stmt.bindLong(3, completed ? 1L: 0L);
        }
 
        String attachmentName = entity.getAttachmentName();
        if (attachmentName != null) {
            stmt.bindString(4, attachmentName);
        }
 
        String attachmentUrl = entity.getAttachmentUrl();
        if (attachmentUrl != null) {
            stmt.bindString(5, attachmentUrl);
        }
 
        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(6, edited);
        }
 
        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(7, received);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TodoItemContent entity) {
        // Must match the DatabaseStatement overload above slot for slot.
        stmt.clearBindings();

 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Boolean completed = entity.getCompleted();
        if (completed != null) {
            stmt.bindLong(3, completed ? 1L: 0L);
        }
 
        String attachmentName = entity.getAttachmentName();
        if (attachmentName != null) {
            stmt.bindString(4, attachmentName);
        }
 
        String attachmentUrl = entity.getAttachmentUrl();
        if (attachmentUrl != null) {
            stmt.bindString(5, attachmentUrl);
        }
 
        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(6, edited);
        }
 
        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(7, received);
        }
    }

    @Override
    protected final void attachEntity(TodoItemContent entity) {
        // The superclass step runs first, then the entity gets this DAO's session so its
        // active-entity calls can reach the database.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor row and is added to every
        // column index.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public TodoItemContent readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields; completed is read with getShort and compared with 0, so
        // a stored 2 also reads as true. The object built here is not given a session by this
        // method.
        TodoItemContent entity = new TodoItemContent( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // completed
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // attachmentName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // attachmentUrl
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // edited
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // received
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TodoItemContent entity, int offset) {
        // Overwrites every field of an existing object, with the same null handling and boolean
        // conversion as the constructor path, e.g. when refreshing it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompleted(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setAttachmentName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAttachmentUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEdited(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setReceived(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(TodoItemContent entity, long rowId) {
        // rowId is ignored: in this TEXT-keyed table the SQLite row id is not the entity key, so
        // the id the caller set is returned unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(TodoItemContent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TodoItemContent entity) {
        // Unlike getKey, this dereferences entity, so passing null throws.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
