/*
 * Queues a guide for deferred download and fetches the queued deferred downloads through
 * DeferredDownloadApi. Each call executes synchronously inside handleApi and returns a
 * NetworkResult. Enqueue requests also carry a browser-style User-Agent built from the device's
 * build fields.
 */
package com.sydato.android.repo.datasource

import okhttp3.ResponseBody
import android.os.Build
import com.sydato.android.network.DeferredDownloadApi
import com.sydato.android.network.DeferredDownloadBody
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeferredDownloadRemoteDataSource @Inject constructor(
    internal val api: DeferredDownloadApi
) {

    /**
     * Inserts the Android release, device model, build display id and default locale into a fixed
     * Chrome 60 user-agent template. A new string is built on every call.
     */
    internal fun createFakeChromeUserAgent(): String {
        return "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.DISPLAY}; " +
            "${Locale.getDefault()}) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0.0.0 Safari/537.36"
    }

    suspend fun enqueueDeferredDownload(guideId: String, spaceUid: String): NetworkResult<ResponseBody> {
        return handleApi {
            // Only guideId and spaceUid are filled in; the last two DeferredDownloadBody arguments
            // are passed as null.
            val body = DeferredDownloadBody(
                guideId,
                spaceUid,
                null,
                null
            )

            api.enqueueDeferredDownload(
                body,
                createFakeChromeUserAgent()
            ).execute()
        }
    }

    suspend fun getDeferredDownloads(): NetworkResult<ResponseBody> {
        return handleApi {
            api.getDeferredDownloadGuide().execute()
        }
    }
}
