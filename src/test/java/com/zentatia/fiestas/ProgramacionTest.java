/*
 * Before each test, seeds three days and opens Programación: an inactive Friday with two events,
 * an active Saturday with an empty item list, and a completed Sunday with no items. The tests
 * check timeline texts and markers, live updates and the empty load, the detail or a warning on
 * tap, event order and artists, directions, and sharing.
 */
package com.zentatia.fiestas;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.vipulasri.timelineview.TimelineView;
import com.zentatia.fiestas.programacion.vistas.DetalleFragment;
import com.zentatia.fiestas.programacion.vistas.ProgramacionFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProgramacionTest extends PruebaApp {

    @Before
    public void abrirProgramacion() {
        escribir("programacion", "{d1:{estado:'INACTIVE',otro:'Viernes',descripcion:'Desfile',items:["
                + "{titulo:'B',hora:'8 PM',lugar:'Plaza',orden:2,latitud:1.5,longitud:-2.5,artistas:['Banda','Coro']},"
                + "{titulo:'A',hora:'7 PM',lugar:'Iglesia',orden:1,artistas:[]}]},"
                + "d2:{estado:'ACTIVE',otro:'Sábado',descripcion:'Danza',items:[]},"
                + "d3:{estado:'COMPLETED',otro:'Domingo',descripcion:'Por anunciar'}}");
        iniciar();
        tocarCajon(R.id.nav_programacion);
    }

    private void tocarDia(int posicion) {
        fila(R.id.recyclerViewProgramacion, posicion).findViewById(R.id.cardViewPrograma).performClick();
        idle();
    }

    /**
     * Returns the drawable resource the row's timeline marker was created from, as Robolectric's
     * shadow records it.
     */
    private int marcador(int posicion) {
        TimelineView vista = fila(R.id.recyclerViewProgramacion, posicion).findViewById(R.id.time_marker);
        return shadowOf(vista.getMarker()).getCreatedFromResId();
    }

    @Test
    public void laLineaDeTiempoMuestraCadaDiaConSuMarcador() {
        View dia = fila(R.id.recyclerViewProgramacion, 0);
        assertEquals("Viernes", texto(dia, R.id.text_timeline_date));
        assertEquals("Desfile", texto(dia, R.id.text_timeline_title));
        // Each estado picks a marker: INACTIVE gives the inactive one, ACTIVE the active one, and
        // COMPLETED the plain ic_marker.
        assertEquals(R.drawable.ic_marker_inactive, marcador(0));
        assertEquals(R.drawable.ic_marker_active, marcador(1));
        assertEquals(R.drawable.ic_marker, marcador(2));
    }

    @Test
    public void sigueEnVivoTrasElFondoYSinDiasCierraLaCarga() {
        alFondoYEscribir("programacion/d4", "{estado:'ACTIVE',otro:'Lunes',descripcion:'Cierre'}");
        // The day written while in the background must appear as the fourth row.
        assertEquals("Cierre", texto(fila(R.id.recyclerViewProgramacion, 3), R.id.text_timeline_title));

        // Deleting the whole programme and reopening the section checks that a load with no days
        // still closes the loading dialog.
        escribir("programacion", null);
        tocarCajon(R.id.nav_programacion);
        assertFalse(((ProgramacionFragment) contenido()).dialog.isShowing());
    }

    @Test
    public void unDiaConItemsAbreElDetalleYUnoSinItemsAvisa() {
        // Sunday has no items, so tapping it keeps the list and shows the "Ups!" warning instead
        // of the detail.
        tocarDia(2);
        assertTrue(contenido() instanceof ProgramacionFragment);
        assertTrue(pantalla().contains("Ups!"));

        tocarDia(0);
        assertTrue(contenido() instanceof DetalleFragment);
    }

    @Test
    public void elDetalleVaPorOrdenYMuestraLosArtistas() {
        tocarDia(0);
        View primero = fila(R.id.recyclerViewDetalle, 0);
        View segundo = fila(R.id.recyclerViewDetalle, 1);
        // A has orden 1 and B orden 2, so A comes first although B is listed first in the data.
        assertEquals("A", texto(primero, R.id.txtNombreEvento));
        assertEquals("7 PM", texto(primero, R.id.txtHora));
        TextView lugar = primero.findViewById(R.id.txtLugar);
        assertEquals("Iglesia", lugar.getText().toString());
        assertTrue((lugar.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // A has an empty artist list, so its button is hidden; B has two artists, so its button
        // shows.
        assertEquals(View.GONE, primero.findViewById(R.id.verArtistas).getVisibility());
        assertEquals(View.VISIBLE, segundo.findViewById(R.id.verArtistas).getVisibility());

        segundo.findViewById(R.id.verArtistas).performClick();
        idle();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ListView artistas = dialogo.findViewById(R.id.aartistasList);
        // The dialog lists B's artists in their stored order.
        assertEquals(2, artistas.getAdapter().getCount());
        assertEquals("Banda", artistas.getAdapter().getItem(0));
        assertEquals("Coro", artistas.getAdapter().getItem(1));
    }

    @Test
    public void comoLlegarVaAMapasOAvisaYCompartirEnviaElEvento() {
        tocarDia(0);
        View evento = fila(R.id.recyclerViewDetalle, 1);
        // Only B has coordinates, and they are expected as "1.5,-2.5".
        comprobarMapas(evento.findViewById(R.id.openmaps), "1.5,-2.5");

        evento.findViewById(R.id.compartirevento).performClick();
        // The share goes through a chooser whose wrapped intent holds text built from title, place
        // and hour, each line ending in a space before the newline.
        Intent compartir = siguiente().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Evento: B \nLugar: Plaza \nHora: 8 PM", compartir.getStringExtra(Intent.EXTRA_TEXT));
    }
}
