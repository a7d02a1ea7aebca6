/*
 * Combines a stored BillingPing with the current billing key and the app id resource, producing a
 * ping body.
 */
package com.sydato.android.billing;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.persistence.BillingPing;

/** Makes a stored ping into what the server takes, under the device's key. */
public class PingDataFactory {
    public static PingData build(Context context, BillingPing ping) {
        // The key is read fresh on each build, so pings built after a new registration carry the
        // new key.
        BillingKey key = BillingSessionState.getInstance(context).getKey();
        // Without a stored key the body's key is null. The other fields are copied unchanged from
        // the stored ping.
        return new PingData(ping.getId(), key == null ? null : key.getKey(), context.getString(R.string.app_id),
                ping.getUserId(), ping.getSpaceUid(), ping.getProductIdentifier(), ping.getStartTime());
    }
}
