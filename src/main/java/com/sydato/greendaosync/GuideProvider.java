/*
 * Lets GreenDaoDataStore load the stored copy of an incoming row by its key.
 */
package com.sydato.greendaosync;

/**
 * Gives the primary key of a synced row.
 */
public interface GuideProvider<K> {
    K getId();
}
