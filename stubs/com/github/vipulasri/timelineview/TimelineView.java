/*
 * Stand-in for the TimelineView library (com.github.vipulasri.timelineview), which no registry
 * here serves: a vertical line with a marker centred on it. Only the members the app calls.
 */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    public static final int NORMAL = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private final Paint line = new Paint();
    private Drawable marker;
    private int lineType = NORMAL;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(0xFF9E9E9E);
        line.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** The row's line shape: first, middle, last or only row. */
    public static int getTimeLineViewType(int position, int total) {
        if (total == 1) {
            return ONLYONE;
        } else if (position == 0) {
            return START;
        } else if (position == total - 1) {
            return END;
        }
        return NORMAL;
    }

    /** The line stops at the marker above the first row and below the last. */
    public void initLine(int viewType) {
        lineType = viewType;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setMarker(Drawable marker, int color) {
        DrawableCompat.setTint(marker.mutate(), color);
        setMarker(marker);
    }

    public Drawable getMarker() {
        return marker;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float middle = getHeight() / 2f;
        if (lineType != START && lineType != ONLYONE) {
            canvas.drawLine(x, 0, x, middle, line);
        }
        if (lineType != END && lineType != ONLYONE) {
            canvas.drawLine(x, middle, x, getHeight(), line);
        }
        if (marker != null) {
            int size = Math.min(getWidth(), getHeight()) / 2;
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            marker.setBounds(left, top, left + size, top + size);
            marker.draw(canvas);
        }
    }
}
