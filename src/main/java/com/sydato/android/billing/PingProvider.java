/*
 * Local store of pings: save on each session, read all for sending, delete by id.
 */
package com.sydato.android.billing;

import com.sydato.persistence.BillingPing;

import java.util.List;

/** The pings stored on the device until the server has taken them. */
public interface PingProvider {
    void savePing(BillingPing ping);

    List<BillingPing> getPings();

    void deletePing(long id);
}
