/*
 * Static helpers behind a guide's personal schedule. They read and write my-schedule rows and ad
 * hoc agenda items through greenDAO, most of them opening a fresh database session on each call,
 * and they also find time clashes, build date and reminder labels, and decide menu toggles. A
 * my-schedule row shares its id with the guide event it marks, so the same id loads both. Removal
 * and deletion follow one order: stamp the next sync version, save, cancel the reminder alarm,
 * sync (removeSchedule can skip this step), then post an event so screens refresh. The formatters
 * are shared static state, and initialize must run before the deprecated string methods that use
 * FORMAT_TIME.
 */
package com.sydato.android.schedule.util;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.EventRegistration;
import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent;
import com.sydato.android.app.receiver.EventAlertAlarm;
import com.sydato.android.schedule.adhoc.AdHocEventMetrics;
import com.sydato.android.schedule.adhoc.AdHocSessionChangedEvent;
import com.sydato.android.schedule.adhoc.util.AdHocScheduleUtil;
import com.sydato.attendees.cache.AttendeeCache;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.models.Attendee;
import com.sydato.models.User;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.AdHocScheduleItemDao;
import com.sydato.persistence.Alert;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.Guest;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MeetingInvitation;
import com.sydato.persistence.MeetingInvitationDao;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.persistence.MyScheduleItemWrapper;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.Guide;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideTrack;
import com.sydato.persistence.guide.GuideTrackDao;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.migration.GuideProvider;
import com.sydato.persistence.migration.MyScheduleItemCreator;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.persistence.util.ScheduleReminderUtil;
import com.sydato.persistence.util.ScheduleSyncUtil;
import com.sydato.sync.SystemTimestampProvider;
import com.sydato.util.CrashlyticsUtil;
import com.sydato.util.DateUtil;
import com.sydato.util.Util;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.AbstractDao;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ScheduleUtil {

    /**
     * Orders events by ascending rank. sortGuideEventList and the conflict lookup both use it, so
     * conflicts come back in rank order, not time order.
     */
    public static Comparator<GuideEvent> guideEventComparator = new Comparator<GuideEvent>() {
        @Override
        public int compare(GuideEvent event1, GuideEvent event2) {
            return event1.getRank().compareTo(event2.getRank());
        }
    };

    /**
     * Menu purpose string for a track-filtered schedule; isScheduleTrack, isScheduleAvailable and
     * the toggle check all compare against it exactly.
     */
    private static final String PURPOSE_SCHEDULE_TRACK = "Schedule Track";

    /**
     * Source value that isPresetSchedule compares a my-schedule row's source against.
     */
    private static final int PRESET_SCHEDULE = 3;

    /**
     * Stays null until initialize runs. The deprecated getDateTimeString formats with it, so
     * initialize must be called first.
     */
    private static DateFormat FORMAT_TIME;
    /**
     * Both Joda formatters start with the JVM default locale, and initialize rebuilds them with
     * the device configuration locale.
     */
    private static DateTimeFormatter FORMAT_MONTH_DAY = DateTimeFormat.forPattern("MMM d").withLocale(Locale.getDefault());
    private static DateTimeFormatter FORMAT_MONTH_DAY_YEAR = DateTimeFormat.mediumDate().withLocale(Locale.getDefault());

    public static void sortGuideEventList(List<GuideEvent> guideEventList) {
        Collections.sort(guideEventList, guideEventComparator);
    }

    /**
     * Returns null rather than a fallback when the track has no hex value or Color.parseColor
     * rejects it, so callers must handle a missing color.
     */
    public static Integer getColor(GuideTrack guideTrack) {
        String hexValue = guideTrack.getHexValue();
        if(TextUtils.isEmpty(hexValue)) {
            return null;
        }
        try {
            return Color.parseColor(hexValue);
        } catch(IllegalArgumentException iae) {
            return null;
        }
    }

    /**
     * Tracks whose color is null are skipped, so the list built by getTrackColors can be shorter
     * than the track list and its positions need not line up with tracks.
     */
    private static void addTrackColors(GuideTrack guideTrack, List<Integer> colorList) {
        Integer color = getColor(guideTrack);
        if(color != null) {
            colorList.add(color);
        }
    }

    /**
     * Loads the event's tracks from the guide database and then maps them to colors. A failed
     * track query gives an empty color list, not an exception.
     */
    public static List<Integer> getTrackColors(GuideEvent guideEvent, GuideTrackDao guideTrackDao) {
        List<GuideTrack> guideTracks = getTracks(guideEvent, guideTrackDao);
        return getTrackColors(guideTracks);
    }

    /**
     * Keeps track order for the colors it finds; an empty track list gives an empty color list.
     */
    public static List<Integer> getTrackColors(List<GuideTrack> guideTracks) {
        List<Integer> colorList = new ArrayList<Integer>();
        for( GuideTrack guideTrack: guideTracks ) {
            addTrackColors(guideTrack, colorList);
        }
        return colorList;
    }

    /**
     * Decides overlap from interval millis with half-open ranges, so back-to-back events do not
     * clash: A 10:00–11:00 and B 11:00–12:00 fail every branch. A 10:00–11:00 and B 9:00–10:30
     * miss the first test but pass the end-inside test, since 10:00 < 10:30 <= 11:00.
     */
    public static boolean hasTimeConflict(GuideEvent a, GuideEvent b) {
        long startMillisA = a.getInterval().getStartMillis();
        long endMillisA = a.getInterval().getEndMillis();
        long startMillisB = b.getInterval().getStartMillis();
        long endMillisB = b.getInterval().getEndMillis();

        if (startMillisA <= startMillisB && startMillisB < endMillisA) {
            return true;
        } else if (TextUtils.isEmpty(b.getGuideZonedEndTimeString())) {
            return false;

        } else if (startMillisA < endMillisB && endMillisB <= endMillisA) {
            return true;

        } else if (startMillisB <= startMillisA && startMillisA <  endMillisB) {
            return true;

        } else if (endMillisB <= endMillisA && endMillisA <= endMillisB) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Parses the event's track ids into a primitive array for matchesTracks. Unlike getTrackArray,
     * it reports each bad id to the crash logger before skipping it.
     */
    private static long[] getTracks(GuideEvent guideEvent) {
        List<Long> trackIdList = new ArrayList<>();
        // The tracks field is split on ',' or '|', as in getTrackArray. A null value gives no ids.
        String trackString = guideEvent.getTracks() != null ? guideEvent.getTracks() : "";
        List<String> tracks = Arrays.asList(trackString.split(getDelimiter(trackString, ",", "\\|")));
        for( String trackIdStr: tracks ) {
            if (TextUtils.isEmpty(trackIdStr)) {
                continue;
            }
            try {
                trackIdList.add(Long.parseLong(trackIdStr));
            } catch (NumberFormatException e) {
                // The keys are set before logging so the report can be tied to the guide and event
                // whose track string failed to parse.
                CrashlyticsUtil.setKeyGuideId(guideEvent.getGuideId());
                CrashlyticsUtil.setKeyEventId(guideEvent.getId());
                CrashLogger.logException(e);
                e.printStackTrace();
            }
        }

        // Unboxed into a long array because Util.intersects is called with two long arrays.
        long tracksArray[] = new long[trackIdList.size()];
        for( int i = 0; i < trackIdList.size(); ++i ) {
            tracksArray[i] = trackIdList.get(i);
        }

        return tracksArray;
    }

    /**
     * Resolves the downloaded guide summary by id, narrowing the long id to int, and hands off to
     * the overload below. That overload needs the summary's time zone and its per-guide database.
     */
    public static List<GuideEvent> getMyScheduleConflict(Context context, GuideEvent event, Guide guide) {
        return getMyScheduleConflict(context, event, GuideSet.get().getDownloadedWithId((int)guide.getId().longValue()));
    }

    /**
     * Returns the visible my-schedule events in the same guide that overlap the given event,
     * sorted by rank. Rows are read from the app database, and each event is loaded by the row's
     * id because row ids equal event ids.
     */
    public static List<GuideEvent> getMyScheduleConflict(Context context, GuideEvent event, com.sydato.persistence.guideset.guide.Guide guide) {
        GuidebookDatabase db = new GuidebookDatabase(context);
        DaoSession session = db.newAppSession();
        AbstractDao<MyScheduleItem, Long> itemDao = session.getMyScheduleItemDao();

        QueryBuilder<MyScheduleItem> queryBuilder = itemDao.queryBuilder();
        List<MyScheduleItem> mySchedule = queryBuilder.where(
                queryBuilder.and(
                        MyScheduleItemDao.Properties.GuideId.eq(guide.getGuideId()),
                        MyScheduleItemDao.Properties.Hidden.eq(false)
                )
        ).list();

        // Dates must be set up in the guide's zone before hasTimeConflict calls getInterval. The
        // same is done below for each loaded event.
        event.initDates(guide.getSummary().dateTimeZone);

        // Guide events live in the guide's own database session, not in the app session used for
        // the schedule rows.
        AbstractDao<GuideEvent, Long> dao = guide.getDatabase(context).getSession().getGuideEventDao();

        List<GuideEvent> conflicts = new ArrayList<>();
        for( MyScheduleItem item: mySchedule ) {
            GuideEvent otherEvent = dao.load(item.getId());
            // Rows whose event no longer exists in the guide database are skipped, and all-day
            // events never count as conflicts.
            if(otherEvent != null && !otherEvent.getAllDay()) {
                otherEvent.initDates(guide.getSummary().dateTimeZone);

                if( ScheduleUtil.hasTimeConflict(event, otherEvent) ) {
                    conflicts.add(otherEvent);
                }
            }
        }

        sortGuideEventList(conflicts);

        return conflicts;
    }

    /**
     * Runs the full conflict query and returns true only if at least one conflicting event
     * requires registration.
     */
    public static boolean hasLimitedMyScheduleConflicts(Context context, GuideEvent event, com.sydato.persistence.guideset.guide.Guide guide) {
        List<GuideEvent> conflicts = getMyScheduleConflict(context, event, guide);

        if( conflicts.isEmpty() ) {
            return false;
        }

        for( GuideEvent e: conflicts ) {
            if( isLimitedEvent(e) ) {
                return true;
            }
        }

        return false;
    }

    public static boolean isLimitedEvent(GuideEvent event) {
        // A null registration flag counts as not limited.
        return event.getRegistrationRequired() != null && event.getRegistrationRequired();
    }

    /**
     * Uses the medium date style, which includes the year, only when the year differs from the
     * reference date's year; otherwise it prints month and day only.
     */
    @Deprecated
    public static StringBuilder getDateString(LocalDateTime dateTime, LocalDate startDate) {
        if( dateTime.getYear() != startDate.getYear() ) {
            return new StringBuilder(FORMAT_MONTH_DAY_YEAR.print(dateTime));
        } else {
            return new StringBuilder(FORMAT_MONTH_DAY.print(dateTime));
        }
    }

    /**
     * True when the time falls on a different calendar day than startDate, so the caller must show
     * a date beside the time.
     */
    private static boolean needsDateString(LocalDateTime dateTime, LocalDate startDate) {
        return !dateTime.toLocalDate().isEqual(startDate);
    }

    /**
     * Adds a date prefix only when dateTime is on another day than startDate, and joins it to the
     * time with a comma. Depends on initialize having set FORMAT_TIME.
     */
    @Deprecated
    public static String getDateTimeString(LocalDateTime dateTime, LocalDate startDate) {
        StringBuilder builder;
        if( needsDateString(dateTime, startDate) ) {
            builder = getDateString(dateTime, startDate);
        } else {
            builder = new StringBuilder();
        }

        if( builder.length() != 0 ) {
            builder.append(", ");
        }

        builder.append(FORMAT_TIME.format(dateTime.toDate()));

        return builder.toString();
    }

    /**
     * Each end is compared with the other end's date. A same-day range therefore prints just two
     * times, while a range that crosses midnight prints a date on both sides.
     */
    @Deprecated
    public static String getRangeString(LocalDateTime startDate, LocalDateTime endDate) {
        return getDateTimeString(startDate, endDate.toLocalDate()) + " - " + getDateTimeString(endDate, startDate.toLocalDate());
    }

    /**
     * Removes the event and syncs afterwards.
     */
    public static void removeSchedule(Context context, GuideEvent guideEvent, String productIdentifier) {
        removeSchedule(context, guideEvent, productIdentifier, false);
    }

    /**
     * Acts only when a my-schedule row exists for the event id; otherwise nothing is written, no
     * alarm is cancelled and no update event is posted. The row is hidden rather than deleted, so
     * the hidden state can be synced up.
     */
    public static void removeSchedule(Context context, GuideEvent guideEvent, String productIdentifier, boolean skipSync) {
        GuidebookDatabase db = new GuidebookDatabase(context);
        DaoSession session = db.newAppSession();
        AbstractDao<MyScheduleItem, Long> itemDao = session.getMyScheduleItemDao();
        MyScheduleItem item = itemDao.load(guideEvent.getId());
        if (item != null) {
            // The next sync version is fetched first and saved on the row by updateInTx before the
            // wrapper marks the row hidden.
            long eventStateId = ScheduleUtil.getNextVersion(context);
            new EventRegistration().unregisterSession(context, item, guideEvent);
            item.setReceived(eventStateId);
            itemDao.updateInTx(item);

            MyScheduleItemWrapper msiWrapper = new MyScheduleItemWrapper(context, BaseSessionState.getInstance(), EventAlertAlarm.class, item);
            msiWrapper.setHidden(true);

            // The reminder alarm is cancelled whether or not one was set.
            cancelEventAlertAlarm(context, guideEvent.getId(), guideEvent.getName(), productIdentifier);

            if ( !skipSync ) {
                // With skipSync the changes stay local until some later sync call.
                ScheduleSyncUtil.syncUpDown(context, BaseSessionState.getInstance(), EventAlertAlarm.class);
            }

            // Posted after the local write, so screens reread the schedule even when the sync is
            // skipped.
            EventBus.getDefault().post(new MyScheduleUpdateEvent());

        }
    }

    /**
     * Adds the event to My Schedule if needed and sets its reminder to prior minutes before the
     * start. A new row is built by MyScheduleItemCreator, registered and inserted. An existing row
     * is re-registered and unhidden only when its status is not 1. Unlike removeSchedule, this
     * method does not sync.
     */
    public static void setAlarm(int prior, GuideEvent guideEvent, GuideProvider guideProvider, Context context) {
        GuidebookDatabase db = new GuidebookDatabase(context);
        DaoSession session = db.newAppSession();
        AbstractDao<MyScheduleItem, Long> itemDao = session.getMyScheduleItemDao();
        // Fetched up front so the new-row and existing-row paths stamp the same version.
        long nextVersionStamp = getNextVersion(context);

        //look to see if the MSI exists in the DB already
        long retVal;
        MyScheduleItem item = itemDao.load(guideEvent.getId());

        if (item == null) {
            Log.d("ScheduleUtil", "setAlarm: making new MSI...");
            item = new MyScheduleItemCreator(
                    prior,
                    guideEvent,
                    guideProvider,
                    new SystemTimestampProvider(),
                    nextVersionStamp
            ).toMyScheduleItem();
            new EventRegistration().registerSession(item, guideEvent);
            // insertOrReplace returns the row id; a result of -1 skips the alarm step below.
            retVal = itemDao.insertOrReplace(item);
        } else {
            //item exists in DB already
            Log.d("ScheduleUtil", "setAlarm: MSI already exists...");
            // status 1: registered
            if (item.getStatus() != 1) {
                //if the status isn't REGISTERED then set it to that and call EventRegistration
                Log.d("ScheduleUtil", "setAlarm: status not set to REGISTERED, registering...");
                new EventRegistration().registerSession(item,
                        guideEvent);
                item.setHidden(false);
                item.setProductIdentifier(guideProvider.getProductIdentifier());
                item.setEdited(new SystemTimestampProvider().getTimestamp());
            }

            item.setReceived(nextVersionStamp);
            // Existing rows always get 0 so the alarm step runs. Their changes are saved by
            // updateInTx below, not here.
            retVal = 0;

        }

        Log.d("ScheduleUtil", "setAlarm: retVal = " + retVal);
        if (retVal != -1) {
            // A null prior counts as no reminder. Only a positive stored prior cancels the old
            // alarm before the new one is created.
            long currentPrior = item.getPrior() != null ? item.getPrior() : 0;
            if (currentPrior > 0) {
                cancelEventAlertAlarm(context, guideEvent.getId(), guideEvent.getName(), guideProvider.getProductIdentifier());
            }
            createEventAlertAlarm(context, prior, guideEvent, guideProvider.getProductIdentifier(), guideProvider.getGuideId(), false);

            // The stored prior is in milliseconds while the argument is in minutes: prior 15 is
            // saved as 900000. getAlarmText converts it back with toMinutes.
            item.setPrior(TimeUnit.MINUTES.toMillis(prior));
            itemDao.updateInTx(item);
        }

        // Posted even when the insert returned -1.
        EventBus.getDefault().post(new MyScheduleUpdateEvent());
    }

    /**
     * Soft-deletes an ad hoc item: hides it and stamps the edit time and the next ad hoc version.
     * It then saves the item and cancels its alarm through updateAdHocScheduleItem, syncs, and
     * records a metric for the current guide.
     */
    public static void deleteEvent(Context context, @NonNull AdHocScheduleItem agendaItem) {
        agendaItem.setHidden(true);
        agendaItem.setEdited(new Date().getTime());
        agendaItem.setReceived(getAdHocScheduleItemNextVersion(context));
        updateAdHocScheduleItem(context, agendaItem, true);
        AdHocScheduleUtil.syncUpDown(context);

        new AdHocEventMetrics().trackAdHocEvent(GlobalsUtil.GUIDE_ID, "AdHocEventDeleted", null);
    }

    /**
     * The deprecated alarm, sync and version methods below only forward to ScheduleReminderUtil or
     * ScheduleSyncUtil, passing EventAlertAlarm as the receiver class for reminders.
     */
    @Deprecated
    public static void createEventAlertAlarm(Context context, Alert alert, TimeZone timeZone, int guideId, boolean zeroMinute) {
        ScheduleReminderUtil.createEventAlertAlarm(context, EventAlertAlarm.class, alert, timeZone, guideId, zeroMinute);
    }

    /**
     * Looks up the downloaded guide summary for guideId and passes it along with the event.
     */
    @Deprecated
    public static void createEventAlertAlarm(Context context, int prior, GuideEvent guideEvent, String productIdentifier, int guideId, boolean zeroMinute) {
        com.sydato.persistence.guideset.guide.Guide summary = GuideSet.get().getDownloadedWithId(guideId);
        ScheduleReminderUtil.createEventAlertAlarm(context, EventAlertAlarm.class, prior, guideEvent, productIdentifier, summary, zeroMinute);
    }

    @Deprecated
    public static void createEventAlarm(Context context, int guideId, String entityKey, String entityType, Date startTime, int prior, Integer userId, boolean zeroMinute) {
        ScheduleReminderUtil.createEventAlarm(context, EventAlertAlarm.class, guideId, entityKey, entityType, startTime, prior, userId, zeroMinute);
    }

    /**
     * Sets the reminder and syncs afterwards.
     */
    public static void setAdHocScheduleAlarm(Context context, int alarmInMinutes, long itemId, long guideId) {
        setAdHocScheduleAlarm(context, alarmInMinutes, itemId, guideId, false);
    }

    /**
     * Does nothing if no ad hoc item matches guideId and itemId. Saving goes through
     * insertAdHocScheduleItem, which also re-arms the alarm with the new minutes and posts a
     * change event.
     */
    public static void setAdHocScheduleAlarm(Context context, int alarmInMinutes, long itemId, long guideId, boolean skipSync) {
        AdHocScheduleItem item = ScheduleUtilKotlin.INSTANCE.getAdHocScheduleItem(context, guideId, itemId);

        if (item != null) {
            item.setReminderMinutesBefore(alarmInMinutes);

            insertAdHocScheduleItem(context, item);

            if (!skipSync) {
                AdHocScheduleUtil.syncUpDown(context);
            }
        }
    }

    @Deprecated
    public static void setAdHocScheduleAlarm(@NonNull Context context, AdHocScheduleItem item) {
        ScheduleReminderUtil.createAdHocScheduleAlarm(context, EventAlertAlarm.class, item);
    }

    @Deprecated
    public static void cancelEventAlertAlarm(Context context, long id, String title, String productIdentifier) {
        ScheduleReminderUtil.cancelEventAlertAlarm(context, EventAlertAlarm.class, id, title, productIdentifier);
    }

    @Deprecated
    public static void cancelAdHocScheduleAlarms(@NonNull Context context) {
        ScheduleReminderUtil.cancelAdHocScheduleAlarms(context, EventAlertAlarm.class);
    }

    @Deprecated
    public static void updateAdHocScheduleAlarms(@NonNull Context context) {
        ScheduleReminderUtil.updateAdHocScheduleAlarms(context, EventAlertAlarm.class);
    }

    @Deprecated
    public static void updateAllAlarms(Context context) {
        ScheduleReminderUtil.updateAllAlarms(context, EventAlertAlarm.class);
    }

    @Deprecated
    public static void cancelAllAlarms(Context context) {
        ScheduleReminderUtil.cancelAllAlarms(context, EventAlertAlarm.class);
    }

    /**
     * Deletes every my-schedule row in the app database, across all guides, without syncing first.
     */
    public static void clearMyScheduleItemSyncDb(Context context) {
        AbstractDao abstractDao = new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao();
        abstractDao.deleteAll();
    }

    @Deprecated
    public static void syncUp(Context context, BaseSessionState persistenceSessionState) {
        ScheduleSyncUtil.syncUp(context, persistenceSessionState, EventAlertAlarm.class);
    }

    @Deprecated
    public static void syncDown(Context context, BaseSessionState persistenceSessionState) {
        ScheduleSyncUtil.syncDown(context, persistenceSessionState, EventAlertAlarm.class);
    }

    @Deprecated
    public static void syncUpDown(Context context, BaseSessionState persistenceSessionState) {
        ScheduleSyncUtil.syncUpDown(context, persistenceSessionState, EventAlertAlarm.class);
    }

    @Deprecated
    public static long getNextVersion(Context context) {
        return ScheduleSyncUtil.getNextVersion(context);
    }

    @Deprecated
    public static long getAdHocScheduleItemNextVersion(Context context) {
        return ScheduleSyncUtil.getAdHocScheduleItemNextVersion(context);
    }

    /**
     * Compares the menu purpose exactly, including case.
     */
    public static boolean isScheduleTrack(GuideMenuItem menuItem) {
        return PURPOSE_SCHEDULE_TRACK.equals(menuItem.getPurpose());
    }

    /**
     * Standard means start and end fall on the same schedule day, where a day begins dayOffset
     * hours after midnight; a missing end counts as standard. Example: with dayOffset 4, 23:00 to
     * 02:00 the next day shifts to 19:00 and 22:00 on one date, so the event is standard.
     */
    public static boolean isStandardEvent(LocalDateTime dateTime1, LocalDateTime dateTime2, int dayOffset) {
        if( dateTime2 == null ) {
            return true;
        }

        // Shift both times back by the day offset in hours
        dateTime1 = dateTime1.minusHours(dayOffset);
        dateTime2 = dateTime2.minusHours(dayOffset);

        return dateTime1.toLocalDate().isEqual(dateTime2.toLocalDate());
    }

    public static boolean isStandardEvent(GuideEvent guideEvent, int dayOffset) {
        return isStandardEvent(
                guideEvent.getUserZonedLocalStartTime(),
                guideEvent.getUserZonedLocalEndTime(),
                dayOffset
        );
    }

    /**
     * Multi-day when DateUtil counts at least one day between start and end under the same offset.
     * An event missing either time is not multi-day.
     */
    public static boolean isMultiDayEvent(int dayOffset, GuideEvent guideEvent) {
        LocalDateTime startDateTime = guideEvent.getUserZonedLocalStartTime();
        LocalDateTime endDateTime = guideEvent.getUserZonedLocalEndTime();

        if( startDateTime != null && endDateTime != null ) {
            int days = DateUtil.getDaysBetween(startDateTime, endDateTime, dayOffset);

            return days >= 1;
        }

        return false;
    }

    /**
     * Same rule for ad hoc items. Their java.util.Date times are first turned into local
     * date-times in the default zone.
     */
    public static boolean isMultiDayEvent(int dayOffset, AdHocScheduleItem myScheduleItem) {
        LocalDateTime startDateTime = LocalDateTime.fromDateFields(myScheduleItem.getStartTime());
        LocalDateTime endDateTime = LocalDateTime.fromDateFields(myScheduleItem.getEndTime());

        if( startDateTime != null && endDateTime != null ) {
            int days = DateUtil.getDaysBetween(startDateTime, endDateTime, dayOffset);

            return days >= 1;
        }

        return false;
    }

    /**
     * Time only, in the device's time style; the case-sensitive replace capitalizes a lowercase
     * noon label.
     */
    public static String getDateTimeString(Context context, LocalDateTime localDateTime) {
        return DateUtil.formatDateTime(context, localDateTime.toDate(), DateUtils.FORMAT_SHOW_TIME).replace("noon", "Noon");
    }

    /**
     * Prefixes a weekday and date when the time is on a day other than startDate, joined to the
     * time by a bullet. Same-day times get the time alone.
     */
    public static String getDateTimeString(Context context, LocalDateTime localDateTime, LocalDate startDate) {
        String dateDescription = "";

        if (needsDateString(localDateTime, startDate)) {
            dateDescription = getDateString(context, localDateTime, startDate);
        }

        if (!dateDescription.isEmpty()) {
            dateDescription += " • ";
        }

        dateDescription += DateUtil.formatDateTime(context, localDateTime.toDate(), DateUtils.FORMAT_SHOW_TIME);

        return dateDescription.replace("noon", "Noon");
    }

    public static String getDateString(Context context, LocalDateTime date, LocalDate startDate) {
        return getDateString(context, date.toLocalDate(), startDate);
    }

    /**
     * Weekday and month are always abbreviated. The year is added only when date and startDate
     * fall in different years.
     */
    public static String getDateString(Context context, LocalDate date, LocalDate startDate) {
        if (date.getYear() != startDate.getYear()) {
            return DateUtil.formatDateTime(context, date.toDate(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR);
        } else {
            return DateUtil.formatDateTime(context, date.toDate(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH);
        }
    }

    /**
     * Shifts the start back by dayOffset hours before taking its date, matching isStandardEvent:
     * with offset 4, an event at 02:00 on the 2nd belongs to the 1st.
     */
    public static boolean isFirstDay(LocalDate date, int dayOffset, GuideEvent guideEvent) {
        return date.isEqual(guideEvent.getUserZonedStartTime().minusHours(dayOffset).toLocalDate());
    }

    public static boolean isFirstDay(LocalDate date, int dayOffset, AdHocScheduleItem scheduleItem) {
        return date.isEqual(LocalDateTime.fromDateFields(scheduleItem.getStartTime()).minusHours(dayOffset).toLocalDate());
    }

    /**
     * Throws for events with no end instead of returning false, so callers must check for an end
     * time first.
     */
    public static boolean isEndDay(LocalDate date, int dayOffset, GuideEvent guideEvent) {
        // The check and the comparison below both use the user-zoned end.
        if(guideEvent.getUserZonedEndTime() == null) {
            throw new RuntimeException("isEndDay is undefined for standard events.");
        }
        return date.isEqual(guideEvent.getUserZonedEndTime().minusHours(dayOffset).toLocalDate());
    }

    /**
     * Same contract for ad hoc items: a null end throws.
     */
    public static boolean isEndDay(LocalDate date, int dayOffset, AdHocScheduleItem scheduleItem) {
        if(scheduleItem.getEndTime() == null) {
            throw new RuntimeException("isEndDay is undefined for standard events.");
        }
        return date.isEqual(LocalDateTime.fromDateFields(scheduleItem.getEndTime()).minusHours(dayOffset).toLocalDate());
    }

    /**
     * A null event never matches and an empty filter matches every event. Otherwise one shared
     * track id is enough.
     */
    public static boolean matchesTracks(GuideEvent guideEvent, long tracks[]) {
        if(guideEvent == null) {
            return false;
        } else if(tracks.length == 0) {
            return true;
        }
        return Util.intersects(getTracks(guideEvent), tracks);
    }


    /**
     * Visible rows for the guide in GlobalsUtil.GUIDE_ID. Returns null instead of an empty list if
     * the DAO or query builder is missing.
     */
    public static List<MyScheduleItem> loadMyScheduleItems(Context context) {
        AbstractDao dao = new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao();

        QueryBuilder<MyScheduleItem> queryBuilder = dao != null ? dao.queryBuilder() : null;
        List<MyScheduleItem> scheduleItems = queryBuilder != null ? queryBuilder.where(queryBuilder.and(
                        MyScheduleItemDao.Properties.GuideId.eq(GlobalsUtil.GUIDE_ID),
                        MyScheduleItemDao.Properties.Hidden.eq(false)
                )).list() : null;

        return scheduleItems;
    }

    /**
     * Collects the visible row ids for one guide. Because row ids equal event ids, the set can be
     * tested directly against guide event ids.
     */
    public static Set<Long> getMyScheduleItemEventIds(MyScheduleItemDao itemDao, int guideId) {
        WhereCondition first = MyScheduleItemDao.Properties.GuideId.eq(guideId);
        WhereCondition second = MyScheduleItemDao.Properties.Hidden.eq(false);

        QueryBuilder<MyScheduleItem> queryBuilder = itemDao.queryBuilder();

        List<MyScheduleItem> list = itemDao.queryBuilder().where(queryBuilder.and(first, second)).list();

        Set<Long> ids = new HashSet<>();
        for( MyScheduleItem item: list ){
            ids.add(item.getId());
        }

        return ids;
    }

    /**
     * A null meeting counts as deleted. A non-null meeting is deleted only when it is hidden and
     * the user has no relevant invitation, so a hidden meeting the user is still invited to is
     * kept.
     */
    public static Boolean isMeetingDeleted(Context context, AdHocScheduleItem meeting) {
        if (meeting != null) {
            MeetingInvitation myMeetingInvitation = ScheduleUtilKotlin.INSTANCE.getMyRelevantMeetingInvitation(context, meeting);
            return meeting.getHidden() && myMeetingInvitation == null;
        }
        return Boolean.TRUE;
    }

    /**
     * Only a stored row whose source equals PRESET_SCHEDULE qualifies; a missing row or a null
     * source gives false.
     */
    public static boolean isPresetSchedule(long eventId, MyScheduleItemDao myScheduleItemDao) {
        MyScheduleItem msi = myScheduleItemDao.load(eventId);
        return msi != null && msi.getSource() != null && msi.getSource().equals(PRESET_SCHEDULE);
    }

    /**
     * Goes through MyScheduleItemWrapper so that a missing row reads as not registered.
     */
    public static boolean isRegistered(Context context, long eventId) {
        MyScheduleItemWrapper msiWrapper = new MyScheduleItemWrapper(
                context,
                BaseSessionState.getInstance(),
                EventAlertAlarm.class,
                eventId
        );
        if(!msiWrapper.exists()) {
            return false;
        }
        int status = msiWrapper.getMyScheduleItem().getStatus();

        // status 1: registered
        return status == 1;
    }

    public static boolean isOnWaitlist(Context context, long eventId) {
        MyScheduleItemWrapper msiWrapper = new MyScheduleItemWrapper(
                context,
                BaseSessionState.getInstance(),
                EventAlertAlarm.class,
                eventId
        );
        if(!msiWrapper.exists()) {
            return false;
        }
        int status = msiWrapper.getMyScheduleItem().getStatus();

        // status 2: waitlisted
        return status == 2;
    }

    /**
     * A hidden row means the event was removed from My Schedule, so it is treated as if there were
     * no row.
     */
    public static boolean isAddedToMySchedule(Context context, long mEventId) {
        MyScheduleItemWrapper msiWrapper = new MyScheduleItemWrapper(
                context,
                BaseSessionState.getInstance(),
                EventAlertAlarm.class,
                mEventId
        );

        return msiWrapper.exists() && !msiWrapper.getHidden();
    }

    /**
     * Every invitation that shares the item's meeting id, from any guest. A null item or an item
     * without a meeting id gives a fresh empty list.
     */
    public static List<MeetingInvitation> getAllRelevantInvitations(Context context, @Nullable AdHocScheduleItem item) {
        List<MeetingInvitation> invitations;
        if(item == null) {
            invitations = new ArrayList<>();
        } else {
            Integer meetingId = item.getMeetingId();

            if(meetingId != null) {
                GuidebookDatabase database = new GuidebookDatabase(context);

                QueryBuilder<MeetingInvitation> qb =
                    database.newAppSession().getMeetingInvitationDao().queryBuilder();
                invitations = qb.where(
                    MeetingInvitationDao.Properties.MeetingId.eq(meetingId)
                ).list();
            } else {
                invitations = new ArrayList<>();
            }
        }
        return invitations;
    }

    /**
     * The conditions are ANDed: invitations to the current user in this guide whose status is
     * exactly Pending. With no signed-in user the list is empty.
     */
    public static List<MeetingInvitation> getMyPendingMeetingInvitations(Context context, int guideId) {
        List<MeetingInvitation> pendingInvites = new ArrayList<>();

        if( GlobalsUtil.CURRENT_USER != null ) {
            GuidebookDatabase database = new GuidebookDatabase(context);

            QueryBuilder<MeetingInvitation> qb = database.newAppSession().getMeetingInvitationDao().queryBuilder();

            pendingInvites = qb.where(
                    MeetingInvitationDao.Properties.GuestId.eq(GlobalsUtil.CURRENT_USER.getId()),
                    MeetingInvitationDao.Properties.GuideId.eq(guideId),
                    MeetingInvitationDao.Properties.Status.eq("Pending")
            ).list();
        }

        return pendingInvites;
    }

    /**
     * An event counts as past from its start instant onward, so an event in progress is past.
     */
    public static boolean isEventInPast(GuideEvent guideEvent) {
        return guideEvent.getUserZonedStartTime().compareTo(DateTime.now()) <= 0;
    }

    /**
     * Guests missing from the named attendee cache are dropped, so the result may be shorter than
     * guests; a null list gives an empty result.
     */
    public static List<User> getUsersFromCache(Context context, List<Guest> guests, String cacheName) {
        List<User> cachedUsers = new ArrayList<>();
        AttendeeCache cache = new AttendeeCache(context, cacheName);
        if(guests != null) {
            for (Guest guest : guests) {
                Attendee user = cache.getAttendee(guest.getGuestId());
                if(user != null) {
                    cachedUsers.add(user);
                }
            }
        }
        return cachedUsers;
    }

    /**
     * Clears ad hoc items, meeting organizers and invitations together, across all guides and
     * users.
     */
    public static void clearMeetingSyncDatabases(Context context) {
        GuidebookDatabase database = new GuidebookDatabase(context);
        DaoSession db = database.newAppSession();
        db.getAdHocScheduleItemDao().deleteAll();
        db.getMeetingOrganizerDao().deleteAll();
        db.getMeetingInvitationDao().deleteAll();
    }

    public static void clearEventConnectionDb(Context context) {
        GuidebookDatabase database = new GuidebookDatabase(context);
        DaoSession db = database.newAppSession();
        db.getEventConnectionDao().deleteAll();
    }

    /**
     * Picks the largest whole unit using integer division: 90 gives 1 hour, 2880 gives 2 days,
     * 20160 gives 2 weeks. Zero or a negative value gives the None string.
     */
    public static String getAlarmTextShortened(int minutes, Context context) {
        if(minutes <= 0) {
            return context.getString(R.string.NONE);
        } else if(minutes < 60) {
            return context.getString(R.string.TIME_MINUTES_ABBREVIATION, minutes);
        } else if(minutes < 60*24) {
            int hours = minutes / 60;
            return context.getString(R.string.TIME_HOURS_ABBREVIATION, hours);
        } else if(minutes < 60*24*7) {
            int days = (minutes / (60*24));
            return context.getResources().getQuantityString(R.plurals.TIME_DAYS, days, days);
        } else {
            int weeks = (minutes / (60 * 24 * 7));
            return context.getString(R.string.TIME_WEEKS_ABBREVIATION, weeks);
        }
    }

    public static String getAlarmText(int minutes, Context context) {
        return getAlarmText(minutes, context, R.string.TIME_STRING_BEFORE);
    }

    /**
     * Same buckets as the shortened form, but with plural resources and wrapped in stringResource.
     * Only exactly zero maps to None; a negative value falls into the minutes bucket.
     */
    public static String getAlarmText(int minutes, Context context, int stringResource) {
        String text;

        if( minutes == 0 ) {
            return context.getString(R.string.NONE);
        } else if( minutes < 60 ) {
            text = context.getResources().getQuantityString(R.plurals.TIME_MINUTES, minutes, minutes);
        } else if( minutes < 60*24 ) {
            int hours = minutes / 60;
            text = context.getResources().getQuantityString(R.plurals.TIME_HOURS, hours, hours);
        } else if( minutes < 60*24*7 ) {
            int days = minutes / (60*24);
            text = context.getResources().getQuantityString(R.plurals.TIME_DAYS, days, days);
        } else {
            int weeks = minutes / (60*24*7);
            text = context.getResources().getQuantityString(R.plurals.TIME_WEEKS, weeks, weeks);
        }

        return context.getString(stringResource, text);
    }

    /**
     * With turnOffExceptionalCase set, a zero reminder gives null instead of None, so the caller
     * can hide the label. minutes is narrowed to int before formatting.
     */
    public static String getAlarmText(long minutes, Context context, boolean turnOffExceptionalCase, boolean shortenedText) {
        if (turnOffExceptionalCase && minutes == 0) {
            return null;
        }
        return shortenedText ?
                getAlarmTextShortened((int) minutes, context) :
                getAlarmText((int) minutes, context);
    }

    /**
     * Reads the prior in milliseconds from a visible row and converts it to minutes. A missing or
     * hidden row gives null.
     */
    public static String getAlarmText(long eventId, MyScheduleItemDao myScheduleItemDao, Context context, boolean turnOffExceptionalCase, boolean shortenedText) {
        MyScheduleItem msi = myScheduleItemDao.load(eventId);
        if (msi != null && !msi.getHidden()) {
            return getAlarmText(TimeUnit.MILLISECONDS.toMinutes(msi.getPrior()), context, turnOffExceptionalCase, shortenedText);
        }
        return null;
    }

    /**
     * Ad hoc items already store their reminder in minutes, so no conversion is needed. A missing
     * or hidden item gives null.
     */
    public static String getAlarmText(long eventId, long guideId, Context context, boolean turnOffExceptionalCase, boolean shortenedText) {
        AdHocScheduleItem agendaItem = ScheduleUtilKotlin.INSTANCE.getAdHocScheduleItem(context, guideId, eventId);

        if (agendaItem != null && !agendaItem.getHidden()) {
            return getAlarmText(agendaItem.getReminderMinutesBefore(), context, turnOffExceptionalCase, shortenedText);
        }
        return null;
    }

    /**
     * Assigns every ad hoc item that has no user id to the current user. GlobalsUtil.CURRENT_USER
     * must be set before calling. Each row is updated separately, not in one transaction.
     */
    public static void updateAdHocScheduleItems(@NonNull Context context) {
        GuidebookDatabase dbHelper = new GuidebookDatabase(context);

        QueryBuilder<AdHocScheduleItem> qb = dbHelper.newAppSession().getAdHocScheduleItemDao().queryBuilder();
        List<AdHocScheduleItem> adHocScheduleItems = qb.where(AdHocScheduleItemDao.Properties.UserId.isNull()).list();

        AbstractDao<AdHocScheduleItem, Long> abstractDao = new GuidebookDatabase(context).newAppSession().getAdHocScheduleItemDao();
        for (AdHocScheduleItem agendaItem: adHocScheduleItems) {
            agendaItem.setUserId(GlobalsUtil.CURRENT_USER.getId());
            abstractDao.update(agendaItem);
        }
    }

    @Deprecated
    public static boolean isReminderInFuture(GuideEvent guideEvent, DateTimeZone guideTimeZone, long prior) {
        return ScheduleReminderUtil.isReminderInFuture(guideEvent, guideTimeZone, prior);
    }

    /**
     * The schedule is available when the guide's menu has either a Schedule item or a Schedule
     * Track item.
     */
    public static boolean isScheduleAvailable(Context context, com.sydato.persistence.guideset.guide.Guide guide) {
        List<GuideMenuItem> menuItems = GuideUtil.getMenuItemsWithPurpose(context, guide, "Schedule");
        List<GuideMenuItem> trackMenuItems = GuideUtil.getMenuItemsWithPurpose(context, guide, PURPOSE_SCHEDULE_TRACK);

        return menuItems.size() > 0 || trackMenuItems.size() > 0;
    }

    /**
     * Needs a positive GUIDE_ID, stored menu items, a current item and at least one item with the
     * my-schedule purpose. The current item is only checked for null.
     */
    @Deprecated
    public static boolean isMyScheduleEnabled() {
        MenuItemsPersistence itemsPersistence;
        if (GlobalsUtil.GUIDE_ID > 0) {
            itemsPersistence = Persistence.MENU_ITEMS_PERSISTENCE.get(GlobalsUtil.GUIDE_ID);
        } else {
            itemsPersistence = null;
        }

        if (itemsPersistence != null) {
            List<GuideMenuItem> menuItems = itemsPersistence.getAllItems();
            GuideMenuItem defaultMenuItem = itemsPersistence.getCurrentItem();
            if (defaultMenuItem != null && menuItems != null && !menuItems.isEmpty()) {
                for (GuideMenuItem menuItem : menuItems) {
                    if (MenuItemsPersistence.PURPOSE_MY_SCHEDULE.equals(menuItem.getPurpose())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A launch argument wins when present: any value other than the exact string false enables the
     * toggle, including a missing string value. Otherwise the stored menu for GUIDE_ID decides.
     */
    public static boolean enableMyScheduleToggle(Bundle launchArgs) {
        if (launchArgs != null && launchArgs.containsKey("enableMyScheduleToggle")) {
            return !"false".equals(launchArgs.getString("enableMyScheduleToggle"));
        }

        MenuItemsPersistence itemsPersistence;

        if (Persistence.MENU_ITEMS_PERSISTENCE != null && GlobalsUtil.GUIDE_ID > 0) {
            itemsPersistence = Persistence.MENU_ITEMS_PERSISTENCE.get(GlobalsUtil.GUIDE_ID);
        } else {
            itemsPersistence = null;
        }

        if (itemsPersistence != null) {
            List<GuideMenuItem> menuItems = itemsPersistence.getAllItems();
            GuideMenuItem defaultMenuItem = itemsPersistence.getCurrentItem();

            return shouldEnableScheduleToggle(defaultMenuItem, menuItems);
        }
        return false;
    }

    /**
     * && binds tighter than ||. The test is true when the default is a schedule or schedule track
     * and the menu has a My Schedule item, or when the default is my schedule and the menu has a
     * Schedule item. Example: a default Schedule with a My Schedule entry enables the toggle.
     */
    public static boolean shouldEnableScheduleToggle(GuideMenuItem defaultMenuItem, List<GuideMenuItem> menuItems) {
        if (defaultMenuItem != null && menuItems != null && !menuItems.isEmpty()) {
            for (GuideMenuItem menuItem : menuItems) {
                if (("Schedule".equals(defaultMenuItem.getPurpose())
                        || ScheduleUtil.isScheduleTrack(defaultMenuItem))
                        && "My Schedule".equals(menuItem.getPurpose())
                        ||
                        MenuItemsPersistence.PURPOSE_MY_SCHEDULE.equals(defaultMenuItem.getPurpose())
                                && "Schedule".equals(menuItem.getPurpose())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Visible ad hoc items for the guide, in no set order; where with several conditions ANDs
     * them.
     */
    public static List<AdHocScheduleItem> getAdHocScheduleItems(@NonNull Context context, int guideId) {
        GuidebookDatabase dbHelper = new GuidebookDatabase(context);
        AbstractDao<AdHocScheduleItem, Long> adHocScheduleItemDao = dbHelper.newAppSession().getAdHocScheduleItemDao();
        QueryBuilder<AdHocScheduleItem> qb = adHocScheduleItemDao.queryBuilder()
                .where(AdHocScheduleItemDao.Properties.GuideId.eq(guideId),
                        AdHocScheduleItemDao.Properties.Hidden.eq(false)
                );

        return qb.list();
    }

    /**
     * Returns items that overlap the local day of date, from 00:00:00 to 23:59:59, sorted by
     * start, title and end. The overlap test keeps items that begin before or end after that day,
     * so an item from 22:00 the day before to 01:00 matches.
     */
    public static List<AdHocScheduleItem> getAdHocScheduleItems(@NonNull Context context, int guideId, Date date) {
        LocalDateTime startDay = LocalDateTime.fromDateFields(date).withTime(0, 0, 0, 0);
        LocalDateTime endDay = startDay.plusDays(1).minusSeconds(1);

        GuidebookDatabase dbHelper = new GuidebookDatabase(context);
        AbstractDao<AdHocScheduleItem, Long> adHocScheduleItemDao = dbHelper.newAppSession().getAdHocScheduleItemDao();
        QueryBuilder<AdHocScheduleItem> qb = adHocScheduleItemDao.queryBuilder();
        // A signed-in user sees shared items with no user id plus their own items. With no user,
        // only items without a user id are returned.
        if (GlobalsUtil.CURRENT_USER != null) {
            qb.where(
                    AdHocScheduleItemDao.Properties.GuideId.eq(guideId),
                    AdHocScheduleItemDao.Properties.StartTime.le(endDay.toDate()),
                    AdHocScheduleItemDao.Properties.EndTime.ge(startDay.toDate()),
                    qb.or(AdHocScheduleItemDao.Properties.UserId.isNull(), AdHocScheduleItemDao.Properties.UserId.eq(GlobalsUtil.CURRENT_USER.getId())));
        } else {
            qb.where(
                    AdHocScheduleItemDao.Properties.GuideId.eq(guideId),
                    AdHocScheduleItemDao.Properties.StartTime.le(endDay.toDate()),
                    AdHocScheduleItemDao.Properties.EndTime.ge(startDay.toDate()),
                    AdHocScheduleItemDao.Properties.UserId.isNull());
        }

        qb.orderAsc(
                AdHocScheduleItemDao.Properties.StartTime,
                AdHocScheduleItemDao.Properties.Title,
                AdHocScheduleItemDao.Properties.EndTime
        );

        return qb.list();
    }

    /**
     * Saves an existing row and then either re-arms its reminder or cancels it. Last, it posts a
     * change event with the item id so open screens refresh.
     */
    public static void updateAdHocScheduleItem(Context context, AdHocScheduleItem agendaItem, boolean turnOffAlarm) {
        GuidebookDatabase dbHelper = new GuidebookDatabase(context);
        AbstractDao<AdHocScheduleItem, Long> abstractDao = dbHelper.newAppSession().getAdHocScheduleItemDao();
        abstractDao.update(agendaItem);

        if (!turnOffAlarm) {
            setAdHocScheduleAlarm(context, agendaItem);
        } else {
            cancelEventAlertAlarm(context, agendaItem.getId(), agendaItem.getTitle(), agendaItem.getProductIdentifier());
        }

        new AdHocSessionChangedEvent(agendaItem.getId()).post();
    }

    /**
     * insertOrReplace overwrites any row with the same key, and then the reminder is armed from
     * the item's current settings.
     */
    public static void insertAdHocScheduleItem(Context context, AdHocScheduleItem agendaItem) {
        GuidebookDatabase dbHelper = new GuidebookDatabase(context);
        AbstractDao<AdHocScheduleItem, Long> abstractDao = dbHelper.newAppSession().getAdHocScheduleItemDao();
        abstractDao.insertOrReplace(agendaItem);

        setAdHocScheduleAlarm(context, agendaItem);

        new AdHocSessionChangedEvent(agendaItem.getId()).post();
    }

    /**
     * FORMAT_TIME is set once and kept on later calls, while the Joda formatters are rebuilt with
     * the current configuration locale on every call.
     */
    public static void initialize(Context context) {
        if (FORMAT_TIME == null) {
            FORMAT_TIME = android.text.format.DateFormat.getTimeFormat(context);
        }
        FORMAT_MONTH_DAY = FORMAT_MONTH_DAY.withLocale(context.getResources().getConfiguration().locale);
        FORMAT_MONTH_DAY_YEAR = FORMAT_MONTH_DAY_YEAR.withLocale(context.getResources().getConfiguration().locale);
    }

    /**
     * Ids that fail to parse are dropped. An out-of-memory error or a SQLite error during the IN
     * query returns an empty list instead of propagating.
     */
    public static List<GuideTrack> getTracks(GuideEvent event, GuideTrackDao guideTrackDao) {
        List<Long> trackArray = getTrackArray(event.getTracks());

        try {
            return guideTrackDao.queryBuilder().where(GuideTrackDao.Properties.Id.in(trackArray)).list();
        } catch (OutOfMemoryError outOfMemoryError) {
            return new ArrayList<>();
        } catch(SQLiteException sqlError) {
            return new ArrayList<>();
        }
    }

    /**
     * Returns ids in string order and keeps duplicates. Blanks between delimiters, as in 1,,2, are
     * skipped.
     */
    public static List<Long> getTrackArray(String tracks) {
        if( tracks == null ) {
            return new ArrayList<Long>();
        }

        String delimiter = getDelimiter(tracks, ",", "\\|");

        List<String> trackIDs = Arrays.asList(tracks.split(delimiter));

        List<Long> trackLongIDs = new ArrayList<>();
        for( String trackIDStr : trackIDs ) {
            try {
                if(!TextUtils.isEmpty(trackIDStr)) {
                    trackLongIDs.add(Long.parseLong(trackIDStr));
                }
            } catch(NumberFormatException nfe) {
                // Okay to ignore
            }
        }

        return trackLongIDs;
    }

    // The format is not consistent. e.g. it will be '16811,16823' or '23750|23749'
    private static String getDelimiter(String tracks, String... delimiters) {

        // Comma is tried first, so a string with both separators splits on commas. Example:
        // 16811,16823 picks the comma, and 23750|23749 picks the escaped pipe.
        for(String delimiter : delimiters) {
            if(tracks.matches(String.format(".*%s.*", delimiter))) {
                return delimiter;
            }
        }

        // With neither separator the pipe pattern is returned, and splitting a single id such as
        // 42 gives just that id.
        return "\\|";
    }
}
