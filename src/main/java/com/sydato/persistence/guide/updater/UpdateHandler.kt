/*
 * Forwards guide-update events to a listener on the thread this Handler is bound to. Each sendOn
 * method puts one marker key, plus two counts for progress, into a Message bundle, and
 * handleMessage acts on whichever key is present. When an update finishes, it clears image and
 * manifest caches and the guide scope, writes back the last-open date taken at construction,
 * reinitializes the guide set, reschedules alarms and then tells the listener. The context is held
 * weakly, so the steps that need it are skipped once it is gone.
 */
package com.sydato.persistence.guide.updater

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message

import com.sydato.persistence.AlarmUpdater
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.BundlePersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideUtil
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.guideset.guide.Guide
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoTools

import java.lang.ref.WeakReference

import org.joda.time.DateTime

class UpdateHandler(private val guide: Guide,
                    context: Context,
                    private val eventReminderReceiver: Class<out BroadcastReceiver>,
                    private val activeUpdateListener: UpdateController.UpdateControllerListener) : Handler() {

    /**
     * With a weak reference the handler does not keep the context alive.
     */
    private val context = WeakReference(context)
    private val guideId = guide.guideId.toLong()
    /**
     * Read before the update runs and written back in onFinished.
     */
    private val downloadDate: DateTime = GuideUtil.getLastOpenDate(context, guide)

    private val NO_UPDATE_KEY = "NO_UPDATES"
    private val PROGRESS_UPDATE_KEY = "UPDATING"
    private val TOTAL_KEY = "TOTAL"
    private val PROGRESS_KEY = "PROGRESS"
    private val FINISHED_KEY = "FINISHED"
    private val ERROR_KEY = "ERROR"
    private val UPDATED_STARTED_KEY = "UPDATE_STARTED"
    private val APP_UPDATED_NEEDED_KEY = "APP_UPDATE_NEEDED"

    private fun createMessage(key: String): Message {
        val message = Message()
        val bundle = Bundle()
        // The value "true" is never read; only the key's presence matters.
        bundle.putString(key, "true")
        message.data = bundle
        return message
    }

    /**
     * Keys are checked in this order and the first one present wins; a bundle with none of them is
     * ignored.
     */
    override fun handleMessage(msg: Message) {
        val bundle = msg.data
        if (bundle.containsKey(NO_UPDATE_KEY)) {
            activeUpdateListener.onNoUpdateAvailable(guideId)
        } else if (bundle.containsKey(PROGRESS_UPDATE_KEY)) {
            // getInt returns 0 for a missing key.
            val progress = bundle.getInt(PROGRESS_KEY)
            val total = bundle.getInt(TOTAL_KEY)
            activeUpdateListener.onProgress(guideId, progress, total)
        } else if (bundle.containsKey(FINISHED_KEY)) {
            onFinished()
        } else if (bundle.containsKey(ERROR_KEY)) {
            activeUpdateListener.onError(guideId)
        } else if (bundle.containsKey(UPDATED_STARTED_KEY)) {
            activeUpdateListener.onUpdateStarted(guideId)
        } else if (bundle.containsKey(APP_UPDATED_NEEDED_KEY)) {
            activeUpdateListener.onAppUpdateNeeded()
        }
    }


    private fun onFinished() {
        val context = this.context.get()

        // The Picasso cache is cleared only while the context is alive.
        if (context != null) PicassoTools.clearCache(Picasso.with(context))

        // clear manifest cache
        BundlePersistence.clearManifestCache(guide.productIdentifier)
        // The manifest cache and guide scope are cleared even when the context is gone.
        Persistence.clearGuideScope(guide.productIdentifier)

        context?.let { ctx ->
            GuideUtil.setGuideLastOpenDate(ctx, guide, downloadDate)
            GuideSet.reInitialize(ctx, BaseSessionState.getInstance(), eventReminderReceiver)

            val alarmUpdater = AlarmUpdater(ctx, eventReminderReceiver, guideId.toInt())
            alarmUpdater.update()
        }

        // The listener is told the update finished whether or not the context survived.
        activeUpdateListener.onFinished(guideId)
    }

    fun sendOnNoUpdateAvailable() {
        sendMessage(createMessage(NO_UPDATE_KEY))
    }

    fun sendOnProgress(progress: Int, total: Int) {
        val message = createMessage(PROGRESS_UPDATE_KEY)
        // message.data is the bundle set in createMessage, so these counts go in next to the
        // marker key.
        message.data.putInt(PROGRESS_KEY, progress)
        message.data.putInt(TOTAL_KEY, total)
        sendMessage(message)
    }

    fun sendOnFinished() {
        sendMessage(createMessage(FINISHED_KEY))
    }

    fun sendOnError() {
        sendMessage(createMessage(ERROR_KEY))
    }

    fun sendOnUpdatedStarted() {
        sendMessage(createMessage(UPDATED_STARTED_KEY))
    }

    fun sendOnAppUpdateNeeded() {
        sendMessage(createMessage(APP_UPDATED_NEEDED_KEY))
    }
}
