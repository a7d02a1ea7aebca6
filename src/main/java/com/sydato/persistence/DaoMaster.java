/*
 * Holds the schema for this greenDAO database: the same 24 DAO classes, in the same order, in
 * createAllTables, dropAllTables and the constructor. The static methods create or drop each table
 * through each DAO's own static method. The constructor registers each DAO class so newSession can
 * build a DaoSession from the resulting config map. The nested helpers create all tables on first
 * open, and the dev variant drops and recreates them on any version change, so adding an entity
 * means updating all three lists.
 */
package com.sydato.persistence;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    /**
     * Passed both to the base master and to the open helpers; the helper compares it with the
     * version stored in the database file to choose between onCreate and onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Each DAO issues its own DDL, and BillingPingDao also creates its unique index;
        // ifNotExists is passed to every call.
        MessageDao.createTable(db, ifNotExists);
        TaskDao.createTable(db, ifNotExists);
        MysTaskDao.createTable(db, ifNotExists);
        AlertDao.createTable(db, ifNotExists);
        MysAlertDao.createTable(db, ifNotExists);
        GuideMenuStateDao.createTable(db, ifNotExists);
        TodoListDao.createTable(db, ifNotExists);
        TodoListDetailsDao.createTable(db, ifNotExists);
        TodoItemDao.createTable(db, ifNotExists);
        TodoItemContentDao.createTable(db, ifNotExists);
        TodoItemRankDao.createTable(db, ifNotExists);
        MyScheduleItemDao.createTable(db, ifNotExists);
        NoteDao.createTable(db, ifNotExists);
        EventConnectionDao.createTable(db, ifNotExists);
        AdHocScheduleItemDao.createTable(db, ifNotExists);
        GuestDao.createTable(db, ifNotExists);
        BillingPingDao.createTable(db, ifNotExists);
        SpaceDao.createTable(db, ifNotExists);
        GuideToSpaceRelationDao.createTable(db, ifNotExists);
        GuidePermissionDao.createTable(db, ifNotExists);
        SurveyAnswerDao.createTable(db, ifNotExists);
        MeetingInvitationDao.createTable(db, ifNotExists);
        MeetingOrganizerDao.createTable(db, ifNotExists);
        SpaceHomeSettingsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, the first missing table throws, and the tables after it in this
        // list are not dropped.
        MessageDao.dropTable(db, ifExists);
        TaskDao.dropTable(db, ifExists);
        MysTaskDao.dropTable(db, ifExists);
        AlertDao.dropTable(db, ifExists);
        MysAlertDao.dropTable(db, ifExists);
        GuideMenuStateDao.dropTable(db, ifExists);
        TodoListDao.dropTable(db, ifExists);
        TodoListDetailsDao.dropTable(db, ifExists);
        TodoItemDao.dropTable(db, ifExists);
        TodoItemContentDao.dropTable(db, ifExists);
        TodoItemRankDao.dropTable(db, ifExists);
        MyScheduleItemDao.dropTable(db, ifExists);
        NoteDao.dropTable(db, ifExists);
        EventConnectionDao.dropTable(db, ifExists);
        AdHocScheduleItemDao.dropTable(db, ifExists);
        GuestDao.dropTable(db, ifExists);
        BillingPingDao.dropTable(db, ifExists);
        SpaceDao.dropTable(db, ifExists);
        GuideToSpaceRelationDao.dropTable(db, ifExists);
        GuidePermissionDao.dropTable(db, ifExists);
        SurveyAnswerDao.dropTable(db, ifExists);
        MeetingInvitationDao.dropTable(db, ifExists);
        MeetingOrganizerDao.dropTable(db, ifExists);
        SpaceHomeSettingsDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens the file and runs onCreate or onUpgrade as needed; with
        // DevOpenHelper, an upgrade erases all stored data.
        DevOpenHelper helper = new DevOpenHelper(context, name);
        org.greenrobot.greendao.database.Database db = helper.getWritableDb();
        // A new master and session are built on every call.
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase so both constructors share one
        // path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        // The base class keeps the database and version; each registerDaoClass call adds a
        // DaoConfig to daoConfigMap, which the sessions are built from.
        super(db, SCHEMA_VERSION);
        registerDaoClass(MessageDao.class);
        registerDaoClass(TaskDao.class);
        registerDaoClass(MysTaskDao.class);
        registerDaoClass(AlertDao.class);
        registerDaoClass(MysAlertDao.class);
        registerDaoClass(GuideMenuStateDao.class);
        registerDaoClass(TodoListDao.class);
        registerDaoClass(TodoListDetailsDao.class);
        registerDaoClass(TodoItemDao.class);
        registerDaoClass(TodoItemContentDao.class);
        registerDaoClass(TodoItemRankDao.class);
        registerDaoClass(MyScheduleItemDao.class);
        registerDaoClass(NoteDao.class);
        registerDaoClass(EventConnectionDao.class);
        registerDaoClass(AdHocScheduleItemDao.class);
        registerDaoClass(GuestDao.class);
        registerDaoClass(BillingPingDao.class);
        registerDaoClass(SpaceDao.class);
        registerDaoClass(GuideToSpaceRelationDao.class);
        registerDaoClass(GuidePermissionDao.class);
        registerDaoClass(SurveyAnswerDao.class);
        registerDaoClass(MeetingInvitationDao.class);
        registerDaoClass(MeetingOrganizerDao.class);
        registerDaoClass(SpaceHomeSettingsDao.class);
    }
    
    public DaoSession newSession() {
        // The Session scope caches loaded entities by key inside this session, so loading the same
        // row twice returns the same object; each new session starts with an empty cache.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope; IdentityScopeType.None turns that caching
        // off.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            // Subclasses decide how upgrades are handled; DevOpenHelper below is one of them.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only on a new database file, where no table exists yet, so creation is not made
            // conditional.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped with ifExists true so a missing one does not abort the upgrade,
            // then onCreate rebuilds an empty schema; moving from version 1 to 2 this way loses
            // every row.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
