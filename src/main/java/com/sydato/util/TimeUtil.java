/*
 * Formats a Date against the current clock with the platform's DateUtils and returns a plain
 * String rather than the CharSequence that DateUtils gives.
 */
package com.sydato.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Date;

/**
 * Times relative to now.
 */
public class TimeUtil {

    /**
     * For example "5 minutes ago" or "in 2 hours"; a null date gives "".
     */
    public static String getRelativeTimeSpanString(Context context, Date date) {
        if (date == null) {
            return "";
        }
        // Passing MINUTE_IN_MILLIS as the minimum resolution means differences are never reported
        // in seconds.
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
