/*
 * Holds static, process-wide state for a pending "now" time tied to one date. isNowTimePending is
 * true only for a non-null, equal date while the flag is set, and onNowTimeShown clears both
 * fields.
 */
package com.sydato.android.controller;

import org.joda.time.LocalDate;

public class Now {

    private static boolean nowTimePending;
    private static LocalDate nowDate;

    public static boolean isNowTimePending(LocalDate dateNeeded) {
        if (dateNeeded == null) {
            return false;
        }
        if (!nowTimePending) {
            return false;
        }
        return nowDate.isEqual(dateNeeded);
    }

    public static void onNowTimeShown() {
        nowTimePending = false;
        nowDate = null;
    }

}
