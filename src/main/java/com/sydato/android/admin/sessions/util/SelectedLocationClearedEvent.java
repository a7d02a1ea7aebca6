package com.sydato.android.admin.sessions.util;

/**
 * Posted when the location picker's selected row is cleared.
 */
public class SelectedLocationClearedEvent {
}
