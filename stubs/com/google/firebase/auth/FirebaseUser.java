// Stand-in for Firebase Authentication (not served here): a signed-in user, named by its uid.
package com.google.firebase.auth;

/**
 * Has only a uid; the real user also gives email, display name and ID tokens.
 */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
