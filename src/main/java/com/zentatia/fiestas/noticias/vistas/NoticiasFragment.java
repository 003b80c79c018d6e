/*
 * Shows the news list in a vertical RecyclerView. The database reference is built when the
 * fragment is constructed and the list view is set up in onCreateView. onActivityCreated runs
 * after that and creates the loading dialog and the NoticiasRecycler, which starts listening right
 * away. onDestroyView then asks that adapter to remove its listener.
 */
package com.zentatia.fiestas.noticias.vistas;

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
import com.zentatia.fiestas.noticias.adapters.NoticiasRecycler;
import com.zentatia.fiestas.utilidades.Constantes;

import dmax.dialog.SpotsDialog;

public class NoticiasFragment extends Fragment {

   private DatabaseReference mDatabase;
    private RecyclerView recyclerViewNoticas;
    private NoticiasRecycler noticiasRecycler;
    public AlertDialog dialog;

    public NoticiasFragment() {
        // Points at the child named by Constantes.JSON_NOTICIAS under the database root; no data
        // is read until the adapter attaches its listeners.
        mDatabase = FirebaseDatabase.getInstance().getReference().child(Constantes.JSON_NOTICIAS);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_noticias, container, false);
        recyclerViewNoticas = view.findViewById(R.id.recyclerViewNoticas);

        recyclerViewNoticas.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Tells RecyclerView that adapter changes do not alter its own size, so inserts coming
        // from the listener skip a full layout pass.
        recyclerViewNoticas.setHasFixedSize(true);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new dialog and adapter are made each time the activity is created; the adapter shows
        // the dialog itself.
        dialog = new SpotsDialog(getActivity(), R.style.customDialog);
        noticiasRecycler = new NoticiasRecycler(getContext(), mDatabase, dialog);
        recyclerViewNoticas.setAdapter(noticiasRecycler);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops database callbacks once the fragment's view is gone. This relies on
        // onActivityCreated having created the adapter.
        noticiasRecycler.cleanupListener();
    }


}
