/*
 * Carries one news item's title, text, picture and the reference opened when it is tapped; orden
 * is stored but has no getter.
 */
package com.zentatia.fiestas.noticias.modelos;

/**
 * A news entry, mapped from a child of Constantes.JSON_NOTICIAS.
 */
public class Noticia {
    private String titulo;
    private String descripcion;
    private String imagen;
    /**
     * When this is missing, NoticiasTest expects a toast instead of an opened link.
     */
    private String referencia;
    private int orden;

    public Noticia() {
    }

    public String getTitulo() {
        return titulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getImagen() {
        return imagen;
    }

    public String getReferencia() {
        return referencia;
    }
}
