/*
 * Resolves the data file and builds MenuActivity through create, start, resume and visibility,
 * letting pending work run. It can open the section named by the seccion property through
 * onNavigationItemSelectedPublic, then prints the toolbar title in brackets and walks the decor
 * view for texts.
 */
package com.zentatia.fiestas;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentatia.fiestas.menu.vistas.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric hosts the app here. Run as
 * mvn -q -B test -Dtest=Lanzador [-Dseccion=menu|01..06]
 * It starts MenuActivity on stubs/database.json, opens the section and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Lanzador {

    @Test
    public void iniciar() {
        // Keeps any firebase.database given on the command line, so another data file can be used.
        if (System.getProperty("firebase.database") == null) {
            System.setProperty("firebase.database", "stubs/database.json");
        }
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        PruebaApp.idle();
        String seccion = System.getProperty("seccion");
        if (seccion != null) {
            activity.onNavigationItemSelectedPublic(seccion);
            PruebaApp.idle();
        }
        System.out.println("[" + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle() + "]");
        imprimir(activity.getWindow().getDecorView());
    }

    private static void imprimir(View view) {
        // Walks the view tree depth first and prints each shown, non-empty TextView in tree order;
        // hidden or empty texts and other leaves print nothing.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                imprimir(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
