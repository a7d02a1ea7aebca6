/*
 * Maps Guide objects to the guidebook_guide SQLite table for greenDAO. Properties names each
 * column with its index, createTable and dropTable manage the table, bindValues turns a Guide into
 * statement arguments, and readEntity turns a cursor row back into a Guide. All of these rely on
 * one column order, from id at 0 to uuid at 22, with statement parameters one higher. AbstractDao
 * calls these methods for inserts, updates and queries, and updateKeyAfterInsert copies the row id
 * SQLite assigns back into the guide.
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
 * DAO for table "guidebook_guide".
*/
public class GuideDao extends AbstractDao<Guide, Long> {

    /**
     * The same table name is written literally in createTable and dropTable, so all three must
     * stay equal.
     */
    public static final String TABLENAME = "guidebook_guide";

    /**
     * Properties of entity Guide.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are the column index, the Java type, the property name, whether it is the
         * primary key, and the SQL column name; only id is the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * Most column names match the property names, but themeId and ownerId map to theme_id and
         * owner_id. Raw queries must use these Property objects or the column names, not the field
         * names.
         */
        public final static Property ThemeId = new Property(1, Integer.class, "themeId", false, "theme_id");
        public final static Property ProductIdentifier = new Property(2, String.class, "productIdentifier", false, "productIdentifier");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Description = new Property(4, String.class, "description", false, "description");
        public final static Property Image = new Property(5, String.class, "image", false, "image");
        public final static Property Icon = new Property(6, String.class, "icon", false, "icon");
        public final static Property Url = new Property(7, String.class, "url", false, "url");
        public final static Property Rank = new Property(8, Integer.class, "rank", false, "rank");
        public final static Property GuideVersion = new Property(9, Integer.class, "guideVersion", false, "guideVersion");
        public final static Property BundleVersion = new Property(10, Integer.class, "bundleVersion", false, "bundleVersion");
        public final static Property UpdateDate = new Property(11, String.class, "updateDate", false, "updateDate");
        public final static Property StartDate = new Property(12, String.class, "startDate", false, "startDate");
        public final static Property EndDate = new Property(13, String.class, "endDate", false, "endDate");
        public final static Property Timezone = new Property(14, String.class, "timezone", false, "timezone");
        public final static Property ShortName = new Property(15, String.class, "shortName", false, "shortName");
        public final static Property OwnerId = new Property(16, Integer.class, "ownerId", false, "owner_id");
        /**
         * Boolean properties live in INTEGER columns that hold 1 or 0.
         */
        public final static Property IsPreview = new Property(17, Boolean.class, "isPreview", false, "isPreview");
        public final static Property InviteOnly = new Property(18, Boolean.class, "inviteOnly", false, "inviteOnly");
        public final static Property LoginRequired = new Property(19, Boolean.class, "loginRequired", false, "loginRequired");
        public final static Property IconRaw = new Property(20, String.class, "iconRaw", false, "iconRaw");
        public final static Property Cover = new Property(21, String.class, "cover", false, "cover");
        /**
         * uuid is the last column, at index 22, and the bind and read methods assume exactly 23
         * columns.
         */
        public final static Property Uuid = new Property(22, String.class, "uuid", false, "uuid");
    }


    public GuideDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to AbstractDao, in addition to the configuration.
     */
    public GuideDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so a second call leaves an existing table alone instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names and order here must match the Properties names and indexes, which the bind
        // and read methods use by position.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_guide\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"theme_id\" INTEGER," + // 1: themeId
                "\"productIdentifier\" TEXT," + // 2: productIdentifier
                "\"name\" TEXT," + // 3: name
                "\"description\" TEXT," + // 4: description
                "\"image\" TEXT," + // 5: image
                "\"icon\" TEXT," + // 6: icon
                "\"url\" TEXT," + // 7: url
                "\"rank\" INTEGER," + // 8: rank
                "\"guideVersion\" INTEGER," + // 9: guideVersion
                "\"bundleVersion\" INTEGER," + // 10: bundleVersion
                "\"updateDate\" TEXT," + // 11: updateDate
                "\"startDate\" TEXT," + // 12: startDate
                "\"endDate\" TEXT," + // 13: endDate
                "\"timezone\" TEXT," + // 14: timezone
                "\"shortName\" TEXT," + // 15: shortName
                "\"owner_id\" INTEGER," + // 16: ownerId
                "\"isPreview\" INTEGER," + // 17: isPreview
                "\"inviteOnly\" INTEGER," + // 18: inviteOnly
                "\"loginRequired\" INTEGER," + // 19: loginRequired
                "\"iconRaw\" TEXT," + // 20: iconRaw
                "\"cover\" TEXT," + // 21: cover
                "\"uuid\" TEXT);"); // 22: uuid

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists the drop does nothing when the table is missing; without it SQLite reports
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_guide\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Guide entity) {
        // clearBindings resets every parameter to NULL. A null field below is simply not bound, so
        // it is written as NULL instead of keeping a value bound earlier.
        stmt.clearBindings();

 
        Long id = entity.getId();
        // A null id stays unbound, and so NULL. Because id is an INTEGER PRIMARY KEY column,
        // SQLite then assigns the row id on insert.
        if (id != null) {
            // Parameter numbers start at 1, one above the Property index: id has index 0 and is
            // parameter 1.
            stmt.bindLong(1, id);
        }
 
        Integer themeId = entity.getThemeId();
        if (themeId != null) {
            // Integer fields are bound with bindLong, which widens them without loss.
            stmt.bindLong(2, themeId);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(3, productIdentifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(7, icon);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(9, rank);
        }
 
        Integer guideVersion = entity.getGuideVersion();
        if (guideVersion != null) {
            stmt.bindLong(10, guideVersion);
        }
 
        Integer bundleVersion = entity.getBundleVersion();
        if (bundleVersion != null) {
            stmt.bindLong(11, bundleVersion);
        }
 
        String updateDate = entity.getUpdateDate();
        // Dates are bound as the strings Guide holds, and no format is checked here.
        if (updateDate != null) {
            stmt.bindString(12, updateDate);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(13, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(14, endDate);
        }
 
        String timezone = entity.getTimezone();
        if (timezone != null) {
            // The time zone id is stored as given; getDateTimeZone interprets it when read.
            stmt.bindString(15, timezone);
        }
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(16, shortName);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            // ownerId goes to parameter 17, the owner_id column at index 16.
            stmt.bindLong(17, ownerId);
        }
 
        Boolean isPreview = entity.getIsPreview();
        if (isPreview != null) {
            // Booleans become 1 or 0, so a true isPreview binds 1L at parameter 18.
            stmt.bindLong(18, isPreview ? 1L: 0L);
        }
 
        Boolean inviteOnly = entity.getInviteOnly();
        if (inviteOnly != null) {
            stmt.bindLong(19, inviteOnly ? 1L: 0L);
        }
 
        Boolean loginRequired = entity.getLoginRequired();
        if (loginRequired != null) {
            stmt.bindLong(20, loginRequired ? 1L: 0L);
        }
 
        String iconRaw = entity.getIconRaw();
        if (iconRaw != null) {
            stmt.bindString(21, iconRaw);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(22, cover);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // The last parameter, 23, is for uuid at index 22.
            stmt.bindString(23, uuid);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for Android's SQLiteStatement type;
     * a change to one must be made in the other too.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Guide entity) {
        // As in the other overload, null fields left unbound are written as NULL.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer themeId = entity.getThemeId();
        if (themeId != null) {
            stmt.bindLong(2, themeId);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(3, productIdentifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(7, icon);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(9, rank);
        }
 
        Integer guideVersion = entity.getGuideVersion();
        if (guideVersion != null) {
            stmt.bindLong(10, guideVersion);
        }
 
        Integer bundleVersion = entity.getBundleVersion();
        if (bundleVersion != null) {
            stmt.bindLong(11, bundleVersion);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(12, updateDate);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(13, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(14, endDate);
        }
 
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(15, timezone);
        }
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(16, shortName);
        }
 
        Integer ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(17, ownerId);
        }
 
        Boolean isPreview = entity.getIsPreview();
        if (isPreview != null) {
            stmt.bindLong(18, isPreview ? 1L: 0L);
        }
 
        Boolean inviteOnly = entity.getInviteOnly();
        if (inviteOnly != null) {
            stmt.bindLong(19, inviteOnly ? 1L: 0L);
        }
 
        Boolean loginRequired = entity.getLoginRequired();
        if (loginRequired != null) {
            stmt.bindLong(20, loginRequired ? 1L: 0L);
        }
 
        String iconRaw = entity.getIconRaw();
        if (iconRaw != null) {
            stmt.bindString(21, iconRaw);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(22, cover);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(23, uuid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where the guide's columns start in the cursor row, so the key is at offset +
        // 0; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Guide readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its Property index, and a NULL column becomes null; the
        // argument order must match the Guide constructor. Booleans come from getShort(...) != 0,
        // so with offset 0 a 1 in column 17 makes isPreview true, a 0 makes it false and NULL
        // leaves it null.
        Guide entity = new Guide( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // themeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productIdentifier
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // icon
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // rank
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // guideVersion
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // bundleVersion
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updateDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // startDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // endDate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // timezone
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // shortName
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // ownerId
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isPreview
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // inviteOnly
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // loginRequired
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // iconRaw
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // cover
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // uuid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Guide entity, int offset) {
        // Fills an existing Guide in place with the same column mapping. Every field is
        // overwritten, and a NULL column sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setThemeId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setProductIdentifier(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIcon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRank(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setGuideVersion(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setBundleVersion(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setUpdateDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStartDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEndDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTimezone(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShortName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOwnerId(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        // Any nonzero value reads as true, and 0 reads as false.
        entity.setIsPreview(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setInviteOnly(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setLoginRequired(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIconRaw(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCover(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUuid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Guide entity, long rowId) {
        // After an insert the SQLite row id is copied into the guide, so a guide inserted with a
        // null id ends up with its new id. For example, row 5 sets id 5 and returns 5.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Guide entity) {
        // A null entity gives null instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Guide entity) {
        // Unlike getKey, this needs a non-null entity; a guide whose id is still null counts as
        // having no key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Guides may be updated in place, and an update finds the row by its id.
        return true;
    }


}
