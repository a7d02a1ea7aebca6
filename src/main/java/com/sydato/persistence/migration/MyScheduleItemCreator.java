/*
 * Builds one MyScheduleItem from a session, its guide and a reminder lead time. Each call to
 * toMyScheduleItem makes a new item, with the edit time taken from the timestamp provider at that
 * moment. The version fills the received field, so the item counts as already at that sync
 * version.
 */
package com.sydato.persistence.migration;

import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.sync.syncables.TimestampProvider;

import java.util.concurrent.TimeUnit;

/**
 * Makes the My Schedule entry of a session: keyed by the session's id, visible, with its reminder
 * the given number of minutes before the start, and stamped with the schedule version.
 */
public class MyScheduleItemCreator {
    private final int minutesPrior;
    private final GuideEvent event;
    private final GuideProvider guideProvider;
    private final TimestampProvider timestampProvider;
    private final long version;

    public MyScheduleItemCreator(int minutesPrior, GuideEvent event, GuideProvider guideProvider,
                                 TimestampProvider timestampProvider, long version) {
        this.minutesPrior = minutesPrior;
        this.event = event;
        this.guideProvider = guideProvider;
        this.timestampProvider = timestampProvider;
        this.version = version;
    }

    public MyScheduleItem toMyScheduleItem() {
        MyScheduleItem item = new MyScheduleItem();
        // The session id becomes the item id, so a session has at most one My Schedule entry.
        item.setId(event.getId());
        item.setGuideId(guideProvider.getGuideId());
        item.setProductIdentifier(guideProvider.getProductIdentifier());
        // Stored as milliseconds: 15 minutes prior becomes 900000.
        item.setPrior(TimeUnit.MINUTES.toMillis(minutesPrior));
        item.setHidden(false);
        // Edited is the provider's current timestamp and received is the passed version, so both
        // are set on the new item.
        item.setEdited(timestampProvider.getTimestamp());
        item.setReceived(version);
        return item;
    }
}
