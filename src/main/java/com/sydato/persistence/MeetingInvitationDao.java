/*
 * Maps MeetingInvitation to the meeting_invitation table for greenDAO. Saving goes through
 * bindValues, which writes each field at its column position plus one. Loading goes through
 * readKey and the readEntity forms, which read the same columns from a cursor offset. After an
 * insert, updateKeyAfterInsert writes the new row id back into the entity. The ten positions must
 * agree across Properties, createTable, both bindValues forms and both readEntity forms.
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
 * DAO for table "meeting_invitation".
*/
public class MeetingInvitationDao extends AbstractDao<MeetingInvitation, Long> {

    public static final String TABLENAME = "meeting_invitation";

    /**
     * Properties of entity MeetingInvitation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key. The nine other columns are plain values that QueryBuilder
         * conditions can reference through these constants.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property MeetingId = new Property(1, Integer.class, "meetingId", false, "meeting_id");
        public final static Property GuideId = new Property(2, Integer.class, "guideId", false, "guide_id");
        public final static Property GuestId = new Property(3, Integer.class, "guestId", false, "guest_id");
        public final static Property Status = new Property(4, String.class, "status", false, "status");
        public final static Property GuestFirstName = new Property(5, String.class, "guestFirstName", false, "guest_first_name");
        public final static Property GuestLastName = new Property(6, String.class, "guestLastName", false, "guest_last_name");
        public final static Property GuestAvatarUrl = new Property(7, String.class, "guestAvatarUrl", false, "guest_avatar_url");
        public final static Property GuestCompany = new Property(8, String.class, "guestCompany", false, "guest_company");
        public final static Property GuestPosition = new Property(9, String.class, "guestPosition", false, "guest_position");
    }


    public MeetingInvitationDao(DaoConfig config) {
        super(config);
    }
    
    public MeetingInvitationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, an existing table is kept as it is, so schema creation can run again
        // on a database that already has it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes id the SQLite row id, so a row inserted with a NULL id gets
        // the next free number instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"meeting_invitation\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"meeting_id\" INTEGER," + // 1: meetingId
                "\"guide_id\" INTEGER," + // 2: guideId
                "\"guest_id\" INTEGER," + // 3: guestId
                "\"status\" TEXT," + // 4: status
                "\"guest_first_name\" TEXT," + // 5: guestFirstName
                "\"guest_last_name\" TEXT," + // 6: guestLastName
                "\"guest_avatar_url\" TEXT," + // 7: guestAvatarUrl
                "\"guest_company\" TEXT," + // 8: guestCompany
                "\"guest_position\" TEXT);"); // 9: guestPosition

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"meeting_invitation\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetingInvitation entity) {
        // Clearing first means every null field below stays NULL in the row, instead of keeping a
        // value bound for the previous entity on a reused statement.
        stmt.clearBindings();

 
        // A null id is left unbound, so the insert leaves the choice of id to SQLite.
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes start at 1, so column position n binds at n + 1.
            stmt.bindLong(1, id);
        }
 
        Integer meetingId = entity.getMeetingId();
        if (meetingId != null) {
            // Integer values are widened to long and stored in the INTEGER column.
            stmt.bindLong(2, meetingId);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(3, guideId);
        }
 
        Integer guestId = entity.getGuestId();
        if (guestId != null) {
            stmt.bindLong(4, guestId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String guestFirstName = entity.getGuestFirstName();
        if (guestFirstName != null) {
            stmt.bindString(6, guestFirstName);
        }
 
        String guestLastName = entity.getGuestLastName();
        if (guestLastName != null) {
            stmt.bindString(7, guestLastName);
        }
 
        String guestAvatarUrl = entity.getGuestAvatarUrl();
        if (guestAvatarUrl != null) {
            stmt.bindString(8, guestAvatarUrl);
        }
 
        String guestCompany = entity.getGuestCompany();
        if (guestCompany != null) {
            stmt.bindString(9, guestCompany);
        }
 
        String guestPosition = entity.getGuestPosition();
        if (guestPosition != null) {
            stmt.bindString(10, guestPosition);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetingInvitation entity) {
        // Same field order and null handling as the DatabaseStatement form, for the raw Android
        // statement.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(2, meetingId);
        }
 
        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(3, guideId);
        }
 
        Integer guestId = entity.getGuestId();
        if (guestId != null) {
            stmt.bindLong(4, guestId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String guestFirstName = entity.getGuestFirstName();
        if (guestFirstName != null) {
            stmt.bindString(6, guestFirstName);
        }
 
        String guestLastName = entity.getGuestLastName();
        if (guestLastName != null) {
            stmt.bindString(7, guestLastName);
        }
 
        String guestAvatarUrl = entity.getGuestAvatarUrl();
        if (guestAvatarUrl != null) {
            stmt.bindString(8, guestAvatarUrl);
        }
 
        String guestCompany = entity.getGuestCompany();
        if (guestCompany != null) {
            stmt.bindString(9, guestCompany);
        }
 
        String guestPosition = entity.getGuestPosition();
        if (guestPosition != null) {
            stmt.bindString(10, guestPosition);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, found at the start of this entity's columns in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MeetingInvitation readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getLong and getInt return primitives
        // and a NULL column has to stay null in the boxed field.
        MeetingInvitation entity = new MeetingInvitation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // meetingId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // guideId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // guestId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // guestFirstName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // guestLastName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // guestAvatarUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // guestCompany
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // guestPosition
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MeetingInvitation entity, int offset) {
        // Refills an entity that already exists, using the same offsets and null checks as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMeetingId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGuideId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setGuestId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGuestFirstName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGuestLastName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGuestAvatarUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGuestCompany(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGuestPosition(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MeetingInvitation entity, long rowId) {
        // The new row id is copied into the entity so that later updates and deletes by key find
        // the row. For example, inserting with a null id into an empty table gives id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MeetingInvitation entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MeetingInvitation entity) {
        // False until the entity has been inserted or given an id, which is how greenDAO tells a
        // new entity from a stored one.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows updates by key for this entity.
        return true;
    }


}
