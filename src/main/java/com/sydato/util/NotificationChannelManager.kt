/*
 * Declares the ids of two notification channels and registers those channels, named from string
 * resources, with the system. Posting code refers to the same id properties, so the ids and the
 * registration stay in step.
 */
package com.sydato.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * The notification channels the app posts to; createChannels registers them with the system.
 */
object NotificationChannelManager {
    /**
     * With JvmStatic, Java code reads this as a static getter on the object.
     */
    @JvmStatic
    val messagesChannelId = "messages"

    @JvmStatic
    val interactUploadsChannelId = "interact_uploads"

    @JvmStatic
    fun createChannels(context: Context) {
        // Channels exist only from API 26, and earlier versions need no registration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // High importance lets message notifications make sound and appear at once; registering an
        // existing id again does not reset settings the user changed.
        manager.createNotificationChannel(
            NotificationChannel(messagesChannelId, context.getString(R.string.NOTIFICATION_CHANNEL_MESSAGES), NotificationManager.IMPORTANCE_HIGH)
        )
        // Low importance posts upload notifications without sound.
        manager.createNotificationChannel(
            NotificationChannel(interactUploadsChannelId, context.getString(R.string.NOTIFICATION_CHANNEL_UPLOADS), NotificationManager.IMPORTANCE_LOW)
        )
    }
}
