package com.zentatia.fiestas.momentos.adapter;

import android.app.AlertDialog;
import android.content.Context;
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
import com.zentatia.fiestas.momentos.modelos.Momentos;
import com.zentatia.fiestas.utilidades.CerrarDialogoAlCargar;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that keeps a list of moments in step with the children of the given reference whose
 * estado is 1, sorted newest first by fecha. Its listener is attached in the constructor and stays
 * attached until cleanupListener is called.
 */
public class MomentosRecycler extends RecyclerView.Adapter<ViewHolderMomentos> {
    private static final String TAG = "MomentosRecycler";
    private List<String> mMomentosIds = new ArrayList<>();
    private Context mContext;
    private DatabaseReference mDatabaseReference;
    private ChildEventListener mChildEventListener;
    private List<Momentos> momentosArrayList = new ArrayList<>();


    /**
     * The dialog is shown at once, and every listener callback, onCancelled included, cancels it.
     * If the query matches no children, the value event that follows the first load closes it.
     */
    public MomentosRecycler(Context context, DatabaseReference ref, final AlertDialog dialog) {
        mContext = context;
        mDatabaseReference = ref;

        // Only children whose estado equals the number 1 are delivered. Firebase compares values
        // by type, so a stored string "1" does not match.
        Query query = mDatabaseReference.orderByChild("estado")
                .equalTo(1);

        dialog.show();

        // Create child event listener
        ChildEventListener childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                Log.d(TAG, "onChildAdded:" + dataSnapshot.getKey());

                // A new moment has been added, add it to the displayed list
                Momentos momento = dataSnapshot.getValue(Momentos.class);

                // ordena la lista por fecha, de la más reciente a la más antigua: the moment goes
                // before the first older one, and no other row moves.
                int index = 0;
                while (index < momentosArrayList.size()
                        && momentosArrayList.get(index).getFecha().compareTo(momento.getFecha()) >= 0) {
                    index++;
                }

                // Update RecyclerView
                momentosArrayList.add(index, momento);

                // The key goes in at the same index. The change and remove handlers use a key's
                // position in mMomentosIds as the list and adapter position.
                mMomentosIds.add(index, dataSnapshot.getKey());
                notifyItemInserted(index);
                dialog.cancel();
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
                Log.d(TAG, "onChildChanged:" + dataSnapshot.getKey());

                // A moment has changed, use the key to determine if we are displaying it
                // and if so display the changed one.
                Momentos momento = dataSnapshot.getValue(Momentos.class);
                String momentoKey = dataSnapshot.getKey();

                // A result of -1 means the key never came through onChildAdded, so the change is
                // only logged.
                int momentoIndex = mMomentosIds.indexOf(momentoKey);
                if (momentoIndex > -1) {
                    // Replace with the new data
                    momentosArrayList.set(momentoIndex, momento);
                    // Update the RecyclerView
                    notifyItemChanged(momentoIndex);
                } else {
                    Log.w(TAG, "onChildChanged:unknown_child:" + momentoKey);
                }

                dialog.cancel();
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                Log.d(TAG, "onChildRemoved:" + dataSnapshot.getKey());

                // A moment has been removed, use the key to determine if we are displaying it
                // and if so remove it.
                String momentoKey = dataSnapshot.getKey();

                int momentoIndex = mMomentosIds.indexOf(momentoKey);
                if (momentoIndex > -1) {
                    // Remove data from the list
                    mMomentosIds.remove(momentoIndex);
                    // Both lists drop the same index, so getItemCount stays equal to the number of
                    // known keys.
                    momentosArrayList.remove(momentoIndex);
                    // Update the RecyclerView
                    notifyItemRemoved(momentoIndex);
                } else {
                    Log.w(TAG, "onChildRemoved:unknown_child:" + momentoKey);
                }

                dialog.cancel();
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
                Log.d(TAG, "onChildMoved:" + dataSnapshot.getKey());

                dialog.cancel();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // After onCancelled, Firebase sends no more events to this listener.
                Log.w(TAG, "postComments:onCancelled", databaseError.toException());
                Toast.makeText(mContext, "Failed to load comments.",
                        Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        };
        // The listener is attached to the filtered query, not to the reference itself.
        query.addChildEventListener(childEventListener);

        // Store reference to listener so it can be removed when the view is destroyed
        mChildEventListener = childEventListener;
        // Closes the dialog also when there are no children.
        query.addListenerForSingleValueEvent(new CerrarDialogoAlCargar(dialog));

    }

    @Override
    public ViewHolderMomentos onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.items_momnetos, parent, false);
        return new ViewHolderMomentos(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolderMomentos holder, int position) {
        // RecyclerView only asks for positions below getItemCount.
        Momentos momento = momentosArrayList.get(position);

        // Loading into a recycled holder's view replaces any earlier Glide request on that view,
        // so an old image does not land on a reused row.
        Glide.with(mContext).load(momento.getImagen()).into(holder.imgDetalle);
        holder.titleSubMomento.setText(momento.getDescipcion());


    }

    @Override
    public int getItemCount() {
        return momentosArrayList.size();
    }
    /**
     * Called from the fragment's onDestroyView. The null check matters only if the constructor never
     * stored a listener.
     */
    public void cleanupListener() {
        if (mChildEventListener != null) {
            mDatabaseReference.removeEventListener(mChildEventListener);
        }
    }
}
