package com.sydato.android.feature.alert;

/**
 * Posted on the event bus when a push notification for the current user (a message, an alert or
 * an invitation) arrived, so that the notification badge refreshes with an animation.
 */
public class EventNotificationPushReceived {
}
