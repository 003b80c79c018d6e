/*
 * Drives the messaging service directly. A new token must be stored in the Token preferences,
 * registered under register_device with the device kind and a local timestamp, and subscribed to
 * the all topic. An incoming message must be logged.
 */
package com.zentatia.fiestas;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.zentatia.fiestas.firebase.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MensajesTest extends PruebaApp {

    @Test
    public void unTokenNuevoSeGuardaRegistraYSuscribe() {
        // A zone where it is now three in the afternoon, so the date must read 15, not 03.
        TimeZone zona = TimeZone.getDefault();
        int hora = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
        // For example, at 09 GMT the offset is 15 - 9 = 6 and the zone is "GMT+06:00", where the
        // hour is 15; %+03d always gives a sign and two digits, as in +06 or -03.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 15 - hora)));
        MyFirebaseMessagingService servicio = Robolectric.setupService(MyFirebaseMessagingService.class);
        servicio.onNewToken("tok1");
        idle();
        assertEquals("tok1", servicio.getSharedPreferences("Token", Context.MODE_PRIVATE).getString("token", null));
        Map registro = leer("register_device").get("tok1");
        assertEquals("Android", registro.get("device"));
        // The hour may read 16 if the clock passes the hour between setting the zone and writing
        // the record.
        assertTrue(((String) registro.get("fecha")).matches("\\d{4}-\\d\\d-\\d\\d 1[56]:\\d\\d:\\d\\d"));
        TimeZone.setDefault(zona);
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("all"));

        servicio.onMessageReceived(new RemoteMessage(new Bundle()));
        assertEquals("Nuevo mensaje", ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);
    }
}
