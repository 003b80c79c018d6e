package com.zentatia.fiestas.inicio.interfaz;

/**
 * Lets the menu adapter report a tapped item's database key to its host.
 */
public interface OnclicRecycleAdapter {
    void onClicRecycle(String id);
}
