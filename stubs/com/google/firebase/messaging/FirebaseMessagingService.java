/*
 * Stand-in for Firebase Cloud Messaging, which no registry serves for android.support. The push
 * service sends nothing here. Only the members the app calls.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The base of the app's push service; like the real one, its callbacks do nothing.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
