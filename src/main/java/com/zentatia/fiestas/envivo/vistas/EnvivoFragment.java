/*
 * Builds a video view whose source is the url_envivo string resource, attaches playback controls
 * tied to the hosting activity and requests focus before starting, so the stream starts as soon as
 * the fragment's view is created.
 */
package com.zentatia.fiestas.envivo.vistas;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zentatia.fiestas.R;

/**
 * Plays the live broadcast, as HistoriaFragment plays a video.
 */
public class EnvivoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_envivo, container, false);
        VideoView videoView = view.findViewById(R.id.videoView);
        videoView.setVideoURI(Uri.parse(getString(R.string.url_envivo)));
        videoView.setMediaController(new MediaController(getActivity()));
        videoView.requestFocus();
        videoView.start();
        return view;
    }
}
