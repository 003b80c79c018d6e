/*
 * Holds the views of one programme event row, looked up once by id, so DetalleAdapter can fill
 * them and attach its three tap handlers on each bind.
 */
package com.zentatia.fiestas.programacion.adaptador;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zentatia.fiestas.R;

public class DetalleViewHolder extends RecyclerView.ViewHolder{

    TextView txtNombreEvento;
    TextView txtHora;
    TextView txtLugar;
    RoundedImageView imgDetalle;
    LinearLayout verArtistas;
    LinearLayout openmaps;
    LinearLayout compartirevento;


    /**
     * viewType is accepted but not used; every row shares one layout.
     */
    public DetalleViewHolder(View itemView, int viewType) {
        super(itemView);

        txtNombreEvento = itemView.findViewById(R.id.txtNombreEvento);
        txtHora = itemView.findViewById(R.id.txtHora);
        txtLugar = itemView.findViewById(R.id.txtLugar);
        imgDetalle = itemView.findViewById(R.id.imgDetalle);
        verArtistas = itemView.findViewById(R.id.verArtistas);
        openmaps = itemView.findViewById(R.id.openmaps);
        compartirevento = itemView.findViewById(R.id.compartirevento);



    }
}
