/*
 * Advances a ProgressBar by one unit every 30 ms on the main thread. When it reaches its maximum,
 * it finds the hosting BaseSplashActivity by unwrapping the view's context and calls its finish
 * callback.
 */
package com.leon.base.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.leon.base.R;
import com.leon.base.base.BaseSplashActivity;

/**
 * The splash progress: start() fills the bar step by step; when it is full the splash activity is told
 * (BaseSplashActivity.onSplashProgressFinish). stop() halts it.
 */
public class SplashProgressBarView extends FrameLayout {
    private static final int STEP_MS = 30;
    private final ProgressBar progressBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int progress;

    /**
     * Reposts itself until progress reaches the bar's maximum; the last tick does not repost, so
     * the callback fires once per full run. With a maximum of 100, a full run takes about 100 × 30
     * ms = 3 s.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            progress++;
            progressBar.setProgress(progress);
            if (progress < progressBar.getMax()) {
                handler.postDelayed(this, STEP_MS);
            } else {
                BaseSplashActivity activity = splashActivity();
                if (activity != null) {
                    activity.onSplashProgressFinish();
                }
            }
        }
    };

    public SplashProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_splash_progressbar, this);
        progressBar = findViewById(R.id.progress_bar);
    }

    public void start() {
        // Removing pending ticks first keeps a repeated start() from running two tick chains at
        // double speed.
        handler.removeCallbacks(tick);
        // A full bar restarts from zero, while a bar halted by stop() resumes from where it
        // stopped.
        if (progress >= progressBar.getMax()) {
            progress = 0;
        }
        handler.postDelayed(tick, STEP_MS);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    private BaseSplashActivity splashActivity() {
        Context context = getContext();
        // Walks the wrapper chain because a view's context can be a wrapper around the activity;
        // if no splash activity is found it returns null, and the last tick then only stops.
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseSplashActivity) {
                return (BaseSplashActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
