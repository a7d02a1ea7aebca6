/*
 * Reports whether a user is signed in, and that user's id.
 */
package com.sydato.android.billing;

/** The signed-in user, whose id a ping carries. */
public interface BillingUserProvider {
    boolean isLoggedIn();

    String getUserId();
}
