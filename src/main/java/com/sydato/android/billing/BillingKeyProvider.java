/*
 * Stores or forgets the billing key and reports whether one is kept.
 */
package com.sydato.android.billing;

/** Where the device's billing key is kept; setting null forgets it. */
public interface BillingKeyProvider {
    boolean hasKey();

    void setKey(BillingKey key);
}
