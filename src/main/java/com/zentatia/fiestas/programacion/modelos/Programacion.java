package com.zentatia.fiestas.programacion.modelos;

import java.io.Serializable;
import java.util.List;

/**
 * One day of the programme, mapped from a child of Constantes.JSON_PROGRAMACION. Serializable
 * because DetalleFragment keeps it in its arguments.
 */
public class Programacion implements Serializable {
    private OrderStatus estado;
    private String otro;
    private String descripcion;
    private List<ItemProgramacion> items;

    public Programacion() {
    }

    public OrderStatus getEstado() {
        return estado;
    }

    public String getOtro() {
        return otro;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public List<ItemProgramacion> getItems() {
        return items;
    }
}
