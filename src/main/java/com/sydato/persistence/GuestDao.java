/*
 * greenDAO mapping between Guest objects and the "guest" table. Properties gives column positions
 * and names, and createTable and dropTable manage the table. The bindValues pair writes an entity
 * into an insert or update statement, and readKey and readEntity rebuild entities from a cursor.
 * The id column is the key and is filled from the row id after insert;
 * _queryAdHocScheduleItem_GuestList loads every guest of one schedule item.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.List;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "guest".
*/
public class GuestDao extends AbstractDao<Guest, Long> {

    public static final String TABLENAME = "guest";

    /**
     * Properties of entity Guest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position. It matches the cursor offsets in
         * readEntity and, plus one, the statement indexes in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property AdHocScheduleItemId = new Property(1, Long.class, "adHocScheduleItemId", false, "ad_hoc_schedule_item_id");
        public final static Property GuestId = new Property(2, Integer.class, "guestId", false, "guest_id");
    }


    public GuestDao(DaoConfig config) {
        super(config);
    }
    
    public GuestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "id" INTEGER PRIMARY KEY makes the column SQLite's rowid, which is why
        // updateKeyAfterInsert can copy the insert's row id into it.
        db.execSQL("CREATE TABLE " + constraint + "\"guest\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ad_hoc_schedule_item_id\" INTEGER," + // 1: adHocScheduleItemId
                "\"guest_id\" INTEGER);"); // 2: guestId

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guest\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Guest entity) {
        // Clearing first matters because null fields are skipped below. A parameter left unbound
        // is NULL in SQLite, so without the clear a value from the previous entity would be
        // reused.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long adHocScheduleItemId = entity.getAdHocScheduleItemId();
        if (adHocScheduleItemId != null) {
            stmt.bindLong(2, adHocScheduleItemId);
        }
 
        Integer guestId = entity.getGuestId();
        if (guestId != null) {
            // The Integer widens to long, since bindLong is the only integer bind.
            stmt.bindLong(3, guestId);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for statements on a raw Android
     * SQLiteDatabase.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Guest entity) {
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long adHocScheduleItemId = entity.getAdHocScheduleItemId();
        if (adHocScheduleItemId != null) {
            stmt.bindLong(2, adHocScheduleItemId);
        }
 
        Integer guestId = entity.getGuestId();
        if (guestId != null) {
            stmt.bindLong(3, guestId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it is nonzero when they
        // follow other columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Guest readEntity(Cursor cursor, int offset) {
        Guest entity = new Guest( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // adHocScheduleItemId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // guestId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Guest entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdHocScheduleItemId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGuestId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Guest entity, long rowId) {
        // The entity gets its new key here, so after insert getKey returns the row id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Guest entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Guest entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    private Query<Guest> adHocScheduleItem_GuestListQuery;

    /** Internal query to resolve the "guestList" to-many relationship of AdHocScheduleItem. */
    public List<Guest> _queryAdHocScheduleItem_GuestList(Long adHocScheduleItemId) {
        // The query is built once under the DAO's lock, with a null placeholder that setParameter
        // replaces. forCurrentThread then hands each thread its own copy, so callers on different
        // threads do not overwrite each other's parameter.
        synchronized (this) {
            if (adHocScheduleItem_GuestListQuery == null) {
                QueryBuilder<Guest> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AdHocScheduleItemId.eq(null));
                adHocScheduleItem_GuestListQuery = queryBuilder.build();
            }
        }
        Query<Guest> query = adHocScheduleItem_GuestListQuery.forCurrentThread();
        query.setParameter(0, adHocScheduleItemId);
        return query.list();
    }


}
