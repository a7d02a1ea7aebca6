/*
 * Tracks, per guide id, which guides have a newer version available and fans out update events to
 * the listeners registered for that guide. checkForUpdate asks the server for version info and
 * records a PendingUpdate when one exists; that PendingUpdate carries activeUpdateListener, so the
 * later update run reports progress, completion and errors back here. The single instance must be
 * set with init before getInstance is used.
 */
package com.sydato.persistence.updatemanager

import androidx.annotation.VisibleForTesting

import com.sydato.persistence.guide.updater.UpdateApi
import com.sydato.persistence.guide.updater.UpdateController
import com.sydato.persistence.guide.updater.VersionCheckHandler
import com.sydato.persistence.guideset.guide.Guide

class UpdateManager (private val updateApi: UpdateApi) {

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface UpdateManagerListener {
        open fun onUpdateAvailable(pendingUpdate: PendingUpdate) {}
        open fun onUpdateComplete() {}
        open fun onNoAvailableUpdate() {}
        open fun onError() {}
        open fun onProgress(progress: Int, total: Int) {}
    }

    companion object {

        /**
         * Reading this through getInstance before init has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var updateManager: UpdateManager

        @JvmStatic
        fun getInstance(): UpdateManager = updateManager


        @JvmStatic
        fun init(updateApi: UpdateApi) {
            updateManager = UpdateManager(updateApi)
        }

    }

    /**
     * One timestamp shared by all guides, so an accepted check for any guide holds back unforced
     * checks for every guide until the interval passes.
     */
    private var timeOfLastCheck: Long = 0
    private val listenerMap = mutableMapOf<Long, MutableSet<UpdateManagerListener>>()
    /**
     * Keeps the latest available update per guide id so listeners registered later still receive
     * it; removed whenever no update is pending any more.
     */
    private val pendingUpdates = mutableMapOf<Long, PendingUpdate>()
    private val UPDATE_CHECK_DEBOUNCE_INTERVAL: Long = 1000 * 15 // 15 seconds

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val activeUpdateListener = object : UpdateController.UpdateControllerListener {
        override fun onNoUpdateAvailable(guideId: Long) { noUpdateAvailable(guideId) }
        // A started update clears the pending entry, the same as having none available.
        override fun onUpdateStarted(guideId: Long) { onNoUpdateAvailable(guideId) }
        override fun onFinished(guideId: Long) { updateComplete(guideId) }
        // Listeners get onNoAvailableUpdate first and then onError, since the pending entry is
        // cleared before the error is passed on.
        override fun onError(guideId: Long) {
            onNoUpdateAvailable(guideId)
            this@UpdateManager.onError(guideId)
        }
        override fun onProgress(guideId: Long, progress: Int, total: Int) { progress(guideId, progress, total) }
        override fun onAppUpdateNeeded() {}
    }
    
    private fun noUpdateAvailable(guideId: Long) {
        pendingUpdates.remove(guideId)
        // toList() iterates over a copy, so a listener may unregister itself from inside its
        // callback without disturbing the loop.
        listenerMap[guideId]?.toList()?.forEach { listener ->
            listener.onNoAvailableUpdate()
        }
    }

    private fun onError(guideId: Long){
        listenerMap[guideId]?.toList()?.forEach { listener ->
            listener.onError()
        }
    }

    private fun progress(guideId: Long, progress: Int, total: Int) {
        listenerMap[guideId]?.toList()?.forEach { listener ->
            listener.onProgress(progress, total)
        }
    }

    private fun updateAvailable(guideId: Long, pendingUpdate: PendingUpdate) {
        pendingUpdates[guideId] = pendingUpdate

        listenerMap[guideId]?.toList()?.forEach { listener ->
            listener.onUpdateAvailable(pendingUpdate)
        }
    }

    private fun updateComplete(guideId: Long) {
        // Listeners receive onNoAvailableUpdate before onUpdateComplete.
        noUpdateAvailable(guideId)
        listenerMap[guideId]?.toList()?.forEach { listener ->
            listener.onUpdateComplete()
        }
    }

    /**
     * Checking for update is debounced to UPDATE_CHECK_DEBOUNCE_INTERVAL
     */
    @JvmOverloads
    fun checkForUpdate(guide: Guide, spaceUid: String, shouldForceCheck: Boolean = false) {

        val listener =  object : VersionCheckHandler.Listener {
            override fun onUpdateAvailable(updateVersion: Int) {
                val update = createUpdateIntent(guide.productIdentifier, spaceUid, updateVersion)
                updateAvailable(guide.guideId.toLong(), update)
            }

            override fun onNoUpdateAvailable() { noUpdateAvailable(guide.guideId.toLong()) }
            // A failed version check is treated like no update, clearing any pending entry.
            override fun onError() { noUpdateAvailable(guide.guideId.toLong()) }
        }

        val now = System.currentTimeMillis()

        // Example: after a check accepted at 0 ms, a call at 10,000 ms does nothing since 10,000 <
        // 15,000; a call at 15,000 ms or a forced one goes through and resets the timer.
        if (shouldForceCheck || now - timeOfLastCheck >= UPDATE_CHECK_DEBOUNCE_INTERVAL) {
            timeOfLastCheck = now
            updateApi.getVersionInfo(guide.productIdentifier).enqueue(VersionCheckHandler(guide.summary!!, listener))
        }
    }

    @JvmOverloads
    fun createUpdateIntent(productIdentifier: String, spaceUid: String, updateVersion: Int? = null): PendingUpdate {
        return PendingUpdate(productIdentifier, spaceUid, activeUpdateListener, updateVersion)
    }

    fun registerListener(guideId: Long, updateManagerListener: UpdateManagerListener) {
        // A listener registered after an update was found is told about it at once, before being
        // added.
        pendingUpdates[guideId]?.let { updateManagerListener.onUpdateAvailable(it) }
        if (listenerMap.containsKey(guideId)) {
            // Being a set, registering an equal listener twice keeps a single entry.
            listenerMap[guideId]?.add(updateManagerListener)
        } else {
            listenerMap[guideId] = mutableSetOf(updateManagerListener)
        }
    }

    fun unregisterListener(guideId: Long, updateManagerListener: UpdateManagerListener) {
        listenerMap[guideId]?.remove(updateManagerListener)
    }
}
