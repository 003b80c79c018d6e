/*
 * Stand-in for the Firebase Realtime Database (its server and client), which no registry serves
 * for android.support: an in-memory JSON tree in this process. Only the members the app calls.
 */
package com.google.firebase.database;

/**
 * A location in the tree; paths are slash-separated, the root is "".
 */
public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError databaseError, DatabaseReference databaseReference);
    }

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public DatabaseReference push() {
        return child(database.pushKey());
    }

    /** Stores the value by its properties; null removes this location. */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public void setValue(Object value, final CompletionListener listener) {
        setValue(value);
        FirebaseDatabase.post(() -> listener.onComplete(null, this));
    }

    public FirebaseDatabase getDatabase() {
        return database;
    }
}
