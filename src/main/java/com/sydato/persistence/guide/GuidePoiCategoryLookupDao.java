/*
 * Maps GuidePoiCategoryLookup objects to rows of the guidebook_poi_category table through
 * greenDAO. The static createTable and dropTable manage the schema. The bindValues overloads write
 * an entity's four fields into an insert or update statement, and readEntity and readKey turn
 * cursor rows back into entities or keys. Column order is the shared contract: the Properties
 * ordinals, the CREATE TABLE column order, the 1-based bind positions and the cursor offsets must
 * all line up. A DAO built with a DaoSession attaches that session to the entities passed to
 * attachEntity.
 */
package com.sydato.persistence.guide;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class GuidePoiCategoryLookupDao extends AbstractDao<GuidePoiCategoryLookup, Long> {

    /**
     * The same name is written out literally in the createTable and dropTable SQL, so a rename has
     * to change all three places.
     */
    public static final String TABLENAME = "guidebook_poi_category";

    /**
     * Stays null when the single-argument constructor is used, in which case attachEntity hands
     * entities a null session.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity GuidePoiCategoryLookup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, used as the cursor offset in readEntity. True
         * marks the primary key, and the last argument is the SQL column name, which can differ
         * from the property name, as poicategory_id does.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property PoiId = new Property(1, Long.class, "poiId", false, "poi_id");
        public final static Property PoiCategoryId = new Property(2, Long.class, "poiCategoryId", false, "poicategory_id");
        public final static Property Rank = new Property(3, Double.class, "rank", false, "rank");
    }


    public GuidePoiCategoryLookupDao(DaoConfig config) {
        super(config);
    }
    
    public GuidePoiCategoryLookupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, id INTEGER PRIMARY KEY aliases the rowid, so inserting with id left unbound
        // makes SQLite generate a key, which updateKeyAfterInsert then copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_poi_category\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"poi_id\" INTEGER," + // 1: poiId
                "\"poicategory_id\" INTEGER," + // 2: poiCategoryId
                "\"rank\" REAL);"); // 3: rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_poi_category\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuidePoiCategoryLookup entity) {
        // Bindings from the previous entity are cleared first, so a null field can simply be
        // skipped and its parameter is NULL rather than an old value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based: position n holds the column whose Properties ordinal is
            // n-1, so id goes to 1 and rank to 4.
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        Long poiCategoryId = entity.getPoiCategoryId();
        if (poiCategoryId != null) {
            stmt.bindLong(3, poiCategoryId);
        }
 
        Double rank = entity.getRank();
        if (rank != null) {
            stmt.bindDouble(4, rank);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuidePoiCategoryLookup entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android statement; both
        // must change together when a column is added or moved.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        Long poiCategoryId = entity.getPoiCategoryId();
        if (poiCategoryId != null) {
            stmt.bindLong(3, poiCategoryId);
        }
 
        Double rank = entity.getRank();
        if (rank != null) {
            stmt.bindDouble(4, rank);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(GuidePoiCategoryLookup entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and column 0 of that
        // block is the id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GuidePoiCategoryLookup readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first because the primitive getters cannot return null, so a
        // NULL column becomes null in the entity instead of a number.
        GuidePoiCategoryLookup entity = new GuidePoiCategoryLookup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // poiId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // poiCategoryId
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3) // rank
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GuidePoiCategoryLookup entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoiId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPoiCategoryId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRank(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GuidePoiCategoryLookup entity, long rowId) {
        // rowId is the value SQLite reports for the new row; because id aliases the rowid, this is
        // also the primary key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GuidePoiCategoryLookup entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GuidePoiCategoryLookup entity) {
        return entity.getId() != null;
    } 

}
