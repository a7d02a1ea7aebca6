/*
 * Unchecked error for a uid with no stored space.
 */
package com.sydato.persistence.spaces;

/**
 * Thrown when a space is asked for by a uid that no stored space has.
 */
public class SpaceNotFoundException extends RuntimeException {
    public SpaceNotFoundException(String spaceUid) {
        // The message names the uid.
        super("No space stored with uid " + spaceUid);
    }
}
