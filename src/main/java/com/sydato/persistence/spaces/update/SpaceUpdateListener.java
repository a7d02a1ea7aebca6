package com.sydato.persistence.spaces.update;

import com.sydato.persistence.Space;

/**
 * Told how a check for a newer copy of a space ended.
 */
public interface SpaceUpdateListener {
    /** The stored space was replaced by the server's newer copy. */
    void onSpaceUpdated(Space space, Space updatedSpace);

    /** The stored space stays: it is current, or the check or download failed. */
    void onSpaceNotUpdated(Space space);
}
