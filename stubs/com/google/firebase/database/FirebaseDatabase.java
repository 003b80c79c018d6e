/*
 * Stand-in for the Firebase Realtime Database (its server and client), which no registry serves
 * for android.support: an in-memory JSON tree in this process. Only the members the app calls.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One tree per process. It starts as the content of the JSON file named by the system property
 * firebase.database, or empty. Values are kept as Gson reads JSON: maps, lists, strings, doubles
 * and booleans; a write replaces the maps on its path instead of changing them, so what a
 * listener has seen stays as it was.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final Gson gson = new Gson();
    private Object root;
    private final List<Query.Registration> registrations = new ArrayList<>();
    private long lastPush;

    private FirebaseDatabase() {
        String file = System.getProperty("firebase.database");
        if (file != null) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                root = gson.fromJson(reader, Object.class);
            } catch (IOException e) {
                throw new DatabaseException("Cannot read " + file, e);
            }
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String key : keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    synchronized void write(String path, Object value) {
        Object plain = value == null ? null : gson.fromJson(gson.toJsonTree(value), Object.class);
        root = with(root, keys(path), 0, plain);
        for (Query.Registration registration : new ArrayList<>(registrations)) {
            registration.refresh();
        }
    }

    /** A copy of node with value at keys[i..]; empty maps are dropped, as Firebase keeps none. */
    @SuppressWarnings("unchecked")
    private static Object with(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) {
            return value;
        }
        Map<String, Object> copy = node instanceof Map
                ? new LinkedHashMap<>((Map<String, Object>) node) : new LinkedHashMap<String, Object>();
        Object child = with(copy.get(keys[i]), keys, i + 1, value);
        if (child == null) {
            copy.remove(keys[i]);
        } else {
            copy.put(keys[i], child);
        }
        return copy.isEmpty() ? null : copy;
    }

    private static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    /** Increasing and of fixed width, so each pushed key sorts after every earlier one. */
    synchronized String pushKey() {
        lastPush = Math.max(System.currentTimeMillis() * 1000, lastPush + 1);
        return String.format(Locale.ROOT, "-%019d", lastPush);
    }

    synchronized void listen(Query.Registration registration) {
        registrations.add(registration);
        registration.refresh();
    }

    synchronized void unlisten(String path, ChildEventListener listener) {
        for (Query.Registration registration : new ArrayList<>(registrations)) {
            if (registration.listener == listener && registration.query.path.equals(path)) {
                registration.active = false;
                registrations.remove(registration);
            }
        }
    }

    /** Events reach the app on the main looper, never inside the call that caused them. */
    static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
