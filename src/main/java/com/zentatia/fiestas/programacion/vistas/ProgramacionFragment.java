package com.zentatia.fiestas.programacion.vistas;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.tapadoo.alerter.Alerter;
import com.zentatia.fiestas.R;
import com.zentatia.fiestas.programacion.adaptador.TimeLineAdapter;
import com.zentatia.fiestas.programacion.interfaz.OnclicRecycleAdapter;
import com.zentatia.fiestas.programacion.modelos.Programacion;
import com.zentatia.fiestas.utilidades.Constantes;

import dmax.dialog.SpotsDialog;

public class ProgramacionFragment extends Fragment implements OnclicRecycleAdapter{


    private RecyclerView mRecyclerView;

    /**
     * Runs when the fragment is constructed and points at the "programacion" child of the database
     * root.
     */
    private DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference().child(Constantes.JSON_PROGRAMACION);

    private TimeLineAdapter mTimeLineAdapter;

    public AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_programacion, container, false);

        mRecyclerView = v.findViewById(R.id.recyclerViewProgramacion);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);

        initView();

        return v;
    }

    /**
     * This method is called to initialize and set the view.
     */

    private void initView() {

        dialog = new SpotsDialog(getActivity(), R.style.customDialog);

        // Passing this routes row taps to onClicRecycle.
        mTimeLineAdapter = new TimeLineAdapter(getContext(), mDatabase, dialog, this);
        mRecyclerView.setAdapter(mTimeLineAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is released with the view. A new adapter is built only when the view is
        // created again.
        mTimeLineAdapter.cleanupListener();
    }

    @Override
    public void onClicRecycle(Programacion mProgramacion) {
        // Null items show an alert instead. An empty but non-null list still opens the detail view
        // with no rows.
        if (mProgramacion.getItems() != null){
            Fragment fragment = DetalleFragment.newInstance(mProgramacion);
            // Replaces the contenido_menu container and adds to the back stack, so Back returns to
            // this list.
            getActivity().getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).replace(R.id.contenido_menu, fragment).commit();
        }else{
            alertPanel("En el momento estamos trabajando en la programación de las fiestas ", R.color.color_rojo_error, R.drawable.ic_error_outline_black, R.color.color_rojo_error);
        }

    }

    /**
     * This method is called to show an alert panel on the screen.
     *
     * @param message    The message to alert
     * @param color      The color background of alert
     * @param iconAlert  The icon to alert
     * @param colorAlert The color of the alert's progress bar
     */

    public void alertPanel(String message, int color, int iconAlert, int colorAlert) {
        // The alert stays about 7000 ms (7 s) unless swiped away. It needs an attached activity.
        Alerter.create(getActivity())
                .setTitle("Ups!")
                .setText(message)
                .setBackgroundColorRes(color)
                .setIcon(iconAlert)
                .enableSwipeToDismiss()
                .setDuration(7000)
                .setProgressColorRes(colorAlert)
                .show();
    }
}
