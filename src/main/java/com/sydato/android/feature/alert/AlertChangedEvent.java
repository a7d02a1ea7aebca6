package com.sydato.android.feature.alert;

/**
 * Posted on the event bus when the current user's alerts changed (e.g. they were marked read), so
 * that badges and counts showing them refresh.
 */
public class AlertChangedEvent {
}
