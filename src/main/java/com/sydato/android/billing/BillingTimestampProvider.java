/*
 * Supplies the time string that stamps registrations and pings.
 */
package com.sydato.android.billing;

/** The time a ping or registration is stamped with, as the server reads it. */
public interface BillingTimestampProvider {
    String getTime();
}
