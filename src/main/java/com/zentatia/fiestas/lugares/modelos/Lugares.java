/*
 * Holds one place's name, description, address, picture, coordinates, position and social network
 * links, all read back through getters.
 */
package com.zentatia.fiestas.lugares.modelos;

import java.util.List;

/**
 * A place, mapped from a child of Constantes.JSON_LUGARES.
 */
public class Lugares {
    private String nombre;
    private String descripcion;
    private String direccion;
    private String imagen;
    /**
     * Stay 0.0 when a place has no coordinates; LugaresTest expects Plaza's pair to come out as
     * "11.5,-74.25" when its address is tapped.
     */
    private double latitud;
    private double longitud;
    private int orden;
    /**
     * Stays null for a place with no networks, and LugaresTest then expects neither icon on its
     * row.
     */
    private List<Redes> redes;

    public Lugares() {
    }

    public String getNombre() {
        return nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getImagen() {
        return imagen;
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public List<Redes> getRedes() {
        return redes;
    }
}
