/*
 * Keeps a record of this install's messaging token. When a new token arrives, it is stored in
 * private shared preferences. It is then written to the database under register_device, keyed by
 * the token, together with the label "Android" and the current local time, and the device is
 * subscribed to the "all" topic. Incoming messages are only logged.
 */
package com.zentatia.fiestas.firebase;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zentatia.fiestas.modelosglobal.RegistrarUsuario;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseIIDService";
    /**
     * Produces the registration timestamp in year-month-day form with a 24-hour clock, using the
     * device's default locale.
     */
    private SimpleDateFormat df_input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private DatabaseReference mDatabase;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.i(TAG, "Nuevo mensaje");
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        SharedPreferences.Editor sharedPrefsEdit = getApplicationContext().getSharedPreferences("Token", MODE_PRIVATE).edit();
        sharedPrefsEdit.putString("token", s);
        sharedPrefsEdit.apply();
        // mDatabase is assigned here, before writeNewUser, which dereferences it; calling
        // writeNewUser first would throw a NullPointerException.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        writeNewUser(s);
    }

    private void writeNewUser(String token) {
        Date now = new Date();
        RegistrarUsuario usuario = new RegistrarUsuario("Android", df_input.format(now));
        // Because the entry is keyed by the token, receiving the same token again overwrites its
        // entry instead of adding a second one.
        mDatabase.child("register_device").child(token).setValue(usuario);
        FirebaseMessaging.getInstance().subscribeToTopic("all");
    }
}
