/*
 * Single-method callback that hands a Programacion to its implementer; ProgramacionFragment
 * implements it.
 */
package com.zentatia.fiestas.programacion.interfaz;

import com.zentatia.fiestas.programacion.modelos.Programacion;

public interface OnclicRecycleAdapter {

    void onClicRecycle(Programacion mProgramacion);

}
