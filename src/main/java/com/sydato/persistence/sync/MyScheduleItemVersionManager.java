/*
 * Stores My Schedule sync versions under keys built from MY_SCHEDULE_ITEM.
 */
package com.sydato.persistence.sync;

/**
 * Sync versions of the My Schedule table.
 */
public class MyScheduleItemVersionManager extends SyncVersionManager {
    public MyScheduleItemVersionManager() {
        super("MY_SCHEDULE_ITEM");
    }
}
