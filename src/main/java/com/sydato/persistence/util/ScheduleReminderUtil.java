/*
 * Turns schedule data into one-shot AlarmManager alarms that broadcast to a given receiver. Each
 * create method fills an intent with the EXTRA_ values and hands it to set, which computes the
 * trigger time and skips times already past. cancel and set both go through pendingIntent, so an
 * alarm matches when the action, the receiver class and the request code (the item id cast to int)
 * agree; extras such as the title play no part. The bulk methods load rows from a new app session
 * of the database and cancel before they recreate, so running them again replaces alarms instead
 * of adding more.
 */
package com.sydato.persistence.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.AlarmUpdater;
import com.sydato.persistence.Alert;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.util.DateUtil;

import org.joda.time.DateTimeZone;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Session reminders: alarms that wake the given receiver a number of minutes before a session or
 * an ad hoc schedule item starts. The receiver's intent carries the EXTRA_ values below. An alarm
 * is known by its kind (the intent's action) and its item's id, so it can be cancelled by id alone.
 */
public class ScheduleReminderUtil {
    /**
     * The action tells event alarms from ad hoc alarms, so an event and an ad hoc item with the
     * same id each keep their own alarm.
     */
    public static final String ACTION_EVENT_REMINDER = "com.sydato.persistence.EVENT_REMINDER";
    public static final String ACTION_AD_HOC_REMINDER = "com.sydato.persistence.AD_HOC_REMINDER";
    public static final String EXTRA_GUIDE_ID = "guide_id";
    public static final String EXTRA_ENTITY_KEY = "entity_key";
    public static final String EXTRA_ENTITY_TYPE = "entity_type";
    public static final String EXTRA_START_TIME = "start_time";
    public static final String EXTRA_PRIOR = "prior";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_PRODUCT_IDENTIFIER = "product_identifier";
    public static final String ENTITY_TYPE_EVENT = "event";
    public static final String ENTITY_TYPE_AD_HOC = "adHocScheduleItem";

    /** True when the time to remind (the start less the prior, in milliseconds) is still ahead. */
    public static boolean isReminderInFuture(GuideEvent guideEvent, DateTimeZone guideTimeZone, Long prior) {
        // initDates must run before the start is read; a null start counts as not in the future.
        guideEvent.initDates(guideTimeZone);
        if (guideEvent.getUserZonedStartTime() == null) {
            return false;
        }
        // A null prior counts as 0, so the check is against the start itself.
        long priorMillis = prior == null ? 0 : prior;
        return guideEvent.getUserZonedStartTime().getMillis() - priorMillis > System.currentTimeMillis();
    }

    /** A reminder for a session of a downloaded guide. */
    public static void createEventAlertAlarm(Context context, Class<? extends BroadcastReceiver> receiver, int prior,
                                             GuideEvent guideEvent, String productIdentifier, Guide guide, boolean zeroMinute) {
        // Without a guide, the dates are not set up here, so the caller must have set the event's
        // user-zoned start already, or the null check below drops the reminder.
        if (guide != null) {
            guideEvent.initDates(guide.getSummary().dateTimeZone);
        }
        if (guideEvent.getUserZonedStartTime() == null) {
            return;
        }
        Intent intent = eventIntent(context, receiver, guideEvent.getId(), guideEvent.getName(), productIdentifier);
        // The passed guide's id wins; without a guide, the event's own guide id is used.
        intent.putExtra(EXTRA_GUIDE_ID, guide != null ? guide.getGuideId() : guideEvent.getGuideId());
        intent.putExtra(EXTRA_ENTITY_KEY, String.valueOf(guideEvent.getId()));
        intent.putExtra(EXTRA_ENTITY_TYPE, ENTITY_TYPE_EVENT);
        intent.putExtra(EXTRA_START_TIME, guideEvent.getUserZonedStartTime().getMillis());
        intent.putExtra(EXTRA_PRIOR, prior);
        set(context, intent, guideEvent.getId(), guideEvent.getUserZonedStartTime().getMillis(), prior, zeroMinute);
    }

    /** A reminder kept by older versions of the app; its times are in the guide's zone. */
    public static void createEventAlertAlarm(Context context, Class<? extends BroadcastReceiver> receiver, Alert alert,
                                             TimeZone timeZone, int guideId, boolean zeroMinute) {
        Date start = DateUtil.iso8601ToDate(alert.getEventLocalStartString(), timeZone);
        // When the stored start string gives a null date, no alarm is set.
        if (start == null) {
            return;
        }
        // The event id string must be numeric, because parseLong throws otherwise; the parsed id
        // keys the alarm the same way as the other event reminders.
        long eventId = Long.parseLong(alert.getEventIdString());
        // A missing alert time counts as 0, so the alarm is aimed at the start itself.
        int prior = alert.getAlertTime() == null ? 0 : alert.getAlertTime();
        Intent intent = eventIntent(context, receiver, eventId, alert.getEventTitle(), alert.getProductIdentifier());
        intent.putExtra(EXTRA_GUIDE_ID, guideId);
        intent.putExtra(EXTRA_ENTITY_KEY, alert.getEventIdString());
        intent.putExtra(EXTRA_ENTITY_TYPE, ENTITY_TYPE_EVENT);
        intent.putExtra(EXTRA_START_TIME, start.getTime());
        intent.putExtra(EXTRA_PRIOR, prior);
        set(context, intent, eventId, start.getTime(), prior, zeroMinute);
    }

    /** A reminder for any item of a guide, named by its key and type. */
    public static void createEventAlarm(Context context, Class<? extends BroadcastReceiver> receiver, int guideId, String entityKey,
                                        String entityType, Date startTime, int prior, Integer userId, boolean zeroMinute) {
        // entityKey must be numeric because it becomes the alarm's request code. entityType picks
        // the action, so any type other than the ad hoc one is filed as an event reminder.
        long id = Long.parseLong(entityKey);
        Intent intent = new Intent(context, receiver)
                .setAction(ENTITY_TYPE_AD_HOC.equals(entityType) ? ACTION_AD_HOC_REMINDER : ACTION_EVENT_REMINDER);
        intent.putExtra(EXTRA_GUIDE_ID, guideId);
        intent.putExtra(EXTRA_ENTITY_KEY, entityKey);
        intent.putExtra(EXTRA_ENTITY_TYPE, entityType);
        intent.putExtra(EXTRA_START_TIME, startTime.getTime());
        intent.putExtra(EXTRA_PRIOR, prior);
        // The user id extra is added only when one is given, so it may be missing from the intent.
        if (userId != null) {
            intent.putExtra(EXTRA_USER_ID, userId.intValue());
        }
        set(context, intent, id, startTime.getTime(), prior, zeroMinute);
    }

    public static void cancelEventAlertAlarm(Context context, Class<? extends BroadcastReceiver> receiver, long id,
                                             String title, String productIdentifier) {
        // Title and product only fill extras, which take no part in matching, so passing null for
        // both, as cancelAllAlarms does, still cancels an alarm that was set with real values.
        cancel(context, eventIntent(context, receiver, id, title, productIdentifier), id);
    }

    /** A reminder for an ad hoc schedule item with a reminder set and a start. */
    public static void createAdHocScheduleAlarm(Context context, Class<? extends BroadcastReceiver> receiver, AdHocScheduleItem item) {
        // Items missing a reminder, a start or an id get no alarm; the id is needed because it
        // becomes the request code.
        if (item.getReminderMinutesBefore() == null || item.getStartTime() == null || item.getId() == null) {
            return;
        }
        Intent intent = adHocIntent(context, receiver);
        intent.putExtra(EXTRA_GUIDE_ID, item.getGuideId() == null ? -1 : item.getGuideId());
        intent.putExtra(EXTRA_ENTITY_KEY, String.valueOf(item.getId()));
        intent.putExtra(EXTRA_ENTITY_TYPE, ENTITY_TYPE_AD_HOC);
        intent.putExtra(EXTRA_START_TIME, item.getStartTime().getTime());
        intent.putExtra(EXTRA_PRIOR, item.getReminderMinutesBefore().intValue());
        intent.putExtra(EXTRA_TITLE, item.getTitle());
        intent.putExtra(EXTRA_PRODUCT_IDENTIFIER, item.getProductIdentifier());
        set(context, intent, item.getId(), item.getStartTime().getTime(), item.getReminderMinutesBefore(), false);
    }

    public static void cancelAdHocScheduleAlarms(Context context, Class<? extends BroadcastReceiver> receiver) {
        // Cancels the ad hoc alarm of every stored item, hidden or not.
        for (AdHocScheduleItem item : new GuidebookDatabase(context).newAppSession().getAdHocScheduleItemDao().loadAll()) {
            cancel(context, adHocIntent(context, receiver), item.getId());
        }
    }

    /** Sets again the reminders of the visible ad hoc items, and drops those of hidden ones. */
    public static void updateAdHocScheduleAlarms(Context context, Class<? extends BroadcastReceiver> receiver) {
        for (AdHocScheduleItem item : new GuidebookDatabase(context).newAppSession().getAdHocScheduleItemDao().loadAll()) {
            // Cancelling first means a hidden item loses its alarm, and a visible item's alarm is
            // replaced using its current start and reminder.
            cancel(context, adHocIntent(context, receiver), item.getId());
            if (!Boolean.TRUE.equals(item.getHidden())) {
                createAdHocScheduleAlarm(context, receiver, item);
            }
        }
    }

    public static void cancelAllAlarms(Context context, Class<? extends BroadcastReceiver> receiver) {
        // Cancels an event alarm for the id of each My Schedule row, then every ad hoc alarm.
        for (MyScheduleItem item : new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao().loadAll()) {
            cancelEventAlertAlarm(context, receiver, item.getId(), null, null);
        }
        cancelAdHocScheduleAlarms(context, receiver);
    }

    /** Sets again the reminders of every downloaded guide's My Schedule and of the ad hoc items. */
    public static void updateAllAlarms(Context context, Class<? extends BroadcastReceiver> receiver) {
        // A null GuideSet skips the guides, but the ad hoc items are still refreshed below.
        if (GuideSet.get() != null) {
            for (Guide guide : GuideSet.get()) {
                new AlarmUpdater(context, receiver, guide.getGuideId()).update();
            }
        }
        updateAdHocScheduleAlarms(context, receiver);
    }

    private static Intent eventIntent(Context context, Class<? extends BroadcastReceiver> receiver, long id,
                                      String title, String productIdentifier) {
        // Every event reminder uses the same action and receiver. Title and product travel as
        // extras, which FLAG_UPDATE_CURRENT overwrites when an alarm is set again.
        return new Intent(context, receiver)
                .setAction(ACTION_EVENT_REMINDER)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_PRODUCT_IDENTIFIER, productIdentifier);
    }

    private static Intent adHocIntent(Context context, Class<? extends BroadcastReceiver> receiver) {
        return new Intent(context, receiver).setAction(ACTION_AD_HOC_REMINDER);
    }

    /**
     * Sets the alarm at the start less the prior minutes, unless that time has passed. With
     * zeroMinute the time is taken to the start of its minute.
     */
    private static void set(Context context, Intent intent, long id, long startMillis, int priorMinutes, boolean zeroMinute) {
        // Example: a start of 3,630,000 ms and a prior of 10 give 3,630,000 − 600,000 = 3,030,000.
        // With zeroMinute, 3,030,000 % 60,000 = 30,000 is taken off, which leaves 3,000,000, the
        // start of that minute.
        long triggerMillis = startMillis - TimeUnit.MINUTES.toMillis(priorMinutes);
        if (zeroMinute) {
            triggerMillis -= triggerMillis % TimeUnit.MINUTES.toMillis(1);
        }
        // A trigger time at or before now sets nothing, and an alarm already set under the same
        // action and id stays as it was.
        if (triggerMillis <= System.currentTimeMillis()) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at a wall-clock time and wakes the device; setting a matching
        // PendingIntent again replaces the earlier alarm.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerMillis, pendingIntent(context, intent, id));
    }

    private static void cancel(Context context, Intent intent, long id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent(context, intent, id));
    }

    private static PendingIntent pendingIntent(Context context, Intent intent, long id) {
        // The id cast to int is the request code that tells alarms apart. FLAG_UPDATE_CURRENT puts
        // the newest extras into an existing match, and FLAG_IMMUTABLE fixes the intent when it is
        // created.
        return PendingIntent.getBroadcast(context, (int) id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
