/*
 * A broadcast receiver that turns a reminder alarm into a notification. It reads the session key,
 * guide id, title, start time, entity type and an optional user id from the intent's extras. The
 * alarm is skipped when the key is missing or the reminder belongs to another user. Otherwise a
 * notification on the messages channel is built, and tapping it opens the session's guide link
 * through UriLauncher. The key's hash is both the notification id and the pending intent's request
 * code, so a later reminder for the same session replaces the earlier one.
 */
package com.sydato.android.app.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;

import com.sydato.android.R;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.persistence.util.ScheduleReminderUtil;
import com.sydato.util.NotificationChannelManager;
import com.sydato.util.router.UriLauncher;

/**
 * Receives the session reminders that ScheduleReminderUtil sets (for My Schedule sessions and ad
 * hoc schedule items) and shows each as a notification that opens the session.
 */
public class EventAlertAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Without a session key there is nothing to open or to identify the notification by, so
        // the alarm is dropped.
        if (extras == null || extras.getString(ScheduleReminderUtil.EXTRA_ENTITY_KEY) == null) {
            return;
        }
        // A reminder set for one user is not shown once another user (or nobody) is signed in.
        if (extras.containsKey(ScheduleReminderUtil.EXTRA_USER_ID) && (GlobalsUtil.CURRENT_USER == null
                || GlobalsUtil.CURRENT_USER.getId() != extras.getInt(ScheduleReminderUtil.EXTRA_USER_ID))) {
            return;
        }
        String key = extras.getString(ScheduleReminderUtil.EXTRA_ENTITY_KEY);
        // Read untyped and joined into the link as text, so an Integer id and a Long id both work.
        // A missing id becomes the text null.
        Object guideId = extras.get(ScheduleReminderUtil.EXTRA_GUIDE_ID);
        // An ad hoc item is recognised either by its entity type extra or by the alarm's action.
        boolean adHoc = ScheduleReminderUtil.ENTITY_TYPE_AD_HOC.equals(extras.getString(ScheduleReminderUtil.EXTRA_ENTITY_TYPE))
                || ScheduleReminderUtil.ACTION_AD_HOC_REMINDER.equals(intent.getAction());
        String title = extras.getString(ScheduleReminderUtil.EXTRA_TITLE);
        // A missing start time reads as 0 and is formatted as that instant. Only the time of day
        // is shown.
        String startTime = DateUtils.formatDateTime(context, extras.getLong(ScheduleReminderUtil.EXTRA_START_TIME),
                DateUtils.FORMAT_SHOW_TIME);

        // Falls back to a generic reminder title when the alarm carries none.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelManager.getMessagesChannelId())
                .setSmallIcon(R.drawable.ic_clock_24)
                .setContentTitle(title != null ? title : context.getString(R.string.EVENT_REMINDER_TITLE))
                .setContentText(context.getString(R.string.EVENT_REMINDER_STARTS_AT, startTime))
                .setAutoCancel(true);

        Intent open = UriLauncher.getIntent("gb://guide/" + guideId + "/event/" + key, context);
        // When UriLauncher gives no intent for the link, the notification is still shown but opens
        // nothing when tapped.
        if (open != null) {
            // The session screen reads "adHoc" as a Boolean, so it is not a link parameter (a String).
            if (adHoc) open.putExtra("adHoc", true);
            // A receiver has no activity task of its own, so the started screen needs a new task.
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
            // request code, so a repeated reminder carries its current ad hoc flag.
            builder.setContentIntent(PendingIntent.getActivity(context, key.hashCode(), open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        // The channels are created before notifying, because Android 8 and later drop a
        // notification posted to a channel that does not exist.
        NotificationChannelManager.createChannels(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(key.hashCode(), builder.build());
    }
}
