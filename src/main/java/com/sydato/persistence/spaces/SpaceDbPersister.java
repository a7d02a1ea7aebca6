/*
 * Stores spaces' rows, keyed by uid.
 */
package com.sydato.persistence.spaces;

import com.sydato.persistence.Space;

import java.util.List;

/**
 * Keeps the spaces' rows.
 */
public interface SpaceDbPersister {
    /** Stores the space, replacing the stored row of the same id. */
    void addSpace(Space space);

    void deleteSpace(String spaceUid);

    /** The stored space, or null. */
    Space getSpace(String spaceUid);

    List<Space> getSpaces();

    /**
     * Tells whether a row for the uid is stored.
     */
    boolean spaceExists(String spaceUid);
}
