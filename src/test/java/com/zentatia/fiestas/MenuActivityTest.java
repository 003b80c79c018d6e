/*
 * Checks drawer navigation in MenuActivity: each section replaces the content, sets its title and
 * checked item, and back returns to the start grid. The programme detail shows an up arrow that
 * acts as back, sharing opens a chooser without leaving the section, and every drawer title
 * carries the custom typeface span.
 */
package com.zentatia.fiestas;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.view.Menu;
import android.widget.ImageButton;

import com.zentatia.fiestas.envivo.vistas.EnvivoFragment;
import com.zentatia.fiestas.historia.HistoriaFragment;
import com.zentatia.fiestas.inicio.vistas.InicioFragment;
import com.zentatia.fiestas.lugares.vistas.LugaresFragment;
import com.zentatia.fiestas.momentos.vistas.MomentosFragment;
import com.zentatia.fiestas.noticias.vistas.NoticiasFragment;
import com.zentatia.fiestas.programacion.vistas.DetalleFragment;
import com.zentatia.fiestas.programacion.vistas.ProgramacionFragment;
import com.zentatia.fiestas.utilidades.CustomTypefaceSpan;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MenuActivityTest extends PruebaApp {

    private Menu cajon() {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    private boolean flechaArriba() {
        // True while the action bar shows its home button as an up arrow.
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void cadaSeccionReemplazaElContenidoYAtrasVuelveAlInicio() {
        // Lists that show a loading dialog get a child each, which closes it.
        escribir("", "{programacion:{d:{estado:'ACTIVE'}},momentos_app:{m:{estado:1,fecha:'x'}},noticias:{n:{orden:1}}}");
        iniciar();
        int[] items = {R.id.nav_programacion, R.id.nav_vivo, R.id.nav_momentos, R.id.nav_lugares,
                R.id.nav_noticias, R.id.nav_historia};
        Class<?>[] fragmentos = {ProgramacionFragment.class, EnvivoFragment.class, MomentosFragment.class,
                LugaresFragment.class, NoticiasFragment.class, HistoriaFragment.class};
        String[] titulos = {"Programación", "En vivo", "Momentos", "Lugares", "Noticias", "Historia"};
        // The item, fragment class and title arrays must line up by index, and back after each
        // section must return to InicioFragment so the next item starts from the grid.
        for (int i = 0; i < items.length; i++) {
            tocarCajon(items[i]);
            assertEquals(fragmentos[i], contenido().getClass());
            assertEquals(titulos[i], titulo());
            assertTrue(cajon().findItem(items[i]).isChecked());
            // Only one drawer item may be checked, so nav_menu must lose its check.
            assertFalse(cajon().findItem(R.id.nav_menu).isChecked());

            activity.onBackPressed();
            idle();
            assertTrue(contenido() instanceof InicioFragment);
            assertEquals("Menú", titulo());
        }
    }

    @Test
    public void elDetalleMuestraLaFlechaQueActuaComoAtras() {
        escribir("programacion", "{d1:{estado:'ACTIVE',otro:'Viernes',descripcion:'Uno',items:[{titulo:'A',orden:1,artistas:[]}]}}");
        iniciar();
        tocarCajon(R.id.nav_programacion);
        // The arrow is hidden on the programme list and appears only once a day's detail is open.
        assertFalse(flechaArriba());
        fila(R.id.recyclerViewProgramacion, 0).findViewById(R.id.cardViewPrograma).performClick();
        idle();
        assertTrue(contenido() instanceof DetalleFragment);
        assertTrue(flechaArriba());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar draws its up arrow as an ImageButton child, so clicking each ImageButton
        // presses it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
        assertTrue(contenido() instanceof ProgramacionFragment);
        // Pressing the arrow must pop back to the list and hide the arrow again.
        assertFalse(flechaArriba());
    }

    @Test
    public void compartirAbreElSelectorYDejaLaSeccion() {
        iniciar();
        tocarCajon(R.id.nav_lugares);
        Fragment lugares = contenido();
        // Sharing must not replace the content, so the same Lugares fragment and title have to
        // remain afterwards.
        tocarCajon(R.id.nav_share);
        Intent selector = siguiente();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        // The chooser wraps the real share intent, whose text is the app's store page address.
        Intent compartir = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.zentatia.fiestas",
                compartir.getStringExtra(Intent.EXTRA_TEXT));
        assertSame(lugares, contenido());
        assertEquals("Lugares", titulo());
    }

    @Test
    public void losTitulosDelCajonLlevanLaFuente() {
        iniciar();
        for (int i = 0; i < cajon().size(); i++) {
            Spanned titulo = (Spanned) cajon().getItem(i).getTitle();
            CustomTypefaceSpan[] spans = titulo.getSpans(0, titulo.length(), CustomTypefaceSpan.class);
            // There must be exactly one span per title, and it must reach the last character, so
            // the whole title is drawn in the font.
            assertEquals(1, spans.length);
            assertEquals(titulo.length(), titulo.getSpanEnd(spans[0]));
        }
    }
}
