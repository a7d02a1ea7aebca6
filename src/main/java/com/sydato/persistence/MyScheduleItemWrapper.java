/*
 * Wraps one MyScheduleItem together with the context, session state and alarm receiver class
 * needed to store and sync it. Each instance gets its own DAO from a new GuidebookDatabase app
 * session. setHidden stamps edited and received, saves the row, cancels the reminder when hiding,
 * and then pushes changes with ScheduleSyncUtil.syncUp; the NoSync setters only save. An entry
 * loaded by id may not exist, so callers check exists before using the getters and setters, which
 * dereference it.
 */
package com.sydato.persistence;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.persistence.util.ScheduleReminderUtil;
import com.sydato.persistence.util.ScheduleSyncUtil;
import com.sydato.sync.SystemTimestampProvider;

import java.util.concurrent.TimeUnit;

/**
 * Changes one My Schedule entry and stores it. The plain setters stamp the change with a new
 * version and send it to the server; the NoSync ones only store it.
 */
public class MyScheduleItemWrapper {
    private final Context context;
    private final BaseSessionState sessionState;
    private final Class<? extends BroadcastReceiver> eventAlarmReceiver;
    private final MyScheduleItemDao dao;
    private final MyScheduleItem myScheduleItem;

    public MyScheduleItemWrapper(Context context, BaseSessionState sessionState,
                                 Class<? extends BroadcastReceiver> eventAlarmReceiver, MyScheduleItem myScheduleItem) {
        this.context = context;
        this.sessionState = sessionState;
        this.eventAlarmReceiver = eventAlarmReceiver;
        this.dao = new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao();
        this.myScheduleItem = myScheduleItem;
    }

    /** The entry of the session with this id, if there is one. */
    public MyScheduleItemWrapper(Context context, BaseSessionState sessionState,
                                 Class<? extends BroadcastReceiver> eventAlarmReceiver, long eventId) {
        this.context = context;
        this.sessionState = sessionState;
        this.eventAlarmReceiver = eventAlarmReceiver;
        this.dao = new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao();
        // Null when no row has this id; exists() reports that case.
        this.myScheduleItem = dao.load(eventId);
    }

    public boolean exists() {
        return myScheduleItem != null;
    }

    public MyScheduleItem getMyScheduleItem() {
        return myScheduleItem;
    }

    /** True when the user removed the session from My Schedule. */
    public boolean getHidden() {
        // A null hidden value counts as not hidden.
        return Boolean.TRUE.equals(myScheduleItem.getHidden());
    }

    /** Hides (removes) or shows the entry and sends the change up; a hidden entry loses its reminder. */
    public void setHidden(boolean hidden) {
        myScheduleItem.setHidden(hidden);
        // Both stamps are set before insertOrReplace so that the stored row carries them when
        // syncUp runs last; insertOrReplace also creates the row if it is new.
        myScheduleItem.setEdited(new SystemTimestampProvider().getTimestamp());
        myScheduleItem.setReceived(ScheduleSyncUtil.getNextVersion(context));
        dao.insertOrReplace(myScheduleItem);
        if (hidden) {
            // Only hiding cancels the reminder; showing the entry again schedules nothing here.
            ScheduleReminderUtil.cancelEventAlertAlarm(context, eventAlarmReceiver, myScheduleItem.getId(), null, null);
        }
        ScheduleSyncUtil.syncUp(context, sessionState, eventAlarmReceiver);
    }

    public void setHiddenNoSync(boolean hidden) {
        myScheduleItem.setHidden(hidden);
        dao.insertOrReplace(myScheduleItem);
    }

    public void setMinutesPriorNoSync(int minutesPrior) {
        // Minutes become milliseconds, so 10 becomes 600000. edited and received are left as they
        // were, so this change gets no new version for sync.
        myScheduleItem.setPrior(TimeUnit.MINUTES.toMillis(minutesPrior));
        dao.insertOrReplace(myScheduleItem);
    }
}
