/*
 * Holds the single image view of an item_menu row, so MenuRecycler can load the picture and attach
 * a click handler without looking the view up again.
 */
package com.zentatia.fiestas.inicio.recyclerView;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zentatia.fiestas.R;

public class ViewHolderMenu extends RecyclerView.ViewHolder {
    public ImageView imgDashboard;

    public ViewHolderMenu(@NonNull View itemView) {
        super(itemView);
        imgDashboard = itemView.findViewById(R.id.imgDashboard);
    }
}
