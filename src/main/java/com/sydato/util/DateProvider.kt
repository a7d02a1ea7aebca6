/*
 * Lets code read the current time through one property so tests can supply a fixed clock. System
 * reads the device clock again on every access, in the default zone.
 */
package com.sydato.util

import org.joda.time.DateTime

/**
 * The current time, replaceable in tests.
 */
interface DateProvider {
    val date: DateTime

    /**
     * The device clock.
     */
    object System : DateProvider {
        override val date: DateTime
            get() = DateTime.now()
    }
}
