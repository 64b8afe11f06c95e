/*
 * Shows elapsed stopwatch time as hours, minutes, seconds and hundredths. While running, the time
 * is elapsedRealtime minus baseElapsedMs; while paused, it is pausedDurationMs. The two event
 * handlers switch between these states and start or cancel a 10 ms redraw loop on the main-looper
 * handler.
 */
package com.zalbefen.lxhmxfz.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.leon.base.base.BaseFragment;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.event.HomeTimerEvent;
import com.zalbefen.lxhmxfz.event.HomeTimerResetEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

/**
 * Stopwatch display driven by HomeBottomTimerFragment: HomeTimerEvent starts or pauses it,
 * HomeTimerResetEvent stops it at zero.
 */
public class HomeTopTimerFragment extends BaseFragment {

    private TextView time_tv;
    private long baseElapsedMs;
    private long pausedDurationMs;
    private boolean running;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            showTime();
            handler.postDelayed(this, 10);
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_top_timer;
    }

    @Override
    protected void initViews() {
        time_tv = getFragmentView().findViewById(R.id.time_tv);
        showTime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeTimerEvent(HomeTimerEvent event) {
        if (event.isStartTimer() && !running) {
            // Backdates the base by the time already counted, so resuming continues; e.g. paused
            // at 12340 ms and resumed at 100000, the base becomes 87660.
            baseElapsedMs = SystemClock.elapsedRealtime() - pausedDurationMs;
            running = true;
            handler.post(timerRunnable);
        } else if (!event.isStartTimer() && running) {
            // Read before running is cleared, because currentMs measures live time only while
            // running is true.
            pausedDurationMs = currentMs();
            running = false;
            handler.removeCallbacks(timerRunnable);
            showTime();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeTimerResetEvent(HomeTimerResetEvent event) {
        // Clearing running before showTime makes currentMs return the zeroed pausedDurationMs, so
        // the display shows 00:00:00.00.
        running = false;
        pausedDurationMs = 0;
        handler.removeCallbacks(timerRunnable);
        showTime();
    }

    private long currentMs() {
        return running ? SystemClock.elapsedRealtime() - baseElapsedMs : pausedDurationMs;
    }

    private void showTime() {
        long ms = currentMs();
        // E.g. 3723456 ms shows 01:02:03.45; hundredths are truncated, not rounded.
        time_tv.setText(String.format(Locale.CHINA, "%02d:%02d:%02d.%02d",
                ms / 3600000, ms % 3600000 / 60000, ms % 60000 / 1000, ms % 1000 / 10));
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
