/*
 * Contract for asking who the signed-in user is and whether anyone is.
 */
package com.sydato.persistence;

import com.sydato.models.User;

/**
 * Tells who is signed in.
 */
public interface CurrentUserProvider {
    /** The signed-in user, or null. */
    User getCurrentUser();

    boolean userLoggedIn();
}
