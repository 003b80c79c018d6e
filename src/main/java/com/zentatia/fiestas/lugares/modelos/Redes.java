package com.zentatia.fiestas.lugares.modelos;

/**
 * A social network entry of a place: its name ("Facebook", "Instagram") and link.
 */
public class Redes {
    private String nombre;
    private String link;

    public Redes() {
    }

    public String getNombre() {
        return nombre;
    }

    public String getLink() {
        return link;
    }
}
