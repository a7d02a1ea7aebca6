/*
 * Hands out increasing integers starting at 1000; getAndIncrement gives distinct values even to
 * threads calling at the same time, and the count starts again in each new process.
 */
package com.sydato.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids for notifications that must not replace one another, unique within the process.
 */
public class NextNotificationId {
    private static final AtomicInteger next = new AtomicInteger(1000);

    public static int get() {
        return next.getAndIncrement();
    }
}
