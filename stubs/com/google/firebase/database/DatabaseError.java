/*
 * Stand-in for the Firebase Realtime Database (its server and client), which no registry serves
 * for android.support: an in-memory JSON tree in this process. Only the members the app calls.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message, null);
    }
}
