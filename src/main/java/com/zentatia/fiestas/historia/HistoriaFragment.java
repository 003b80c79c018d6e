/*
 * Shows a fixed list of three video titles above a VideoView. Tapping a title points the player at
 * the matching remote video, attaches playback controls, starts playback and hides imageView2. The
 * list adapter and the click switch both depend on the order in which the titles are added.
 */
package com.zentatia.fiestas.historia;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zentatia.fiestas.R;

import java.util.ArrayList;

public class HistoriaFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_historia, container, false);
        VideoView videoView = view.findViewById(R.id.videoView);
        ListView listViewVideo = view.findViewById(R.id.listViewVideo);
        ImageView imageView2 = view.findViewById(R.id.imageView2);
        // The list order defines the mapping. Positions 0, 1 and 2 in the click switch below
        // select the matching video, so reordering the titles here requires reordering the cases.
        final ArrayList<String> list = new ArrayList<>();
        list.add("Historia del Caimán Cienaguero");
        list.add("Danza Del Caimán");
        list.add("Canción del Caimán Cienaguero ");
        listViewVideo.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.template_text_view, list));
        listViewVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        videoView.setVideoURI(Uri.parse("https://media.example/raw/historia_del_caiman_cienaguero.mp4"));
                        break;
                    case 1:
                        videoView.setVideoURI(Uri.parse("https://media.example/raw/danza_del_caiman.mp4"));
                        break;
                    case 2:
                        videoView.setVideoURI(Uri.parse("https://media.example/raw/cancion.mp4"));
                        break;
                    // Any other position leaves the current URI unchanged, but the controller,
                    // focus, start and hide steps after the switch still run.
                    default:
                        break;
                }
                // A new MediaController is built on every tap and replaces the one attached
                // before.
                videoView.setMediaController(new MediaController(getActivity()));
                videoView.requestFocus();
                videoView.start();
                // imageView2 stays visible until the first tap, and nothing in this view makes it
                // visible again.
                imageView2.setVisibility(View.GONE);
            }
        });
        // Runs once when the view is created, before any title has been tapped.
        videoView.setMediaController(new MediaController(getActivity()));
        videoView.requestFocus();
        videoView.start();
        return view;
    }

}
