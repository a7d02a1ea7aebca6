/*
 * Scans schedule rows in list order against the current time in the given zone and returns the
 * index of the first row that has not ended.
 */
package com.sydato.android.util;

import com.sydato.android.model.ScheduleRowData;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * The position of "now" in a list of schedule rows: the first row that has not ended yet (a row
 * without an end ends at its start); -1 when every row is over or there are none.
 */
public class NowPositionCalculator {

    private final List<ScheduleRowData> rows;
    private final DateTimeZone dateTimeZone;

    public NowPositionCalculator(List<ScheduleRowData> rows, DateTimeZone dateTimeZone) {
        this.rows = rows;
        this.dateTimeZone = dateTimeZone;
    }

    public int calculate() {
        if (rows == null) return -1;
        // A Date is an instant, so the zone does not change the comparison.
        Date now = DateTime.now(dateTimeZone).toDate();
        for (int i = 0; i < rows.size(); i++) {
            ScheduleRowData row = rows.get(i);
            // startDate must be set on any row whose endDate is null.
            Date end = row.endDate != null ? row.endDate : row.startDate;
            // A row ending exactly now still counts. With rows ending 09:00 and 10:00 and the time
            // 09:30, the result is 1.
            if (!end.before(now)) return i;
        }
        return -1;
    }
}
