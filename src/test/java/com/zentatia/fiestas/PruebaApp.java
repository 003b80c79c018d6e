/*
 * Base for Robolectric tests that start MenuActivity on a tall screen and drive it as a user
 * would. Each test begins with the whole database emptied and ends with the activity paused,
 * stopped and destroyed and Glide torn down, so no data, activity or image loader carries over to
 * the next test. Helpers write JSON into the database, read children back through a child
 * listener, tap drawer items and gather shown texts. Each helper that can post work to the main
 * looper ends with idle(), so posted database events and UI work have run before a test asserts.
 * Call iniciar() before any helper that uses activity or controller.
 */
package com.zentatia.fiestas;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.zentatia.fiestas.menu.vistas.MenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts MenuActivity as the app does, on data each test writes into the database stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class PruebaApp {
    protected ActivityController<MenuActivity> controller;
    protected MenuActivity activity;

    @Before
    public void vaciarBase() {
        // The database is one instance per process, so without this write the previous test's
        // data, or the file it was loaded from, would still be there; null at the root removes
        // every child.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        idle();
    }

    @After
    public void cerrar() {
        if (controller != null) {
            // controller stays null when a test never called iniciar().
            controller.pause().stop().destroy();
        }
        idle();
        // Runs after idle() so callbacks posted during destroy finish first, then resets Glide's
        // global instance for the next test.
        Glide.tearDown();
    }

    /** Bounded, so that a loading dialog left spinning (it posts frames forever) hangs no test or start. */
    protected static void idle() {
        // Runs at most 10000 queued tasks, one at a time, stopping early once the main looper has
        // nothing left.
        for (int i = 0; i < 10000 && !shadowOf(getMainLooper()).isIdle(); i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
    }

    /** Sends the app to the background, writes there, and brings it back. */
    protected void alFondoYEscribir(String path, String json) {
        // The write happens while the activity is stopped, so what the test sees after resume is
        // what the activity picks up on coming back.
        controller.pause().stop();
        escribir(path, json);
        controller.start().resume();
        idle();
    }

    protected static void escribir(String path, String json) {
        // Gson turns the JSON into maps, lists, strings, doubles and booleans, so a number such as
        // 3 is stored as 3.0.
        FirebaseDatabase.getInstance().getReference(path).setValue(new Gson().fromJson(json, Object.class));
    }

    /** The children under path, read through a listener as the app reads them. */
    protected static Map<String, Map> leer(String path) {
        // Insertion order keeps the order in which onChildAdded arrives, which is the children's
        // order in the query.
        final Map<String, Map> hijos = new LinkedHashMap<>();
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference(path);
        ChildEventListener listener = new ChildEventListener() {
            public void onChildAdded(DataSnapshot s, String p) { hijos.put(s.getKey(), s.getValue(Map.class)); }
            public void onChildChanged(DataSnapshot s, String p) { }
            public void onChildRemoved(DataSnapshot s) { }
            public void onChildMoved(DataSnapshot s, String p) { }
            public void onCancelled(DatabaseError e) { }
        };
        ref.addChildEventListener(listener);
        // Adding the listener only posts the onChildAdded events to the main looper; without this
        // idle() the map would come back empty.
        idle();
        ref.removeEventListener(listener);
        return hijos;
    }

    protected MenuActivity iniciar() {
        // setup() takes the activity through create, start, resume and becoming visible.
        controller = Robolectric.buildActivity(MenuActivity.class).setup();
        activity = controller.get();
        // Delivers the database events posted while the activity was starting.
        idle();
        return activity;
    }

    /** Taps a drawer item, as a user does. */
    protected void tocarCajon(int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // performIdentifierAction fires the drawer's item listener as a tap would.
        idle();
    }

    protected Fragment contenido() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contenido_menu);
    }

    protected String titulo() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    protected View fila(int lista, int posicion) {
        // The row must already be laid out; otherwise findViewHolderForAdapterPosition returns
        // null.
        return ((RecyclerView) activity.findViewById(lista)).findViewHolderForAdapterPosition(posicion).itemView;
    }

    protected static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }

    /** The texts shown on the screen, alerts over the window included. */
    protected List<String> pantalla() {
        List<String> textos = new ArrayList<>();
        juntar(activity.getWindow().getDecorView(), textos);
        return textos;
    }

    private static void juntar(View view, List<String> textos) {
        // Only visible TextViews count; a hidden ViewGroup is still walked, but its children fail
        // isShown().
        if (view instanceof TextView && view.isShown()) {
            textos.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                juntar(((ViewGroup) view).getChildAt(i), textos);
            }
        }
    }

    protected Intent siguiente() {
        // Each started intent is returned once and then consumed; null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Without Maps the button toasts; once Maps resolves it, the button opens navigation to q. */
    protected void comprobarMapas(View boton, String q) {
        boton.performClick();
        // Before any app can handle the intent, the click starts nothing and only shows the toast.
        assertNull(siguiente());
        assertEquals("No se tiene instalado la aplicación de mapas", ShadowToast.getTextOfLatestToast());

        Intent mapa = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + q + "&avoid=tf"))
                .setPackage("com.google.android.apps.maps");
        instalar(mapa, "com.google.android.apps.maps");
        boton.performClick();
        // filterEquals compares action, data, type, package, component and categories, not extras.
        assertTrue(mapa.filterEquals(siguiente()));
    }

    /** Installs an app, in the named package, that handles the intent. */
    protected void instalar(Intent intent, String paquete) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = paquete;
        info.activityInfo.name = "App";
        // After this, the package manager resolves the intent to this package, so code that checks
        // for a handler finds one.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
