/*
 * Stand-in for the Firebase Realtime Database (its server and client), which no registry serves
 * for android.support: an in-memory JSON tree in this process. Only the members the app calls.
 */
package com.google.firebase.database;

/**
 * One child as it was when the event was raised.
 */
public class DataSnapshot {
    private final FirebaseDatabase database;
    private final String key;
    private final Object value;

    DataSnapshot(FirebaseDatabase database, String key, Object value) {
        this.database = database;
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** Maps the child onto the class by property name (Gson): enums by name, lists from arrays. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : database.gson.fromJson(database.gson.toJsonTree(value), valueType);
    }
}
