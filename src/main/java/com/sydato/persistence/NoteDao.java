/*
 * Maps Note objects to rows of the notes SQLite table through greenDAO, with the same ordering
 * contract throughout: Properties ordinal n is bind position n+1 and cursor column offset+n. The
 * key is rowId in column row_id, an INTEGER PRIMARY KEY that SQLite fills on insert when it is
 * left NULL. The column named id is a plain nullable TEXT field, not the key. updateKeyAfterInsert
 * copies the assigned row id back into the note, which NotesHelper relies on when it stores a note
 * first built without one.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NoteDao extends AbstractDao<Note, Long> {

    public static final String TABLENAME = "notes";

    /**
     * Properties of entity Note.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * rowId, not id, is the primary key here: ordinal 0, key flag true, column row_id.
         */
        public final static Property RowId = new Property(0, Long.class, "rowId", true, "row_id");
        /**
         * A non-key TEXT column; NotesHelper fills it with a screen identifier and looks notes up
         * by it together with type.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "id");
        public final static Property Type = new Property(2, Integer.class, "type", false, "type");
        public final static Property Content = new Property(3, String.class, "content", false, "content");
        public final static Property GuideId = new Property(4, Integer.class, "guideId", false, "guide_id");
        /**
         * Stored as INTEGER through bindLong and read back with getLong; NotesHelper writes a
         * timestamp from SystemTimestampProvider into it.
         */
        public final static Property Edited = new Property(5, Long.class, "edited", false, "edited");
    }

    /**
     * Null when the one-argument constructor was used, and attachEntity then passes null on to
     * each note.
     */
    private DaoSession daoSession;


    public NoteDao(DaoConfig config) {
        super(config);
    }
    
    public NoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must follow the Properties ordinals, as readEntity reads columns by
        // position.
        db.execSQL("CREATE TABLE " + constraint + "\"notes\" (" +
                "\"row_id\" INTEGER PRIMARY KEY ," + // 0: rowId
                "\"id\" TEXT," + // 1: id
                "\"type\" INTEGER," + // 2: type
                "\"content\" TEXT," + // 3: content
                "\"guide_id\" INTEGER," + // 4: guideId
                "\"edited\" INTEGER);"); // 5: edited
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"notes\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Note entity) {
        // Clears the reused statement so every null field skipped below ends up bound as NULL
        // instead of keeping the last note's value.
        stmt.clearBindings();
 
        Long rowId = entity.getRowId();
        // Leaving rowId unbound when it is null lets SQLite choose the row id on insert.
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(5, guideId);
        }
 
        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(6, edited);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Note entity) {
        // Mirror of the DatabaseStatement overload; any column change must be made in both.
        stmt.clearBindings();
 
        Long rowId = entity.getRowId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(5, guideId);
        }
 
        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(6, edited);
        }
    }

    @Override
    protected final void attachEntity(Note entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter because getInt and getLong return 0 for NULL, which
        // would turn an unset guideId or edited into 0.
        Note entity = new Note(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // guideId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // edited
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGuideId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setEdited(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Note entity, long rowId) {
        // For a note inserted with a null rowId, e.g. into a table whose highest row_id is 9,
        // SQLite returns 10; the note gets rowId 10 so later replaces and deletes hit that row.
        entity.setRowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Note entity) {
        // Returns null for a null note; hasKey below has no such guard.
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Note entity) {
        return entity.getRowId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets the base class write the generated key and refreshed values back into Note
        // objects.
        return true;
    }
    
}
