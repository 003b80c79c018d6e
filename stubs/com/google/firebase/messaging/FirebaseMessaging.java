/*
 * Stand-in for Firebase Cloud Messaging, which no registry serves for android.support. The push
 * service sends nothing here. Only the members the app calls.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Records the topics this install is subscribed to.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public Set<String> getSubscribedTopics() {
        return topics;
    }
}
