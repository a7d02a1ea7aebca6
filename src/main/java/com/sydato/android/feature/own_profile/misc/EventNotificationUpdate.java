/*
 * Declares an empty public class that has no fields and no methods.
 */
package com.sydato.android.feature.own_profile.misc;

public class EventNotificationUpdate {
}
