/*
 * Maps Message to the SQLite table message through greenDAO. Properties names each column,
 * createTable and dropTable manage the schema, the two bindValues methods write an entity into an
 * insert statement, and the two readEntity methods rebuild one from a cursor row. All of them
 * share one column order, from id at 0 to has_read at 7, and each statement parameter is that
 * index plus one. Adding or moving a field therefore means changing every one of them together.
 * Null fields stay NULL both ways: a parameter is left unbound on write and isNull is checked on
 * read.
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
 * DAO for table "message".
*/
public class MessageDao extends AbstractDao<Message, Long> {

    public static final String TABLENAME = "message";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes id the entity key; the last argument is
         * the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property InboxId = new Property(1, Integer.class, "inboxId", false, "inbox_id");
        public final static Property Title = new Property(2, String.class, "title", false, "title");
        public final static Property Text = new Property(3, String.class, "text", false, "text");
        public final static Property Author = new Property(4, String.class, "author", false, "author");
        public final static Property GbUrl = new Property(5, String.class, "gbUrl", false, "gb_url");
        /**
         * Declared as Date but held as INTEGER milliseconds; see bindValues and readEntity.
         */
        public final static Property PostDate = new Property(6, java.util.Date.class, "postDate", false, "post_date");
        /**
         * Boolean held as an INTEGER 0 or 1.
         */
        public final static Property HasRead = new Property(7, Boolean.class, "hasRead", false, "has_read");
    }


    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes id an alias of SQLite's rowid, so an insert with a NULL id
        // gets a new rowid, which updateKeyAfterInsert copies back. With ifNotExists true, running
        // this on an existing table does nothing.
        db.execSQL("CREATE TABLE " + constraint + "\"message\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"inbox_id\" INTEGER," + // 1: inboxId
                "\"title\" TEXT," + // 2: title
                "\"text\" TEXT," + // 3: text
                "\"author\" TEXT," + // 4: author
                "\"gb_url\" TEXT," + // 5: gbUrl
                "\"post_date\" INTEGER," + // 6: postDate
                "\"has_read\" INTEGER);"); // 7: hasRead

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"message\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // Statements are reused, and a null field skips its bind. Without this clear, that
        // parameter would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 is column 0; a null id stays unbound, so SQLite picks the rowid.
            stmt.bindLong(1, id);
        }
 
        Integer inboxId = entity.getInboxId();
        if (inboxId != null) {
            stmt.bindLong(2, inboxId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
 
        String gbUrl = entity.getGbUrl();
        if (gbUrl != null) {
            stmt.bindString(6, gbUrl);
        }
 
        java.util.Date postDate = entity.getPostDate();
        if (postDate != null) {
            // Stored as epoch milliseconds; for example, a Date 1000 ms after the epoch binds
            // 1000.
            stmt.bindLong(7, postDate.getTime());
        }
 
        Boolean hasRead = entity.getHasRead();
        if (hasRead != null) {
            // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(8, hasRead ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        // Same binding as the DatabaseStatement version but for Android's SQLiteStatement; the two
        // must stay identical.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer inboxId = entity.getInboxId();
        if (inboxId != null) {
            stmt.bindLong(2, inboxId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
 
        String gbUrl = entity.getGbUrl();
        if (gbUrl != null) {
            stmt.bindString(6, gbUrl);
        }
 
        java.util.Date postDate = entity.getPostDate();
        if (postDate != null) {
            stmt.bindLong(7, postDate.getTime());
        }
 
        Boolean hasRead = entity.getHasRead();
        if (hasRead != null) {
            stmt.bindLong(8, hasRead ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; a NULL id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, and column i is read at
        // offset + i. For example, with offset 2, title is read from column 4.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // inboxId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // text
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // author
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gbUrl
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // postDate
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // hasRead
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Fills an existing instance in place with the same mapping instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInboxId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGbUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPostDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setHasRead(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // rowId is the rowid SQLite assigned, which for this INTEGER PRIMARY KEY table is the id
        // itself; writing it back keeps the entity keyed for later updates.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Message entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        // Expects a non-null entity; unlike getKey, a null one throws NullPointerException.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update existing rows by their key.
        return true;
    }


}
