/*
 * Exposes the two values sync compares: edited for resolving conflicts and received for
 * versioning.
 */
package com.sydato.greendaosync;

/**
 * A greenDAO entity that takes part in sync. Edited is the wall-clock time of the last local
 * change; received is the sync version the row carries (0 when it never came from the server).
 */
public interface GreenDaoSyncable {
    Long getEdited();

    Long getReceived();
}
