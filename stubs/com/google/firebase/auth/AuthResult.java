// Stand-in for Firebase Authentication (not served here): the result of a sign-in, the signed-in user.
package com.google.firebase.auth;

/**
 * The real interface also has getCredential and getAdditionalUserInfo.
 */
public interface AuthResult {
    FirebaseUser getUser();
}
