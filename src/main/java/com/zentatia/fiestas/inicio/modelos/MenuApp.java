package com.zentatia.fiestas.inicio.modelos;

/**
 * One tile of the start grid, mapped from a child of Constantes.JSON_MENU.
 */
public class MenuApp {
    private String imagen;

    public MenuApp() {
    }

    public String getImagen() {
        return imagen;
    }
}
