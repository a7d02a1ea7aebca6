/*
 * Stamps billing data with the device's current time, formatted by DateUtil.
 */
package com.sydato.android.billing;

import com.sydato.util.DateUtil;

import org.joda.time.DateTime;

/** The device's clock, as an ISO 8601 time in UTC. */
public class TrueTimeTimestampProvider implements BillingTimestampProvider {
    @Override
    public String getTime() {
        // Joda's DateTime.now() reads the device clock in its default zone. Changing the system
        // clock changes the stamp.
        return DateUtil.dateTimeToBuilderTimeString(DateTime.now());
    }
}
