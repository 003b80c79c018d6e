package com.zentatia.fiestas.programacion.adaptador;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zentatia.fiestas.R;

import java.util.List;

/**
 * Rows of the artists dialog: one template_text_view per artist name.
 */
public class AdapterArtistas extends ArrayAdapter<String> {

    public AdapterArtistas(Context context, List<String> artistas) {
        super(context, R.layout.template_text_view, artistas);
    }
}
