/*
 * setTimeZone must be called before setDateTime or a tap, since both use the zone; until then UTC
 * applies. The picker's result comes back through setDateTime, which converts it into the zone and
 * updates the text.
 */
package com.sydato.android.admin.sessions.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.ui.component.DateTimePickerDialog;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * A session's start or end in the editor: shows the moment in the guide's time zone, and a tap
 * picks a new date and time (DateTimePickerDialog) in that zone.
 */
public class DateTimeView extends AppCompatTextView {

    private final DateTimeFormatter formatter = DateTimeFormat.forPattern("EEE, MMM d, yyyy  h':'mm aa");
    private DateTimeZone timeZone = DateTimeZone.UTC;
    private DateTime dateTime;

    public DateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> new DateTimePickerDialog(getContext(), timeZone, this::setDateTime).show());
    }

    public void setTimeZone(DateTimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public void setDateTime(DateTime dateTime) {
        // toDateTime keeps the same instant and only changes the zone, so 18:00 UTC shows as 13:00
        // in a zone five hours behind.
        this.dateTime = dateTime.toDateTime(timeZone);
        setText(formatter.print(this.dateTime));
    }

    public DateTime getData() {
        return dateTime;
    }
}
