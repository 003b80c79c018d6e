package com.zentatia.fiestas.lugares.recyclerView;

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
import com.zentatia.fiestas.R;
import com.zentatia.fiestas.lugares.modelos.Lugares;
import com.zentatia.fiestas.utilidades.CerrarDialogoAlCargar;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that mirrors the children of the given reference, queried by "orden", into a list.
 * mLugaresIds and lugaresArrayList are parallel lists: index i in one belongs to index i in the
 * other, so every add, set or remove must touch both at the same index before notifying.
 */
public class LugaresRecycler extends RecyclerView.Adapter<ViewHolderLugares> {

    private static final String TAG = "LugaresRecycler";

    private Context mContext;
    private DatabaseReference mDatabaseReference;
    private ChildEventListener mChildEventListener;

    /**
     * Database keys of the shown places, at the same index as the matching Lugares; changes and
     * removals find their row only through this list.
     */
    private List<String> mLugaresIds = new ArrayList<>();
    private List<Lugares> lugaresArrayList = new ArrayList<>();

    public LugaresRecycler(final Context context, DatabaseReference ref, final AlertDialog dialog) {
        mContext = context;
        mDatabaseReference = ref;

        // Create child event listener
        ChildEventListener childEventListener = new ChildEventListener() {
            // previousChildKey is not used here: every new child goes to the end of both lists.
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
                Log.d(TAG, "onChildAdded:" + dataSnapshot.getKey());

                // A new place has been added, add it to the displayed list
                Lugares lugares = dataSnapshot.getValue(Lugares.class);

                // Update RecyclerView
                mLugaresIds.add(dataSnapshot.getKey());
                lugaresArrayList.add(lugares);
                // The new row is the last index, e.g. the third place added is inserted at
                // position 2.
                notifyItemInserted(lugaresArrayList.size() - 1);

                // Every callback, including onCancelled, cancels the same dialog, so whichever
                // event comes first ends it.
                dialog.cancel();
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
                Log.d(TAG, "onChildChanged:" + dataSnapshot.getKey());

                // A place has changed, use the key to determine if we are displaying this
                // place and if so display the changed place.
                Lugares lugares = dataSnapshot.getValue(Lugares.class);
                String lugarKey = dataSnapshot.getKey();

                // indexOf gives -1 for a key never added, and then only a warning is logged.
                int lugarIndex = mLugaresIds.indexOf(lugarKey);
                if (lugarIndex > -1) {
                    // Replace with the new data
                    lugaresArrayList.set(lugarIndex, lugares);

                    // Update the RecyclerView
                    notifyItemChanged(lugarIndex);
                } else {
                    Log.w(TAG, "onChildChanged:unknown_child:" + lugarKey);
                }

                dialog.cancel();
            }

            @Override
            public void onChildRemoved(DataSnapshot datasnapshot) {
                Log.d(TAG, "onChildRemoved:" + datasnapshot.getKey());

                // A place has been removed, use the key to determine if we are displaying this
                // place and if so remove it.
                String lugarKey = datasnapshot.getKey();

                // Both lists drop the same index before notifyItemRemoved, so getItemCount already
                // matches when RecyclerView reacts.
                int lugarIndex = mLugaresIds.indexOf(lugarKey);
                if (lugarIndex > -1) {
                    // Remove data from the list
                    mLugaresIds.remove(lugarIndex);
                    lugaresArrayList.remove(lugarIndex);

                    // Update the RecyclerView
                    notifyItemRemoved(lugarIndex);
                } else {
                    Log.w(TAG, "onChildRemoved:unknown_child:" + lugarKey);
                }

                dialog.cancel();
            }

            // A move only ends the dialog; the list order here stays as it is.
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
                Log.d(TAG, "onChildMoved:" + dataSnapshot.getKey());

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
        // The listener is added in the constructor, so updates start arriving as soon as the
        // adapter exists.
        ref.orderByChild("orden").addChildEventListener(childEventListener);

        // Store reference to listener so it can be removed when the view is destroyed
        mChildEventListener = childEventListener;
        // Closes the dialog also when there are no children.
        ref.addListenerForSingleValueEvent(new CerrarDialogoAlCargar(dialog));

    }

    @Override
    public ViewHolderLugares onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.items_lugares,parent,false);
        return new ViewHolderLugares(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderLugares holder, int position) {

         // Holders are recycled, so every view state set below has to be set again for each
         // position.
         final Lugares lugares = lugaresArrayList.get(position);
            Glide.with(mContext)
                .load(lugares.getImagen())
                 .into(holder.imgLugares);
        holder.txtTituloLugares.setText(lugares.getNombre());
        holder.txtSubTituloLugar.setText(lugares.getDescripcion());
        holder.txtDireccionLugar.setText(lugares.getDireccion());

        // Both icons start hidden because a recycled holder may still show the icons of an earlier
        // place; only entries named exactly "Facebook" or "Instagram" show them again.
        holder.imgFacebook.setVisibility(View.GONE);
        holder.imgInstagran.setVisibility(View.GONE);

        if (lugares.getRedes()!=null){
            // If two entries share a name, the later one's listener replaces the earlier one on
            // the same icon.
            for (int i=0;i<lugares.getRedes().size();i++){
                // Each entry's name must be non-null, as a switch on a null String throws
                // NullPointerException.
                switch (lugares.getRedes().get(i).getNombre()){
                    case "Facebook":
                        holder.imgFacebook.setVisibility(View.VISIBLE);
                        // A final copy of i is needed because the anonymous listener can capture
                        // only effectively final locals; the link itself is read at click time.
                        final int finalI = i;
                        holder.imgFacebook.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(lugares.getRedes().get(finalI).getLink()));
                                mContext.startActivity(browserIntent);
                            }
                        });
                        break;
                    case "Instagram":
                        holder.imgInstagran.setVisibility(View.VISIBLE);
                        final int finalI1 = i;
                        holder.imgInstagran.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(lugares.getRedes().get(finalI1).getLink()));
                                mContext.startActivity(browserIntent);
                            }
                        });
                        break;
                }
            }
        }

        // The URI carries "latitude,longitude", e.g. latitude 10.5 and longitude -75.2 give
        // "q=10.5,-75.2".
        holder.clicDireccion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create a Uri from an intent string. Use the result to create an Intent.
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+lugares.getLatitud()+","+lugares.getLongitud() +"&avoid=tf");
                // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Make the Intent explicit by setting the Google Maps package
                mapIntent.setPackage("com.google.android.apps.maps");
                // Attempt to start an activity that can handle the Intent
                if (mapIntent.resolveActivity(mContext.getPackageManager()) != null) {
                    // Checking resolveActivity first avoids ActivityNotFoundException when the
                    // Maps package is not there.
                    mContext.startActivity(mapIntent);
                } else {
                    Toast.makeText(mContext, "No se tiene instalado la aplicación de mapas", Toast.LENGTH_LONG).show();

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return lugaresArrayList.size();
    }

    /**
     * Detaches the listener; the rows already loaded stay, but later database changes no longer
     * reach this adapter.
     */
    public void cleanupListener() {
        if (mChildEventListener != null) {
            mDatabaseReference.removeEventListener(mChildEventListener);
        }
    }
}
