// Stand-in for the Firebase Realtime Database (not served here): why a listener was cancelled. The
// in-memory database cancels none, so none is made; the type is there for ValueEventListener.
package com.google.firebase.database;

/**
 * The real class also has getDetails and toException.
 */
public class DatabaseError {
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
