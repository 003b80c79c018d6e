/*
 * Stand-in for the Alerter library (com.tapadoo.alerter), which no registry here serves: a bar
 * laid over the top of the activity's window. Only the members the app calls.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the bar: icon, title and text on the background colour, a thin progress line in the
 * progress colour. It takes itself away after the duration, or on a tap when swipe to dismiss
 * is enabled.
 */
public class Alerter {
    private final Activity activity;
    private final LinearLayout bar;
    private final ImageView icon;
    private final TextView title;
    private final TextView text;
    private final View progress;
    private long duration = 3000;

    private Alerter(Activity activity) {
        this.activity = activity;
        bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(activity);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(activity);
        text = new TextView(activity);
        title.setTextColor(0xFFFFFFFF);
        text.setTextColor(0xFFFFFFFF);
        texts.addView(title);
        texts.addView(text);
        row.addView(icon);
        row.addView(texts);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        progress = new View(activity);
        bar.addView(row);
        bar.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding / 4));
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) {
        this.title.setText(title);
        return this;
    }

    public Alerter setText(CharSequence text) {
        this.text.setText(text);
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        bar.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        return this;
    }

    public Alerter setIcon(int iconRes) {
        icon.setImageResource(iconRes);
        return this;
    }

    public Alerter enableSwipeToDismiss() {
        // Alerter dismisses the alert when the user swipes it away, but this stub has no swipe
        // gesture and removes the bar on a tap instead.
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    public Alerter setProgressColorRes(int colorRes) {
        progress.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        return this;
    }

    public Alerter show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The bar is added at once, with none of the slide-in and slide-out animation that Alerter
        // plays.
        decor.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, duration);
        return this;
    }

    private void hide() {
        if (bar.getParent() != null) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
    }
}
