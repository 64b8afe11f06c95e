/*
 * Full-screen landscape stopwatch that shows elapsed time as hours, minutes, seconds and
 * hundredths in the saved skin colors. Its state is three fields: while running, elapsed time is
 * now minus baseElapsedMs; while paused, it is pausedDurationMs; start/pause and reset switch
 * between the two. A runnable on the main thread redraws every 10 ms from initViews until
 * onDestroy removes it. Shrinking hands the current elapsed time and running flag to
 * TimerFloatingService under the same extra keys that initViews reads, then closes the screen.
 */
package com.zalbefen.lxhmxfz.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.leon.base.base.BaseActivity;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.service.TimerFloatingService;
import com.zalbefen.lxhmxfz.utils.ColorUtils;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.util.Locale;

public class TimerScreenActivity extends BaseActivity {

    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.bg_image_iv)
    ImageView bgImageIv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.start_pause_tv)
    TextView startPauseTv;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Redraws, then reposts itself 10 ms later; it also runs while paused and then shows the
     * frozen value.
     */
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            renderTime();
            handler.postDelayed(this, 10);
        }
    };

    /**
     * elapsedRealtime value that counts as zero on the stopwatch; only used while running.
     */
    private long baseElapsedMs;
    /**
     * Elapsed time held while paused, and the point that timing continues from on resume.
     */
    private long pausedDurationMs;
    private boolean running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_timer_screen;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        applySkin();

        long restoredPauseDurationMs = getIntent().getLongExtra(TimerFloatingService.EXTRA_TIME_LONG, 0);
        boolean restoredRunning = getIntent().getBooleanExtra(TimerFloatingService.EXTRA_RUNNING, true);
        // Negative extras are clamped to 0; a missing time defaults to 0 and a missing running
        // flag defaults to true.
        pausedDurationMs = Math.max(0, restoredPauseDurationMs);
        // Places the base so that timing continues from the restored value; for example, 5000 ms
        // restored at elapsedRealtime 100000 gives a base of 95000.
        baseElapsedMs = SystemClock.elapsedRealtime() - pausedDurationMs;
        running = restoredRunning;
        startPauseTv.setText(running ? "暂停" : "开始");

        renderTime();
        // Starts the redraw loop, which keeps reposting itself until onDestroy.
        handler.post(timerRunnable);
    }

    private void applySkin() {
        rootLayout.setBackgroundColor(getResources().getColor(ColorUtils.getInstance().getSkinBgColor()));

        String bgImage = WatchSPUtils.getInstance().getBgImage();
        if (!TextUtils.isEmpty(bgImage)) {
            // The stored image value is used as a drawable resource name; getIdentifier returns 0
            // when no drawable has that name, and the image is then hidden instead of failing.
            int resId = getResources().getIdentifier(bgImage, "drawable", getPackageName());
            if (resId != 0) {
                bgImageIv.setVisibility(View.VISIBLE);
                Glide.with(this).load(resId).into(bgImageIv);
            } else {
                bgImageIv.setVisibility(View.GONE);
            }
        } else {
            bgImageIv.setVisibility(View.GONE);
        }

        int textColor = getResources().getColor(ColorUtils.getInstance().getSkinTextColor());
        timeTv.setTextColor(textColor);
        startPauseTv.setTextColor(textColor);
    }

    private void renderTime() {
        timeTv.setText(formatDuration(getCurrentElapsedMs()));
    }

    private long getCurrentElapsedMs() {
        if (!running) {
            return pausedDurationMs;
        }
        // Clamped at 0 in case the base lies ahead of the clock.
        return Math.max(0, SystemClock.elapsedRealtime() - baseElapsedMs);
    }

    private String formatDuration(long durationMs) {
        // Example: 3723456 ms gives hour 1, minute 123456 / 60000 = 2, second 3456 / 1000 = 3 and
        // hundredths 456 / 10 = 45, shown as 01:02:03.45; hours are not capped at 24.
        long hour = durationMs / (60 * 60 * 1000);
        long minute = (durationMs % (60 * 60 * 1000)) / (60 * 1000);
        long second = (durationMs % (60 * 1000)) / 1000;
        long hundredths = (durationMs % 1000) / 10;
        return String.format(Locale.CHINA, "%02d:%02d:%02d.%02d", hour, minute, second, hundredths);
    }

    @OnClick(R.id.reset_tv)
    public void resetClick() {
        // Stops and zeroes the clock, and moves the base to now; the redraw loop keeps running and
        // shows 00:00:00.00.
        running = false;
        pausedDurationMs = 0;
        baseElapsedMs = SystemClock.elapsedRealtime();
        startPauseTv.setText("开始");
        renderTime();
    }

    @OnClick(R.id.start_pause_tv)
    public void startPauseClick() {
        if (running) {
            // The current reading is frozen before running is cleared, because getCurrentElapsedMs
            // depends on running.
            pausedDurationMs = getCurrentElapsedMs();
            running = false;
            startPauseTv.setText("开始");
        } else {
            // Resuming shifts the base back by the paused amount. Paused at 5000 and resumed at
            // clock 100000 gives a base of 95000, so at 101500 the display reads 6500 ms.
            baseElapsedMs = SystemClock.elapsedRealtime() - pausedDurationMs;
            running = true;
            startPauseTv.setText("暂停");
        }
    }

    @OnClick(R.id.reduce_iv)
    public void reduceClick() {
        Intent serviceIntent = new Intent(this, TimerFloatingService.class);
        serviceIntent.putExtra(TimerFloatingService.EXTRA_MODE, TimerFloatingService.MODE_STOPWATCH);
        serviceIntent.putExtra(TimerFloatingService.EXTRA_TIME_LONG, getCurrentElapsedMs());
        serviceIntent.putExtra(TimerFloatingService.EXTRA_RUNNING, running);
        // The service's static running flag is set before the service is started.
        TimerFloatingService.setRunning(true);
        startService(serviceIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending post, which ends the 10 ms loop so it stops touching the views
        // once the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

}
