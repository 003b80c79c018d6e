/*
 * Stand-in for Firebase Cloud Messaging, which no registry serves for android.support. The push
 * service sends nothing here. Only the members the app calls.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * A received push message and its data.
 */
public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
