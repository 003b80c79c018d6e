/*
 * Shows a vertical list of moments fed by MomentosRecycler, and lets the user post a new moment
 * from an options-menu dialog. Sending needs a picked image and a non-blank description, then
 * uploads the image to storage, asks for its download URL and pushes a Momentos record to the same
 * database node the list reads from. The dialog's image and text views, the picked URI and the
 * spinner dialog are fields shared by the menu handler, its callbacks and setImagenGaleria. The
 * gallery result comes back through the hosting activity, which hands the URI in through
 * setImagenGaleria.
 */
package com.zentatia.fiestas.momentos.vistas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.tapadoo.alerter.Alerter;
import com.zentatia.fiestas.R;
import com.zentatia.fiestas.momentos.adapter.MomentosRecycler;
import com.zentatia.fiestas.momentos.modelos.Momentos;
import com.zentatia.fiestas.utilidades.Constantes;

import de.mrapp.android.dialog.MaterialDialog;
import de.mrapp.android.dialog.ScrollableArea;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MomentosFragment extends Fragment {
    /**
     * Shown by both failure paths: a failed upload or URL lookup, and a failed database write.
     */
    private static final String ERROR_PUBLICAR = "No se pudo publicar tu momento, intenta de nuevo";
    private RecyclerView itemsMomentos;
   private MomentosRecycler momentosRecycler;
   /**
    * One spinner dialog serves two jobs: the adapter shows and cancels it while the list loads,
    * and the send button reuses it to cover the upload and the write.
    */
   public AlertDialog dialogCarga;

    private EditText descripcion;
    private  ImageView imageView;
    /**
     * Stays null until setImagenGaleria is called, which is what the send check tests.
     */
    private Uri data = null;
    /**
     * Zero-padded, year-first fields, so two stamps compare as text in the same order as in time.
     */
    private SimpleDateFormat df_input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
    private StorageReference storageReference = FirebaseStorage.getInstance().getReference().child(Constantes.JSON_FOTOSMOMETOS);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_momentos, container, false);


        // Created before showListMomentos, because the adapter's constructor shows this dialog at
        // once.
        dialogCarga = new SpotsDialog(getActivity(), R.style.customDialog);

        itemsMomentos =view.findViewById( R.id.itemsMomentos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        itemsMomentos.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents.
        itemsMomentos.setHasFixedSize(true);

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);

        showListMomentos();
        return view;
    }
    private void showListMomentos() {
        // The same path is used for the push below, so a new post lands in the node that the list
        // listens to.
        momentosRecycler = new MomentosRecycler(getContext(),
                mDatabase.getDatabase().getReference(Constantes.JSON_MOMENTOS),dialogCarga);
        itemsMomentos.setAdapter(momentosRecycler);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops database updates to the list once the fragment's view is gone.
        momentosRecycler.cleanupListener();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the items already in the menu, so only this fragment's items show.
        menu.clear();
        inflater.inflate(R.menu.menu_momentos, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add item is handled here; every item, this one included, still goes on to
        // super.
        if (item.getItemId() == R.id.agregarNuevoM) {
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
            builder.setTitle(R.string.dialog_title_momento);
            builder.setView(R.layout.dialog_view_momento);
            // Back or an outside touch won't close the dialog, so only the two buttons end it.
            builder.setCancelable(false);

            /** Enables/disables the scrolling of the dialog's header and content areas in case
             they use custom views. */
            builder.setScrollableArea(ScrollableArea.Area.HEADER, ScrollableArea.Area.CONTENT);

            // Set up the positive button
            builder.setPositiveButton(R.string.enviar, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // data is set only through setImagenGaleria, so sending needs a picked image
                    // first.
                    if (data == null ) {
                        alertPanel("Por favor agregue una imagen ", R.color.color_rojo_error,
                                R.drawable.ic_error_outline_black, R.color.color_rojo_error);
                        return;
                    } else if (descripcion.getText().toString().trim().equals("")) {
                        alertPanel("Por favor agregue una descripcion ", R.color.color_rojo_error,
                                R.drawable.ic_error_outline_black, R.color.color_rojo_error);
                        return;
                    }
                    // Shown before the async work starts; each completion path below dismisses it.
                    dialogCarga.show();

                    Date date = new Date();
                    // Computed once, so the storage file name and the record's date carry the same
                    // stamp.
                    final String  dateActuality = df_input.format(date);
                    //Subira una imagen
                    final  StorageReference filePath = storageReference.child(dateActuality+data.getLastPathSegment());

                    UploadTask uploadTask = filePath.putFile(data);
                    // Chains the upload to the URL lookup, so the listener below sees one task for
                    // both steps.
                    uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                                @Override
                                public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                                    if (!task.isSuccessful()) {
                                        // Rethrowing makes the chained task fail with the upload's
                                        // own exception, which sends control to the else branch
                                        // below.
                                        throw task.getException();
                                    }
                                    // Continue with the task to get the download URL
                                    return filePath.getDownloadUrl();
                                }
                            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                                @Override
                                public void onComplete(Task<Uri> task) {
                                    if (task.isSuccessful()) {
                                        Uri downloadUri = task.getResult();
                                        final DatabaseReference databaseReference =  mDatabase.getDatabase().getReference(Constantes.JSON_MOMENTOS);
                                        // The description is read when the upload finishes, so it
                                        // is the field's text at that moment.
                                        Momentos momentos = new Momentos(descripcion.getText().toString(),0,
                                                dateActuality, downloadUri.toString() );

                                        // push makes a new unique child key, so each post is a
                                        // separate entry; the listener runs once the write
                                        // succeeds or fails.
                                        databaseReference.push().setValue(momentos, new DatabaseReference.CompletionListener() {
                                            @Override
                                            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                                // Dismissed before the check, so the spinner closes
                                                // on both outcomes.
                                                dialogCarga.dismiss();
                                                if (databaseError != null) {
                                                    alertPanel(ERROR_PUBLICAR, R.color.color_rojo_error,
                                                            R.drawable.ic_error_outline_black, R.color.color_rojo_error);
                                                    return;
                                                }
                                                // Success reuses alertPanel with green and white, so
                                                // it still carries the fixed title.
                                                alertPanel("Tu publicación subió exitosamente en unos momentos se vera publicada!", R.color.color_verde,
                                                        R.drawable.ic_error_outline_black, R.color.blanco);
                                            }
                                        });
                                    } else {
                                        // A failed upload or URL lookup closes the progress
                                        // dialog and says the post failed.
                                        dialogCarga.dismiss();
                                        alertPanel(ERROR_PUBLICAR, R.color.color_rojo_error,
                                                R.drawable.ic_error_outline_black, R.color.color_rojo_error);
                                    }
                                }
                            });

                }
            });

            // Set up the negative button
            builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Closes the dialog only; an image picked earlier stays in data for the next
                    // dialog.
                    dialogInterface.cancel();
                }
            });


            // Each use of the menu item builds a new dialog, and the lookups below replace
            // imageView and descripcion with that dialog's views.
            MaterialDialog dialog = builder.create();
            dialog.show();


            imageView = dialog.findViewById(R.id.imgAddMomento);
            descripcion = dialog.findViewById(R.id.descripcion);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pick is started from the activity, so the result goes to the activity's
                    // onActivityResult, not to this fragment.
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                    galleryIntent.setType("image/*");
                    getActivity().startActivityForResult(galleryIntent, 350 );

                }
            });
        }
        // Returns super's result even after the dialog is opened.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs imageView, so the add dialog must have been opened first; the URI becomes the image
     * that the next send uploads.
     */
    public void setImagenGaleria(Uri uri) {
        this.data = uri;
        // Scales the picked image down to fit the view without cropping.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageURI(this.data);
    }

    /**
     * The title is always "Ups!" and each alert stays 8000 ms, eight seconds, unless swiped away;
     * color sets the background and colorAlert the progress bar.
     */
    public void alertPanel(String contenido, int color, int iconAlert, int colorAlert) {
        Alerter.create(getActivity())
                .setTitle("Ups!")
                .setText(contenido)
                .setBackgroundColorRes(color)
                .setIcon(iconAlert)
                .enableSwipeToDismiss()
                .setDuration(8000)
                .setProgressColorRes(colorAlert)
                .show();
    }
}
