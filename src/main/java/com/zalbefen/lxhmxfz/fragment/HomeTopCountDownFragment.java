/*
 * Counts down five minutes in time_tv, started and stopped by HomeCountDownEvent on the main
 * thread. homeCountDownEvent sets endElapsedMs and running and schedules countDownRunnable on the
 * main-looper handler. Each tick recomputes remainingMs from elapsedRealtime, redraws and
 * reschedules itself until zero. A stop keeps the remaining time for the next start, so only a
 * finished countdown restarts at full length.
 */
package com.zalbefen.lxhmxfz.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.leon.base.base.BaseFragment;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.event.HomeCountDownEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

/**
 * Five-minute countdown driven by HomeCountDownEvent. At zero it stops and posts a stop event so
 * the bottom control shows start again; the next start begins a new five minutes.
 */
public class HomeTopCountDownFragment extends BaseFragment {

    private static final long TOTAL_MS = 5 * 60 * 1000;

    private TextView time_tv;
    private long endElapsedMs;
    /**
     * Starts full, so the first display reads 00:05:00; a value of 0 marks a finished countdown.
     */
    private long remainingMs = TOTAL_MS;
    private boolean running;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // Derived from the end time rather than decremented, so late ticks cause no drift;
            // clamped so it never goes below 0.
            remainingMs = Math.max(0, endElapsedMs - SystemClock.elapsedRealtime());
            showTime();
            if (remainingMs == 0) {
                HomeCountDownEvent event = new HomeCountDownEvent();
                event.setStartCountDown(false);
                // Delivered back to homeCountDownEvent, this stop clears running while remainingMs
                // stays 0, so the next start resets to TOTAL_MS.
                EventBus.getDefault().post(event);
            } else {
                // Next tick when the shown second changes.
                handler.postDelayed(this, (remainingMs - 1) % 1000 + 1);
            }
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_top_count_down;
    }

    @Override
    protected void initViews() {
        time_tv = getFragmentView().findViewById(R.id.time_tv);
        showTime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeCountDownEvent(HomeCountDownEvent event) {
        if (event.isStartCountDown() && !running) {
            if (remainingMs == 0) {
                remainingMs = TOTAL_MS;
            }
            endElapsedMs = SystemClock.elapsedRealtime() + remainingMs;
            running = true;
            handler.post(countDownRunnable);
        } else if (!event.isStartCountDown() && running) {
            // Pausing freezes what is left; e.g. stopped 100000 ms before the end, the next start
            // sets a new end 100000 ms later.
            remainingMs = Math.max(0, endElapsedMs - SystemClock.elapsedRealtime());
            running = false;
            handler.removeCallbacks(countDownRunnable);
            showTime();
        }
    }

    private void showTime() {
        // Rounded up, so the display reaches 00:00:00 only at the end.
        long seconds = (remainingMs + 999) / 1000;
        // E.g. 1 ms left shows 00:00:01 and 299001 ms shows 00:05:00.
        time_tv.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
