/*
 * Before each test, seeds three places with orden 2, 1 and 3 and opens Lugares from the drawer.
 * The tests check row order and texts, which network icon each row shows and what it opens, live
 * updates after the background, the icon reset on rebinding, and the address link to maps.
 */
package com.zentatia.fiestas;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LugaresTest extends PruebaApp {

    @Before
    public void abrirLugares() {
        escribir("lugares", "{l1:{nombre:'Malecón',descripcion:'Paseo',direccion:'Carrera 1',orden:2,"
                + "redes:[{nombre:'Instagram',link:'https://social.example/ig'}]},"
                + "l2:{nombre:'Plaza',descripcion:'Centro',direccion:'Calle 7',orden:1,latitud:11.5,longitud:-74.25,"
                + "redes:[{nombre:'Facebook',link:'https://social.example/fb'}]},"
                + "l3:{nombre:'Muelle',orden:3}}");
        iniciar();
        tocarCajon(R.id.nav_lugares);
    }

    /**
     * Takes the expected View visibility constants for the Facebook and Instagram icons of one
     * row.
     */
    private void iconos(View fila, int facebook, int instagram) {
        assertEquals(facebook, fila.findViewById(R.id.imgFacebook).getVisibility());
        assertEquals(instagram, fila.findViewById(R.id.imgInstagran).getVisibility());
    }

    @Test
    public void lugaresPorOrdenConSusRedes() {
        // Plaza has orden 1, so it is row 0 even though l1 comes first by key; Malecón (2) and
        // Muelle (3) follow.
        View plaza = fila(R.id.recyclerViewLugares, 0);
        assertEquals("Plaza", texto(plaza, R.id.txtTituloLugares));
        assertEquals("Centro", texto(plaza, R.id.txtSubTituloLugar));
        assertEquals("Calle 7", texto(plaza, R.id.txtDireccionLugar));
        assertEquals("Malecón", texto(fila(R.id.recyclerViewLugares, 1), R.id.txtTituloLugares));
        iconos(plaza, View.VISIBLE, View.GONE);
        iconos(fila(R.id.recyclerViewLugares, 1), View.GONE, View.VISIBLE);
        // Muelle has no redes at all, so both icons must be gone.
        iconos(fila(R.id.recyclerViewLugares, 2), View.GONE, View.GONE);

        plaza.findViewById(R.id.imgFacebook).performClick();
        assertEquals(Uri.parse("https://social.example/fb"), siguiente().getData());
        fila(R.id.recyclerViewLugares, 1).findViewById(R.id.imgInstagran).performClick();
        assertEquals(Uri.parse("https://social.example/ig"), siguiente().getData());
    }

    @Test
    public void sigueEnVivoTrasElFondo() {
        alFondoYEscribir("lugares/l4", "{nombre:'Faro',orden:4}");
        assertEquals("Faro", texto(fila(R.id.recyclerViewLugares, 3), R.id.txtTituloLugares));
    }

    @Test
    public void unaFilaRecicladaNoGuardaIconosViejos() {
        RecyclerView lista = activity.findViewById(R.id.recyclerViewLugares);
        RecyclerView.ViewHolder plaza = lista.findViewHolderForAdapterPosition(0);
        // Rebinding Plaza's holder to Muelle's position must hide the Facebook icon Plaza left
        // visible, so each bind has to set both visibilities.
        lista.getAdapter().bindViewHolder(plaza, 2);
        iconos(plaza.itemView, View.GONE, View.GONE);
    }

    @Test
    public void laDireccionAbreMapasOAvisa() {
        // Only Plaza has coordinates, and its address is expected to pass them on as
        // "11.5,-74.25".
        comprobarMapas(fila(R.id.recyclerViewLugares, 0).findViewById(R.id.clicDireccion), "11.5,-74.25");
    }
}
