/*
 * Random UUIDs as new row ids.
 */
package com.sydato.persistence.migration;

import java.util.UUID;

/**
 * Random (version 4) UUIDs as ids of new synced rows.
 */
public class UUIDGenerator implements GUIDGenerator {
    @Override
    public String getRandom() {
        // Gives the 36-character hyphenated form of a random UUID.
        return UUID.randomUUID().toString();
    }
}
