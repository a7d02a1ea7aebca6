/*
 * Maps GuideMenuItem objects onto the guidebook_menuitem table for the greenDAO base class.
 * bindValues turns an entity into statement parameters, and readKey and readEntity turn cursor
 * columns back into an entity. Both directions depend on the eight-column order id, guide_id,
 * parent_id, name, purpose, url, image, rank, which Properties, createTable, bind indexes and
 * cursor offsets each repeat. Reordering or adding a column therefore needs matching changes in
 * every one of those places.
 */
package com.sydato.persistence.guide;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "guidebook_menuitem".
*/
public class GuideMenuItemDao extends AbstractDao<GuideMenuItem, Long> {

    public static final String TABLENAME = "guidebook_menuitem";

    /**
     * Properties of entity GuideMenuItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        /**
         * parent_id is stored as a plain INTEGER column; createTable declares no foreign key, so
         * SQLite does not check that it matches an existing id.
         */
        public final static Property ParentId = new Property(2, Long.class, "parentId", false, "parent_id");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Purpose = new Property(4, String.class, "purpose", false, "purpose");
        public final static Property Url = new Property(5, String.class, "url", false, "url");
        public final static Property Image = new Property(6, String.class, "image", false, "image");
        public final static Property Rank = new Property(7, Integer.class, "rank", false, "rank");
    }


    public GuideMenuItemDao(DaoConfig config) {
        super(config);
    }
    
    public GuideMenuItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only id has a constraint; the other seven columns accept NULL and duplicates.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_menuitem\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"parent_id\" INTEGER," + // 2: parentId
                "\"name\" TEXT," + // 3: name
                "\"purpose\" TEXT," + // 4: purpose
                "\"url\" TEXT," + // 5: url
                "\"image\" TEXT," + // 6: image
                "\"rank\" INTEGER);"); // 7: rank

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_menuitem\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideMenuItem entity) {
        // Clearing is needed because the statement is reused: a null field below is not bound, so
        // without this it would carry the previous entity's value instead of NULL.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the Properties position; id at position 0
            // binds at 1, and rank at position 7 binds at 8.
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(3, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String purpose = entity.getPurpose();
        if (purpose != null) {
            stmt.bindString(5, purpose);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(8, rank);
        }
    }

    /**
     * These bindings mirror the DatabaseStatement version above, for the platform SQLiteStatement
     * type; a change to one must be made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideMenuItem entity) {
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(3, parentId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String purpose = entity.getPurpose();
        if (purpose != null) {
            stmt.bindString(5, purpose);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(8, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset, the first of this entity's eight columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideMenuItem readEntity(Cursor cursor, int offset) {
        // Reads eight consecutive columns from offset; with offset 0, rank comes from column 7,
        // and with offset 8, from column 15. Checking isNull first keeps NULL columns null in the
        // entity.
        GuideMenuItem entity = new GuideMenuItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // parentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // purpose
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // image
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // rank
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideMenuItem entity, int offset) {
        // Refills an existing object from the cursor and sets every field, so a NULL column clears
        // the value it held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setParentId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPurpose(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRank(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideMenuItem entity, long rowId) {
        // Stores the row id SQLite produced into the entity and returns it as the key, so an
        // entity inserted with id null and given row 7 afterwards has id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideMenuItem entity) {
        // A null entity returns null here instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideMenuItem entity) {
        // Dereferences entity directly, so passing null throws NullPointerException.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true marks entities as changeable, letting the base class write generated ids
        // back into them.
        return true;
    }


}
