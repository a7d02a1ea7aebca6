/*
 * Chains two dialogs. The date dialog's callback opens a time dialog, and that dialog's callback
 * builds a DateTime in the zone and hands it to the listener. Both dialogs start on the current
 * moment in that zone. Cancelling either one ends the chain without calling the listener.
 */
package com.sydato.ui.component;

import android.app.TimePickerDialog;
import android.content.Context;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Picks a date, then a time of day, in the given time zone, starting from the present; the
 * listener hears the moment once both are set.
 */
public class DateTimePickerDialog {

    public interface OnDateTimeSetListener {
        void onDateTimeSet(DateTime jodaDateTime);
    }

    private final Context context;
    private final DateTimeZone zone;
    private final OnDateTimeSetListener listener;

    public DateTimePickerDialog(Context context, DateTimeZone zone, OnDateTimeSetListener listener) {
        this.context = context;
        this.zone = zone;
        this.listener = listener;
    }

    public void show() {
        DateTime now = DateTime.now(zone);
        // The platform picker's month is 0-based and Joda's is 1-based, hence month + 1 inside and
        // getMonthOfYear() - 1 at the end; March is 2 in the picker and 3 in Joda. The time dialog
        // opens in 12-hour view.
        new CompatDatePickerDialog(context, (datePicker, year, month, day) ->
                new TimePickerDialog(context, (timePicker, hour, minute) ->
                        listener.onDateTimeSet(new DateTime(year, month + 1, day, hour, minute, zone)),
                        now.getHourOfDay(), now.getMinuteOfHour(), false).show(),
                now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth()).show();
    }
}
