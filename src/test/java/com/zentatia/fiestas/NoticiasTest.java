/*
 * Checks the news list: rows are sorted by orden with their texts, and tapping a row's link starts
 * a view intent for its referencia. The loading dialog must close when there is no news, and a
 * toast replaces the intent when referencia is missing.
 */
package com.zentatia.fiestas;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zentatia.fiestas.noticias.vistas.NoticiasFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NoticiasTest extends PruebaApp {

    @Test
    public void noticiasPorOrdenYTocarAbreLaReferencia() {
        escribir("noticias", "{n1:{titulo:'Cierre',descripcion:'Desvíos',orden:2,referencia:'https://news.example/2'},"
                + "n2:{titulo:'Inicio',descripcion:'Todo listo',orden:1,referencia:'https://news.example/1'}}");
        iniciar();
        tocarCajon(R.id.nav_noticias);
        // n2 has orden 1, so Inicio is the first row although n1 comes first by key.
        View primera = fila(R.id.recyclerViewNoticas, 0);
        assertEquals("Inicio", texto(primera, R.id.txtTituloNoticias));
        assertEquals("Todo listo", texto(primera, R.id.txtSubTituNoticias));
        assertEquals("Cierre", texto(fila(R.id.recyclerViewNoticas, 1), R.id.txtTituloNoticias));

        Intent visita = new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/1"));
        instalar(visita, "com.example.browser");
        primera.findViewById(R.id.visitarNoticias).performClick();
        // filterEquals compares action, data, type, component and categories and ignores extras.
        assertTrue(visita.filterEquals(siguiente()));
    }

    @Test
    public void sinNoticiasCierraLaCargaYSinReferenciaAvisa() {
        iniciar();
        tocarCajon(R.id.nav_noticias);
        // Nothing was seeded, so the empty load alone must close the dialog.
        assertFalse(((NoticiasFragment) contenido()).dialog.isShowing());

        alFondoYEscribir("noticias/n1", "{titulo:'Sin enlace',orden:1}");
        fila(R.id.recyclerViewNoticas, 0).findViewById(R.id.visitarNoticias).performClick();
        assertNull(siguiente());
        assertEquals("No se puede abrir esta noticia", ShadowToast.getTextOfLatestToast());
    }
}
