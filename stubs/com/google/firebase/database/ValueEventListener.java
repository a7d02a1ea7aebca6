// Stand-in for the Firebase Realtime Database (not served here): a listener on the value at a path
// of the in-memory database.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
