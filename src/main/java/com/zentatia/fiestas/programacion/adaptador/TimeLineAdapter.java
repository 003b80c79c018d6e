/*
 * Keeps a live list of programme entries under a Firebase Realtime Database reference and draws
 * them as a timeline, with a marker chosen from each entry's estado. Like the news adapter, it
 * attaches a child listener in the constructor, keeps keys and entries in two parallel lists
 * edited at the same index, and uses a loading dialog that the callbacks cancel. Taps on an entry
 * are passed to the owning ProgramacionFragment through onClicRecycle. The owner calls
 * cleanupListener to detach.
 */
package com.zentatia.fiestas.programacion.adaptador;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.zentatia.fiestas.R;
import com.zentatia.fiestas.programacion.modelos.Programacion;
import com.zentatia.fiestas.programacion.vistas.ProgramacionFragment;
import com.zentatia.fiestas.utilidades.CerrarDialogoAlCargar;
import com.zentatia.fiestas.utilidades.VectorDrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineViewHolder> {
    private static final String TAG = "TimeLineAdapter";
    private DatabaseReference mDatabaseReference;

    /**
     * Database keys, index for index with mFeedList; changes and removals find their position
     * here.
     */
    private List<String> mProgramacionIds;
    private List<Programacion> mFeedList;
    private Context mContext;
    /**
     * Receives each tapped entry through onClicRecycle; the adapter does nothing else with the
     * tap.
     */
    private ProgramacionFragment programacionFragment;

    private ChildEventListener mChildEventListener;






    public TimeLineAdapter(Context context, DatabaseReference databaseReference,
                           final AlertDialog dialog, ProgramacionFragment programacionFragment) {
        mProgramacionIds = new ArrayList<>();
        mFeedList = new ArrayList<>();

        this.mContext = context;
        this.mDatabaseReference = databaseReference;
        this.programacionFragment = programacionFragment;

        // Shown before listening starts; any child callback cancels it, and so does the single
        // value event added at the end of the constructor.
        dialog.show();

        // Create child event listener
        ChildEventListener childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
                Log.d(TAG, "onChildAdded:" + dataSnapshot.getKey());

                // A new programa has been added, add it to the displayed list
                Programacion programacion = dataSnapshot.getValue(Programacion.class);

                // Update RecyclerView
                mProgramacionIds.add(dataSnapshot.getKey());
                mFeedList.add(programacion);
                // After the append the new entry is last, at size - 1, so with two entries already
                // present it lands at index 2.
                notifyItemInserted(mFeedList.size() - 1);
                dialog.cancel();
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
                Log.d(TAG, "onChildChanged:" + dataSnapshot.getKey());
                Programacion programacion = dataSnapshot.getValue(Programacion.class);
                String programaKey = dataSnapshot.getKey();

                int programaIndex = mProgramacionIds.indexOf(programaKey);

                if (programaIndex > -1) {
                    // Replace data at this position
                    mFeedList.set(programaIndex, programacion);
                    notifyItemChanged(programaIndex);
                } else {
                    Log.w(TAG, "onChildChanged:unknown_child:" + programaKey);
                }
                dialog.cancel();
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

                Log.d(TAG, "onChildRemoved:" + dataSnapshot.getKey());
                String programaKey = dataSnapshot.getKey();
                int programaIndex = mProgramacionIds.indexOf(programaKey);
                if (programaIndex > -1) {
                    mProgramacionIds.remove(programaIndex);
                    mFeedList.remove(programaIndex);

                    notifyItemRemoved(programaIndex);
                } else {
                    Log.w(TAG, "onChildRemoved:unknown_child:" + programaKey);
                }
                dialog.cancel();
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
                Log.d(TAG, "onChildMoved:" + dataSnapshot.getKey());
                // Moves leave both lists in their current order; only the dialog is cancelled.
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
        mDatabaseReference.addChildEventListener(childEventListener);
        mChildEventListener = childEventListener;
        // Closes the dialog also when there are no children.
        mDatabaseReference.addListenerForSingleValueEvent(new CerrarDialogoAlCargar(dialog));
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        View view = layoutInflater.inflate(R.layout.item_timeline, parent, false);
        return new TimeLineViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        final Programacion timeLineModel = mFeedList.get(position);

        // getEstado must not return null, because switching on a null enum throws
        // NullPointerException. Inactive and active entries get their own marker drawables with a
        // gray or primary colour resource; any other estado gets the plain ic_marker with the
        // primary colour.
        switch (timeLineModel.getEstado()) {
            case INACTIVE:
                holder.mTimelineView.setMarker(VectorDrawableUtils.getDrawable(mContext,
                        R.drawable.ic_marker_inactive, android.R.color.darker_gray));
                break;
            case ACTIVE:
                holder.mTimelineView.setMarker(VectorDrawableUtils.getDrawable(mContext,
                        R.drawable.ic_marker_active, R.color.colorPrimary));
                break;
            default:
                holder.mTimelineView.setMarker(ContextCompat.getDrawable(mContext,
                        R.drawable.ic_marker), ContextCompat.getColor(mContext, R.color.colorPrimary));
                break;
        }

        holder.text_timeline_date.setText(timeLineModel.getOtro());
        holder.text_timeline_title.setText(timeLineModel.getDescripcion());

        // Set on every bind, so the listener captures the entry now at this position and not one
        // from an earlier use of the recycled holder.
        holder.cardViewPrograma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                programacionFragment.onClicRecycle(timeLineModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (mFeedList!=null? mFeedList.size():0);
    }

    @Override
    public int getItemViewType(int position) {
        // TimelineView computes the type from the position and the current count; it then reaches
        // onCreateViewHolder and TimeLineViewHolder, where it shapes the marker's line.
        return TimelineView.getTimeLineViewType(position,getItemCount());
    }

    public void cleanupListener() {
        // Detaches the child listener from the same reference it was added to in the constructor.
        if (mChildEventListener != null) {
            mDatabaseReference.removeEventListener(mChildEventListener);
        }
    }
}
