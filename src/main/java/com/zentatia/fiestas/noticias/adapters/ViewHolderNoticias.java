/*
 * Holds the views of one news row, looked up once by id when the row is inflated, so
 * NoticiasRecycler can fill them on each bind without searching the layout again; visitarNoticias
 * is the area whose tap opens the referencia.
 */
package com.zentatia.fiestas.noticias.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zentatia.fiestas.R;

public class ViewHolderNoticias extends RecyclerView.ViewHolder {

    public TextView txtTituloNoticias;
    public TextView txtSubTituNoticias;
    public RoundedImageView imgNoticias;
    public TextView txtRefetenciaNoticias;
    public LinearLayout visitarNoticias;


    public ViewHolderNoticias(View itemView) {
        super(itemView);

        txtTituloNoticias = itemView.findViewById(R.id.txtTituloNoticias);
        imgNoticias = itemView.findViewById(R.id.imgNoticias);
        txtSubTituNoticias = itemView.findViewById(R.id.txtSubTituNoticias);
        txtRefetenciaNoticias = itemView.findViewById(R.id.txtRefetenciaNoticias);
        visitarNoticias = itemView.findViewById(R.id.visitarNoticias);

    }
}
