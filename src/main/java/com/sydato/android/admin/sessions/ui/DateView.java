/*
 * Follows the same zone rule as DateTimeView: call setTimeZone before setDate. A tap needs a date
 * already set, since the picker opens on that day.
 */
package com.sydato.android.admin.sessions.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.ui.component.CompatDatePickerDialog;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * An all-day session's day in the editor: shows the date, and a tap picks another one, kept as the
 * start of that day in the guide's time zone.
 */
public class DateView extends AppCompatTextView {

    private final DateTimeFormatter formatter = DateTimeFormat.forPattern("EEE, MMM d, yyyy");
    private DateTimeZone timeZone = DateTimeZone.UTC;
    private DateTime date;

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The picker counts months from 0 and Joda from 1, so picking index 2 stores month 3 at
        // midnight in the guide's zone; subtracting 1 again opens the picker on the stored month.
        setOnClickListener(v -> new CompatDatePickerDialog(getContext(),
                (picker, year, month, day) -> setDate(new DateTime(year, month + 1, day, 0, 0, timeZone)),
                date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth()).show());
    }

    public void setTimeZone(DateTimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public void setDate(DateTime date) {
        this.date = date.toDateTime(timeZone);
        setText(formatter.print(this.date));
    }

    public DateTime getData() {
        return date;
    }
}
