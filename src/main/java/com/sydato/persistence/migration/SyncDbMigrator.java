/*
 * Moves rows from the legacy "tasks" and "myalerts" tables into the newer to-do and schedule
 * entities, then pushes the result upstream. migrateToSyncDb is the only public entry: it runs the
 * task migration first and then the alert migration, each only when its table exists, and it
 * always ends with sync. Both migrations read every legacy row and write the converted entities
 * with insertOrReplace through one DaoSession built on the given database. Each drops its legacy
 * table only after its whole loop succeeds. Any exception is printed and swallowed, so a failed
 * migration leaves its table in place to be tried again on a later call.
 */
package com.sydato.persistence.migration;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.persistence.Alert;
import com.sydato.persistence.AlertDao;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.DaoMaster;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.Task;
import com.sydato.persistence.TaskDao;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.util.ScheduleReminderUtil;
import com.sydato.persistence.util.ScheduleSyncUtil;
import com.sydato.sync.syncables.TimestampProvider;

import java.util.Iterator;

import org.greenrobot.greendao.database.Database;

public class SyncDbMigrator {
    private final Context context;
    private final BaseSessionState sessionState;
    private final Database database;
    private final DaoSession daoSession;
    private final GuideSetProvider guideSetProvider;
    private final TimestampProvider timestampProvider;
    private final GUIDGenerator guidGenerator;
    private final GuideEventProvider guideEventProvider;
    private final Class<? extends BroadcastReceiver> eventAlarmReceiver;

    public SyncDbMigrator(
        Context context,
        BaseSessionState sessionState,
        Database database,
        GuideSetProvider guideSetProvider,
        TimestampProvider timestampProvider,
        GUIDGenerator guidGenerator,
        GuideEventProvider guideEventProvider,
        Class<? extends BroadcastReceiver> eventAlarmReceiver
    ) {
        this.context = context;
        this.sessionState = sessionState;
        this.database = database;
        // The session is built directly on the passed database, so the DAOs below and the
        // tableExists and dropTable calls all act on the same connection.
        this.daoSession = new DaoMaster(database).newSession();
        this.guideSetProvider = guideSetProvider;
        this.timestampProvider = timestampProvider;
        this.guidGenerator = guidGenerator;
        this.guideEventProvider = guideEventProvider;
        this.eventAlarmReceiver = eventAlarmReceiver;
    }

    private void migrateAlertTable() {
        org.greenrobot.greendao.AbstractDao alertDao = daoSession.getAlertDao();
        org.greenrobot.greendao.AbstractDao myScheduleItemDao = daoSession.getMyScheduleItemDao();
        try {
            Iterator iterator = alertDao.loadAll().iterator();
            // productIdentifier and guideProvider act as a one-entry cache: the guide is rebuilt
            // only when an alert's product differs from the previous alert's, so consecutive
            // alerts for one product share a provider.
            String productIdentifier = null;
            GuideProvider guideProvider = null;
            while (iterator.hasNext()) {
                Alert alert = (Alert) iterator.next();
                if (!alert.getProductIdentifier().equals(productIdentifier)) {
                    guideProvider = new GuideGuideProvider(guideSetProvider.get(alert.getProductIdentifier()));
                    if (!guideProvider.exists()) {
                        // Clearing the key makes the next alert of this product retry the lookup
                        // and be skipped too, rather than reuse the provider left from an earlier
                        // product.
                        productIdentifier = null;
                        continue;
                    }
                    productIdentifier = alert.getProductIdentifier();
                }
                // The legacy event id is stored as a string; a value Long.valueOf cannot parse
                // throws, ends the loop through the catch below and leaves the table undropped.
                GuideEvent event = guideEventProvider.getGuideEvent(guideProvider, Long.valueOf(alert.getEventIdString()));
                if (event == null) {
                    continue;
                }
                MyScheduleItem item = new MyScheduleItemCreator(
                    alert.getAlertTime().intValue(),
                    event,
                    guideProvider,
                    timestampProvider,
                    1L
                ).toMyScheduleItem();
                myScheduleItemDao.insertOrReplace(item);
                // Only reminders that isReminderInFuture judges still ahead, given the guide's
                // time zone and the item's prior value, get a new alarm; past ones are migrated as
                // schedule items only.
                if (ScheduleReminderUtil.isReminderInFuture(event, guideProvider.getDateTimeZone(), item.getPrior())) {
                    ScheduleReminderUtil.createEventAlertAlarm(
                        context,
                        eventAlarmReceiver,
                        alert,
                        guideProvider.getDateTimeZone().toTimeZone(),
                        guideProvider.getGuideId(),
                        false
                    );
                }
            }
            // Reached only when every alert was handled or skipped without an exception; dropping
            // the table keeps later calls to migrateToSyncDb from migrating these alerts again.
            AlertDao.dropTable(database, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void migrateTaskTable() {
        org.greenrobot.greendao.AbstractDao taskDao = daoSession.getTaskDao();
        org.greenrobot.greendao.AbstractDao todoListDao = daoSession.getTodoListDao();
        org.greenrobot.greendao.AbstractDao todoListDetailsDao = daoSession.getTodoListDetailsDao();
        org.greenrobot.greendao.AbstractDao todoItemDao = daoSession.getTodoItemDao();
        org.greenrobot.greendao.AbstractDao todoItemContentDao = daoSession.getTodoItemContentDao();
        org.greenrobot.greendao.AbstractDao todoItemRankDao = daoSession.getTodoItemRankDao();
        try {
            Iterator iterator = taskDao.loadAll().iterator();
            // Running index of the task in load order, starting at 0, passed to each
            // TaskMigration.
            int i = 0;
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                // Unlike the alert migration, there is no exists check and no caching: every task
                // builds its own provider.
                GuideGuideProvider guideProvider = new GuideGuideProvider(guideSetProvider.get(task.getProductIdentifier()));
                TaskMigration migration = new TaskMigration(task, guideProvider, timestampProvider, guidGenerator, i, 1L);
                // Each task yields one row in each of five to-do tables.
                todoListDao.insertOrReplace(migration.toTodoList());
                todoListDetailsDao.insertOrReplace(migration.toTodoListDetails());
                todoItemDao.insertOrReplace(migration.toTodoItem());
                todoItemContentDao.insertOrReplace(migration.toTodoItemContent());
                todoItemRankDao.insertOrReplace(migration.toTodoItemRank());
                i++;
            }
            TaskDao.dropTable(database, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sync() {
        // Push the migrated items to the server
        ScheduleSyncUtil.syncUp(context, sessionState, eventAlarmReceiver);
    }

    public void migrateToSyncDb() {
        if (Utils.tableExists(database, "tasks")) {
            migrateTaskTable();
        }
        if (Utils.tableExists(database, "myalerts")) {
            migrateAlertTable();
        }
        // Sync runs even when neither legacy table existed.
        sync();
    }
}
