/*
 * Stand-in for Alerter 1.x/2.x (com.tapadoo.alerter), which no registry serves: show() puts a
 * banner (optional bold title, text, on a colour resource) at the top of the activity's decor
 * view, takes it away after the duration and then calls the hide listener.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Alerter {

    private final Activity activity;
    private String title;
    private String text;
    private int backgroundColorRes;
    private long duration = 3000;
    private OnHideAlertListener onHideListener;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(String title) {
        this.title = title;
        return this;
    }

    public Alerter setText(String text) {
        this.text = text;
        return this;
    }

    /** Takes a colour resource id, as Alerter 1.x/2.x does. */
    public Alerter setBackgroundColor(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    public Alerter setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Alerter setOnHideListener(OnHideAlertListener listener) {
        this.onHideListener = listener;
        return this;
    }

    public void show() {
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);

        final LinearLayout banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setPadding(padding, padding * 2, padding, padding);
        // A zero id, the default when setBackgroundColor is never called, leaves the banner with
        // no background, so it shows through to the screen behind it. The library instead keeps
        // its own default alert colour when none is set.
        if (backgroundColorRes != 0) {
            banner.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes));
        }
        if (title != null) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(Color.WHITE);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            banner.addView(titleView);
        }
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        banner.addView(textView);

        decorView.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(banner);
                if (onHideListener != null) {
                    onHideListener.onHide();
                }
            }
        }, duration);
    }
}
