// Stand-in for the Google Pay API client (com.google.android.gms:play-services-pay, not served here):
// the calls the app makes to check for Google Wallet and to save passes to it.
package com.google.android.gms.pay;

import android.app.Activity;
import com.google.android.gms.tasks.Task;

/**
 * Only these two calls are declared; the real client has more, such as savePassesJwt.
 */
public interface PayClient {
    Task<Integer> getPayApiAvailabilityStatus(int requestType);

    void savePasses(String json, Activity activity, int requestCode);
}
