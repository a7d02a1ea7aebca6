/*
 * Works out which days of a guide have events. Events from the guide database, the user's own
 * schedule, ad hoc items and pending meeting invitations are each turned into a DateEvent.
 * addDates then walks every day from a start date to an end date and keeps the days whose window
 * the event overlaps. A day's window is shifted forward by hourOffset hours, so early-morning
 * events count toward the previous day. Track filtering uses the trackIds given at construction,
 * and an empty array means no filter. Query failures are logged, and the dates gathered so far are
 * returned.
 */
package com.sydato.android.schedule.util;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.MeetingInvitation;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;
import com.sydato.persistence.guide.GuideEventTrack;
import com.sydato.persistence.guide.GuideEventTrackDao;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.CrashlyticsUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.greendao.query.QueryBuilder;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public class DatesWithEventsQuery {

    private static final LocalTime START_OF_DAY = new LocalTime(0, 0, 0);
    /**
     * These are the bounds of an unshifted day. END_OF_DAY stops one second short of midnight, so
     * one day's window never touches the next day's start.
     */
    private static final LocalTime END_OF_DAY = new LocalTime(23, 59, 59);

    private Context context;
    private final int guideId;
    /**
     * The number of hours the day boundary is moved past midnight. It is used for the day windows
     * and for the start and end of each date range.
     */
    private final int hourOffset;
    /**
     * Track ids to filter by; an empty array skips the track join in the queries.
     */
    private final long[] trackIds;

    public DatesWithEventsQuery(Context context, int guideId, int hourOffset, long[] trackIds) {
        this.context = context;
        this.guideId = guideId;
        this.hourOffset = hourOffset;
        this.trackIds = trackIds;
    }

    static LocalTime startOfDay() {
        return START_OF_DAY;
    }

    static LocalTime endOfDay() {
        return END_OF_DAY;
    }

    /**
     * Returns the union of every day with a track-matching event and every day the user attends.
     * The result is a HashSet, so unlike the other results it has no order.
     */
    public Set<LocalDate> getAllDatesWithTracks(
        GuideEventDao guideSessionDao,
        MyScheduleItemDao myScheduleItemDao,
        int guideId,
        boolean includeAdHocEvents,
        DateTimeZone dateZone
    ) {
        Set<LocalDate> allDatesWithTracks = new HashSet<>();
        allDatesWithTracks.addAll(getDatesWithTracks(guideSessionDao, dateZone));
        allDatesWithTracks.addAll(getAttending(guideSessionDao, myScheduleItemDao, guideId, includeAdHocEvents, dateZone));

        return allDatesWithTracks;
    }

    /**
     * Collects the days of the user's scheduled events, track-filtered when trackIds is non-empty.
     * It adds the user's ad hoc items when includeAdHocEvents is set, and the days of items tied
     * to pending invitations. The guideId argument, not the field, selects the schedule.
     */
    public Set<LocalDate> getAttending(GuideEventDao guideEventDao, MyScheduleItemDao myScheduleItemDao, int guideId, boolean includeAdHocEvents, DateTimeZone timezone) {
        final Set<LocalDate> attendingDates = new TreeSet<LocalDate>();
        try {
            List<Long> trackIds = toList(this.trackIds);
            final Set<Long> myEventIds = ScheduleUtil.getMyScheduleItemEventIds(myScheduleItemDao, guideId);
            final QueryBuilder<GuideEvent> queryBuilder = guideEventDao.queryBuilder().where(GuideEventDao.Properties.Id.in(myEventIds));

            // Joins GuideEventTrack so that only events with at least one requested track come
            // back. With no track ids, every scheduled event is kept.
            if (trackIds.size() > 0) {
                queryBuilder.join(GuideEventTrack.class, GuideEventTrackDao.Properties.EventId)
                        .where(GuideEventTrackDao.Properties.TrackId.in(trackIds));
                queryBuilder.build();
            }

            List<GuideEvent> events = queryBuilder.list();
            for (GuideEvent event : events) {
                // A bad event is reported and skipped, so the remaining events still contribute
                // dates.
                try {
                    event.initDates(timezone);
                    addDates(event, attendingDates, false);
                } catch (IllegalArgumentException iae) {
                    CrashlyticsUtil.sendDatabaseDebugReportForEvent(guideEventDao.getDatabase(), iae, event.getGuideId(), event.getId());
                    iae.printStackTrace();
                }
            }
        } catch (SQLiteException e) {
            // A database error stops the scheduled-event loop, but ad hoc and invitation dates are
            // still added below.
            CrashLogger.log(e.toString());
        }

        if (includeAdHocEvents) {
            final List<AdHocScheduleItem> allAdHocItems = ScheduleUtil.getAdHocScheduleItems(context, guideId);
            if (allAdHocItems != null && !allAdHocItems.isEmpty()) {
                for (AdHocScheduleItem item : allAdHocItems) {
                    // An ad hoc item counts only for its own user: with no current user, only
                    // items with no user id. An item with a null user id while a user is logged in
                    // is skipped.
                    if ((GlobalsUtil.CURRENT_USER == null && item.getUserId() == null) ||
                        (GlobalsUtil.CURRENT_USER != null && item.getUserId() != null && item.getUserId().intValue() == GlobalsUtil.CURRENT_USER.getId())) {
                        addDates(item, attendingDates);
                    }
                }
            }
        }

        // Invitation days are merged last, whether or not includeAdHocEvents is set.
        attendingDates.addAll(getInviteDates(context, guideId));

        return attendingDates;
    }

    /**
     * Wraps the event in a DateEvent whose day window is shifted by hourOffset at both its start
     * and its end.
     */
    private DateEvent getDateEvent(GuideEvent event) {
        if (ScheduleUtil.isStandardEvent(event, hourOffset)) {
            return new DateEvent(hourOffset, hourOffset, event);
        } else {
            return new DateEvent(hourOffset, hourOffset, event);

        }
    }

    private DateEvent getDateEvent(AdHocScheduleItem item) {
        return new DateEvent(hourOffset, hourOffset, item);
    }

    /**
     * Moves the start back hourOffset hours before taking the date. With offset 4, a start at
     * 02:00 on day D+1 becomes 22:00 on day D, so the range starts on D.
     */
    private LocalDate getDateRangeStart(GuideEvent event) {
        return event.getUserZonedStartTime().minusHours(hourOffset).toLocalDate();
    }

    private LocalDate getDateRangeStart(LocalDateTime eventStartTime) {
        return eventStartTime.minusHours(hourOffset).toLocalDate();
    }

    /**
     * With an end time, the range ends on the end's calendar date. With none, it ends on the
     * start's date, or on the day before when the start falls before hourOffset o'clock; with
     * offset 4, a start at 03:00 on D+1 gives D.
     */
    private LocalDate getDateRangeEnd(GuideEvent event) {
        if (event.getUserZonedEndTime() != null) {
            return event.getUserZonedEndTime().toLocalDate();
        }

        LocalDateTime startTime = event.getUserZonedLocalStartTime();
        final boolean occursBeforeHourOffset = startTime.toLocalTime().isBefore(new LocalTime(hourOffset, 0));
        return (occursBeforeHourOffset) ? startTime.minusDays(1).toLocalDate() : startTime.toLocalDate();
    }

    /**
     * Applies the same rule as the GuideEvent overload, but to plain date-times.
     */
    private LocalDate getDateRangeEnd(LocalDateTime startTime, LocalDateTime endTime) {
        if (endTime != null) {
            return endTime.toLocalDate();
        }

        final boolean occursBeforeHourOffset = startTime.toLocalTime().isBefore(new LocalTime(hourOffset, 0));
        return (occursBeforeHourOffset) ? startTime.minusDays(1).toLocalDate() : startTime.toLocalDate();
    }

    private boolean matchesTracks(GuideEvent event) {
        return ScheduleUtil.matchesTracks(event, trackIds);
    }

    /**
     * Tests each day of the inclusive range against the event's window and adds the days it
     * overlaps. The range only bounds which days are tried; the window decides which are kept.
     */
    private void addDates(GuideEvent event, Set<LocalDate> set, boolean filterByTracks) {
        DateEvent dateEvent = getDateEvent(event);
        LocalDate startDate = getDateRangeStart(event);
        LocalDate endDate = getDateRangeEnd(event);
        while (startDate.compareTo(endDate) <= 0) {
            if (filterByTracks && matchesTracks(event) && DateEvent.occursOn(dateEvent, startDate)) {
                set.add(startDate);
            } else if (DateEvent.occursOn(dateEvent, startDate)) {
                set.add(startDate);
            }

            startDate = startDate.plusDays(1);
        }
    }

    /**
     * Ad hoc counterpart: the range starts from the item's start shifted by hourOffset and ends on
     * its end time's date.
     */
    private void addDates(AdHocScheduleItem item, Set<LocalDate> set) {
        DateEvent dateEvent = getDateEvent(item);
        LocalDate startDate = getDateRangeStart(LocalDateTime.fromDateFields(item.getStartTime()));
        LocalDate endDate = getDateRangeEnd(LocalDateTime.fromDateFields(item.getEndTime()), LocalDateTime.fromDateFields(item.getEndTime()));
        while (startDate.compareTo(endDate) <= 0) {
            if (DateEvent.occursOn(dateEvent, startDate)) {
                set.add(startDate);
            }
            startDate = startDate.plusDays(1);
        }
    }

    /**
     * Collects the days with any guide event, restricted by a track join when trackIds is
     * non-empty. Dates come back sorted because the set is a TreeSet.
     */
    public Set<LocalDate> getDatesWithTracks(GuideEventDao guideEventDao, DateTimeZone timezone) {
        Set<LocalDate> filteredDates = new TreeSet<>();
        try {
            List<Long> trackIds = toList(this.trackIds);
            QueryBuilder<GuideEvent> queryBuilder = guideEventDao.queryBuilder();
            if (trackIds.size() > 0) {
                queryBuilder.join(GuideEventTrack.class, GuideEventTrackDao.Properties.EventId)
                        .where(GuideEventTrackDao.Properties.TrackId.in(trackIds));
                queryBuilder.build();
            }

            for (GuideEvent event : queryBuilder.list()) {
                try {
                    event.initDates(timezone);
                    addDates(event, filteredDates, true);
                } catch (IllegalArgumentException iae) {
                    CrashlyticsUtil.sendDatabaseDebugReportForEvent(guideEventDao.getDatabase(), iae, event.getGuideId(), event.getId());
                    iae.printStackTrace();
                }
            }
        } catch (SQLiteException e) {
            CrashLogger.log(e.toString());
        }
        return filteredDates;
    }

    /**
     * Returns the user's scheduled events followed by their ad hoc items, each converted to a
     * GuideEvent in the guide's time zone. Unlike getAttending, it uses the guideId field.
     */
    public List<GuideEvent> getAttendingEvents(GuideEventDao guideEventDao, MyScheduleItemDao myScheduleItemDao) {
        Set<Long> myEventIds = ScheduleUtil.getMyScheduleItemEventIds(myScheduleItemDao, guideId);
        List<GuideEvent> events = guideEventDao.queryBuilder()
            .where(GuideEventDao.Properties.Id.in(myEventIds))
            .list();

        List<AdHocScheduleItem> myAdHocScheduleItems = ScheduleUtil.getAdHocScheduleItems(context, guideId);
        DateTimeZone dateTimeZone = GlobalsUtil.getGuideDateTimeZone();

        for (AdHocScheduleItem item : myAdHocScheduleItems) {
            events.add(new GuideEvent(item, dateTimeZone));
        }

        return events;
    }

    /**
     * Collects the days of every event in the guide, with no track filter, using the guide's time
     * zone for each event.
     */
    public Set<LocalDate> getEventsDates(GuideEventDao guideEventDao) {
        Set<LocalDate> filteredDates = new TreeSet<LocalDate>();
        for (GuideEvent event : guideEventDao.queryBuilder().list()) {
            try {
                event.initDates(GlobalsUtil.getGuideDateTimeZone());
                addDates(event, filteredDates, false);
            } catch (IllegalArgumentException iae) {
                CrashlyticsUtil.sendDatabaseDebugReportForEvent(guideEventDao.getDatabase(), iae, event.getGuideId(), event.getId());
                iae.printStackTrace();
            }
        }
        return filteredDates;
    }

    /**
     * Each pending invitation contributes the days of its matching ad hoc item; invitations with
     * no such item add nothing.
     */
    public Set<LocalDate> getInviteDates(Context context, int guideId) {
        Set<LocalDate> filteredDates = new TreeSet<>();
        for (MeetingInvitation invite : ScheduleUtil.getMyPendingMeetingInvitations(context, guideId)) {
            AdHocScheduleItem matchingAdHocItem = ScheduleUtilKotlin.INSTANCE.getMyRelevantAdHocScheduleItem(context, invite);
            if (matchingAdHocItem != null) {
                addDates(matchingAdHocItem, filteredDates);
            }
        }

        return filteredDates;
    }

    /**
     * Boxes the track ids so they can be passed to the in() conditions.
     */
    private List<Long> toList(long[] trackIds) {
        List<Long> trackList = new ArrayList<>();
        for (long trackId : trackIds) {
            trackList.add(trackId);
        }
        return trackList;
    }

    /**
     * Holds an event's start and end as local date-times and decides whether the event overlaps a
     * given day's shifted window.
     */
    private static class DateEvent {

        private final LocalDateTime eventStart;
        private final LocalDateTime eventEnd;
        private final int startOffset;
        private final int endOffset;

        private DateEvent(int startOffset, int endOffset, GuideEvent event) {
            this.startOffset = startOffset;
            this.endOffset = endOffset;
            this.eventStart = event.getUserZonedLocalStartTime();
            // An event with no end is treated as lasting until 23:59:59 on its start day.
            this.eventEnd = (event.getUserZonedLocalEndTime() == null) ?
                event.getUserZonedLocalStartTime().withFields(DatesWithEventsQuery.endOfDay()) : event.getUserZonedLocalEndTime();
        }

        private DateEvent(int startOffset, int endOffset, AdHocScheduleItem item) {
            this.startOffset = startOffset;
            this.endOffset = endOffset;
            this.eventStart = LocalDateTime.fromDateFields(item.getStartTime());
            this.eventEnd = LocalDateTime.fromDateFields(item.getEndTime());
        }

        static boolean occursOn(DateEvent dateEvent, LocalDate dateView) {
            return dateEvent.isOnDate(dateView);
        }

        private boolean isOnDate(LocalDate dateView) {
            // The window for day D runs from D 00:00:00 plus startOffset to D 23:59:59 plus
            // endOffset. With both offsets at 4, that is D 04:00:00 to D+1 03:59:59.
            LocalDateTime viewStart = dateView.toLocalDateTime(DatesWithEventsQuery.startOfDay()).plusHours(startOffset);
            LocalDateTime viewEnd = dateView.toLocalDateTime(DatesWithEventsQuery.endOfDay()).plusHours(endOffset);

            // Inclusive overlap: the event must not end before the window opens nor start after it
            // closes. With offset 4, an event from D+1 01:00 to 02:00 counts for D but not for
            // D+1.
            return (eventEnd.isEqual(viewStart) || eventEnd.isAfter(viewStart)) &&
                (eventStart.isEqual(viewEnd) || eventStart.isBefore(viewEnd));
        }
    }
}
