/*
 * Maps GuideSponsor objects to rows of the guidebook_sponsor table through greenDAO's AbstractDao,
 * using a Long id as the key. createTable and dropTable run the schema SQL. bindValues copies an
 * entity's five fields into statement parameters for writes. readKey and the readEntity methods
 * turn a cursor row back into a key or an entity. The field order in Properties, the CREATE TABLE
 * column list, the bind indexes and the cursor offsets must all agree: the field at position n is
 * bound at parameter n+1 and read from column offset+n.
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
 * DAO for table "guidebook_sponsor".
*/
public class GuideSponsorDao extends AbstractDao<GuideSponsor, Long> {

    /**
     * createTable and dropTable spell the table name out literally instead of using this constant,
     * so a rename must change all three places.
     */
    public static final String TABLENAME = "guidebook_sponsor";

    /**
     * Properties of entity GuideSponsor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 and the primary-key flag make this the column that readKey, getKey and
         * updateKeyAfterInsert work with.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property Image = new Property(2, String.class, "image", false, "image");
        public final static Property Url = new Property(3, String.class, "url", false, "url");
        public final static Property Weight = new Property(4, Integer.class, "weight", false, "weight");
    }


    public GuideSponsorDao(DaoConfig config) {
        super(config);
    }
    
    public GuideSponsorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because id is declared INTEGER PRIMARY KEY, it is SQLite's rowid alias, so a row
        // inserted with no bound id gets a new id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_sponsor\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"image\" TEXT," + // 2: image
                "\"url\" TEXT," + // 3: url
                "\"weight\" INTEGER);"); // 4: weight

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_sponsor\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideSponsor entity) {
        // The statement may still hold values from the previous entity, so its bindings are
        // cleared first. Any field skipped below because it is null then stays unbound and is
        // stored as SQL NULL.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters are numbered from 1, so the field at Properties position 0 is
            // bound at index 1, and so on.
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(5, weight);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideSponsor entity) {
        // Binds the same columns in the same way for the platform SQLiteStatement type, so any
        // change to the other bindValues must be made here too.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(5, weight);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first cursor column that belongs to this entity, which lets a query place
        // other columns first; a NULL id column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuideSponsor readEntity(Cursor cursor, int offset) {
        // Each column is tested for NULL first, so a missing value becomes a null field instead of
        // the 0 or empty value the cursor getter would return.
        GuideSponsor entity = new GuideSponsor( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // weight
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuideSponsor entity, int offset) {
        // Overwrites every field of an existing instance, and sets a field to null when its column
        // is NULL, so no old value survives the read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWeight(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuideSponsor entity, long rowId) {
        // rowId is the row's id after the insert. Writing it into the entity lets later updates
        // and deletes of the same object find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuideSponsor entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuideSponsor entity) {
        // Unlike getKey, this reads from entity directly, so entity must not be null; an entity
        // whose id is still null reports that it has no key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
