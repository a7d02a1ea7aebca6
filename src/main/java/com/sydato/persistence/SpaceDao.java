/*
 * Maps Space objects to rows of the twenty-column space table and hands its DaoSession to every
 * entity it attaches. createTable and dropTable manage the schema. The bindValues pair turns an
 * entity into statement parameters, readKey and the readEntity pair turn cursor rows back into
 * entities, and updateKeyAfterInsert stores the assigned key. Seven Boolean fields are kept as
 * INTEGER 1 or 0. All of these rely on one column order, with ordinal n being parameter n+1 and
 * column offset+n, so Properties, createTable, both bindValues and both readEntity must change
 * together.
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
 * DAO for table "space".
*/
public class SpaceDao extends AbstractDao<Space, Long> {

    public static final String TABLENAME = "space";

    /**
     * Properties of entity Space.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Here the key column is named id, not _id, so raw SQL against this table uses id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "uid");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Description = new Property(3, String.class, "description", false, "description");
        public final static Property Owner = new Property(4, Integer.class, "owner", false, "owner");
        public final static Property Image = new Property(5, String.class, "image", false, "image");
        /**
         * Boolean properties are declared with Boolean.class but their column is INTEGER; the
         * conversion happens only in bindValues and readEntity.
         */
        public final static Property UseGoogleMaps = new Property(6, Boolean.class, "useGoogleMaps", false, "use_google_maps");
        public final static Property SsoUrl = new Property(7, String.class, "ssoUrl", false, "sso_url");
        public final static Property IsGatedSso = new Property(8, Boolean.class, "isGatedSso", false, "is_gated_sso");
        /**
         * lastUpdated is stored as TEXT, so ordering or comparing it in queries is a string
         * comparison, not a numeric one.
         */
        public final static Property LastUpdated = new Property(9, String.class, "lastUpdated", false, "last_updated");
        public final static Property CustomAuthSocialProvider = new Property(10, String.class, "customAuthSocialProvider", false, "custom_auth_social_provider");
        public final static Property CustomAuthExtraData = new Property(11, String.class, "customAuthExtraData", false, "custom_auth_extra_data");
        public final static Property SsoLoginDisplayName = new Property(12, String.class, "ssoLoginDisplayName", false, "sso_login_display_name");
        public final static Property SsoLoginIcon = new Property(13, String.class, "ssoLoginIcon", false, "sso_login_icon");
        public final static Property SchemaVersion = new Property(14, Integer.class, "schemaVersion", false, "schema_version");
        public final static Property GuidebookLoginEnabled = new Property(15, Boolean.class, "guidebookLoginEnabled", false, "guidebook_login_enabled");
        public final static Property NearbyGuidesEnabled = new Property(16, Boolean.class, "nearbyGuidesEnabled", false, "nearby_guides_enabled");
        public final static Property ShowMobileAdmin = new Property(17, Boolean.class, "showMobileAdmin", false, "show_mobile_admin");
        public final static Property ShowGuidebookId = new Property(18, Boolean.class, "showGuidebookId", false, "show_guidebook_id");
        public final static Property PassphraseEnabled = new Property(19, Boolean.class, "passphraseEnabled", false, "passphrase_enabled");
    }

    /**
     * Set only by the two-argument constructor. attachEntity passes it on, so with the
     * one-argument constructor entities receive a null session.
     */
    private DaoSession daoSession;


    public SpaceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This is the constructor that records the session for attachEntity, so use it when Space
     * objects need their own active operations.
     */
    public SpaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing for an existing table, so it is
        // harmless to repeat.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has NOT NULL, so any field may be stored as NULL; each Boolean field gets an
        // INTEGER column.
        db.execSQL("CREATE TABLE " + constraint + "\"space\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"uid\" TEXT," + // 1: uid
                "\"name\" TEXT," + // 2: name
                "\"description\" TEXT," + // 3: description
                "\"owner\" INTEGER," + // 4: owner
                "\"image\" TEXT," + // 5: image
                "\"use_google_maps\" INTEGER," + // 6: useGoogleMaps
                "\"sso_url\" TEXT," + // 7: ssoUrl
                "\"is_gated_sso\" INTEGER," + // 8: isGatedSso
                "\"last_updated\" TEXT," + // 9: lastUpdated
                "\"custom_auth_social_provider\" TEXT," + // 10: customAuthSocialProvider
                "\"custom_auth_extra_data\" TEXT," + // 11: customAuthExtraData
                "\"sso_login_display_name\" TEXT," + // 12: ssoLoginDisplayName
                "\"sso_login_icon\" TEXT," + // 13: ssoLoginIcon
                "\"schema_version\" INTEGER," + // 14: schemaVersion
                "\"guidebook_login_enabled\" INTEGER," + // 15: guidebookLoginEnabled
                "\"nearby_guides_enabled\" INTEGER," + // 16: nearbyGuidesEnabled
                "\"show_mobile_admin\" INTEGER," + // 17: showMobileAdmin
                "\"show_guidebook_id\" INTEGER," + // 18: showGuidebookId
                "\"passphrase_enabled\" INTEGER);"); // 19: passphraseEnabled

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw, so code
        // that may run before the table exists should pass true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"space\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Space entity) {
        // Clearing first matters because null fields are skipped; an unbound parameter then reads
        // as NULL instead of a value left from the previous entity on a reused statement.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, i.e. NULL, which for an INTEGER PRIMARY KEY
            // column lets SQLite choose the key on insert.
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        Integer owner = entity.getOwner();
        if (owner != null) {
            // owner is an Integer widened to long here and read back with getInt.
            stmt.bindLong(5, owner);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
 
        Boolean useGoogleMaps = entity.getUseGoogleMaps();
        if (useGoogleMaps != null) {
            // A Boolean becomes 1L or 0L. A null Boolean binds nothing and stays NULL, so three
            // states survive the round trip: true, false and unset.
            stmt.bindLong(7, useGoogleMaps ? 1L: 0L);
        }
 
        String ssoUrl = entity.getSsoUrl();
        if (ssoUrl != null) {
            stmt.bindString(8, ssoUrl);
        }
 
        Boolean isGatedSso = entity.getIsGatedSso();
        if (isGatedSso != null) {
            stmt.bindLong(9, isGatedSso ? 1L: 0L);
        }
 
        String lastUpdated = entity.getLastUpdated();
        if (lastUpdated != null) {
            stmt.bindString(10, lastUpdated);
        }
 
        String customAuthSocialProvider = entity.getCustomAuthSocialProvider();
        if (customAuthSocialProvider != null) {
            stmt.bindString(11, customAuthSocialProvider);
        }
 
        String customAuthExtraData = entity.getCustomAuthExtraData();
        if (customAuthExtraData != null) {
            stmt.bindString(12, customAuthExtraData);
        }
 
        String ssoLoginDisplayName = entity.getSsoLoginDisplayName();
        if (ssoLoginDisplayName != null) {
            stmt.bindString(13, ssoLoginDisplayName);
        }
 
        String ssoLoginIcon = entity.getSsoLoginIcon();
        if (ssoLoginIcon != null) {
            stmt.bindString(14, ssoLoginIcon);
        }
 
        Integer schemaVersion = entity.getSchemaVersion();
        if (schemaVersion != null) {
            // schemaVersion follows the same Integer-to-long rule as owner.
            stmt.bindLong(15, schemaVersion);
        }
 
        Boolean guidebookLoginEnabled = entity.getGuidebookLoginEnabled();
        if (guidebookLoginEnabled != null) {
            stmt.bindLong(16, guidebookLoginEnabled ? 1L: 0L);
        }
 
        Boolean nearbyGuidesEnabled = entity.getNearbyGuidesEnabled();
        if (nearbyGuidesEnabled != null) {
            stmt.bindLong(17, nearbyGuidesEnabled ? 1L: 0L);
        }
 
        Boolean showMobileAdmin = entity.getShowMobileAdmin();
        if (showMobileAdmin != null) {
            stmt.bindLong(18, showMobileAdmin ? 1L: 0L);
        }
 
        Boolean showGuidebookId = entity.getShowGuidebookId();
        if (showGuidebookId != null) {
            stmt.bindLong(19, showGuidebookId ? 1L: 0L);
        }
 
        Boolean passphraseEnabled = entity.getPassphraseEnabled();
        if (passphraseEnabled != null) {
            stmt.bindLong(20, passphraseEnabled ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Space entity) {
        // Same binding as the DatabaseStatement overload above but on the raw Android statement;
        // any change must be made in both.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        Integer owner = entity.getOwner();
        if (owner != null) {
            stmt.bindLong(5, owner);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
 
        Boolean useGoogleMaps = entity.getUseGoogleMaps();
        if (useGoogleMaps != null) {
            // Same encoding as the other overload: e.g. true binds 1 at parameter 7, which is the
            // column for ordinal 6.
            stmt.bindLong(7, useGoogleMaps ? 1L: 0L);
        }
 
        String ssoUrl = entity.getSsoUrl();
        if (ssoUrl != null) {
            stmt.bindString(8, ssoUrl);
        }
 
        Boolean isGatedSso = entity.getIsGatedSso();
        if (isGatedSso != null) {
            stmt.bindLong(9, isGatedSso ? 1L: 0L);
        }
 
        String lastUpdated = entity.getLastUpdated();
        if (lastUpdated != null) {
            stmt.bindString(10, lastUpdated);
        }
 
        String customAuthSocialProvider = entity.getCustomAuthSocialProvider();
        if (customAuthSocialProvider != null) {
            stmt.bindString(11, customAuthSocialProvider);
        }
 
        String customAuthExtraData = entity.getCustomAuthExtraData();
        if (customAuthExtraData != null) {
            stmt.bindString(12, customAuthExtraData);
        }
 
        String ssoLoginDisplayName = entity.getSsoLoginDisplayName();
        if (ssoLoginDisplayName != null) {
            stmt.bindString(13, ssoLoginDisplayName);
        }
 
        String ssoLoginIcon = entity.getSsoLoginIcon();
        if (ssoLoginIcon != null) {
            stmt.bindString(14, ssoLoginIcon);
        }
 
        Integer schemaVersion = entity.getSchemaVersion();
        if (schemaVersion != null) {
            stmt.bindLong(15, schemaVersion);
        }
 
        Boolean guidebookLoginEnabled = entity.getGuidebookLoginEnabled();
        if (guidebookLoginEnabled != null) {
            stmt.bindLong(16, guidebookLoginEnabled ? 1L: 0L);
        }
 
        Boolean nearbyGuidesEnabled = entity.getNearbyGuidesEnabled();
        if (nearbyGuidesEnabled != null) {
            stmt.bindLong(17, nearbyGuidesEnabled ? 1L: 0L);
        }
 
        Boolean showMobileAdmin = entity.getShowMobileAdmin();
        if (showMobileAdmin != null) {
            stmt.bindLong(18, showMobileAdmin ? 1L: 0L);
        }
 
        Boolean showGuidebookId = entity.getShowGuidebookId();
        if (showGuidebookId != null) {
            stmt.bindLong(19, showGuidebookId ? 1L: 0L);
        }
 
        Boolean passphraseEnabled = entity.getPassphraseEnabled();
        if (passphraseEnabled != null) {
            stmt.bindLong(20, passphraseEnabled ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(Space entity) {
        // The base attachment runs first, then the entity receives this DAO's session so that its
        // own operations can resolve it; a null daoSession from the one-argument constructor is
        // passed on unchanged.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Space readEntity(Cursor cursor, int offset) {
        // offset is the index of the first Space column in the cursor. Each Boolean column is read
        // with getShort and compared with 0, so 1 gives true, 0 gives false, any other nonzero
        // value also gives true, and NULL gives null.
        Space entity = new Space( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // owner
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // useGoogleMaps
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ssoUrl
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isGatedSso
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastUpdated
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // customAuthSocialProvider
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // customAuthExtraData
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ssoLoginDisplayName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ssoLoginIcon
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // schemaVersion
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // guidebookLoginEnabled
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // nearbyGuidesEnabled
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // showMobileAdmin
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // showGuidebookId
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0 // passphraseEnabled
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Space entity, int offset) {
        // Overwrites an existing object in place; every NULL column sets its field to null rather
        // than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOwner(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Same Boolean rule as the constructor path: nonzero means true.
        entity.setUseGoogleMaps(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setSsoUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsGatedSso(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setLastUpdated(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCustomAuthSocialProvider(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCustomAuthExtraData(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSsoLoginDisplayName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSsoLoginIcon(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSchemaVersion(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setGuidebookLoginEnabled(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setNearbyGuidesEnabled(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setShowMobileAdmin(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setShowGuidebookId(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setPassphraseEnabled(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Space entity, long rowId) {
        // id is INTEGER PRIMARY KEY and therefore the SQLite rowid, so an insert with a null id
        // that is assigned, e.g., rowId 12 gets 12 written into the entity and returned as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Space entity) {
        if(entity != null) {
            // Null-safe: a null entity gives a null key instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Space entity) {
        // Unlike getKey there is no null guard, so entity must be non-null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
