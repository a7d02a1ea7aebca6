/*
 * Forwards each WalletClient call unchanged to a PayClient, so availability and save behavior come
 * entirely from that client.
 */
package com.sydato.android.identity.viewmodel

import android.app.Activity
import com.google.android.gms.pay.PayClient
import com.google.android.gms.tasks.Task

class WalletClientImpl(
    private val payClient: PayClient
) : WalletClient {

    override fun getPayApiAvailabilityStatus(): Task<Int> {
        // Callers compare the status in this Task against PAY_API_AVAILABLE_STATUS.
        return payClient.getPayApiAvailabilityStatus(2)
    }

    override fun savePasses(json: String, activity: Activity, requestCode: Int) {
        payClient.savePasses(json, activity, requestCode)
    }

}
