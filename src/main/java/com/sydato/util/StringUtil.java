/*
 * Treats null as empty, and compares strings so that two nulls are equal and null never equals a
 * non-null string.
 */
package com.sydato.util;

/**
 * Null-safe string checks.
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean equals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
