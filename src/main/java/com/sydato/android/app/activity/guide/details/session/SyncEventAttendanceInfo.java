/*
 * Background task that refreshes one GuideEvent's capacity, registered count and waitlist flag
 * from LegacyAccountApi. It then saves the event to the guide's database and posts it on EventBus.
 * task() does the network and database work. action adapts the Task callback to a subclass-defined
 * action(LISTENER) and drops the Void input.
 */
package com.sydato.android.app.activity.guide.details.session;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.sydato.android.network.LegacyAccountApi;
import com.sydato.android.thread.Task;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.rest.ApiUtil;

public abstract class SyncEventAttendanceInfo<LISTENER> implements Task<LISTENER, Void> {

    private final LegacyAccountApi api;
    /**
     * Taken from the event in the constructor and used in task() to pick the guide's database.
     */
    private final long guideId;

    protected final GuideEvent event;

    public SyncEventAttendanceInfo(Context context, GuideEvent event) {
        this.api = ApiUtil.newApi(context, LegacyAccountApi.class);
        this.event = event;
        this.guideId = event.getGuideId().intValue();
    }

    @Override
    public final void action(LISTENER callback, Void input) {
        action(callback);
    }

    protected abstract void action(LISTENER callback);

    @Override
    public Void task() {
        EventLimitedSync eventInfo = api.getEventStatus(String.valueOf(event.getId()));
        // A null response leaves the event and the database untouched and posts nothing.
        if (eventInfo != null) {
            event.setMaxCapacity(eventInfo.getMaxCapacity());
            event.setRegisteredAttendees(eventInfo.getRegisteredUsers());
            event.setWaitlist(eventInfo.isWaitlist());

            // The event is changed in place, so callers holding it see the new values even before
            // it is saved.
            Persistence.GUIDE_SESSION.get(guideId).getGuideEventDao().updateInTx(event);
            // Posted after the database update, so subscribers that reload the event see the
            // stored values.
            EventBus.getDefault().post(event);
        }
        return null;
    }
}
