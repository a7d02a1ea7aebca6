/*
 * Starts an AsyncMyScheduleItemAdd with syncing enabled, adding the given item and its alarm
 * minutes to the user's schedule.
 */
package com.sydato.android.persistence;

import android.content.Context;

import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.migration.GuideProvider;

/**
 * Provides the ability to add myschedulesItems
 */
public class MySchedulesModifier {

    public static void addMySchedule(MyScheduleItem myScheduleItem, GuideEvent guideEvent,
                                     final Context context, GuideProvider guideProvider,
                                     int alarmValue) {
        AsyncMyScheduleItemAdd task = new AsyncMyScheduleItemAdd(context, myScheduleItem,
                guideEvent, guideProvider, alarmValue);
        // execute returns at once, and the work runs on the AsyncTask background thread, so
        // callers cannot assume it is done.
        task.execute();
    }

}
