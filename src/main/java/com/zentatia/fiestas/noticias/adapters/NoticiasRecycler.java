/*
 * Keeps a live list of news items read from a Firebase Realtime Database reference, ordered by
 * their "orden" child, and binds each one to a row with title, description, image and a tap area
 * that opens its referencia. The constructor attaches the listeners at once, so the adapter fills
 * itself. Each child callback edits two parallel lists, keys and items, at the same index and then
 * tells the RecyclerView about that exact change. A loading dialog passed in is shown on
 * construction and cancelled by the callbacks. The owner calls cleanupListener when the list is no
 * longer shown.
 */
package com.zentatia.fiestas.noticias.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.zentatia.fiestas.R;
import com.zentatia.fiestas.noticias.modelos.Noticia;
import com.zentatia.fiestas.utilidades.CerrarDialogoAlCargar;

import java.util.ArrayList;
import java.util.List;

public class NoticiasRecycler extends RecyclerView.Adapter<ViewHolderNoticias> {

    private static final String TAG = "NoticiasRecycler";
    private DatabaseReference mDatabaseReference;

    /**
     * Database keys, kept index for index with noticiasArrayList; every lookup by key goes through
     * this list to find a position in the other one.
     */
    private List<String> mNoticiasIds;
    private List<Noticia> noticiasArrayList;
    /**
     * Used to inflate rows, load images with Glide, show toasts and start the viewing activity.
     */
    private Context mContext;


    private ChildEventListener mChildEventListener;

    public NoticiasRecycler(Context mContext,
                            DatabaseReference databaseReference,
                            final AlertDialog dialog) {

        mNoticiasIds = new ArrayList<>();
        noticiasArrayList = new ArrayList<>();

        this.mContext = mContext;
        this.mDatabaseReference = databaseReference;

        // Children arrive in ascending "orden" order, each after its previousChildKey, so
        // inserting each one right after that key keeps that order.
        Query noticiasQuery = databaseReference.orderByChild("orden");

        // The dialog stays up until the first listener callback of any kind, because every
        // callback cancels it, or until the value event that follows the first load.
        dialog.show();



        // Create child event listener
        ChildEventListener childEventListener = new ChildEventListener () {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
                Log.d(TAG, "onChildAdded:" + dataSnapshot.getKey());

                // A new noticia has been added, add it to the displayed list
                Noticia noticia = dataSnapshot.getValue(Noticia.class);

                // Update RecyclerView
                int index = previousChildKey == null ? 0 : mNoticiasIds.indexOf(previousChildKey) + 1;
                mNoticiasIds.add(index, dataSnapshot.getKey());
                noticiasArrayList.add(index, noticia);
                notifyItemInserted(index);
                dialog.cancel();
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
                Log.d(TAG, "onChildChanged:" + dataSnapshot.getKey());
                Noticia noticia = dataSnapshot.getValue(Noticia.class);
                String noticiaKey = dataSnapshot.getKey();

                int noticiaIndex = mNoticiasIds.indexOf(noticiaKey);

                // Changes for keys that were never added are only logged; a known item keeps its
                // position because only its value is replaced.
                if (noticiaIndex > -1) {
                    // Replace data at this position
                    noticiasArrayList.set(noticiaIndex, noticia);
                    notifyItemChanged(noticiaIndex);
                } else {
                    Log.w(TAG, "onChildChanged:unknown_child:" + noticiaKey);
                }
                dialog.cancel();
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

                Log.d(TAG, "onChildRemoved:" + dataSnapshot.getKey());
                String noticiaKey = dataSnapshot.getKey();
                int noticiaIndex = mNoticiasIds.indexOf(noticiaKey);
                // Both lists drop the same index so they stay aligned.
                if (noticiaIndex > -1) {
                    mNoticiasIds.remove(noticiaIndex);
                    noticiasArrayList.remove(noticiaIndex);

                    notifyItemRemoved(noticiaIndex);
                } else {
                    Log.w(TAG, "onChildRemoved:unknown_child:" + noticiaKey);
                }
                dialog.cancel();
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
                Log.d(TAG, "onChildMoved:" + dataSnapshot.getKey());
                // The noticia goes right after previousChildKey, as in onChildAdded.
                int from = mNoticiasIds.indexOf(dataSnapshot.getKey());
                if (from > -1) {
                    String key = mNoticiasIds.remove(from);
                    Noticia noticia = noticiasArrayList.remove(from);
                    // The target index is taken after the removal, from the shortened list, which
                    // is what notifyItemMoved expects. Example: keys [a, b, c] with c moved after
                    // a give from 2, the list becomes [a, b], to = 1, and the result is [a, c, b].
                    // An unknown key moves nothing but still cancels the dialog.
                    int to = previousChildKey == null ? 0 : mNoticiasIds.indexOf(previousChildKey) + 1;
                    mNoticiasIds.add(to, key);
                    noticiasArrayList.add(to, noticia);
                    notifyItemMoved(from, to);
                }
                dialog.cancel();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w(TAG, "postComments:onCancelled", databaseError.toException());
                Toast.makeText(mContext, "Failed to load comments.",
                        Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        };
        noticiasQuery.addChildEventListener(childEventListener);
        mChildEventListener = childEventListener;
        // Closes the dialog also when there are no children.
        noticiasQuery.addListenerForSingleValueEvent(new CerrarDialogoAlCargar(dialog));

    }

    @Override
    public ViewHolderNoticias onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.items_notiicas, parent, false);
        return  new ViewHolderNoticias(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderNoticias holder, int position) {
        // The click listener is set again on every bind, so it captures the item now at this
        // position and not one from an earlier use of the recycled holder.
        final Noticia noticia = noticiasArrayList.get(position);
        holder.txtTituloNoticias.setText(noticia.getTitulo());
        holder.txtSubTituNoticias.setText(noticia.getDescripcion());

        Glide.with(mContext).load(noticia.getImagen()).into(holder.imgNoticias);

        holder.visitarNoticias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the referencia string in whichever app handles ACTION_VIEW for that URI.
                // Without a referencia, or with no app for it, a toast is shown instead.
                Intent visitarPag = new Intent(Intent.ACTION_VIEW,
                        noticia.getReferencia() == null ? null : Uri.parse(noticia.getReferencia()));

                if (visitarPag.getData() != null && visitarPag.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(visitarPag);
                } else {
                    Toast.makeText(mContext, "No se puede abrir esta noticia", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Both lists always have the same size, so this also counts the keys.
        return noticiasArrayList.size();
    }

    public void cleanupListener() {
        // Hands the stored child listener to removeEventListener on the reference given to the
        // constructor.
        if (mChildEventListener != null) {
            mDatabaseReference.removeEventListener(mChildEventListener);
        }
    }
}
