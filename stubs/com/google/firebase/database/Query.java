/*
 * Stand-in for the Firebase Realtime Database (its server and client), which no registry serves
 * for android.support: an in-memory JSON tree in this process. Only the members the app calls.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The children of one location, ordered by key or by one child's value, and optionally only
 * those whose value equals a number.
 */
public class Query {
    final FirebaseDatabase database;
    final String path;
    private final String orderBy;
    private final Double equalTo;

    Query(FirebaseDatabase database, String path, String orderBy, Double equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child, equalTo);
    }

    public Query equalTo(double value) {
        return new Query(database, path, orderBy, value);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(new Registration(this, listener));
        return listener;
    }

    /**
     * Delivers this query's children once, as one snapshot, after the child events already
     * posted for the same data.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        LinkedHashMap<String, Object> children = matching();
        final DataSnapshot snapshot = new DataSnapshot(database, path.substring(path.lastIndexOf('/') + 1),
                children.isEmpty() ? null : children);
        FirebaseDatabase.post(() -> listener.onDataChange(snapshot));
    }

    /** Removes the listener from every query at this location. */
    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(path, listener);
    }

    private Object orderValue(Object child) {
        return orderBy != null && child instanceof Map ? ((Map<?, ?>) child).get(orderBy) : null;
    }

    /** Missing values first, then booleans, numbers, text and objects; ties by key. */
    private int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
        Object x = orderValue(a.getValue());
        Object y = orderValue(b.getValue());
        int order = Integer.compare(rank(x), rank(y));
        if (order == 0 && x instanceof Number) {
            order = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        } else if (order == 0 && (x instanceof String || x instanceof Boolean)) {
            order = ((Comparable) x).compareTo(y);
        }
        return order != 0 ? order : a.getKey().compareTo(b.getKey());
    }

    private static int rank(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2
                : value instanceof String ? 3 : 4;
    }

    /** The matching children, in this query's order. */
    @SuppressWarnings("unchecked")
    LinkedHashMap<String, Object> matching() {
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        Object node = database.read(path);
        if (node instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
                Object value = orderValue(entry.getValue());
                if (equalTo == null || value instanceof Number && ((Number) value).doubleValue() == equalTo) {
                    entries.add(entry);
                }
            }
        }
        Collections.sort(entries, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                return Query.this.compare(a, b);
            }
        });
        LinkedHashMap<String, Object> children = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : entries) {
            children.put(entry.getKey(), entry.getValue());
        }
        return children;
    }

    /** One listener on one query; refresh() posts what changed since it last looked. */
    static class Registration {
        final Query query;
        final ChildEventListener listener;
        volatile boolean active = true;
        private Map<String, Object> seen = new LinkedHashMap<>();

        Registration(Query query, ChildEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        void refresh() {
            LinkedHashMap<String, Object> now = query.matching();
            for (final Map.Entry<String, Object> old : seen.entrySet()) {
                if (!now.containsKey(old.getKey())) {
                    final DataSnapshot snapshot = snapshot(old.getKey(), old.getValue());
                    FirebaseDatabase.post(() -> { if (active) listener.onChildRemoved(snapshot); });
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> child : now.entrySet()) {
                final DataSnapshot snapshot = snapshot(child.getKey(), child.getValue());
                final String previousKey = previous;
                if (!seen.containsKey(child.getKey())) {
                    FirebaseDatabase.post(() -> { if (active) listener.onChildAdded(snapshot, previousKey); });
                } else if (!seen.get(child.getKey()).equals(child.getValue())) {
                    FirebaseDatabase.post(() -> { if (active) listener.onChildChanged(snapshot, previousKey); });
                }
                previous = child.getKey();
            }
            seen = now;
        }

        private DataSnapshot snapshot(String key, Object value) {
            return new DataSnapshot(query.database, key, value);
        }
    }
}
