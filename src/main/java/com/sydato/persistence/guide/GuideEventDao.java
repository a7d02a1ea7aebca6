/*
 * Maps GuideEvent objects to rows of the guidebook_event SQLite table for greenDAO's AbstractDao,
 * which calls the methods below. Properties fixes each field's ordinal, Java type and column name,
 * and createTable declares the columns in that same order. As a result, ordinal n is bind index
 * n+1 in both bindValues methods and cursor column offset+n in readKey and both readEntity
 * methods. Writes copy entity getters into a statement and leave null values unbound, while reads
 * copy cursor columns back into a new or existing entity. Booleans are stored as 1/0 integers, and
 * after an insert the row id becomes the entity's id.
 */
package com.sydato.persistence.guide;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "guidebook_event".
*/
public class GuideEventDao extends AbstractDao<GuideEvent, Long> {

    /**
     * The same name is also written literally in createTable and dropTable, so a rename must
     * change all three places.
     */
    public static final String TABLENAME = "guidebook_event";

    /**
     * Properties of entity GuideEvent.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, Java property name, primary-key flag and column name.
         * Id is the only key, and its ordinal 0 ties it to bind index 1 and cursor column
         * offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property ImportId = new Property(2, String.class, "importId", false, "import_id");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Description = new Property(4, String.class, "description", false, "description");
        /**
         * Several Java names differ from their column names, such as imageString stored in image
         * here, or allowAdd in addToSchedule and quickInfo in cog_details below. Renaming a column
         * means editing both its entry here and createTable.
         */
        public final static Property ImageString = new Property(5, String.class, "imageString", false, "image");
        public final static Property AllowRating = new Property(6, Boolean.class, "allowRating", false, "allowRating");
        public final static Property AllowAdd = new Property(7, Boolean.class, "allowAdd", false, "addToSchedule");
        public final static Property Deleted = new Property(8, Boolean.class, "deleted", false, "deleted");
        public final static Property LastUpdatedString = new Property(9, String.class, "lastUpdatedString", false, "last_updated");
        public final static Property LocationString = new Property(10, String.class, "locationString", false, "locations");
        public final static Property LinkString = new Property(11, String.class, "linkString", false, "links");
        public final static Property SessionDiscussionPostingDisabled = new Property(12, Boolean.class, "sessionDiscussionPostingDisabled", false, "session_discussion_posting_disabled");
        public final static Property GuideZonedStartTimeString = new Property(13, String.class, "guideZonedStartTimeString", false, "startTime");
        public final static Property GuideZonedEndTimeString = new Property(14, String.class, "guideZonedEndTimeString", false, "endTime");
        public final static Property Tracks = new Property(15, String.class, "tracks", false, "tracks");
        /**
         * Rank, like guideId, maxCapacity and registeredAttendees, is an Integer kept in an
         * INTEGER column and read back with getInt.
         */
        public final static Property Rank = new Property(16, Integer.class, "rank", false, "rank");
        public final static Property AllDay = new Property(17, Boolean.class, "allDay", false, "allday");
        public final static Property MaxCapacity = new Property(18, Integer.class, "maxCapacity", false, "max_capacity");
        public final static Property RegisteredAttendees = new Property(19, Integer.class, "registeredAttendees", false, "registered_attendees");
        public final static Property Waitlist = new Property(20, Boolean.class, "waitlist", false, "waitlist");
        public final static Property RegistrationRequired = new Property(21, Boolean.class, "registrationRequired", false, "require_login");
        /**
         * The registration start and end times sit at ordinals 22 and 24, with quickInfo between
         * them at 23. Their bind indexes are therefore 23 and 25, not adjacent.
         */
        public final static Property LocalRegistrationStartTimeString = new Property(22, String.class, "localRegistrationStartTimeString", false, "registration_start_date");
        public final static Property QuickInfo = new Property(23, String.class, "quickInfo", false, "cog_details");
        public final static Property LocalRegistrationEndTimeString = new Property(24, String.class, "localRegistrationEndTimeString", false, "registration_end_date");
    }

    /**
     * Null when the one-argument constructor is used; attachEntity passes whatever is held here to
     * each entity it attaches.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so entities attached through this instance receive a null session.
     */
    public GuideEventDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so attachEntity can hand it to each entity it attaches.
     */
    public GuideEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must stay in Properties ordinal order because binding and reading address them
        // by position. Declaring id as INTEGER PRIMARY KEY makes it SQLite's rowid alias, which is
        // what lets updateKeyAfterInsert copy the insert's row id into it. Booleans are declared
        // INTEGER because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_event\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"guide_id\" INTEGER," + // 1: guideId
                "\"import_id\" TEXT," + // 2: importId
                "\"name\" TEXT," + // 3: name
                "\"description\" TEXT," + // 4: description
                "\"image\" TEXT," + // 5: imageString
                "\"allowRating\" INTEGER," + // 6: allowRating
                "\"addToSchedule\" INTEGER," + // 7: allowAdd
                "\"deleted\" INTEGER," + // 8: deleted
                "\"last_updated\" TEXT," + // 9: lastUpdatedString
                "\"locations\" TEXT," + // 10: locationString
                "\"links\" TEXT," + // 11: linkString
                "\"session_discussion_posting_disabled\" INTEGER," + // 12: sessionDiscussionPostingDisabled
                "\"startTime\" TEXT," + // 13: guideZonedStartTimeString
                "\"endTime\" TEXT," + // 14: guideZonedEndTimeString
                "\"tracks\" TEXT," + // 15: tracks
                "\"rank\" INTEGER," + // 16: rank
                "\"allday\" INTEGER," + // 17: allDay
                "\"max_capacity\" INTEGER," + // 18: maxCapacity
                "\"registered_attendees\" INTEGER," + // 19: registeredAttendees
                "\"waitlist\" INTEGER," + // 20: waitlist
                "\"require_login\" INTEGER," + // 21: registrationRequired
                "\"registration_start_date\" TEXT," + // 22: localRegistrationStartTimeString
                "\"cog_details\" TEXT," + // 23: quickInfo
                "\"registration_end_date\" TEXT);"); // 24: localRegistrationEndTimeString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS, which avoids an error when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_event\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GuideEvent entity) {
        // Clearing first resets every parameter to NULL. A null field skipped below is then
        // written as NULL instead of keeping a value from an earlier binding of this statement.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so ordinal 0 binds at 1. A null id stays NULL, which lets
        // SQLite assign the next row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            // The Integer widens to long; for a guideId of 42, bindLong(2, 42L) fills the guide_id
            // parameter.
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
            // true binds 1 and false binds 0, while null leaves the parameter NULL, so the column
            // can hold three states.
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
 
        Boolean sessionDiscussionPostingDisabled = entity.getSessionDiscussionPostingDisabled();
        if (sessionDiscussionPostingDisabled != null) {
            stmt.bindLong(13, sessionDiscussionPostingDisabled ? 1L: 0L);
        }
 
        String guideZonedStartTimeString = entity.getGuideZonedStartTimeString();
        if (guideZonedStartTimeString != null) {
            // Time values are stored as TEXT exactly as the entity holds them; no parsing or
            // formatting happens in this class.
            stmt.bindString(14, guideZonedStartTimeString);
        }
 
        String guideZonedEndTimeString = entity.getGuideZonedEndTimeString();
        if (guideZonedEndTimeString != null) {
            stmt.bindString(15, guideZonedEndTimeString);
        }
 
        String tracks = entity.getTracks();
        if (tracks != null) {
            stmt.bindString(16, tracks);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            // Ordinal 16 binds at index 17, one past its ordinal like every field here.
            stmt.bindLong(17, rank);
        }
 
        Boolean allDay = entity.getAllDay();
        if (allDay != null) {
            stmt.bindLong(18, allDay ? 1L: 0L);
        }
 
        Integer maxCapacity = entity.getMaxCapacity();
        if (maxCapacity != null) {
            stmt.bindLong(19, maxCapacity);
        }
 
        Integer registeredAttendees = entity.getRegisteredAttendees();
        if (registeredAttendees != null) {
            stmt.bindLong(20, registeredAttendees);
        }
 
        Boolean waitlist = entity.getWaitlist();
        if (waitlist != null) {
            stmt.bindLong(21, waitlist ? 1L: 0L);
        }
 
        Boolean registrationRequired = entity.getRegistrationRequired();
        if (registrationRequired != null) {
            stmt.bindLong(22, registrationRequired ? 1L: 0L);
        }
 
        String localRegistrationStartTimeString = entity.getLocalRegistrationStartTimeString();
        if (localRegistrationStartTimeString != null) {
            stmt.bindString(23, localRegistrationStartTimeString);
        }
 
        String quickInfo = entity.getQuickInfo();
        if (quickInfo != null) {
            stmt.bindString(24, quickInfo);
        }
 
        String localRegistrationEndTimeString = entity.getLocalRegistrationEndTimeString();
        if (localRegistrationEndTimeString != null) {
            // The last parameter, 25, matches the 25 properties. Adding a column means adding a
            // bind at 26 here and in the SQLiteStatement overload.
            stmt.bindString(25, localRegistrationEndTimeString);
        }
    }

    /**
     * Uses the same field-to-index mapping as the DatabaseStatement overload, but against
     * Android's SQLiteStatement directly. The two must change together, or writes through one path
     * would put values in different columns than writes through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GuideEvent entity) {
        // Reset to NULL for the same reason as in the other overload, so skipped null fields are
        // not carried over from an earlier binding.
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
 
        Boolean sessionDiscussionPostingDisabled = entity.getSessionDiscussionPostingDisabled();
        if (sessionDiscussionPostingDisabled != null) {
            stmt.bindLong(13, sessionDiscussionPostingDisabled ? 1L: 0L);
        }
 
        String guideZonedStartTimeString = entity.getGuideZonedStartTimeString();
        if (guideZonedStartTimeString != null) {
            stmt.bindString(14, guideZonedStartTimeString);
        }
 
        String guideZonedEndTimeString = entity.getGuideZonedEndTimeString();
        if (guideZonedEndTimeString != null) {
            stmt.bindString(15, guideZonedEndTimeString);
        }
 
        String tracks = entity.getTracks();
        if (tracks != null) {
            stmt.bindString(16, tracks);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(17, rank);
        }
 
        Boolean allDay = entity.getAllDay();
        if (allDay != null) {
            stmt.bindLong(18, allDay ? 1L: 0L);
        }
 
        Integer maxCapacity = entity.getMaxCapacity();
        if (maxCapacity != null) {
            stmt.bindLong(19, maxCapacity);
        }
 
        Integer registeredAttendees = entity.getRegisteredAttendees();
        if (registeredAttendees != null) {
            stmt.bindLong(20, registeredAttendees);
        }
 
        Boolean waitlist = entity.getWaitlist();
        if (waitlist != null) {
            stmt.bindLong(21, waitlist ? 1L: 0L);
        }
 
        Boolean registrationRequired = entity.getRegistrationRequired();
        if (registrationRequired != null) {
            stmt.bindLong(22, registrationRequired ? 1L: 0L);
        }
 
        String localRegistrationStartTimeString = entity.getLocalRegistrationStartTimeString();
        if (localRegistrationStartTimeString != null) {
            stmt.bindString(23, localRegistrationStartTimeString);
        }
 
        String quickInfo = entity.getQuickInfo();
        if (quickInfo != null) {
            stmt.bindString(24, quickInfo);
        }
 
        String localRegistrationEndTimeString = entity.getLocalRegistrationEndTimeString();
        if (localRegistrationEndTimeString != null) {
            stmt.bindString(25, localRegistrationEndTimeString);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0. The offset lets a caller read an entity whose columns start
        // partway along a wider row; for example, offset 5 reads id from column 5. Returns null
        // for a NULL id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GuideEvent readEntity(Cursor cursor, int offset) {
        // Builds a new entity with arguments in ordinal order, so argument n comes from column
        // offset+n. Each NULL column becomes a null field rather than the zero that getInt or
        // getShort would give.
        GuideEvent entity = new GuideEvent( //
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
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // sessionDiscussionPostingDisabled
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // guideZonedStartTimeString
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // guideZonedEndTimeString
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // tracks
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // rank
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // allDay
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // maxCapacity
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // registeredAttendees
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // waitlist
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // registrationRequired
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // localRegistrationStartTimeString
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // quickInfo
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // localRegistrationEndTimeString
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GuideEvent entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor path. Every field is overwritten, including id, so a NULL column clears the
        // matching field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setImportId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageString(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and a stored 2
        // would also give true.
        entity.setAllowRating(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setAllowAdd(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setDeleted(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setLastUpdatedString(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocationString(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLinkString(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSessionDiscussionPostingDisabled(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setGuideZonedStartTimeString(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGuideZonedEndTimeString(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTracks(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRank(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setAllDay(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setMaxCapacity(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setRegisteredAttendees(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setWaitlist(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setRegistrationRequired(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setLocalRegistrationStartTimeString(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setQuickInfo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // Kept in step with the 25th constructor argument above and with bind index 25.
        entity.setLocalRegistrationEndTimeString(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GuideEvent entity, long rowId) {
        // Because id is the rowid alias, the row id from the insert is the id column's value.
        // Writing it back means getKey and hasKey see it afterwards; for rowId 7 the entity's id
        // becomes 7 and 7 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GuideEvent entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GuideEvent entity) {
        // True once id is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true reports that entities of this type can be changed after creation, which
        // the in-place readEntity overload depends on.
        return true;
    }
    
    @Override
    protected final void attachEntity(GuideEvent entity) {
        // The base attach runs first, and then the entity receives this DAO's session, which is
        // null under the one-argument constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
}
