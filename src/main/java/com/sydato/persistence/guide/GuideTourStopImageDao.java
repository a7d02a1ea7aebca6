/*
 * Maps GuideTourStopImage objects to the guidebook_tourstopimage table for greenDAO's AbstractDao,
 * keyed by the Long id. Property ordinals, createTable's column order, the 1-based bind positions
 * and the 0-based cursor offsets all list id, tourstop_id, image and rank in that order, and they
 * must change together. The base class binds an entity through bindValues on insert and update,
 * rebuilds rows through readEntity, and after an insert stores the new row id back through
 * updateKeyAfterInsert.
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
 * DAO for table "guidebook_tourstopimage".
*/
public class GuideTourStopImageDao extends AbstractDao<GuideTourStopImage, Long> {

    public static final String TABLENAME = "guidebook_tourstopimage";

    /**
     * Properties of entity GuideTourStopImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * The Java field tourStopId maps to the column tourstop_id; queries built from this
         * Property use the column name.
         */
        public final static Property TourStopId = new Property(1, Long.class, "tourStopId", false, "tourstop_id");
        public final static Property Image = new Property(2, String.class, "image", false, "image");
        public final static Property Rank = new Property(3, Integer.class, "rank", false, "rank");
    }


    public GuideTourStopImageDao(DaoConfig config) {
        super(config);
    }
    
    public GuideTourStopImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS keeps a second call from failing. tourstop_id is a plain INTEGER with no
        // foreign key, so nothing checks that the stop exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_tourstopimage\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"tourstop_id\" INTEGER," + // 1: tourStopId
                "\"image\" TEXT," + // 2: image
                "\"rank\" INTEGER);"); // 3: rank

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_tourstopimage\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideTourStopImage entity) {
        // Clearing first matters because the statement is reused: a null field is skipped below
        // and must reach SQLite as NULL, not as the last entity's value. Example: an image with id
        // 5, tourStopId 2, an image string and a null rank binds positions 1 to 3 and leaves
        // position 4 NULL.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tourStopId = entity.getTourStopId();
        if (tourStopId != null) {
            stmt.bindLong(2, tourStopId);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(4, rank);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideTourStopImage entity) {
        // Same bindings for Android's SQLiteStatement; keep the positions in step with the other
        // overload.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tourStopId = entity.getTourStopId();
        if (tourStopId != null) {
            stmt.bindLong(2, tourStopId);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(4, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideTourStopImage readEntity(Cursor cursor, int offset) {
        // Checking isNull before each getter keeps a NULL column as null, since Cursor's number
        // getters do not signal NULL.
        GuideTourStopImage entity = new GuideTourStopImage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tourStopId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // rank
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideTourStopImage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTourStopId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRank(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideTourStopImage entity, long rowId) {
        // Copies the SQLite-assigned row id into the entity, so later updates and deletes of the
        // same object address its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideTourStopImage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideTourStopImage entity) {
        // Treats an entity without an id as not yet stored; the entity itself must be non-null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
