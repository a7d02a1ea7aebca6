/*
 * Rebuilds the reminder alarms for one guide's saved schedule items. Both methods load
 * MyScheduleItem rows for a guide id through a new greenDAO session and cancel each row's alert
 * through ScheduleReminderUtil. update() then re-creates an alert only when the guide exists, the
 * event is found through the GuideEventProvider and its reminder is still ahead. Each method ends
 * by handling the ad-hoc schedule alarms for the receiver. The guide id comes from the
 * GuideProvider, and cancelAll() falls back to the id given to the constructor.
 */
package com.sydato.persistence;

import org.greenrobot.greendao.query.QueryBuilder;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.migration.DaoGuideEventProvider;
import com.sydato.persistence.migration.GuideEventProvider;
import com.sydato.persistence.migration.GuideGuideProvider;
import com.sydato.persistence.migration.GuideProvider;
import com.sydato.persistence.util.ScheduleReminderUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * This class deletes all the alarms associated with a guide, and then
 * re-creates any necessary ones.
 *
 * Can be instantiated two ways: just a guide Id, or a GuideProvider.
 */
public class AlarmUpdater {
    private Context context;
    private GuideProvider guideProvider;
    private Class<? extends BroadcastReceiver> receiver;
    private GuideEventProvider guideEventProvider;
    /**
     * Set only by the id-based constructor; otherwise it stays 0, which cancelAll() falls back to
     * when the provider reports a negative id.
     */
    private int guideId;

    public AlarmUpdater(Context context, Class<? extends BroadcastReceiver> receiver, GuideProvider guideProvider) {
        this.context = context;
        this.receiver = receiver;
        this.guideProvider = guideProvider;
        // Both constructors build the event provider the same way and differ only in where the
        // guide comes from.
        this.guideEventProvider = new DaoGuideEventProvider(context, receiver);
    }

    public AlarmUpdater(Context context, Class<? extends BroadcastReceiver> receiver, int guideId) {
        this.context = context;
        this.receiver = receiver;
        // Wraps the downloaded guide with this id; update() reads the id back from this provider
        // rather than from the guideId field.
        this.guideProvider = new GuideGuideProvider(GuideSet.get().getDownloadedWithId(guideId));
        this.guideEventProvider = new DaoGuideEventProvider(context, receiver);
        this.guideId = guideId;
    }

    public void cancelAll() {
        // If reading the provider's id throws, the stack trace is printed and guideId keeps its
        // previous value.
        try {
            // If this guide provider doesn't have a guide id (negative), use the local guideId instead
            int guideIdFromProvider = guideProvider.getGuideId();
            // For example, a provider returning -1 with a constructor id of 42 queries guide 42,
            // while a provider returning 7 overwrites guideId with 7.
            guideId = (guideIdFromProvider < 0) ? guideId : guideIdFromProvider;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This query matches every row of the guide, hidden ones included, unlike the query in
        // update().
        DaoSession daoSession = new GuidebookDatabase(context).newAppSession();
        MyScheduleItemDao myScheduleItemDao = daoSession.getMyScheduleItemDao();
        QueryBuilder<MyScheduleItem> queryBuilder = myScheduleItemDao.queryBuilder();
        queryBuilder.where(MyScheduleItemDao.Properties.GuideId.eq(guideId));
        List<MyScheduleItem> myScheduleItems = queryBuilder.list();

        for (MyScheduleItem myScheduleItem : myScheduleItems) {
            ScheduleReminderUtil.cancelEventAlertAlarm(
                    context,
                    receiver,
                    myScheduleItem.getId(),
                    null,
                    null
            );
        }

        // Ad-hoc alarms are cancelled for the receiver as a whole, with no guide id passed.
        ScheduleReminderUtil.cancelAdHocScheduleAlarms(context, receiver);
    }

    /**
     * Unlike cancelAll(), this method takes the guide id straight from guideProvider, with no
     * fallback to the local field.
     */
    public void update() {
        // get all alerts for guide, cancel them
        DaoSession daoSession = new GuidebookDatabase(context).newAppSession();
        MyScheduleItemDao myScheduleItemDao = daoSession.getMyScheduleItemDao();
        QueryBuilder<MyScheduleItem> queryBuilder = myScheduleItemDao.queryBuilder();
        queryBuilder.where(
                queryBuilder.and(
                        MyScheduleItemDao.Properties.GuideId.eq(guideProvider.getGuideId()),
                        MyScheduleItemDao.Properties.Hidden.eq(false)
                )
        );
        List<MyScheduleItem> myScheduleItems = queryBuilder.list();

        // Each visible row is cancelled first, so a row that is skipped below is left with no
        // alert.
        for (MyScheduleItem myScheduleItem : myScheduleItems) {
            // cancel alert
            ScheduleReminderUtil.cancelEventAlertAlarm(context, receiver, myScheduleItem.getId(), null, null);

            // skip if the guide doesn't exist
            if (!guideProvider.exists()) {
                // Because this check comes after the cancel, a missing guide still gets its alerts
                // removed but none rebuilt.
                continue;
            }

            GuideEvent guideEvent = guideEventProvider.getGuideEvent(guideProvider, myScheduleItem.getId());

            // An alert is rebuilt only if the event is found and isReminderInFuture accepts it for
            // the guide's time zone and the row's prior value.
            if (guideEvent == null || !ScheduleReminderUtil.isReminderInFuture(guideEvent, guideProvider.getDateTimeZone(), myScheduleItem.getPrior())) {
                // skip events whose reminder is not in the future
                continue;
            }

            // getPrior() is in milliseconds; for example, 900000 ms becomes 15 minutes, which is
            // then narrowed to int for the alarm call.
            long prior = TimeUnit.MILLISECONDS.toMinutes(myScheduleItem.getPrior());

            // The event's dates are set up in the guide's time zone only after the future check,
            // just before the alarm is built from them.
            guideEvent.initDates(guideProvider.getDateTimeZone());

            // The Guide is looked up again for each row, by the provider's id, and passed along
            // with the product identifier.
            Guide guide = GuideSet.get().getDownloadedWithId(guideProvider.getGuideId());

            ScheduleReminderUtil.createEventAlertAlarm(
                    context,
                    receiver,
                    (int)prior,
                    guideEvent,
                    guideProvider.getProductIdentifier(),
                    guide,
                    false
            );
        }

        // Ad-hoc alarms are refreshed once, after every schedule row has been handled.
        ScheduleReminderUtil.updateAdHocScheduleAlarms(context, receiver);
    }
}
