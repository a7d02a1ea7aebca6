/*
 * Entry points for schedule sync. The version helpers read the newest Received value of a table
 * through GreenDaoVersionProvider and the last version synced up from that table's version
 * manager. The sync methods hand the work to the My Schedule edge and then to the ad hoc edge.
 * Each call opens a new app session of the database.
 */
package com.sydato.persistence.util;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.greendaosync.GreenDaoVersionProvider;
import com.sydato.persistence.AdHocScheduleItemDao;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.persistence.sync.AdHocScheduleItemAsyncEdge;
import com.sydato.persistence.sync.AdHocScheduleItemVersionManager;
import com.sydato.persistence.sync.MyScheduleItemAsyncEdge;
import com.sydato.persistence.sync.MyScheduleItemVersionManager;
import com.sydato.persistence.sync.SyncVersionManager;

/**
 * Syncs the user's schedule (My Schedule and the ad hoc items) with the server, and stamps local
 * changes with versions the next sync up will send.
 */
public class ScheduleSyncUtil {

    /** A version above every My Schedule row's and above the last one sent up. */
    public static long getNextVersion(Context context) {
        DaoSession session = new GuidebookDatabase(context).newAppSession();
        long newest = new GreenDaoVersionProvider(session.getMyScheduleItemDao(), MyScheduleItemDao.Properties.Received).getVersion();
        return nextVersion(context, newest, new MyScheduleItemVersionManager());
    }

    /** A version above every ad hoc item's and above the last one sent up. */
    public static long getAdHocScheduleItemNextVersion(Context context) {
        DaoSession session = new GuidebookDatabase(context).newAppSession();
        long newest = new GreenDaoVersionProvider(session.getAdHocScheduleItemDao(), AdHocScheduleItemDao.Properties.Received).getVersion();
        return nextVersion(context, newest, new AdHocScheduleItemVersionManager());
    }

    private static long nextVersion(Context context, long newestLocal, SyncVersionManager versionManager) {
        // Taking the larger of the two and adding 1 keeps a new local change above both the stored
        // rows and what was sent up. For example, newest 41 and last sent 57 give 58; with the up
        // version cleared, 0 is read, and 41 gives 42.
        return Math.max(newestLocal, versionManager.getLastSyncedUp(context)) + 1;
    }

    public static void syncDown(Context context, BaseSessionState sessionState, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        // Both edges get the same session state and reminder receiver; My Schedule runs first,
        // then the ad hoc items.
        MyScheduleItemAsyncEdge.getInstance(context, sessionState, eventAlarmReceiver).syncDown();
        AdHocScheduleItemAsyncEdge.getInstance(context, sessionState, eventAlarmReceiver).syncDown();
    }

    public static void syncUp(Context context, BaseSessionState sessionState, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        // The same order holds for sending local changes.
        MyScheduleItemAsyncEdge.getInstance(context, sessionState, eventAlarmReceiver).syncUp();
        AdHocScheduleItemAsyncEdge.getInstance(context, sessionState, eventAlarmReceiver).syncUp();
    }

    public static void syncUpDown(Context context, BaseSessionState sessionState, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        // Each edge does both directions; the order inside each direction is left to the edge.
        MyScheduleItemAsyncEdge.getInstance(context, sessionState, eventAlarmReceiver).syncUpDown();
        AdHocScheduleItemAsyncEdge.getInstance(context, sessionState, eventAlarmReceiver).syncUpDown();
    }
}
