/*
 * Pairs the device kind ("Android" in MensajesTest) with the registration time, written as
 * "yyyy-MM-dd HH:mm:ss" in local time.
 */
package com.zentatia.fiestas.modelosglobal;

/**
 * The device record written under register_device/<token>.
 */
public class RegistrarUsuario {
    private String device;
    private String fecha;

    public RegistrarUsuario(String device, String fecha) {
        this.device = device;
        this.fecha = fecha;
    }

    public String getDevice() {
        return device;
    }

    public String getFecha() {
        return fecha;
    }
}
