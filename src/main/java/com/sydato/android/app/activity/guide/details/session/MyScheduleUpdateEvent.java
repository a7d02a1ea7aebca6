package com.sydato.android.app.activity.guide.details.session;

import com.sydato.util.eventbus.Event;

/**
 * Posted after the user's My Schedule changed (a session added, removed, or its reminder set), so
 * the views that show it read it again.
 */
public class MyScheduleUpdateEvent extends Event {
}
