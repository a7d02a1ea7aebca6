/*
 * Backs MyScheduleData with a list of rows. A position indexes straight into that list, so it must
 * lie within the list's size. Each session handed out first has its dates set up for the guide's
 * zone.
 */
package com.sydato.android.model;

import com.sydato.persistence.guide.GuideEvent;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

/**
 * The picked positions of a list of schedule rows; a row's session comes with its dates in the
 * guide's time zone.
 */
public class MyScheduleDataImpl implements MyScheduleData {

    private final List<Integer> positions;
    private final List<ScheduleRowData> rows;
    private final TimeZone timeZone;

    public MyScheduleDataImpl(List<Integer> positions, List<ScheduleRowData> rows, TimeZone timeZone) {
        this.positions = positions;
        this.rows = rows;
        this.timeZone = timeZone;
    }

    @Override
    public List<Integer> getPositions() {
        return positions;
    }

    @Override
    public Date getStartDate(int position) {
        return rows.get(position).startDate;
    }

    @Override
    public GuideEvent getGuideEvent(int position) {
        // initDates runs on every call, before the session is returned, so callers can read its
        // zoned times right away. A row without a session gives null.
        GuideEvent event = rows.get(position).guideEvent;
        if (event != null) {
            event.initDates(DateTimeZone.forTimeZone(timeZone));
        }
        return event;
    }
}
