/*
 * Describes one event of a day: title, hour, place, picture, coordinates for directions, position
 * and artist names. It is Serializable because a Programacion holding these goes into fragment
 * arguments.
 */
package com.zentatia.fiestas.programacion.modelos;

import java.io.Serializable;
import java.util.List;

/**
 * One event of a programme day; the detail list sorts them by orden.
 */
public class ItemProgramacion implements Serializable {
    private String titulo;
    private String hora;
    private String lugar;
    private String imagen;
    private double latitud;
    private double longitud;
    private Integer orden;
    /**
     * An empty list hides the event's artists button, as ProgramacionTest checks.
     */
    private List<String> artistas;

    public ItemProgramacion() {
    }

    public String getTitulo() {
        return titulo;
    }

    public String getHora() {
        return hora;
    }

    public String getLugar() {
        return lugar;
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

    public Integer getOrden() {
        return orden;
    }

    public List<String> getArtistas() {
        return artistas;
    }
}
