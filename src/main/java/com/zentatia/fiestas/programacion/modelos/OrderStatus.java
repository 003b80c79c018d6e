/*
 * Enum with three status constants and no fields or methods.
 */
package com.zentatia.fiestas.programacion.modelos;

public enum OrderStatus {
    COMPLETED, ACTIVE, INACTIVE
}
