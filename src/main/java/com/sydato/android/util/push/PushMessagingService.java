/*
 * Reads everything from the message's data map. A guide id and an inbox id first queue an
 * UpdateMessages fetch; then a notification is built on the messages channel. Its tap target is
 * the own profile's alerts page when a user is signed in, and otherwise the router's intent for
 * the link. After notifying, the service posts an EventNotificationPushReceived on the default
 * EventBus.
 */
package com.sydato.android.util.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sydato.android.R;
import com.sydato.android.controller.UpdateMessages;
import com.sydato.android.feature.alert.EventNotificationPushReceived;
import com.sydato.android.feature.own_profile.view.OwnProfileActivity;
import com.sydato.android.feature.own_profile.view.OwnProfilePagerAdapter;
import com.sydato.persistence.Push;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.NotificationChannelManager;
import com.sydato.util.router.UriLauncher;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * The app's messaging service: a push on one of the channels that Push subscribes becomes a
 * notification that opens its gb:// link (for a signed-in user through the alerts of the own
 * profile, which launches it with GbUrlLauncher), and the bell hears of it. A guide message's push
 * (with its guide and inbox) fetches that inbox's new messages. A new token subscribes the
 * channels again.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String gbUrl = data.get("gb_url");
        String guideId = data.get("guide_id");
        String inboxId = data.get("inbox_id");

        // Both ids are needed; a push with only one of them fetches nothing.
        if (guideId != null && inboxId != null) {
            try {
                UpdateMessages.fromGuideId(Integer.parseInt(guideId), Integer.parseInt(inboxId), this).queue();
            } catch (UpdateMessages.GuideNotFoundException e) {
                // the guide is not on this device: its inbox is fetched when it is downloaded
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationChannelManager.getMessagesChannelId())
                .setSmallIcon(R.drawable.ic_g_notification)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("message"))
                .setAutoCancel(true);
        // With no user signed in and no link there is no content intent, so a tap only dismisses
        // the notification.
        Intent open = GlobalsUtil.CURRENT_USER != null
                ? OwnProfileActivity.getIntentForNotification(this, OwnProfilePagerAdapter.PAGE_ALERTS, gbUrl)
                : TextUtils.isEmpty(gbUrl) ? null : UriLauncher.getIntent(gbUrl, this);
        if (open != null) {
            // The service is not an activity, so the screen it starts needs a task of its own.
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Recent Android versions require PendingIntents to declare mutability;
            // FLAG_UPDATE_CURRENT puts this intent's extras into a matching existing one.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        // A guide message's notification has the message's id, which the message screen clears.
        String messageId = data.get("id");
        // The cast keeps the low 32 bits, so id 4294967297 gives 1. Without an id, pushes with the
        // same link share an id and replace each other; String.valueOf turns a null link into
        // "null".
        int notificationId = messageId != null ? (int) Long.parseLong(messageId) : String.valueOf(gbUrl).hashCode();
        // From Android 8 on, the channel must exist before a notification can be posted to it.
        NotificationChannelManager.createChannels(this);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, builder.build());

        EventBus.getDefault().post(new EventNotificationPushReceived());
    }

    @Override
    public void onNewToken(String token) {
        Push.get().onNewRegID(token);
    }
}
