/*
 * Builds a system notification for a single chat message, identified by channel sid and message
 * index. makeNotification starts a chain of asynchronous callbacks: ChatManager supplies the
 * client, the channel is fetched, and the code waits until the channel is fully synchronized. Only
 * then is the message fetched by index, the sender's name resolved and the notification posted. A
 * failed step ends the chain silently, because only success callbacks are handled and the
 * ChatManager error callbacks do nothing. The constructor's notificationId serves both as the
 * notification id and as the PendingIntent request code.
 */
package com.sydato.chat.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.sydato.chat.R
import com.sydato.chat.chatmanager.ChatManager
import com.sydato.chat.conversation.ConversationActivity
import com.sydato.chat.conversationlist.EmptyChannelListener
import com.sydato.chat.util.UserMetadata
import com.sydato.models.util.UserUtil
import com.sydato.persistence.buildType.Build
import com.sydato.util.NotificationChannelManager
import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ChatClient
import com.twilio.chat.Message
import com.twilio.chat.User

internal class ChatNotificationCreator(
        private val context: Context,
        private val channelSid: String,
        private val messageIndex: Long,
        private val notificationId: Int) {

    /**
     * Recurses through the listener once synchronization reaches ALL, so the message fetch only
     * runs on a fully synchronized channel.
     */
    private fun onChannelFetched(chatClient: ChatClient, channel: Channel) {
        if (channel.synchronizationStatus != Channel.SynchronizationStatus.ALL) {
            // Wait until the channel is fully synchronized before fetching the message
            channel.addListener(object : EmptyChannelListener() {
                override fun onSynchronizationChanged(channel: Channel) {
                    if (channel.synchronizationStatus == Channel.SynchronizationStatus.ALL) {
                        // Removing the listener before recursing keeps later synchronization
                        // events from starting a second fetch and posting a duplicate
                        // notification.
                        channel.removeListener(this)
                        onChannelFetched(chatClient, channel)
                    }
                }
            })
        } else {
            // Only onSuccess is overridden, so an unknown index or a failed fetch produces no
            // notification.
            channel.messages.getMessageByIndex(messageIndex, object : CallbackListener<Message>() {
                override fun onSuccess(message: Message) {
                    onMessageFetched(chatClient, channel, message)
                }
            })
        }
    }

    private fun onChatClientFetched(chatClient: ChatClient) {
        chatClient.channels.getChannel(channelSid, object : CallbackListener<Channel>() {
            override fun onSuccess(channel: Channel) {
                onChannelFetched(chatClient, channel)
            }
        })
    }

    private fun onMessageFetched(chatClient: ChatClient, channel: Channel, message: Message) {
        // Uses metadata on the member's attributes when present; otherwise falls back to the
        // subscribed user's attributes. If neither matches, no notification is shown.
        // A sender who has left the channel is shown as the anonymous user.
        val member = message.member
        if (member == null) {
            showNotification(null, message, channel.sid)
            return
        }
        val memberAttributes = member.attributes?.jsonObject
        if (memberAttributes != null && UserMetadata.matches(memberAttributes)) {
            val userMetadata = UserMetadata(memberAttributes)
            showNotification(userMetadata, message, channel.sid)
        } else {
            // The user's attributes arrive asynchronously through a subscription, so the
            // notification from this branch is posted from inside onSuccess.
            member.getAndSubscribeUser(object : CallbackListener<User>() {
                override fun onSuccess(user: User) {
                    val userAttributes = user.attributes?.jsonObject
                    if (userAttributes != null && UserMetadata.matches(userAttributes)) {
                        val userMetadata = UserMetadata(userAttributes)
                        showNotification(userMetadata, message, channel.sid)
                    }
                }
            })
        }
    }

    private fun showNotification(memberMetadata: UserMetadata?, message: Message, channelSid: String) {
        val memberName = if (memberMetadata == null) {
            context.getString(R.string.ANONYMOUS_USER)
        } else {
            UserUtil.getName(memberMetadata.firstName, memberMetadata.lastName)
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(context, NotificationChannelManager.messagesChannelId)
        builder.setContentTitle(context.getString(R.string.CHAT_PUSH_NOTIFICATION_TITLE, memberName))
        // Media messages show the IMAGE string instead of the message body.
        builder.setContentText(if (message.hasMedia()) context.getString(R.string.IMAGE) else message.messageBody)
        builder.setSmallIcon(if (Build.isNormal(context)) R.drawable.ic_g_notification else R.drawable.ic_notification_calendar)
        builder.setAutoCancel(true)
        // Using notificationId as the request code keeps the PendingIntents of different
        // notifications distinct, and FLAG_ONE_SHOT lets each one fire only once. The tap opens
        // the channel with the chat context "notification" and no guide.
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId,
                ConversationActivity.getIntent(context, channelSid, "notification", null),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE))
        // Posting again with the same notificationId replaces the earlier notification instead of
        // adding a new one.
        notificationManager.notify(notificationId, builder.build())
    }

    /**
     * Returns right away; the notification, if any, is posted later from the callbacks.
     */
    fun makeNotification() {
        ChatManager.get(context, object : ChatManager.ChatClientCallback {
            override fun onChatClient(client: ChatClient) {
                onChatClientFetched(client)
            }

            override fun onChatNotInitialized() {
                // Do nothing
            }

            override fun onError() {
                // Do nothing
            }
        })
    }
}
