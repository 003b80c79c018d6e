/*
 * Holds the views of one timeline row and sets up its marker line once, for the view type the row
 * was created with.
 */
package com.zentatia.fiestas.programacion.adaptador;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.vipulasri.timelineview.TimelineView;
import com.zentatia.fiestas.R;

public class TimeLineViewHolder extends RecyclerView.ViewHolder{
    TimelineView mTimelineView;
    TextView text_timeline_date;
    TextView text_timeline_title;
    LinearLayout cardViewPrograma;

    public TimeLineViewHolder(View itemView, int viewType) {
        super(itemView);

        mTimelineView = itemView.findViewById(R.id.time_marker);
        // initLine runs only here, so the line shape is fixed per holder; RecyclerView reuses a
        // holder only for rows of the same view type.
        mTimelineView.initLine(viewType);
        text_timeline_date = itemView.findViewById(R.id.text_timeline_date);
        text_timeline_title = itemView.findViewById(R.id.text_timeline_title);

        cardViewPrograma = itemView.findViewById(R.id.cardViewPrograma);



    }
}
