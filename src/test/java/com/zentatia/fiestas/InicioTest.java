/*
 * Checks the start grid against the menu_server data. The grid has three columns and one tile per
 * child, and tiles are added, changed and removed as the data changes, also after the app goes to
 * the background. Each tile opens the section of its key, and an unknown key does nothing.
 */
package com.zentatia.fiestas;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zentatia.fiestas.inicio.vistas.InicioFragment;
import com.zentatia.fiestas.lugares.vistas.LugaresFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class InicioTest extends PruebaApp {

    private RecyclerView grilla() {
        return activity.findViewById(R.id.recyclerDashboard);
    }

    private void tocarBaldosa(int posicion) {
        fila(R.id.recyclerDashboard, posicion).findViewById(R.id.imgDashboard).performClick();
        idle();
    }

    @Test
    public void iniciaEnLaGrillaConUnaBaldosaPorHijoEnVivo() {
        escribir("menu_server", "{'01':{imagen:'a'},'02':{imagen:'b'}}");
        iniciar();
        assertEquals("Menú", titulo());
        assertTrue(contenido() instanceof InicioFragment);
        assertEquals(3, ((GridLayoutManager) grilla().getLayoutManager()).getSpanCount());
        assertEquals(2, grilla().getAdapter().getItemCount());

        escribir("menu_server/06", "{imagen:'c'}");
        idle();
        assertEquals(3, grilla().getAdapter().getItemCount());

        // The fourth tile must still arrive after the app has gone to the background, so the grid
        // keeps following the data.
        alFondoYEscribir("menu_server/05", "{imagen:'d'}");
        assertEquals(4, grilla().getAdapter().getItemCount());
    }

    @Test
    public void baldosaAbreLaSeccionDeSuClaveYUnaDesconocidaNada() {
        escribir("menu_server", "{'02':{imagen:'b'},'99':{imagen:'x'}}");
        iniciar();
        InicioFragment inicio = (InicioFragment) contenido();
        // Position 1 holds key 99, which maps to no section, so the same fragment and title must
        // remain.
        tocarBaldosa(1);
        assertSame(inicio, contenido());
        assertEquals("Menú", titulo());

        // Position 0 holds key 02, which opens Lugares.
        tocarBaldosa(0);
        assertTrue(contenido() instanceof LugaresFragment);
        assertEquals("Lugares", titulo());
    }

    @Test
    public void cambioReenlazaSuBaldosaYBorradoLaQuita() {
        escribir("menu_server", "{'01':{imagen:'a'},'02':{imagen:'b'},'03':{imagen:'c'}}");
        iniciar();
        final List<String> avisos = new ArrayList<>();
        grilla().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeChanged(int inicio, int cuantos) { avisos.add("cambio " + inicio); }
            public void onItemRangeRemoved(int inicio, int cuantos) { avisos.add("quitado " + inicio); }
        });
        // Changing one field of 02 must report a change at position 1 only, not a full reload;
        // deleting 01 must then report a removal at position 0.
        escribir("menu_server/02/imagen", "'b2'");
        idle();
        escribir("menu_server/01", null);
        idle();
        assertEquals("[cambio 1, quitado 0]", avisos.toString());
        assertEquals(2, grilla().getAdapter().getItemCount());
        // After the removal 02 sits at position 0, so its tile must still open Lugares: the key
        // moves with the tile.
        tocarBaldosa(0);
        assertEquals("Lugares", titulo());
    }
}
