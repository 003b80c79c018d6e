/*
 * Holds the views of one row of the Lugares list, looked up once per inflated item layout so the
 * adapter's bind step can fill the text, image, social icons and directions area without searching
 * the view tree again.
 */
package com.zentatia.fiestas.lugares.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zentatia.fiestas.R;

public class ViewHolderLugares extends RecyclerView.ViewHolder {

    public TextView txtTituloLugares;
    public RoundedImageView imgLugares;
    public TextView txtSubTituloLugar,txtDireccionLugar;
    public ImageView imgFacebook,imgInstagran;
    public LinearLayout clicDireccion;


    /**
     * Each lookup uses an id from the item layout; a view missing from that layout comes back as
     * null here and only fails later, when it is bound.
     */
    public ViewHolderLugares(View itemView) {
        super(itemView);
        txtTituloLugares= itemView.findViewById(R.id.txtTituloLugares);
        imgLugares = itemView.findViewById(R.id.imgLugares);
        txtSubTituloLugar = itemView.findViewById(R.id.txtSubTituloLugar);
        txtDireccionLugar = itemView.findViewById(R.id.txtDireccionLugar);
        imgFacebook = itemView.findViewById(R.id.imgFacebook);
        imgInstagran = itemView.findViewById(R.id.imgInstagran);
        clicDireccion = itemView.findViewById(R.id.clicDireccion);
    }
}
