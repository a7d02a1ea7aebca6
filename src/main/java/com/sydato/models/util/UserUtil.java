/*
 * Builds display names from separate first and last names, trimming each part and dropping blank
 * parts through join. getName can also order the parts by the language of a context. sortUserList
 * orders users by the same two fields, treating null as empty.
 */
package com.sydato.models.util;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.models.User;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Display names of users.
 */
public class UserUtil {

    /**
     * Languages that write the family name first, without changing the words themselves.
     */
    private static final List<String> FAMILY_NAME_FIRST = Arrays.asList("zh", "ja", "ko", "hu", "vi");

    /**
     * The first and last name joined by a space; an empty or missing part is left out, and null
     * comes back when both are.
     */
    public static String getName(String firstName, String lastName) {
        return join(firstName, lastName);
    }

    /**
     * Like getName(first, last), in the order the context's language writes names.
     */
    public static String getName(Context context, String firstName, String lastName) {
        // This takes the first locale of the context's configuration; a null context falls back to
        // the default locale.
        Locale locale = context != null
                ? context.getResources().getConfiguration().getLocales().get(0)
                : Locale.getDefault();
        // getLanguage gives the bare language code, so ja-JP matches "ja"; in that case a first
        // name "A" and last name "B" give "B A".
        if (FAMILY_NAME_FIRST.contains(locale.getLanguage())) {
            return join(lastName, firstName);
        }
        return join(firstName, lastName);
    }

    /**
     * The first name, or the last name when there is no first name; never null.
     */
    public static String getFirstNameForDisplay(String firstName, String lastName) {
        // The second test catches whitespace-only names: "  " is not empty, but it trims to
        // nothing, so the last name is used instead.
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(firstName.trim())) {
            return firstName.trim();
        }
        // A null last name gives "", which is why the result is never null.
        return lastName != null ? lastName.trim() : "";
    }

    /**
     * Sorts in place by first name, then last name, ignoring case.
     */
    public static void sortUserList(List<? extends User> users) {
        Collections.sort(users, (a, b) -> {
            // Null names compare as "", so users without a first name sort first.
            int result = nullToEmpty(a.getFirstName()).compareToIgnoreCase(nullToEmpty(b.getFirstName()));
            return result != 0 ? result : nullToEmpty(a.getLastName()).compareToIgnoreCase(nullToEmpty(b.getLastName()));
        });
    }

    private static String join(String first, String second) {
        StringBuilder builder = new StringBuilder();
        // For example, (" Jo ", "  ") gives "Jo", and (null, "") gives null rather than an empty
        // string.
        if (first != null && !first.trim().isEmpty()) {
            builder.append(first.trim());
        }
        if (second != null && !second.trim().isEmpty()) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(second.trim());
        }
        return builder.length() > 0 ? builder.toString() : null;
    }

    private static String nullToEmpty(String value) {
        return value != null ? value : "";
    }
}
