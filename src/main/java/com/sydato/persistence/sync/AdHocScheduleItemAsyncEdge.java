/*
 * Wraps the ad hoc schedule item edge built by Edges in one shared AsyncEdge and asks
 * ScheduleReminderUtil to update alarms whenever postSyncDown runs. getInstance builds the
 * instance once, so its edge and receiver class come from the first call.
 */
package com.sydato.persistence.sync;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.util.ScheduleReminderUtil;
import com.sydato.sync.syncables.Edge;

import java.util.List;

public class AdHocScheduleItemAsyncEdge extends AsyncEdge<AdHocScheduleItem, Edge<List<AdHocScheduleItem>>> {
    /**
     * Created lazily by getInstance; once it is set, the arguments of later calls are ignored.
     */
    private static AdHocScheduleItemAsyncEdge ourInstance;
    private final Class<? extends BroadcastReceiver> eventAlarmReceiver;

    protected AdHocScheduleItemAsyncEdge(Context context,
                                         Class<? extends BroadcastReceiver> eventAlarmReceiver,
                                         Edge<List<AdHocScheduleItem>> edge) {
        super(context, edge);
        this.eventAlarmReceiver = eventAlarmReceiver;
    }

    public static AdHocScheduleItemAsyncEdge getInstance(Context context,
                                                         BaseSessionState sessionState,
                                                         Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        if (ourInstance == null) {
            ourInstance = new AdHocScheduleItemAsyncEdge(
                    context,
                    eventAlarmReceiver,
                    Edges.get(context, sessionState).buildAdHocScheduleItemEdge()
            );
        }

        return ourInstance;
    }

    @Override
    protected void postSyncDown() {
        // Alarms are recomputed from the newly synced items and point at the receiver class given
        // on the first getInstance call.
        ScheduleReminderUtil.updateAllAlarms(context, eventAlarmReceiver);
    }
}
