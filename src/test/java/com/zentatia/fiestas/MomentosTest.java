/*
 * Before each test, seeds three moments and opens Momentos: two published (estado 1) in January
 * and March and one hidden (estado 0) in May. The tests check newest-first listing and that
 * inserts, changes and deletes land on the right row, even after a date change. They also cover
 * publishing with a picked picture (upload, record and message), rejection of a missing picture or
 * description, and a failed upload.
 */
package com.zentatia.fiestas;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zentatia.fiestas.momentos.vistas.MomentosFragment;

import de.mrapp.android.dialog.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MomentosTest extends PruebaApp {

    @Before
    public void abrirMomentos() {
        escribir("momentos_app", "{a:{descipcion:'A',estado:1,fecha:'2019-01-01 10:00:00',imagen:'x'},"
                + "b:{descipcion:'B',estado:1,fecha:'2019-03-01 10:00:00',imagen:'x'},"
                + "c:{descipcion:'C',estado:0,fecha:'2019-05-01 10:00:00',imagen:'x'}}");
        iniciar();
        tocarCajon(R.id.nav_momentos);
    }

    /**
     * Reads the title text of every row the adapter reports, in adapter order.
     */
    private List<String> filas() {
        List<String> textos = new ArrayList<>();
        RecyclerView lista = activity.findViewById(R.id.itemsMomentos);
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            textos.add(texto(fila(R.id.itemsMomentos, i), R.id.titleSubMomento));
        }
        return textos;
    }

    /** A picture in the gallery: a copy of one of the app's own images. */
    private static File foto() throws Exception {
        File foto = File.createTempFile("foto", ".png");
        // The relative source path means the test must run from the project root.
        Files.copy(Paths.get("src/main/res/drawable/ic_marker.png"), foto.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return foto;
    }

    /** Opens the publish dialog, picks the file (if any) and sends the description. */
    private void publicar(File imagen, String descripcion) {
        // Opens the form through the options menu item, as a user would, and takes the newest
        // dialog as that form.
        shadowOf(activity).clickMenuItem(R.id.agregarNuevoM);
        MaterialDialog dialogo = (MaterialDialog) ShadowDialog.getLatestDialog();
        if (imagen != null) {
            dialogo.findViewById(R.id.imgAddMomento).performClick();
            ShadowActivity.IntentForResult galeria = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(350, galeria.requestCode);
            assertEquals(Intent.ACTION_PICK, galeria.intent.getAction());
            // A plain path: Robolectric's image decoder reads no content or file Uri.
            shadowOf(activity).receiveResult(galeria.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(imagen.getPath())));
        }
        ((EditText) dialogo.findViewById(R.id.descripcion)).setText(descripcion);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void listaSoloLosPublicadosDelMasNuevoAlMasViejo() {
        // C has estado 0 and is left out; B (March) comes before A (January) because newer dates
        // go first.
        assertEquals("[B, A]", filas().toString());
        escribir("momentos_app/d", "{descipcion:'D',estado:1,fecha:'2019-02-01 10:00:00',imagen:'x'}");
        idle();
        // D (February) must be inserted between B and A rather than appended.
        assertEquals("[B, D, A]", filas().toString());
    }

    @Test
    public void cambioYBorradoCaenEnSuPropiaFila() {
        escribir("momentos_app/a/descipcion", "'A2'");
        idle();
        // Changing only the text must update A's row in place and keep its position.
        assertEquals("[B, A2]", filas().toString());
        escribir("momentos_app/a", null);
        idle();
        assertEquals("[B]", filas().toString());
    }

    @Test
    public void trasCambiarUnaFechaElBorradoCaeEnSuFila() {
        // Moving A to April makes it the newest, so after adding D the list is A, B, D. Deleting B
        // must then remove B's own row, not the row B held before A moved.
        escribir("momentos_app/a/fecha", "'2019-04-01 10:00:00'");
        idle();
        escribir("momentos_app/d", "{descipcion:'D',estado:1,fecha:'2019-02-01 10:00:00',imagen:'x'}");
        idle();
        escribir("momentos_app/b", null);
        idle();
        // Rebinds every row, as scrolling does, so each row shows what the adapter holds for it.
        ((RecyclerView) activity.findViewById(R.id.itemsMomentos)).getAdapter().notifyDataSetChanged();
        idle();
        assertEquals("[A, D]", filas().toString());
    }

    @Test
    public void sigueEnVivoTrasElFondo() {
        alFondoYEscribir("momentos_app/d", "{descipcion:'D',estado:1,fecha:'2019-02-01 10:00:00',imagen:'x'}");
        assertEquals("[B, D, A]", filas().toString());
    }

    @Test
    public void publicarSubeLaImagenYEscribeElRegistro() throws Exception {
        File imagen = foto();
        publicar(imagen, "Mi momento");

        Map registro = null;
        for (Map momento : leer("momentos_app").values()) {
            if ("Mi momento".equals(momento.get("descipcion"))) {
                registro = momento;
            }
        }
        // A new post is written with estado 0, so it stays out of the listing, which shows estado
        // 1 only; the value is read back as the double 0.0.
        assertEquals(0.0, registro.get("estado"));
        assertTrue(((String) registro.get("fecha")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        String subida = Uri.parse((String) registro.get("imagen")).getPath();
        // The uploaded path ends with the folder, then the record's fecha, then the picked file's
        // name, e.g. fotos_mometos/2019-01-01 10:00:00foto123.png.
        assertTrue(subida.endsWith("fotos_mometos/" + registro.get("fecha") + imagen.getName()));
        // Byte-for-byte equality shows that the picked picture itself was uploaded.
        assertArrayEquals(Files.readAllBytes(imagen.toPath()), Files.readAllBytes(Paths.get(subida)));
        assertTrue(pantalla().contains("Tu publicación subió exitosamente en unos momentos se vera publicada!"));
        assertFalse(((MomentosFragment) contenido()).dialogCarga.isShowing());
    }

    @Test
    public void sinImagenOSinDescripcionAvisaYNoEscribe() throws Exception {
        publicar(null, "Algo");
        assertTrue(pantalla().contains("Por favor agregue una imagen "));

        // A description of only spaces must count as missing.
        publicar(foto(), "   ");
        assertTrue(pantalla().contains("Por favor agregue una descripcion "));
        // Still only a, b and c, so neither rejected form wrote a record.
        assertEquals(3, leer("momentos_app").size());
    }

    @Test
    public void unaSubidaFallidaCierraElProgresoYNoEscribe() {
        // A file that does not exist makes the upload fail; the progress dialog must still close,
        // and no record or success message may appear.
        publicar(new File("/no/existe.png"), "Algo");
        assertFalse(((MomentosFragment) contenido()).dialogCarga.isShowing());
        assertEquals(3, leer("momentos_app").size());
        assertFalse(pantalla().contains("Tu publicación subió exitosamente en unos momentos se vera publicada!"));
    }
}
