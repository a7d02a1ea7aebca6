/*
 * A Retrofit callback that checks the server's bundle and guide versions against the local guide
 * summary and reports exactly one outcome to the listener: error, no update, or update available.
 */
package com.sydato.persistence.guide.updater

import com.sydato.persistence.guideset.guide.GuideSummary

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VersionCheckHandler(summary: GuideSummary,
                                    private val listener: VersionCheckHandler.Listener) : Callback<UpdateResponse> {

    private val localBundleVersion = summary.bundleVersion.toInt()
    private val localGuideVersion = summary.guideVersion.toInt()
    private val productIdentifier: String = summary.productIdentifier

    override fun onFailure(call: Call<UpdateResponse>, t: Throwable) {
        listener.onError()
    }

    override fun onResponse(call: Call<UpdateResponse>, response: Response<UpdateResponse>) {
        // If the guide is already updating, the result is no update, and the response is not
        // looked at.
        if (UpdateController.isGuideUpdating(productIdentifier)) {
            listener.onNoUpdateAvailable()
            return
        }
        val updateResponse = response.body()
        if (response.isSuccessful && updateResponse != null) {
            // Either version being higher is enough: local bundle 3 and guide 7 against server
            // bundle 3 and guide 8 reports an update with 8.
            if (updateResponse.bundleVersion > localBundleVersion || updateResponse.guideVersion > localGuideVersion) {
                listener.onUpdateAvailable(updateResponse.guideVersion)
            } else {
                listener.onNoUpdateAvailable()
            }
        } else {
            // A non-success status or an empty body is reported the same way as a network failure.
            listener.onError()
        }
    }

    interface Listener {
        fun onError()
        fun onNoUpdateAvailable()
        fun onUpdateAvailable(updateVersion: Int)
    }

}
