/*
 * Stand-in for the Firebase Realtime Database (its server and client), which no registry serves
 * for android.support: an in-memory JSON tree in this process. Only the members the app calls.
 */
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
