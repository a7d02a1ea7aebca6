/*
 * Holds what is needed to start one guide update later and, on request, assembles the update
 * pipeline for it: the guide is found in GuideSet by product identifier, an UpdateHandler is built
 * around the given listener, and UpdateController performs the update and returns whether it
 * started.
 */
package com.sydato.persistence.updatemanager

import android.content.BroadcastReceiver
import android.content.Context

import com.sydato.persistence.guide.updater.UpdateApi
import com.sydato.persistence.guide.updater.UpdateController
import com.sydato.persistence.guide.updater.UpdateHandler
import com.sydato.persistence.guideset.GuideSet
import com.sydato.rest.rest.RetrofitProvider

class PendingUpdate(
        private val productIdentifier: String,
        private val spaceUid: String,
        private val activeUpdateListener: UpdateController.UpdateControllerListener,
        val updateVersion: Int?
) {
    /**
     * Starts the update for this guide and space.
     */
    fun launchBackgroundUpdate(context: Context, eventAlarmReceiver: Class<out BroadcastReceiver>): Boolean {
        val updateApi = RetrofitProvider.newBuilderApi(UpdateApi::class.java)
        // Throws NullPointerException if no guide in GuideSet has this product identifier.
        val guide = GuideSet.get()[productIdentifier]!!
        val updateHandler = UpdateHandler(guide, context, eventAlarmReceiver, activeUpdateListener)
        return UpdateController(guide, spaceUid, context, eventAlarmReceiver, updateHandler).startUpdate(updateApi)
    }

}
