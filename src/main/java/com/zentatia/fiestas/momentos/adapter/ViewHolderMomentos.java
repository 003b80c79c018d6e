/*
 * Holds a row's title text view and rounded image view, found once when the row view is created,
 * so MomentosRecycler's bind step sets text and loads images without looking them up again.
 */
package com.zentatia.fiestas.momentos.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zentatia.fiestas.R;

public class ViewHolderMomentos extends RecyclerView.ViewHolder {

    public  TextView titleSubMomento;
    public RoundedImageView imgDetalle;


    public ViewHolderMomentos(View itemView) {
        super(itemView);

        titleSubMomento = itemView.findViewById( R.id.titleSubMomento);
        imgDetalle = itemView.findViewById( R.id.imgDetalle);
    }
}
