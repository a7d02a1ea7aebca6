/*
 * Maps GuideMenuState entities to rows of the menu_state table for greenDAO: id, user id, guide
 * id, folder id and selected menu item id. The ordinal of each property equals its cursor column
 * position and is one less than its statement bind index. Both bindValues overloads write the same
 * five values, and the two readEntity methods read them back, either into a new entity or into an
 * existing one. After an insert, greenDAO calls updateKeyAfterInsert to store the generated row id
 * in the entity. attachEntity gives each loaded entity the DAO's session.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class GuideMenuStateDao extends AbstractDao<GuideMenuState, Long> {

    public static final String TABLENAME = "menu_state";


    /**
     * The first Property argument is the column ordinal. The boolean marks Id as the primary key,
     * and the last argument is the SQL column name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property GuideId = new Property(2, Integer.class, "guideId", false, "guide_id");
        public final static Property CurrentFolderId = new Property(3, Long.class, "currentFolderId", false, "folder_id");
        public final static Property SelectedMenuItemId = new Property(4, Long.class, "selectedMenuItemId", false, "menu_item_id");
    }

    private DaoSession daoSession;


    public GuideMenuStateDao(DaoConfig config) {
        super(config);
    }
    /**
     * Only this constructor stores the session. With the single-argument constructor, attachEntity
     * passes a null session to entities.
     */
    public GuideMenuStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating an existing table is a no-op instead of an SQL error. "id" as
        // INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted without an id gets one
        // assigned.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"menu_state\" (" +
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"user_id\" TEXT," + // 1: userId
                "\"guide_id\" INTEGER," + // 2: guideId
                "\"folder_id\" INTEGER," + // 3: currentFolderId
                "\"menu_item_id\" INTEGER);"); // 4: selectedMenuItemId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"menu_state\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideMenuState entity) {
        // Bindings are cleared first, so a null field stays unbound and is stored as NULL instead
        // of a value left from a previous entity. Indexes are 1-based: id is 1 and
        // selectedMenuItemId is 5.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(3, guideId);
        }

        Long currentFolderId = entity.getCurrentFolderId();
        if (currentFolderId != null) {
            stmt.bindLong(4, currentFolderId);
        }

        Long selectedMenuItemId = entity.getSelectedMenuItemId();
        if (selectedMenuItemId != null) {
            stmt.bindLong(5, selectedMenuItemId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideMenuState entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // Both must change together if a column is added.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(3, guideId);
        }

        Long currentFolderId = entity.getCurrentFolderId();
        if (currentFolderId != null) {
            stmt.bindLong(4, currentFolderId);
        }

        Long selectedMenuItemId = entity.getSelectedMenuItemId();
        if (selectedMenuItemId != null) {
            stmt.bindLong(5, selectedMenuItemId);
        }
    }

    /**
     * offset is where this entity's columns start in the cursor, nonzero when they follow other
     * columns in a joined row. The key is column offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    @Override
    public GuideMenuState readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getLong or getInt on NULL would return
        // 0 instead of null.
        GuideMenuState entity = new GuideMenuState(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // guideId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // currentFolderId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // selectedMenuItemId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideMenuState entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGuideId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCurrentFolderId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSelectedMenuItemId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideMenuState entity, long rowId) {
        // rowId is the id SQLite assigned, written back so the entity can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideMenuState entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideMenuState entity) {
        // An entity without an id counts as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(GuideMenuState entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
