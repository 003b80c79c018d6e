/*
 * Shows a vertical list of the children under the Constantes.JSON_LUGARES database node.
 * onCreateView sets up the RecyclerView; onActivityCreated then shows a loading dialog and builds
 * the LugaresRecycler adapter, which fills the list from database events and closes the dialog.
 * onDestroyView detaches that adapter's listener.
 */
package com.zentatia.fiestas.lugares.vistas;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.zentatia.fiestas.R;
import com.zentatia.fiestas.lugares.recyclerView.LugaresRecycler;
import com.zentatia.fiestas.utilidades.Constantes;

import dmax.dialog.SpotsDialog;

public class LugaresFragment extends Fragment {

    private LugaresRecycler lugaresRecycler;
    private RecyclerView recyclerViewLugares;

    public AlertDialog dialog;

    /**
     * Resolved when the fragment object is constructed, so every view this instance creates
     * listens on the same reference.
     */
    private DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference().child(Constantes.JSON_LUGARES);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_lugares, container, false);

        recyclerViewLugares= v.findViewById(R.id.recyclerViewLugares);
        recyclerViewLugares.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerViewLugares.setHasFixedSize(true);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog must be showing before the adapter is built, because the adapter's
        // constructor registers listeners that cancel it on the first event or when the initial
        // load ends, even with no children.
        dialog = new SpotsDialog(getActivity(), R.style.customDialog);
        dialog.show();
        lugaresRecycler=new LugaresRecycler(getContext(),mDatabase,dialog);
        recyclerViewLugares.setAdapter(lugaresRecycler);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops database events when the view goes; a new adapter and listener come only from
        // onActivityCreated.
        lugaresRecycler.cleanupListener();
    }
}
