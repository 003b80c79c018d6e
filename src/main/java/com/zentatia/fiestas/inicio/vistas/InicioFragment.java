/*
 * Home screen that shows the menu entries stored under Constantes.JSON_MENU in a three-column
 * grid. onCreateView creates a loading dialog and a MenuRecycler over that database node. The
 * adapter closes the dialog on its first database event and forwards taps back here, and this
 * fragment passes the tapped key to the hosting MenuActivity. onDestroyView detaches the adapter's
 * database listener.
 */
package com.zentatia.fiestas.inicio.vistas;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.zentatia.fiestas.R;
import com.zentatia.fiestas.inicio.interfaz.OnclicRecycleAdapter;
import com.zentatia.fiestas.inicio.recyclerView.MenuRecycler;
import com.zentatia.fiestas.menu.vistas.MenuActivity;
import com.zentatia.fiestas.utilidades.Constantes;

import dmax.dialog.SpotsDialog;

public class InicioFragment extends Fragment implements OnclicRecycleAdapter {
    private RecyclerView recyclerDashboard;
    /**
     * The reference is resolved when the fragment instance is created, so it is ready before
     * getMenu runs.
     */
    private DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference().child(Constantes.JSON_MENU);
    public AlertDialog dialog;
    private MenuRecycler mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inicio, container, false);
        recyclerDashboard = view.findViewById(R.id.recyclerDashboard);
        getMenu();
        return view;
    }

    public void getMenu() {
        // A new dialog is created on each call and handed to the adapter, which cancels it on
        // database events.
        dialog = new SpotsDialog(getActivity(), R.style.customDialog);
        mAdapter = new MenuRecycler(getContext(), mDatabase, dialog, this);
        // Three cells per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerDashboard.setLayoutManager(mLayoutManager);
        recyclerDashboard.setItemAnimator(new DefaultItemAnimator());
        recyclerDashboard.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView builds a fresh adapter with its own listener. Detaching here keeps
        // database events from updating an adapter whose views no longer exist.
        mAdapter.cleanupListener();
    }

    /**
     * The cast requires the hosting activity to be a MenuActivity; any other host throws a
     * ClassCastException.
     */
    @Override
    public void onClicRecycle(String id) {
        ((MenuActivity) getActivity()).onNavigationItemSelectedPublic(id);
    }
}
