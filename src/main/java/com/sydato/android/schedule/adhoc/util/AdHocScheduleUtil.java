/*
 * Three static entry points run the down, up or two-way sync of ad hoc schedule items. Each call
 * builds its sync edge anew through edge, so callers need no setup and nothing is kept between
 * calls.
 */
package com.sydato.android.schedule.adhoc.util;

import android.content.Context;

import com.sydato.android.app.receiver.EventAlertAlarm;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.sync.AdHocScheduleItemAsyncEdge;

/**
 * Syncs the user's ad hoc schedule items (their own meetings and sessions) with the server, in the
 * background; reminders are set again after rows come down.
 */
public class AdHocScheduleUtil {

    public static void syncDown(Context context) {
        edge(context).syncDown();
    }

    public static void syncUp(Context context) {
        edge(context).syncUp();
    }

    public static void syncUpDown(Context context) {
        edge(context).syncUpDown();
    }

    /**
     * Passes the current session state, and EventAlertAlarm as the receiver class, on every call.
     */
    private static AdHocScheduleItemAsyncEdge edge(Context context) {
        return AdHocScheduleItemAsyncEdge.getInstance(context, BaseSessionState.getInstance(), EventAlertAlarm.class);
    }
}
