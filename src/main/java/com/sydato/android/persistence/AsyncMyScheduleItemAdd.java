/*
 * Background task that adds a session to the user's schedule or re-shows an item that has an id.
 * doInBackground saves the item with its alert lead time, registers the session, updates the alert
 * alarm and activity feed, optionally syncs, and then posts a MyScheduleUpdateEvent on the
 * EventBus. Whether the item has an id decides the path. The item, event and provider are fixed at
 * construction, when the DAO is also opened from a new GuidebookDatabase session.
 */
package com.sydato.android.persistence;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.sydato.android.app.activity.guide.details.session.EventRegistration;
import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent;
import com.sydato.android.app.receiver.EventAlertAlarm;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.android.util.FeedUtil;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.persistence.MyScheduleItemWrapper;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.migration.GuideProvider;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * AsyncTask to add a my schedules item
 */
public class AsyncMyScheduleItemAdd extends AsyncTask<Void, Void, Void> {

    private final Context context;

    private final MyScheduleItemDao myScheduleItemDao;

    private final MyScheduleItem myScheduleItem;

    private final GuideEvent event;

    private final GuideProvider guideProvider;

    private final int alertValue;

    /**
     * When true, doInBackground skips both sync calls; the five-argument constructor leaves it
     * false.
     */
    private boolean shouldSkipSync = false;

    /**
     * Convenience form that keeps syncing enabled.
     */
    public AsyncMyScheduleItemAdd(Context context, @NonNull MyScheduleItem myScheduleItem,
                                  @NonNull GuideEvent guideEvent, @NonNull GuideProvider provider,
                                  int alertValue) {
        this(context, myScheduleItem, guideEvent, provider, alertValue, false);
    }

    public AsyncMyScheduleItemAdd(Context context, @NonNull MyScheduleItem myScheduleItem,
                                  @NonNull GuideEvent guideEvent, @NonNull GuideProvider provider,
                                  int alertValue, boolean shouldSkipSync) {
        this.context = context;
        this.myScheduleItem = myScheduleItem;
        this.event = guideEvent;
        this.guideProvider = provider;
        // The DAO is created on the calling thread, before the task runs.
        this.myScheduleItemDao = new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao();
        this.alertValue = alertValue;
        this.shouldSkipSync = shouldSkipSync;
    }

    @Override
    protected Void doInBackground(Void... params) {
        EventRegistration eventRegistration = new EventRegistration();
        // Stays 0 on the existing-id path, so only an insert result of -1 on the new-item path can
        // skip the alarm below.
        Long id = 0L;

        // A non-null id takes the re-show path: the item is unhidden and saved again, and its old
        // alarm is cancelled.
        if (myScheduleItem.getId() != null) {
            // unhide item
            myScheduleItem.setHidden(false);

            // Set the prior based on what the user selected.
            myScheduleItem.setPrior(TimeUnit.MINUTES.toMillis(alertValue));

            // register the session for the event
            eventRegistration.registerSession(myScheduleItem, event);

            // updated hidden bit in persistence
            myScheduleItemDao.insertOrReplace(myScheduleItem);

            // update the hidden bit without syncing
            new MyScheduleItemWrapper(
                    context,
                    BaseSessionState.getInstance(),
                    EventAlertAlarm.class,
                    myScheduleItem)
                    .setHiddenNoSync(false);

            // The old alarm is cancelled here and, because id is still 0, created again below with
            // the new alert value.
            ScheduleUtil.cancelEventAlertAlarm(
                    context,
                    event.getId(),
                    event.getName(),
                    guideProvider.getProductIdentifier());
        } else {
            // alertValue is in minutes, so a value of 15 gives a prior of 900000 ms.
            myScheduleItem.setPrior(TimeUnit.MINUTES.toMillis(alertValue));

            // register the session for the event
            eventRegistration.registerSession(myScheduleItem, event);

            id = myScheduleItemDao.insertOrReplace(myScheduleItem);

            // set prior based on what was received
            new MyScheduleItemWrapper(
                    context,
                    BaseSessionState.getInstance(),
                    EventAlertAlarm.class,
                    myScheduleItem)
                    .setMinutesPriorNoSync(alertValue);
        }

        // A result of -1 from insertOrReplace skips only alarm creation; the feed, sync and event
        // steps below still run.
        if (id != -1) {
            ScheduleUtil.createEventAlertAlarm(
                    context,
                    alertValue,
                    event,
                    guideProvider.getProductIdentifier(),
                    guideProvider.getGuideId(),
                    false);
        }

        // publish local activity
        FeedUtil.addMyScheduleSessionId(
                context,
                myScheduleItem.getId().intValue());

        // Unless the flag is set, a positive alert value triggers a two-way sync, otherwise only a
        // downward sync.
        if (!shouldSkipSync) {
            if (alertValue > 0) {
                // sync up/down the prior value if there is one
                ScheduleUtil.syncUpDown(
                        context,
                        BaseSessionState.getInstance());
            } else {
                // just sync down since we don't have a prior
                ScheduleUtil.syncDown(
                        context,
                        BaseSessionState.getInstance());
            }
        }

        // Posted from the background thread once every step above has finished.
        EventBus.getDefault().post(new MyScheduleUpdateEvent());

        return null;
    }
}
