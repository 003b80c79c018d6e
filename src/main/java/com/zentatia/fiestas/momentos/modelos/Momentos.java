package com.zentatia.fiestas.momentos.modelos;

/**
 * A moment, mapped from a child of Constantes.JSON_MOMENTOS. Only estado 1 is listed; fecha is
 * "yyyy-MM-dd HH:mm:ss", so comparing it as text orders by date.
 */
public class Momentos {
    private String descipcion;
    private int estado;
    private String fecha;
    private String imagen;

    public Momentos() {
    }

    public Momentos(String descipcion, int estado, String fecha, String imagen) {
        this.descipcion = descipcion;
        this.estado = estado;
        this.fecha = fecha;
        this.imagen = imagen;
    }

    public String getDescipcion() {
        return descipcion;
    }

    public int getEstado() {
        return estado;
    }

    public String getFecha() {
        return fecha;
    }

    public String getImagen() {
        return imagen;
    }
}
