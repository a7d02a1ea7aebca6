/*
 * Holds the single AsyncEdge for my-schedule items, built from Edges, and updates reminder alarms
 * through ScheduleReminderUtil whenever postSyncDown runs. The instance, its edge and its receiver
 * class all come from the first getInstance call.
 */
package com.sydato.persistence.sync;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.util.ScheduleReminderUtil;
import com.sydato.sync.syncables.Edge;

import java.util.List;

public class MyScheduleItemAsyncEdge extends AsyncEdge<MyScheduleItem, Edge<List<MyScheduleItem>>> {
    /**
     * Set on the first getInstance call and never replaced, so later context, session state or
     * receiver arguments have no effect.
     */
    private static MyScheduleItemAsyncEdge ourInstance;
    private final Class<? extends BroadcastReceiver> eventAlarmReceiver;

    protected MyScheduleItemAsyncEdge(Context context,
                                      Class<? extends BroadcastReceiver> eventAlarmReceiver,
                                      Edge<List<MyScheduleItem>> edge) {
        super(context, edge);
        this.eventAlarmReceiver = eventAlarmReceiver;
    }

    public static MyScheduleItemAsyncEdge getInstance(Context context,
                                                      BaseSessionState sessionState,
                                                      Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        if (ourInstance == null) {
            ourInstance = new MyScheduleItemAsyncEdge(
                    context,
                    eventAlarmReceiver,
                    Edges.get(context, sessionState).buildMyScheduleItemEdge()
            );
        }

        return ourInstance;
    }

    @Override
    protected void postSyncDown() {
        // Alarms are rebuilt after data comes down, so reminders follow the new schedule items.
        ScheduleReminderUtil.updateAllAlarms(context, eventAlarmReceiver);
    }
}
