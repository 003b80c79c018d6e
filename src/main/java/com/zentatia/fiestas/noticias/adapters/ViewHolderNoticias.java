package com.zentatia.fiestas.noticias.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zentatia.fiestas.R;

/**
 * Holds the views of one items_notiicas row so that binding avoids repeated findViewById lookups.
 */
public class ViewHolderNoticias extends RecyclerView.ViewHolder {

    public TextView txtTituloNoticias;
    public TextView txtSubTituNoticias;
    public RoundedImageView imgNoticias;
    public TextView txtRefetenciaNoticias;
    public LinearLayout visitarNoticias;


    public ViewHolderNoticias(View itemView) {
        super(itemView);

        txtTituloNoticias = (TextView) itemView.findViewById(R.id.txtTituloNoticias);
        imgNoticias = (RoundedImageView) itemView.findViewById(R.id.imgNoticias);
        txtSubTituNoticias = (TextView) itemView.findViewById(R.id.txtSubTituNoticias);
        txtRefetenciaNoticias = (TextView) itemView.findViewById(R.id.txtRefetenciaNoticias);
        // This is the clickable area that opens the noticia's referencia link.
        visitarNoticias = (LinearLayout) itemView.findViewById(R.id.visitarNoticias);

    }
}
