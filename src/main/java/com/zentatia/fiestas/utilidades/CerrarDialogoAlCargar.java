package com.zentatia.fiestas.utilidades;

import android.app.AlertDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Cancels a list's loading dialog on the value event. That event comes after the child events of
 * the same load, so it closes the dialog also when there are no children.
 */
public class CerrarDialogoAlCargar implements ValueEventListener {
    private final AlertDialog dialog;

    public CerrarDialogoAlCargar(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        dialog.cancel();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        dialog.cancel();
    }
}
