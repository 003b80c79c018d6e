package com.zentatia.fiestas;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.zentatia.fiestas.firebase.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MensajesTest extends PruebaApp {

    @Test
    public void unTokenNuevoSeGuardaRegistraYSuscribe() {
        MyFirebaseMessagingService servicio = Robolectric.setupService(MyFirebaseMessagingService.class);
        servicio.onNewToken("tok1");
        idle();
        assertEquals("tok1", servicio.getSharedPreferences("Token", Context.MODE_PRIVATE).getString("token", null));
        Map registro = leer("register_device").get("tok1");
        assertEquals("Android", registro.get("device"));
        assertTrue(((String) registro.get("fecha")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("all"));

        servicio.onMessageReceived(new RemoteMessage(new Bundle()));
        assertEquals("Nuevo mensaje", ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);
    }
}
