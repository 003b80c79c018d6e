/*
 * Shows the items of one Programacion in a vertical list ordered by their orden value. newInstance
 * stores the Programacion as a Serializable argument, and onCreate reads it back under the same
 * key. onCreateView inflates the layout and prepares the RecyclerView. onActivityCreated sorts the
 * items and attaches a DetalleAdapter to that RecyclerView. The fragment lifecycle runs
 * onCreateView before onActivityCreated, so the RecyclerView is already set up when the adapter is
 * attached.
 */
package com.zentatia.fiestas.programacion.vistas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentatia.fiestas.R;
import com.zentatia.fiestas.programacion.adaptador.DetalleAdapter;
import com.zentatia.fiestas.programacion.modelos.ItemProgramacion;
import com.zentatia.fiestas.programacion.modelos.Programacion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DetalleFragment extends Fragment {

    /**
     * Bundle key that newInstance writes and onCreate reads; both must use this same constant.
     */
    private static final String ARG_PROGRAMACION = "param1";

    private Programacion mProgramacion;

    private RecyclerView recyclerViewDetalle;

    public static Fragment newInstance(Programacion mProgramacion) {
        DetalleFragment fragment = new DetalleFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PROGRAMACION, mProgramacion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Create through newInstance, because onActivityCreated reads mProgramacion without a null
        // check.
        if (getArguments() != null) {
            mProgramacion = (Programacion) getArguments().getSerializable(ARG_PROGRAMACION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_detalle, container, false);

        recyclerViewDetalle = v.findViewById(R.id.recyclerViewDetalle);
        recyclerViewDetalle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Tells the RecyclerView that adapter content changes do not alter its own size.
        recyclerViewDetalle.setHasFixedSize(true);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sorting happens here rather than in onCreate, so it runs again each time the activity is
        // created.
        List<ItemProgramacion> items = mProgramacion.getItems();
        if (items != null && items.size() > 0){


            // Sorts in place, which also reorders the list held by mProgramacion. Every getOrden must be
            // non-null or compareTo throws. Items with equal orden keep their relative order.
            Collections.sort(items, new Comparator<ItemProgramacion>() {
                @Override
                public int compare(ItemProgramacion o1, ItemProgramacion o2) {
                    return o1.getOrden().compareTo(o2.getOrden());
                }
            });

        }else {
            // A null or empty item list becomes a new empty list, so the adapter always receives a
            // non-null list.
            items = new ArrayList<>();
        }

        DetalleAdapter adapter = new DetalleAdapter(getContext(), items);
        recyclerViewDetalle.setAdapter(adapter);

    }
}
