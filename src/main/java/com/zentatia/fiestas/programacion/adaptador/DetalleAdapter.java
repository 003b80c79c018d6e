/*
 * Shows a fixed list of programme events given at construction and does not listen for database
 * changes. Each row shows title, time, underlined place and image, plus three tap areas. One opens
 * a dialog listing the event's artists through AdapterArtistas, one starts Google Maps navigation
 * to the event's coordinates, and one shares a short text summary through a chooser.
 */
package com.zentatia.fiestas.programacion.adaptador;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zentatia.fiestas.R;
import com.zentatia.fiestas.programacion.modelos.ItemProgramacion;

import de.mrapp.android.dialog.MaterialDialog;

import java.util.List;

public class DetalleAdapter extends RecyclerView.Adapter<DetalleViewHolder> {

    private List<ItemProgramacion> programacionList;
    private Context mContext;

    public DetalleAdapter(Context context, List<ItemProgramacion> programacionList) {
        this.mContext = context;
        this.programacionList = programacionList;

    }

    @Override
    public DetalleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.items_detalle_programa, parent, false);
        // getItemViewType is not overridden, so viewType is always RecyclerView's default 0.
        return new DetalleViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(DetalleViewHolder holder, int position) {
        final ItemProgramacion timeLineModel = programacionList.get(position);

        holder.txtNombreEvento.setText(timeLineModel.getTitulo());
        holder.txtHora.setText(timeLineModel.getHora());
        // The OR keeps the existing paint flags; on a recycled row the underline is already set
        // and stays set.
        holder.txtLugar.setPaintFlags(holder.txtLugar.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.txtLugar.setText(timeLineModel.getLugar());


        Glide.with(mContext).load(timeLineModel.getImagen()).into(holder.imgDetalle);

        // Both branches set the visibility because a recycled row may have been hidden for an
        // earlier event. getArtistas must return a list, not null.
        if (timeLineModel.getArtistas().size() <= 0){
            holder.verArtistas.setVisibility(View.GONE);
        } else {
            holder.verArtistas.setVisibility(View.VISIBLE);
        }

        holder.verArtistas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
                builder.setTitle(R.string.lista_de_artista);
                builder.setView(R.layout.dialog_view_artistas);
                // Back presses and outside taps don't close the dialog; only the negative button
                // does.
                builder.setCancelable(false);
                builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                MaterialDialog dialog = builder.create();
                dialog.show();

                // The list view comes from the layout given to setView, so it is looked up on the
                // dialog after show().
                ListView listArtistas = dialog.findViewById(R.id.aartistasList);
                listArtistas.setAdapter(new AdapterArtistas(mContext, timeLineModel.getArtistas()));

            }
        });

        holder.openmaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: latitud 40.4 and longitud -3.7 give
                // google.navigation:q=40.4,-3.7&avoid=tf, where the avoid value asks Maps
                // navigation to avoid tolls and ferries.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + timeLineModel.getLatitud() + "," + timeLineModel.getLongitud()+"&avoid=tf");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                // setPackage limits the intent to the Maps app, so resolveActivity returns null
                // when that app is not installed and the toast is shown instead.
                if (mapIntent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(mapIntent);
                }else {
                    Toast.makeText(mContext, "No se tiene instalado la aplicación de mapas",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        holder.compartirevento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent compartir = new Intent();
                compartir.setAction(Intent.ACTION_SEND);
                compartir.setType("text/plain");
                // With titulo Concierto, lugar Plaza and hora 22:00 the text is three lines,
                // "Evento: Concierto", "Lugar: Plaza" and "Hora: 22:00", the first two each
                // followed by a space.
                compartir.putExtra(Intent.EXTRA_TEXT,
                        String.format("Evento: %1s \nLugar: %2s \nHora: %3s",
                                timeLineModel.getTitulo(), timeLineModel.getLugar(),
                                timeLineModel.getHora()));
                mContext.startActivity(Intent.createChooser(compartir, "Elige uno"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return (programacionList != null ? programacionList.size(): 0);
    }
}
