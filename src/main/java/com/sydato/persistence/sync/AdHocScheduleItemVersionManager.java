/*
 * Sync version tracking for ad hoc schedule items.
 */
package com.sydato.persistence.sync;

/**
 * Sync versions of the ad hoc schedule items table.
 */
public class AdHocScheduleItemVersionManager extends SyncVersionManager {
    public AdHocScheduleItemVersionManager() {
        // Key under which this table's versions are kept.
        super("AD_HOC_SCHEDULE_ITEM");
    }
}
