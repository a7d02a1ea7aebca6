/*
 * Loads a guide's interests on a background thread and hands them to a listener on the main
 * thread. doInBackground runs loadInterests, which first fills interestsList from the
 * InterestCache when the cache was checked within the last minute. It then calls the remote API in
 * every case. A non-null response replaces both the cache contents and the list, while a null body
 * or an IOException keeps whatever the cache supplied, or an empty list. onPostExecute passes the
 * result to the listener.
 */
package com.sydato.attendees.interest

import android.content.Context
import android.os.AsyncTask
import com.sydato.attendees.AttendeesApi
import com.sydato.crashlogger.CrashLogger
import com.sydato.models.Interest
import com.sydato.persistence.cache.InterestCache
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit
import timber.log.Timber

class InterestHelper(
    private val context: Context,
    private val listener: Listener
) : AsyncTask<Void?, Void?, List<Interest>>() {

    private val api: AttendeesApi = RetrofitProvider.newBuilderApi(AttendeesApi::class.java)
    private var interestsList: List<Interest> = Collections.emptyList()

    /**
     * Null when no current guide id exists, which turns every cache step below into a no-op.
     */
    private val interestCache: InterestCache? = createInterestCache()

    private val DATA_UPDATE_INTERVAL_MS: Long = TimeUnit.MINUTES.toMillis(1)

    private val threadName: String = "InterestHelper"

    private fun createInterestCache(): InterestCache? {
        val guideId = GlobalsUtil.GUIDE?.guideId?.toString()
        return guideId?.let { InterestCache(context, it) }
    }

    private fun cacheInterests(list: List<Interest>?) {
        if (list.isNullOrEmpty()) {
            return
        }

        // New entries are written only if clearing the old ones succeeds, but the check time is
        // updated either way.
        val cleared = interestCache?.deleteAll(true) ?: false
        if (cleared) {
            interestCache?.write(list)
        }
        interestCache?.updateLastTimeChecked()
    }

    private fun loadInterests() {
        // A fresh cache does not skip the network call; its list is the fallback if that call
        // fails or returns null.
        if (interestCache != null && shouldLoadFromCache(interestCache.lastTimeChecked)) {
            interestsList = loadInterestsFromCache()
        }

        try {
            val callInterests = api.getInterests(GlobalsUtil.GUIDE_ID.toString())

            val interestLoadedList = callInterests.execute().body() as? List<Interest>
            if (interestLoadedList != null) {
                cacheInterests(interestLoadedList)
                interestsList = interestLoadedList
            } else {
                CrashLogger.log("Null interests")
            }
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    private fun loadInterestsFromCache(): List<Interest> {
        val guideInterests =
            if (interestCache != null && interestCache.count() > 0) {
                interestCache.readAll()
            } else {
                Collections.emptyList()
            }
        if (guideInterests != null) {
            return guideInterests
        }
        return Collections.emptyList()
    }

    // The cache counts as fresh when it was checked less than DATA_UPDATE_INTERVAL_MS ago
    private fun shouldLoadFromCache(lastTimeChecked: Long): Boolean {
        // Zero means never checked. Checked 30 s ago: 30000 < 60000 gives true; checked 90 s ago
        // gives false.
        return lastTimeChecked != 0L && System.currentTimeMillis() - lastTimeChecked < DATA_UPDATE_INTERVAL_MS
    }


    interface Listener {
        fun onInterestDataFetched(interests: List<Interest>)
    }

    override fun doInBackground(vararg params: Void?): List<Interest>? {
        Thread.currentThread().name = threadName

        loadInterests()
        return interestsList
    }

    override fun onPostExecute(result: List<Interest>?) {
        super.onPostExecute(result)
        // A null result skips the listener.
        result?.let(listener::onInterestDataFetched)
    }
}
