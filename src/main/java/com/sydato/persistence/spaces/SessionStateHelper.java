/*
 * Reports whether someone is signed in.
 */
package com.sydato.persistence.spaces;

/**
 * Tells whether someone is signed in.
 */
public interface SessionStateHelper {
    boolean isUserLoggedIn();
}
