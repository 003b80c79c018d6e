package com.zentatia.fiestas.inicio.recyclerView;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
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
import com.zentatia.fiestas.inicio.modelos.MenuApp;
import com.zentatia.fiestas.inicio.vistas.InicioFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Mirrors the children of a database reference as a grid of images. A ChildEventListener attached
 * in the constructor keeps two parallel lists, keys and MenuApp values, in the same order. It
 * reports each insert, change or removal to the RecyclerView, and every event closes the loading
 * dialog. Tapping an image passes that item's key to the hosting InicioFragment, and
 * cleanupListener detaches the listener when the view goes away.
 */
public class MenuRecycler extends RecyclerView.Adapter<ViewHolderMenu> {
    private static final String TAG = "InicioFragment";
    private ChildEventListener mChildEventListener;
    private DatabaseReference mDatabaseReference;
    /**
     * Parallel to menuAppList: index i in both lists refers to the same child. This is how a key
     * from a change or removal event is turned into a list position.
     */
    private List<String> mMenuIds = new ArrayList<>();
    private List<MenuApp> menuAppList = new ArrayList<>();
    private Context mContext;
    private InicioFragment inicioFragment;

    public MenuRecycler(final Context context, DatabaseReference ref, final AlertDialog dialog, InicioFragment inicioFragment) {
        mContext = context;
        mDatabaseReference = ref;
        this.inicioFragment = inicioFragment;
        ChildEventListener childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String previousChildKey) {
                Log.d(TAG, "onChildAdded:" + dataSnapshot.getKey());
                MenuApp menuApp = dataSnapshot.getValue(MenuApp.class);
                // Appends at the end regardless of previousChildKey, so items appear in arrival
                // order. The key and value are added together to keep both lists aligned.
                mMenuIds.add(dataSnapshot.getKey());
                menuAppList.add(menuApp);
                // For example, after three children have arrived the size is 3, so the new item is
                // reported at position 2.
                notifyItemInserted(menuAppList.size() - 1);
                // The first child to arrive closes the loading dialog; later events call cancel
                // again on the same dialog.
                dialog.cancel();
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String previousChildKey) {
                Log.d(TAG, "onChildChanged:" + dataSnapshot.getKey());
                MenuApp menuApp = dataSnapshot.getValue(MenuApp.class);
                String key = dataSnapshot.getKey();
                int index = mMenuIds.indexOf(key);
                // indexOf returns -1 for a key that was never added, so an unknown child is only
                // logged and both lists stay unchanged.
                if (index > -1) {
                    menuAppList.set(index, menuApp);
                    notifyItemChanged(index);
                } else {
                    Log.w(TAG, "onChildChanged:unknown_child:" + key);
                }
                dialog.cancel();
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                Log.d(TAG, "onChildRemoved:" + dataSnapshot.getKey());
                String menuKey = dataSnapshot.getKey();
                int menuIndex = mMenuIds.indexOf(menuKey);
                if (menuIndex > -1) {
                    // Removes from both lists at the same index so they stay aligned, then reports
                    // that position so the rows after it shift up.
                    mMenuIds.remove(menuIndex);
                    menuAppList.remove(menuIndex);
                    notifyItemRemoved(menuIndex);
                } else {
                    Log.w(TAG, "onChildRemoved:unknown_child:" + menuKey);
                }
                dialog.cancel();
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String previousChildKey) {
                Log.d(TAG, "onChildMoved:" + dataSnapshot.getKey());
                // A move only logs and closes the dialog; the list order is left as it was.
                dialog.cancel();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.w(TAG, "postComments:onCancelled", databaseError.toException());
                Toast.makeText(mContext, "Failed to load comments.",
                        Toast.LENGTH_SHORT).show();
                // The dialog is also closed when the listen is cancelled, so it does not stay up
                // after loading fails.
                dialog.cancel();
            }
        };
        ref.addChildEventListener(childEventListener);
        // Kept so that cleanupListener can detach this same listener instance later.
        mChildEventListener = childEventListener;
    }

    @NonNull
    @Override
    public ViewHolderMenu onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_menu, viewGroup, false);
        return new ViewHolderMenu(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderMenu viewHolderMenu, final int position) {
        MenuApp menuApp = menuAppList.get(position);
        // Glide loads the image reference from MenuApp asynchronously into the cell.
        Glide.with(mContext).load(menuApp.getImagen()).into(viewHolderMenu.imgDashboard);
        viewHolderMenu.imgDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bound position,
                // because inserts and removals since binding can shift it.
                inicioFragment.onClicRecycle(mMenuIds.get(viewHolderMenu.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuAppList.size();
    }

    /**
     * After this call, database changes no longer reach the lists.
     */
    public void cleanupListener() {
        if (mChildEventListener != null) {
            mDatabaseReference.removeEventListener(mChildEventListener);
        }
    }
}
