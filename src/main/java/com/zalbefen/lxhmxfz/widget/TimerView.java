/*
 * Counts up from zero. Time from earlier runs is kept in elapsedMs, the current run is measured
 * from startAt on the elapsedRealtime clock, and currentMs adds the two while running. One
 * runnable on the main-thread handler redraws and reposts itself. pause folds the current run into
 * elapsedMs, and reset clears both fields.
 */
package com.zalbefen.lxhmxfz.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Counts up from 00:00:00 while started; pause keeps the time, reset returns to zero.
 */
public class TimerView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long elapsedMs = 0L;// time counted before the current run
    private long startAt = 0L;// elapsedRealtime of the current run's start, 0 while stopped

    private final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            show();
            // The delay aims at the next whole second of counted time. At 2,300 ms it is 700 ms,
            // so the display turns to 00:00:03 on time.
            handler.postDelayed(this, 1000 - currentMs() % 1000);
        }
    };

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    public void start() {
        if (startAt != 0L) {
            return;
        }
        startAt = SystemClock.elapsedRealtime();
        handler.post(timerTask);
    }

    public void pause() {
        if (startAt == 0L) {
            return;
        }
        // Must come before startAt is cleared, because currentMs ignores the current run once
        // startAt is 0.
        elapsedMs = currentMs();
        startAt = 0L;
        cancelTimerTask();
        show();
    }

    public void reset() {
        cancelTimerTask();
        elapsedMs = 0L;
        startAt = 0L;
        show();
    }

    public void cancelTimerTask() {
        handler.removeCallbacks(timerTask);
    }

    private long currentMs() {
        return startAt == 0L ? elapsedMs : elapsedMs + SystemClock.elapsedRealtime() - startAt;
    }

    private void show() {
        // Truncated, unlike the countdown, so 999 ms still shows 00:00:00.
        long s = currentMs() / 1000;
        setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }
}
