/*
 * Each call reads System.currentTimeMillis, so the values follow any change to the device clock.
 */
package com.sydato.sync;

import com.sydato.sync.syncables.TimestampProvider;

/**
 * The device clock, in milliseconds since the epoch.
 */
public class SystemTimestampProvider implements TimestampProvider {
    @Override
    public long getTimestamp() {
        return System.currentTimeMillis();
    }
}
