/*
 * Maps GuidePoi objects to the 19-column guidebook_poi table through greenDAO. createTable and
 * dropTable handle the schema, the two bindValues overloads write an entity's fields into
 * statements, and the readEntity overloads and readKey read them back from cursor rows. The
 * Properties ordinals, the column order in CREATE TABLE, the bind positions (ordinal plus one) and
 * the cursor offsets must stay in step. Three Boolean fields are stored as INTEGER 1 or 0, and
 * several properties use SQL column names unlike their property names.
 */
package com.sydato.persistence.guide;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class GuidePoiDao extends AbstractDao<GuidePoi, Long> {

    /**
     * Repeated literally in the createTable and dropTable SQL, so the three must be renamed
     * together.
     */
    public static final String TABLENAME = "guidebook_poi";

    /**
     * Null when the single-argument constructor is used; attachEntity passes whatever is here to
     * each entity it attaches.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity GuidePoi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * guideId is an Integer stored in an INTEGER column. It is widened to long when bound and
         * read back with getInt.
         */
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property ImportId = new Property(2, String.class, "importId", false, "import_id");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Description = new Property(4, String.class, "description", false, "description");
        /**
         * Queries built from Properties use the last argument, so this property is queried as
         * column image, not imageString.
         */
        public final static Property ImageString = new Property(5, String.class, "imageString", false, "image");
        /**
         * allowRating, allowAdd and deleted are Booleans kept in INTEGER columns as 1 or 0; see
         * bindValues and readEntity for the conversion.
         */
        public final static Property AllowRating = new Property(6, Boolean.class, "allowRating", false, "allowRating");
        /**
         * The property allowAdd lives in a column named addToDo.
         */
        public final static Property AllowAdd = new Property(7, Boolean.class, "allowAdd", false, "addToDo");
        public final static Property Deleted = new Property(8, Boolean.class, "deleted", false, "deleted");
        /**
         * The timestamp is kept as text exactly as given; this DAO does no date parsing or
         * formatting.
         */
        public final static Property LastUpdatedString = new Property(9, String.class, "lastUpdatedString", false, "last_updated");
        public final static Property LocationString = new Property(10, String.class, "locationString", false, "locations");
        public final static Property LinkString = new Property(11, String.class, "linkString", false, "links");
        public final static Property Label = new Property(12, String.class, "label", false, "label");
        /**
         * rank here is an Integer in an INTEGER column, unlike the Double rank of the category
         * lookup table.
         */
        public final static Property Rank = new Property(13, Integer.class, "rank", false, "rank");
        public final static Property Categories = new Property(14, String.class, "categories", false, "categories");
        public final static Property Thumbnail = new Property(15, String.class, "thumbnail", false, "thumbnail");
        /**
         * quickInfo is stored in the cog_details column.
         */
        public final static Property QuickInfo = new Property(16, String.class, "quickInfo", false, "cog_details");
        public final static Property ContactEmail = new Property(17, String.class, "contactEmail", false, "contact_email");
        public final static Property MeetingURL = new Property(18, String.class, "meetingURL", false, "meeting_url");
    }


    public GuidePoiDao(DaoConfig config) {
        super(config);
    }
    
    public GuidePoiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert with a null id gets a
        // generated key. The Boolean properties become INTEGER columns because SQLite has no
        // boolean type.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_poi\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"import_id\" TEXT," + // 2: importId
                "\"name\" TEXT," + // 3: name
                "\"description\" TEXT," + // 4: description
                "\"image\" TEXT," + // 5: imageString
                "\"allowRating\" INTEGER," + // 6: allowRating
                "\"addToDo\" INTEGER," + // 7: allowAdd
                "\"deleted\" INTEGER," + // 8: deleted
                "\"last_updated\" TEXT," + // 9: lastUpdatedString
                "\"locations\" TEXT," + // 10: locationString
                "\"links\" TEXT," + // 11: linkString
                "\"label\" TEXT," + // 12: label
                "\"rank\" INTEGER," + // 13: rank
                "\"categories\" TEXT," + // 14: categories
                "\"thumbnail\" TEXT," + // 15: thumbnail
                "\"cog_details\" TEXT," + // 16: quickInfo
                "\"contact_email\" TEXT," + // 17: contactEmail
                "\"meeting_url\" TEXT);"); // 18: meetingURL
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement is a no-op when the table is missing; with false,
        // SQLite raises an error instead.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_poi\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuidePoi entity) {
        // Clearing first lets each null field be skipped, leaving its parameter NULL instead of a
        // value left over from an earlier entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            // Integer is widened to long here; bind position 2 matches ordinal 1 in Properties.
            stmt.bindLong(2, guideId);
        }
 
        String importId = entity.getImportId();
        if (importId != null) {
            stmt.bindString(3, importId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String imageString = entity.getImageString();
        if (imageString != null) {
            stmt.bindString(6, imageString);
        }
 
        Boolean allowRating = entity.getAllowRating();
        if (allowRating != null) {
            // true is written as 1L and false as 0L, while a null Boolean leaves the parameter
            // NULL, so all three states survive a round trip.
            stmt.bindLong(7, allowRating ? 1L: 0L);
        }
 
        Boolean allowAdd = entity.getAllowAdd();
        if (allowAdd != null) {
            stmt.bindLong(8, allowAdd ? 1L: 0L);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(9, deleted ? 1L: 0L);
        }
 
        String lastUpdatedString = entity.getLastUpdatedString();
        if (lastUpdatedString != null) {
            stmt.bindString(10, lastUpdatedString);
        }
 
        String locationString = entity.getLocationString();
        if (locationString != null) {
            stmt.bindString(11, locationString);
        }
 
        String linkString = entity.getLinkString();
        if (linkString != null) {
            stmt.bindString(12, linkString);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(13, label);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            // Position 14 is ordinal 13 plus one; every bind index in this method follows that
            // rule.
            stmt.bindLong(14, rank);
        }
 
        String categories = entity.getCategories();
        if (categories != null) {
            stmt.bindString(15, categories);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(16, thumbnail);
        }
 
        String quickInfo = entity.getQuickInfo();
        if (quickInfo != null) {
            stmt.bindString(17, quickInfo);
        }
 
        String contactEmail = entity.getContactEmail();
        if (contactEmail != null) {
            stmt.bindString(18, contactEmail);
        }
 
        String meetingURL = entity.getMeetingURL();
        if (meetingURL != null) {
            // Position 19 is the last of the 19 columns, so a new column would go at 20 here, at
            // ordinal 19 in Properties and offset + 19 in the readers.
            stmt.bindString(19, meetingURL);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the raw Android statement; any change to column
     * order has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuidePoi entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }
 
        String importId = entity.getImportId();
        if (importId != null) {
            stmt.bindString(3, importId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String imageString = entity.getImageString();
        if (imageString != null) {
            stmt.bindString(6, imageString);
        }
 
        Boolean allowRating = entity.getAllowRating();
        if (allowRating != null) {
            stmt.bindLong(7, allowRating ? 1L: 0L);
        }
 
        Boolean allowAdd = entity.getAllowAdd();
        if (allowAdd != null) {
            stmt.bindLong(8, allowAdd ? 1L: 0L);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(9, deleted ? 1L: 0L);
        }
 
        String lastUpdatedString = entity.getLastUpdatedString();
        if (lastUpdatedString != null) {
            stmt.bindString(10, lastUpdatedString);
        }
 
        String locationString = entity.getLocationString();
        if (locationString != null) {
            stmt.bindString(11, locationString);
        }
 
        String linkString = entity.getLinkString();
        if (linkString != null) {
            stmt.bindString(12, linkString);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(13, label);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(14, rank);
        }
 
        String categories = entity.getCategories();
        if (categories != null) {
            stmt.bindString(15, categories);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(16, thumbnail);
        }
 
        String quickInfo = entity.getQuickInfo();
        if (quickInfo != null) {
            stmt.bindString(17, quickInfo);
        }
 
        String contactEmail = entity.getContactEmail();
        if (contactEmail != null) {
            stmt.bindString(18, contactEmail);
        }
 
        String meetingURL = entity.getMeetingURL();
        if (meetingURL != null) {
            stmt.bindString(19, meetingURL);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final void attachEntity(GuidePoi entity) {
        super.attachEntity(entity);
        // Attaches the entity to this DAO's session after the base class has registered it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id, which sits at the start of this entity's column block in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GuidePoi readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the Properties ordinal, and each is null-checked so that
        // a NULL column yields null instead of a primitive default.
        GuidePoi entity = new GuidePoi( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // importId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageString
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // allowRating
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // allowAdd
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // deleted
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastUpdatedString
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // locationString
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // linkString
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // label
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // rank
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // categories
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // thumbnail
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // quickInfo
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // contactEmail
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // meetingURL
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GuidePoi entity, int offset) {
        // Fills an existing instance in place using the same offsets and conversions as the
        // constructor-based readEntity, so the two overloads must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setImportId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageString(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Same 1/0 decoding as in the constructor path, so a stored 0 sets false and a stored NULL
        // sets null.
        entity.setAllowRating(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setAllowAdd(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setDeleted(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setLastUpdatedString(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocationString(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLinkString(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLabel(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRank(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCategories(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setThumbnail(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setQuickInfo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setContactEmail(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMeetingURL(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GuidePoi entity, long rowId) {
        // Copies the SQLite row id into the entity; because id aliases the rowid, the returned key
        // and the stored id are the same number.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GuidePoi entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GuidePoi entity) {
        return entity.getId() != null;
    } 

}
