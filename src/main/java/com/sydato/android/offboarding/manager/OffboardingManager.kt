/*
 * Shows a stored offboarding URI as soon as the app starts, then asks the API for the current
 * status in the background and keeps the stored value in step with the answer. Persister holds the
 * URI between launches, and Listener receives the start and close calls. Nothing runs when
 * isGuidebook is true. A failed request leaves both the stored data and the screen unchanged.
 */
package com.sydato.android.offboarding.manager

import com.sydato.android.offboarding.OffboardingApi
import com.sydato.android.offboarding.OffboardingResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OffboardingManager(
    val api: OffboardingApi,
    val persister: Persister,
    val isGuidebook: Boolean,
    val listener: Listener,
) {

    interface Persister {

        fun hasOffboardingData(): Boolean

        fun getOffboardingData(): String?

        fun setOffboardingData(offboardingUri: String?)

    }

    interface Listener {

        fun startOffboarding(offboardingUri: String)
        fun closeOffboarding()

    }

    fun onAppStart() {
        if (isGuidebook) {
            return
        }

        // The stored URI is replayed before the network answers. The non-null assertion relies on
        // getOffboardingData returning a value whenever hasOffboardingData is true.
        if (persister.hasOffboardingData()) {
            listener.startOffboarding(persister.getOffboardingData()!!)
        }

        api.checkOffboardingStatus()
            .enqueue(object : Callback<OffboardingResponse> {
                override fun onResponse(
                    call: Call<OffboardingResponse?>,
                    response: Response<OffboardingResponse?>?
                ) {
                    if (response != null && response.isSuccessful) {
                        // A successful response with a null or empty gbUrl counts as "no
                        // offboarding", which takes the else branch.
                        if (!response.body()?.gbUrl.isNullOrEmpty()) {

                            val gbUrl = (response.body() as OffboardingResponse).gbUrl

                            // Only the first non-empty URL is saved and started. If data is
                            // already stored, a different later URL is neither saved nor shown.
                            if (!persister.hasOffboardingData()) {
                                persister.setOffboardingData(gbUrl)
                                listener.startOffboarding(gbUrl!!)
                            }

                        } else if (persister.hasOffboardingData()) {
                            persister.setOffboardingData(null)
                            listener.closeOffboarding()
                        }
                    }
                }

                override fun onFailure(
                    call: Call<OffboardingResponse?>,
                    t: Throwable
                ) {

                }
            })
    }

}
