/*
 * Maps AdHocScheduleItem entities to rows of the "ad_hoc_schedule_item" SQLite table for greenDAO.
 * It creates and drops the table, binds an entity's 26 fields to statement parameters for inserts
 * and updates, and reads cursor rows back into new or existing entities. Column position is the
 * contract shared by every method: Property ordinals 0–25, the CREATE TABLE column order, bind
 * indexes 1–26 (ordinal plus one) and cursor offsets offset+0 to offset+25 must all agree, so
 * adding or moving a column means changing all of them together. Null fields are stored as SQL
 * NULL and read back as null, booleans are stored as 0/1 and dates as epoch milliseconds.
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
 * DAO for table "ad_hoc_schedule_item".
*/
public class AdHocScheduleItemDao extends AbstractDao<AdHocScheduleItem, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable; renaming one
     * without the others makes the DAO point at a table that was never created.
     */
    public static final String TABLENAME = "ad_hoc_schedule_item";

    /**
     * Properties of entity AdHocScheduleItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, equal to its cursor offset and to its bind
         * index minus one; the fourth marks the primary key, and Id is the only column with it
         * set.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property BuilderId = new Property(1, Integer.class, "builderId", false, "builder_id");
        public final static Property ClientId = new Property(2, String.class, "clientId", false, "client_id");
        public final static Property GuideId = new Property(3, Integer.class, "guideId", false, "guide_id");
        public final static Property ProductIdentifier = new Property(4, String.class, "productIdentifier", false, "product_identifier");
        public final static Property UserId = new Property(5, Integer.class, "userId", false, "user_id");
        public final static Property Title = new Property(6, String.class, "title", false, "title");
        public final static Property Description = new Property(7, String.class, "description", false, "description");
        public final static Property ExternalLink = new Property(8, String.class, "externalLink", false, "external_link");
        /**
         * Stored as an INTEGER column holding 0 or 1, since SQLite has no boolean type.
         */
        public final static Property AllDay = new Property(9, Boolean.class, "allDay", false, "all_day");
        /**
         * Stored as an INTEGER column of milliseconds since the epoch, taken from Date.getTime
         * when binding and turned back into a Date when reading.
         */
        public final static Property StartTime = new Property(10, java.util.Date.class, "startTime", false, "start_time");
        public final static Property EndTime = new Property(11, java.util.Date.class, "endTime", false, "end_time");
        public final static Property LocationName = new Property(12, String.class, "locationName", false, "location_name");
        public final static Property LocationAddress = new Property(13, String.class, "locationAddress", false, "location_address");
        public final static Property LocationStreet = new Property(14, String.class, "locationStreet", false, "location_street");
        public final static Property LocationCity = new Property(15, String.class, "locationCity", false, "location_city");
        public final static Property LocationState = new Property(16, String.class, "locationState", false, "location_state");
        public final static Property LocationZipcode = new Property(17, String.class, "locationZipcode", false, "location_zipcode");
        public final static Property LocationCountry = new Property(18, String.class, "locationCountry", false, "location_country");
        public final static Property LocationLat = new Property(19, Double.class, "locationLat", false, "location_lat");
        public final static Property LocationLon = new Property(20, Double.class, "locationLon", false, "location_lon");
        public final static Property ReminderMinutesBefore = new Property(21, Integer.class, "reminderMinutesBefore", false, "reminder_minutes_before");
        public final static Property MeetingId = new Property(22, Integer.class, "meetingId", false, "meeting_id");
        public final static Property Hidden = new Property(23, Boolean.class, "hidden", false, "hidden");
        public final static Property Edited = new Property(24, Long.class, "edited", false, "edited");
        public final static Property Received = new Property(25, Long.class, "received", false, "received");
    }

    /**
     * Stays null when the config-only constructor is used, and attachEntity then hands null to
     * every entity it attaches.
     */
    private DaoSession daoSession;


    public AdHocScheduleItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so that attachEntity can give it to each entity this DAO loads or stores.
     */
    public AdHocScheduleItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement succeeds on a database that already has the table instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring id as INTEGER PRIMARY KEY makes it SQLite's rowid, so an insert with id left
        // unbound gets a fresh row id, which updateKeyAfterInsert then copies into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"ad_hoc_schedule_item\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"builder_id\" INTEGER," + // 1: builderId
                "\"client_id\" TEXT," + // 2: clientId
                "\"guide_id\" INTEGER," + // 3: guideId
                "\"product_identifier\" TEXT," + // 4: productIdentifier
                "\"user_id\" INTEGER," + // 5: userId
                "\"title\" TEXT," + // 6: title
                "\"description\" TEXT," + // 7: description
                "\"external_link\" TEXT," + // 8: externalLink
                "\"all_day\" INTEGER," + // 9: allDay
                "\"start_time\" INTEGER," + // 10: startTime
                "\"end_time\" INTEGER," + // 11: endTime
                "\"location_name\" TEXT," + // 12: locationName
                "\"location_address\" TEXT," + // 13: locationAddress
                "\"location_street\" TEXT," + // 14: locationStreet
                "\"location_city\" TEXT," + // 15: locationCity
                "\"location_state\" TEXT," + // 16: locationState
                "\"location_zipcode\" TEXT," + // 17: locationZipcode
                "\"location_country\" TEXT," + // 18: locationCountry
                "\"location_lat\" REAL," + // 19: locationLat
                "\"location_lon\" REAL," + // 20: locationLon
                "\"reminder_minutes_before\" INTEGER," + // 21: reminderMinutesBefore
                "\"meeting_id\" INTEGER," + // 22: meetingId
                "\"hidden\" INTEGER," + // 23: hidden
                "\"edited\" INTEGER," + // 24: edited
                "\"received\" INTEGER);"); // 25: received

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that is absent succeeds instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ad_hoc_schedule_item\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdHocScheduleItem entity) {
        // Statements are reused from row to row; without clearing, a field that is null on this
        // entity would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

 
        // A null id leaves parameter 1 unbound, so it is NULL and an insert lets SQLite choose the
        // row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer builderId = entity.getBuilderId();
        if (builderId != null) {
            stmt.bindLong(2, builderId);
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(3, clientId);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(4, guideId);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(5, productIdentifier);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String externalLink = entity.getExternalLink();
        if (externalLink != null) {
            stmt.bindString(9, externalLink);
        }
 
        // true binds 1 and false binds 0; reading back tests for non-zero, so any non-zero value
        // written by other code also reads as true.
        Boolean allDay = entity.getAllDay();
        if (allDay != null) {
            stmt.bindLong(10, allDay ? 1L: 0L);
        }
 
        // Stored as milliseconds, so a Date of 1500 ms after the epoch binds 1500 and reads back
        // as an equal Date.
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(11, startTime.getTime());
        }
 
        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(12, endTime.getTime());
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(13, locationName);
        }
 
        String locationAddress = entity.getLocationAddress();
        if (locationAddress != null) {
            stmt.bindString(14, locationAddress);
        }
 
        String locationStreet = entity.getLocationStreet();
        if (locationStreet != null) {
            stmt.bindString(15, locationStreet);
        }
 
        String locationCity = entity.getLocationCity();
        if (locationCity != null) {
            stmt.bindString(16, locationCity);
        }
 
        String locationState = entity.getLocationState();
        if (locationState != null) {
            stmt.bindString(17, locationState);
        }
 
        String locationZipcode = entity.getLocationZipcode();
        if (locationZipcode != null) {
            stmt.bindString(18, locationZipcode);
        }
 
        String locationCountry = entity.getLocationCountry();
        if (locationCountry != null) {
            stmt.bindString(19, locationCountry);
        }
 
        // Coordinates bind as doubles into REAL columns and come back through getDouble.
        Double locationLat = entity.getLocationLat();
        if (locationLat != null) {
            stmt.bindDouble(20, locationLat);
        }
 
        Double locationLon = entity.getLocationLon();
        if (locationLon != null) {
            stmt.bindDouble(21, locationLon);
        }
 
        // Integer fields widen to long for bindLong and read back through getInt.
        Integer reminderMinutesBefore = entity.getReminderMinutesBefore();
        if (reminderMinutesBefore != null) {
            stmt.bindLong(22, reminderMinutesBefore);
        }
 
        Integer meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(23, meetingId);
        }
 
        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(24, hidden ? 1L: 0L);
        }
 
        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(25, edited);
        }
 
        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(26, received);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdHocScheduleItem entity) {
        // Same reason as in the other bindValues: a cleared statement turns every skipped null
        // field into NULL.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer builderId = entity.getBuilderId();
        if (builderId != null) {
            stmt.bindLong(2, builderId);
        }
 
        String clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindString(3, clientId);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(4, guideId);
        }
 
        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(5, productIdentifier);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String externalLink = entity.getExternalLink();
        if (externalLink != null) {
            stmt.bindString(9, externalLink);
        }
 
        Boolean allDay = entity.getAllDay();
        if (allDay != null) {
            stmt.bindLong(10, allDay ? 1L: 0L);
        }
 
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(11, startTime.getTime());
        }
 
        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(12, endTime.getTime());
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(13, locationName);
        }
 
        String locationAddress = entity.getLocationAddress();
        if (locationAddress != null) {
            stmt.bindString(14, locationAddress);
        }
 
        String locationStreet = entity.getLocationStreet();
        if (locationStreet != null) {
            stmt.bindString(15, locationStreet);
        }
 
        String locationCity = entity.getLocationCity();
        if (locationCity != null) {
            stmt.bindString(16, locationCity);
        }
 
        String locationState = entity.getLocationState();
        if (locationState != null) {
            stmt.bindString(17, locationState);
        }
 
        String locationZipcode = entity.getLocationZipcode();
        if (locationZipcode != null) {
            stmt.bindString(18, locationZipcode);
        }
 
        String locationCountry = entity.getLocationCountry();
        if (locationCountry != null) {
            stmt.bindString(19, locationCountry);
        }
 
        Double locationLat = entity.getLocationLat();
        if (locationLat != null) {
            stmt.bindDouble(20, locationLat);
        }
 
        Double locationLon = entity.getLocationLon();
        if (locationLon != null) {
            stmt.bindDouble(21, locationLon);
        }
 
        Integer reminderMinutesBefore = entity.getReminderMinutesBefore();
        if (reminderMinutesBefore != null) {
            stmt.bindLong(22, reminderMinutesBefore);
        }
 
        Integer meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(23, meetingId);
        }
 
        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(24, hidden ? 1L: 0L);
        }
 
        Long edited = entity.getEdited();
        if (edited != null) {
            stmt.bindLong(25, edited);
        }
 
        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(26, received);
        }
    }

    @Override
    protected final void attachEntity(AdHocScheduleItem entity) {
        // The superclass does its attach bookkeeping first; the session is then handed to the
        // entity, which relies on it for its own operations.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets a cursor carry other columns before this entity's; the key is always the
        // first of its 26 columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AdHocScheduleItem readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity through its 26-argument constructor in column order; each isNull
        // check keeps a SQL NULL as null instead of letting the cursor return 0 or a default
        // value.
        AdHocScheduleItem entity = new AdHocScheduleItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // builderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // clientId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // guideId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productIdentifier
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // externalLink
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // allDay
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // startTime
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // endTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // locationName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // locationAddress
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // locationStreet
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // locationCity
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // locationState
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // locationZipcode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // locationCountry
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // locationLat
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // locationLon
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // reminderMinutesBefore
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // meetingId
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // hidden
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // edited
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25) // received
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AdHocScheduleItem entity, int offset) {
        // Overwrites every field of an existing instance from the row, the same column by column
        // as the constructor form, so a NULL column clears the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBuilderId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setClientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGuideId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setProductIdentifier(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExternalLink(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAllDay(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setStartTime(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        entity.setEndTime(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setLocationName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLocationAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLocationStreet(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLocationCity(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLocationState(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLocationZipcode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLocationCountry(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLocationLat(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setLocationLon(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setReminderMinutesBefore(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setMeetingId(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setHidden(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setEdited(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setReceived(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AdHocScheduleItem entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, so after an insert getId
        // equals the key stored in the table.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AdHocScheduleItem entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AdHocScheduleItem entity) {
        // Unlike getKey, this reads the id without a null check, so the entity must not be null;
        // it counts as keyed only once its id is set.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be changed through update.
        return true;
    }


}
