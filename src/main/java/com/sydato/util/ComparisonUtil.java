/*
 * Two nulls count as equal and null against non-null as unequal; otherwise the first argument's
 * equals decides.
 */
package com.sydato.util;

/**
 * Null-safe equality for fields that may be null on either side.
 */
public class ComparisonUtil {

    public static boolean equals(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
