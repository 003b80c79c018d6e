/*
 * Tests the two video screens reached from the drawer. The live screen must load a fixed stream
 * URI and start it. The history screen lists three videos, and tapping one plays its file and
 * hides the image.
 */
package com.zentatia.fiestas;

import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VideosTest extends PruebaApp {

    @Test
    public void enVivoReproduceLaTransmision() {
        iniciar();
        tocarCajon(R.id.nav_vivo);
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals("https://media.example/live/envivo.m3u8", video.getVideoURIString());
        // START means start() was called on the VideoView.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void historiaReproduceElVideoTocadoYOcultaLaImagen() {
        iniciar();
        tocarCajon(R.id.nav_historia);
        ListView videos = activity.findViewById(R.id.listViewVideo);
        assertEquals(3, videos.getAdapter().getCount());
        // Taps position 1, the second video in the list, with id 1.
        videos.performItemClick(null, 1, 1);
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals("https://media.example/raw/danza_del_caiman.mp4", video.getVideoURIString());
        assertEquals(View.GONE, activity.findViewById(R.id.imageView2).getVisibility());
    }
}
