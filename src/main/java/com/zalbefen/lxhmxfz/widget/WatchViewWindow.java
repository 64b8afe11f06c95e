/*
 * A vertical watch for the floating window that shows HH:mm:ss and, below it, the date with its
 * weekday. A main-thread runnable redraws both texts on each wall-clock second, but only while the
 * view is attached. Whether the date shows is read from WatchSPUtils at construction and again
 * whenever dateVisiable is called. setTextAlpha fades both texts together.
 */
package com.zalbefen.lxhmxfz.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The watch of the floating window: time with seconds and, when the settings say so, the date.
 */
public class WatchViewWindow extends LinearLayout {

    private TextView time_tv, date_tv;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            Date now = new Date();
            time_tv.setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now));
            // Locale.CHINA makes EEEE a Chinese weekday, whatever the device locale is; the time
            // line uses the default locale.
            date_tv.setText(new SimpleDateFormat("yyyy-MM-dd EEEE", Locale.CHINA).format(now));
            // Aligns to the next wall-clock second, as the home watch does.
            handler.postDelayed(this, 1000 - System.currentTimeMillis() % 1000);
        }
    };

    public WatchViewWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_watch_view_window, this);
        time_tv = findViewById(R.id.time_tv);
        date_tv = findViewById(R.id.date_tv);
        dateVisiable();
    }

    /**
     * Only the two text views get the alpha; the layout around them keeps its own.
     */
    public void setTextAlpha(float alpha) {
        time_tv.setAlpha(alpha);
        date_tv.setAlpha(alpha);
    }

    public void dateVisiable() {
        date_tv.setVisibility(WatchSPUtils.getInstance().getDateShow() ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(tickTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the runnable would keep reposting itself after the window is gone.
        handler.removeCallbacks(tickTask);
    }
}
