/*
 * Wraps the wallet pay calls behind an interface so the view model can get one from a provider;
 * the constants give the available status, the failed-save result code and the error message extra
 * key.
 */
package com.sydato.android.identity.viewmodel

import android.app.Activity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.tasks.Task

interface WalletClient {
    fun getPayApiAvailabilityStatus(): Task<Int>

    fun savePasses(json: String, activity: Activity, requestCode: Int)

    object SavePassesResult {
        const val SAVE_ERROR = 2
    }

    companion object {
        const val PAY_API_AVAILABLE_STATUS = ConnectionResult.SUCCESS
        const val EXTRA_API_ERROR_MESSAGE = "extra_api_error_message"
    }
}
