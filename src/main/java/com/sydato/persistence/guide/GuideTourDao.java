/*
 * Stores GuideTour objects in the guidebook_tour table through greenDAO's AbstractDao, using a
 * Long id as the key. The nine columns keep one fixed order across Properties, the CREATE TABLE
 * statement, the parameter indexes in both bindValues methods and the cursor offsets in both
 * readEntity methods. Null fields become SQL NULL and NULL columns come back as null. The only
 * other conversion is gpsDisabled, which is written as 1 or 0 and read back as true for any
 * nonzero value. After an insert the row id is written into the entity.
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
 * DAO for table "guidebook_tour".
*/
public class GuideTourDao extends AbstractDao<GuideTour, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name literally instead of referring to the
     * constant.
     */
    public static final String TABLENAME = "guidebook_tour";

    /**
     * Properties of entity GuideTour.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its position. It serves as the cursor offset in
         * readEntity and, plus one, as the parameter index in bindValues. The last argument is the
         * SQL column name, which differs from the field name for guide_id, headline_description
         * and gps_disabled; queries must use the column spelling.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Description = new Property(3, String.class, "description", false, "description");
        public final static Property Cover = new Property(4, String.class, "cover", false, "cover");
        public final static Property Headline = new Property(5, String.class, "headline", false, "headline");
        public final static Property HeadlineDescription = new Property(6, String.class, "headlineDescription", false, "headline_description");
        public final static Property GpsDisabled = new Property(7, Boolean.class, "gpsDisabled", false, "gps_disabled");
        public final static Property Rank = new Property(8, Integer.class, "rank", false, "rank");
    }


    public GuideTourDao(DaoConfig config) {
        super(config);
    }
    
    public GuideTourDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // gps_disabled is declared INTEGER because SQLite has no boolean type; the 1 and 0
        // conversion happens in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_tour\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"name\" TEXT," + // 2: name
                "\"description\" TEXT," + // 3: description
                "\"cover\" TEXT," + // 4: cover
                "\"headline\" TEXT," + // 5: headline
                "\"headline_description\" TEXT," + // 6: headlineDescription
                "\"gps_disabled\" INTEGER," + // 7: gpsDisabled
                "\"rank\" INTEGER);"); // 8: rank

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_tour\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideTour entity) {
        // Clearing first stops a value bound for a previous entity from being kept for this one. A
        // null field then leaves its parameter unbound, which SQLite stores as NULL.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
 
        String headline = entity.getHeadline();
        if (headline != null) {
            stmt.bindString(6, headline);
        }
 
        String headlineDescription = entity.getHeadlineDescription();
        if (headlineDescription != null) {
            stmt.bindString(7, headlineDescription);
        }
 
        Boolean gpsDisabled = entity.getGpsDisabled();
        if (gpsDisabled != null) {
            // True is stored as 1 and false as 0. A null leaves the parameter unbound, so the
            // column keeps NULL, a third state that readEntity returns as null, not false.
            stmt.bindLong(8, gpsDisabled ? 1L: 0L);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(9, rank);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideTour entity) {
        // This is the platform SQLiteStatement version of the binding above, with the same indexes
        // and the same 1 or 0 rule for gpsDisabled; the two methods must stay identical.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
 
        String headline = entity.getHeadline();
        if (headline != null) {
            stmt.bindString(6, headline);
        }
 
        String headlineDescription = entity.getHeadlineDescription();
        if (headlineDescription != null) {
            stmt.bindString(7, headlineDescription);
        }
 
        Boolean gpsDisabled = entity.getGpsDisabled();
        if (gpsDisabled != null) {
            stmt.bindLong(8, gpsDisabled ? 1L: 0L);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(9, rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset; a NULL value gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideTour readEntity(Cursor cursor, int offset) {
        // gpsDisabled is read as a short and compared with zero, so a stored 1 or 2 gives true, 0
        // gives false and NULL gives null. The argument order must match the GuideTour
        // constructor.
        GuideTour entity = new GuideTour( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headline
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headlineDescription
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // gpsDisabled
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // rank
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideTour entity, int offset) {
        // Fills an existing instance with the same column rules as the constructor path,
        // overwriting every field, including setting fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadline(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeadlineDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGpsDisabled(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setRank(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideTour entity, long rowId) {
        // Stores the inserted row's id in the entity and returns it as the key, so the same object
        // can then be updated or deleted by id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideTour entity) {
        // Accepts a null entity and returns a null key for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideTour entity) {
        // Requires a non-null entity; returns false only while the id is still null, for example
        // before the first insert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
