/*
 * Source of unique ids for new rows of synced tables.
 */
package com.sydato.persistence.migration;

/**
 * Makes ids for new synced rows that no other device will make.
 */
public interface GUIDGenerator {
    String getRandom();
}
