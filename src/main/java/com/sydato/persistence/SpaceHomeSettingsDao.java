/*
 * Maps SpaceHomeSettings objects to rows of the space_home_settings table for greenDAO. The
 * Properties ordinals, the column order in createTable, the 1-based bind positions in both
 * bindValues methods and the cursor offsets in readEntity all follow the same order, id first and
 * nearby_guides_distance last. A column added or moved must therefore change all four together.
 * Boolean flags are stored as INTEGER 1 or 0, and null fields are left as SQL NULL. attachEntity
 * hands the session to each entity the DAO manages, so the entity's own delete, refresh and update
 * can reach this DAO.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SpaceHomeSettingsDao extends AbstractDao<SpaceHomeSettings, Long> {

    public static final String TABLENAME = "space_home_settings";

    /**
     * Properties of entity SpaceHomeSettings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal here is the column's position: readEntity reads it at offset plus the
         * ordinal, and bindValues binds it at the ordinal plus one. The fourth argument marks id
         * as the only primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property NextLabel = new Property(1, String.class, "nextLabel", false, "next_label");
        public final static Property NextEnabled = new Property(2, Boolean.class, "nextEnabled", false, "next_enabled");
        public final static Property DiscoverLabel = new Property(3, String.class, "discoverLabel", false, "discover_label");
        public final static Property DiscoverEnabled = new Property(4, Boolean.class, "discoverEnabled", false, "discover_enabled");
        public final static Property CategoriesLabel = new Property(5, String.class, "categoriesLabel", false, "categories_label");
        public final static Property CategoriesEnabled = new Property(6, Boolean.class, "categoriesEnabled", false, "categories_enabled");
        public final static Property NearbyGuidesLabel = new Property(7, String.class, "nearbyGuidesLabel", false, "nearby_guides_label");
        public final static Property NearbyGuidesEnabled = new Property(8, Boolean.class, "nearbyGuidesEnabled", false, "nearby_guides_enabled");
        public final static Property NearbyGuidesDistance = new Property(9, Integer.class, "nearbyGuidesDistance", false, "nearby_guides_distance");
    }

    /**
     * Stays null when the single-argument constructor is used. In that case attachEntity passes
     * null and entities remain detached.
     */
    private DaoSession daoSession;


    public SpaceHomeSettingsDao(DaoConfig config) {
        super(config);
    }
    
    public SpaceHomeSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring id as INTEGER PRIMARY KEY makes it the SQLite rowid, so a row inserted without
        // an id gets a generated one.
        db.execSQL("CREATE TABLE " + constraint + "\"space_home_settings\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"next_label\" TEXT," + // 1: nextLabel
                "\"next_enabled\" INTEGER," + // 2: nextEnabled
                "\"discover_label\" TEXT," + // 3: discoverLabel
                "\"discover_enabled\" INTEGER," + // 4: discoverEnabled
                "\"categories_label\" TEXT," + // 5: categoriesLabel
                "\"categories_enabled\" INTEGER," + // 6: categoriesEnabled
                "\"nearby_guides_label\" TEXT," + // 7: nearbyGuidesLabel
                "\"nearby_guides_enabled\" INTEGER," + // 8: nearbyGuidesEnabled
                "\"nearby_guides_distance\" INTEGER);"); // 9: nearbyGuidesDistance
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that was never created does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"space_home_settings\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SpaceHomeSettings entity) {
        // Clearing first means fields skipped below because they are null go out as NULL, instead
        // of keeping a value bound for the previous row on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nextLabel = entity.getNextLabel();
        if (nextLabel != null) {
            stmt.bindString(2, nextLabel);
        }
 
        Boolean nextEnabled = entity.getNextEnabled();
        if (nextEnabled != null) {
            // Example: nextEnabled true binds 1, false binds 0, and null binds nothing and is
            // stored as NULL. The other flags follow the same rule.
            stmt.bindLong(3, nextEnabled ? 1L: 0L);
        }
 
        String discoverLabel = entity.getDiscoverLabel();
        if (discoverLabel != null) {
            stmt.bindString(4, discoverLabel);
        }
 
        Boolean discoverEnabled = entity.getDiscoverEnabled();
        if (discoverEnabled != null) {
            stmt.bindLong(5, discoverEnabled ? 1L: 0L);
        }
 
        String categoriesLabel = entity.getCategoriesLabel();
        if (categoriesLabel != null) {
            stmt.bindString(6, categoriesLabel);
        }
 
        Boolean categoriesEnabled = entity.getCategoriesEnabled();
        if (categoriesEnabled != null) {
            stmt.bindLong(7, categoriesEnabled ? 1L: 0L);
        }
 
        String nearbyGuidesLabel = entity.getNearbyGuidesLabel();
        if (nearbyGuidesLabel != null) {
            stmt.bindString(8, nearbyGuidesLabel);
        }
 
        Boolean nearbyGuidesEnabled = entity.getNearbyGuidesEnabled();
        if (nearbyGuidesEnabled != null) {
            stmt.bindLong(9, nearbyGuidesEnabled ? 1L: 0L);
        }
 
        Integer nearbyGuidesDistance = entity.getNearbyGuidesDistance();
        if (nearbyGuidesDistance != null) {
            // The Integer is widened to long and bound at position 10, the last column.
            stmt.bindLong(10, nearbyGuidesDistance);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SpaceHomeSettings entity) {
        // Same binding as the DatabaseStatement version, for Android's own statement type; the two
        // methods must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nextLabel = entity.getNextLabel();
        if (nextLabel != null) {
            stmt.bindString(2, nextLabel);
        }
 
        Boolean nextEnabled = entity.getNextEnabled();
        if (nextEnabled != null) {
            stmt.bindLong(3, nextEnabled ? 1L: 0L);
        }
 
        String discoverLabel = entity.getDiscoverLabel();
        if (discoverLabel != null) {
            stmt.bindString(4, discoverLabel);
        }
 
        Boolean discoverEnabled = entity.getDiscoverEnabled();
        if (discoverEnabled != null) {
            stmt.bindLong(5, discoverEnabled ? 1L: 0L);
        }
 
        String categoriesLabel = entity.getCategoriesLabel();
        if (categoriesLabel != null) {
            stmt.bindString(6, categoriesLabel);
        }
 
        Boolean categoriesEnabled = entity.getCategoriesEnabled();
        if (categoriesEnabled != null) {
            stmt.bindLong(7, categoriesEnabled ? 1L: 0L);
        }
 
        String nearbyGuidesLabel = entity.getNearbyGuidesLabel();
        if (nearbyGuidesLabel != null) {
            stmt.bindString(8, nearbyGuidesLabel);
        }
 
        Boolean nearbyGuidesEnabled = entity.getNearbyGuidesEnabled();
        if (nearbyGuidesEnabled != null) {
            stmt.bindLong(9, nearbyGuidesEnabled ? 1L: 0L);
        }
 
        Integer nearbyGuidesDistance = entity.getNearbyGuidesDistance();
        if (nearbyGuidesDistance != null) {
            stmt.bindLong(10, nearbyGuidesDistance);
        }
    }

    @Override
    protected final void attachEntity(SpaceHomeSettings entity) {
        // Gives each entity this DAO's session so that its delete, refresh and update calls work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id column at the row's offset; a NULL id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SpaceHomeSettings readEntity(Cursor cursor, int offset) {
        // Builds the entity through the full constructor, so the argument order must match the
        // column order. Flags are read as short and compared with 0: 1 gives true, 0 gives false,
        // any other non-zero value also gives true, and NULL gives null.
        SpaceHomeSettings entity = new SpaceHomeSettings( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nextLabel
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // nextEnabled
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // discoverLabel
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // discoverEnabled
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // categoriesLabel
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // categoriesEnabled
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nearbyGuidesLabel
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // nearbyGuidesEnabled
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // nearbyGuidesDistance
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpaceHomeSettings entity, int offset) {
        // Overwrites every field of an existing object from the cursor, including the key. NULL
        // columns set the matching field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNextLabel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNextEnabled(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setDiscoverLabel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDiscoverEnabled(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setCategoriesLabel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategoriesEnabled(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setNearbyGuidesLabel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNearbyGuidesEnabled(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setNearbyGuidesDistance(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SpaceHomeSettings entity, long rowId) {
        // Stores the row id SQLite assigned. Example: an entity inserted with id null into an
        // empty table gets id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SpaceHomeSettings entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SpaceHomeSettings entity) {
        // Only the id decides this; an entity whose id is null counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update on these entities.
        return true;
    }
    
}
