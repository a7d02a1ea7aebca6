/*
 * Loads one session row from a downloaded guide's own content database and sets its dates in the
 * guide's time zone. The guide is found in GuideSet by the provider's guide id; every missing link
 * along the way ends in null instead of an exception.
 */
package com.sydato.persistence.migration;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * Reads sessions from the downloaded guide's content database.
 */
public class DaoGuideEventProvider implements GuideEventProvider {
    private final Context context;
    private final Class<? extends BroadcastReceiver> eventAlarmReceiver;

    public DaoGuideEventProvider(Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        this.context = context;
        this.eventAlarmReceiver = eventAlarmReceiver;
    }

    @Override
    public GuideEvent getGuideEvent(GuideProvider guideProvider, long eventId) {
        // exists() is checked first because the provider's other getters need a downloaded guide;
        // a null GuideSet means no guides are loaded.
        if (!guideProvider.exists() || GuideSet.get() == null) {
            return null;
        }
        Guide guide = GuideSet.get().getDownloadedWithId(guideProvider.getGuideId());
        if (guide == null) {
            return null;
        }
        // load looks the session up by primary key and gives null when no row has that id.
        GuideEvent event = guide.getDatabase(context).getSession().getGuideEventDao().load(eventId);
        if (event != null) {
            // initDates runs only on a found row, with the provider's time zone, so the returned
            // session's dates are in the guide's local zone.
            event.initDates(guideProvider.getDateTimeZone());
        }
        return event;
    }
}
