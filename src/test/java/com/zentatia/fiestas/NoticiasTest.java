package com.zentatia.fiestas;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NoticiasTest extends PruebaApp {

    @Test
    public void noticiasPorOrdenYTocarAbreLaReferencia() {
        escribir("noticias", "{n1:{titulo:'Cierre',descripcion:'Desvíos',orden:2,referencia:'https://news.example/2'},"
                + "n2:{titulo:'Inicio',descripcion:'Todo listo',orden:1,referencia:'https://news.example/1'}}");
        iniciar();
        tocarCajon(R.id.nav_noticias);
        View primera = fila(R.id.recyclerViewNoticas, 0);
        assertEquals("Inicio", texto(primera, R.id.txtTituloNoticias));
        assertEquals("Todo listo", texto(primera, R.id.txtSubTituNoticias));
        assertEquals("Cierre", texto(fila(R.id.recyclerViewNoticas, 1), R.id.txtTituloNoticias));

        primera.findViewById(R.id.visitarNoticias).performClick();
        Intent visita = siguiente();
        assertEquals(Intent.ACTION_VIEW, visita.getAction());
        assertEquals(Uri.parse("https://news.example/1"), visita.getData());
    }
}
