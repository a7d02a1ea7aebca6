/*
 * Stores GuideTourMediaTrack objects in the guidebook_tourmediatrack table through greenDAO's
 * AbstractDao, using a Long id as the key. Column order is fixed across Properties, the schema
 * SQL, the parameter indexes and the cursor offsets. Unlike the other DAOs, it keeps the
 * DaoSession it was built with and gives that session to every entity it attaches. This lets a
 * loaded or inserted track resolve its GuideTour and call delete, update and refresh on itself.
 * After an insert the row id is written into the entity.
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
 * DAO for table "guidebook_tourmediatrack".
*/
public class GuideTourMediaTrackDao extends AbstractDao<GuideTourMediaTrack, Long> {

    /**
     * The schema SQL below repeats this name literally instead of using the constant.
     */
    public static final String TABLENAME = "guidebook_tourmediatrack";

    /**
     * Properties of entity GuideTourMediaTrack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * tour_id is the key that GuideTourMediaTrack.getGuideTour loads through GuideTourDao.
         */
        public final static Property TourId = new Property(1, Long.class, "tourId", false, "tour_id");
        public final static Property Title = new Property(2, String.class, "title", false, "title");
        public final static Property Description = new Property(3, String.class, "description", false, "description");
        public final static Property Image = new Property(4, String.class, "image", false, "image");
        public final static Property Rank = new Property(5, Integer.class, "rank", false, "rank");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then leaves every entity detached.
     */
    private DaoSession daoSession;


    public GuideTourMediaTrackDao(DaoConfig config) {
        super(config);
    }
    
    public GuideTourMediaTrackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // tour_id is a plain INTEGER with no foreign key, so a track can name a tour id that has
        // no row; getGuideTour then gets whatever the load returns for that key.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_tourmediatrack\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"tour_id\" INTEGER," + // 1: tourId
                "\"title\" TEXT," + // 2: title
                "\"description\" TEXT," + // 3: description
                "\"image\" TEXT," + // 4: image
                "\"rank\" INTEGER);"); // 5: rank

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_tourmediatrack\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideTourMediaTrack entity) {
        // Clears the previous bindings so that each null field below is stored as NULL instead of
        // an old value.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tourId = entity.getTourId();
        if (tourId != null) {
            stmt.bindLong(2, tourId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(6, rank);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideTourMediaTrack entity) {
        // This is the platform SQLiteStatement version, with the same indexes 1 to 6; keep it in
        // step with the method above.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tourId = entity.getTourId();
        if (tourId != null) {
            stmt.bindLong(2, tourId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(6, rank);
        }
    }

    @Override
    protected final void attachEntity(GuideTourMediaTrack entity) {
        // The base attach step runs first, and then the entity receives the session. This makes
        // getGuideTour, delete, update and refresh usable on it; with a null session they throw
        // DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id at offset, the first column of this entity in the cursor; NULL gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideTourMediaTrack readEntity(Cursor cursor, int offset) {
        // Builds a new track from the six columns starting at offset. The tour is not loaded here;
        // it is loaded only when getGuideTour is first called.
        GuideTourMediaTrack entity = new GuideTourMediaTrack( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tourId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // image
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // rank
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideTourMediaTrack entity, int offset) {
        // Updates fields in place but leaves the cached guideTour alone. If tour_id changed in the
        // database, the new tourId no longer matches the resolved key, so the next getGuideTour
        // reloads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTourId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRank(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideTourMediaTrack entity, long rowId) {
        // Writes the inserted row's id into the entity so that its own update, delete and refresh
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideTourMediaTrack entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideTourMediaTrack entity) {
        // Requires a non-null entity; false while the id is null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
