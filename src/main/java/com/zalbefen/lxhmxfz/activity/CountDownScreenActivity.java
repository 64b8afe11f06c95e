/*
 * Shows a landscape full-screen countdown that starts from the remaining time and running flag in
 * its launching intent. It redraws every 10 ms until the activity is destroyed. The user can
 * pause, resume, reset, or hand the countdown to the floating timer service. While running, the
 * state is an absolute deadline on the elapsed-realtime clock; while paused, it is a remaining
 * millisecond count, and getCurrentRemainingMs picks between the two by the running flag.
 * renderTime also ends the countdown once the remaining time reaches zero.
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

public class CountDownScreenActivity extends BaseActivity {
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.bg_image_iv)
    ImageView bgImageIv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.start_pause_tv)
    TextView startPauseTv;

    /**
     * Bound to the main looper so the tick runnable can update views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Deadline in SystemClock.elapsedRealtime() terms, which keeps counting through sleep and is
     * unaffected by wall-clock changes; it is only read while running is true.
     */
    private long endElapsedMs;
    /**
     * Remaining time while paused; set to zero after the countdown finishes or is reset.
     */
    private long pausedRemainingMs;
    private boolean running;

    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            renderTime();
            // Reposts itself unconditionally, even while paused or at zero, so the loop only stops
            // when onDestroy clears the handler; 10 ms matches the hundredths shown by
            // formatDuration.
            handler.postDelayed(this, 10L);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        applySkin();
        // A negative extra is clamped to zero, and a missing extra means zero; a missing running
        // flag defaults to true.
        pausedRemainingMs = Math.max(0L, getIntent().getLongExtra(TimerFloatingService.EXTRA_TIME_LONG, 0L));
        running = getIntent().getBooleanExtra(TimerFloatingService.EXTRA_RUNNING, true);
        endElapsedMs = SystemClock.elapsedRealtime() + pausedRemainingMs;
        startPauseTv.setText(running ? "暂停" : "开始");
        renderTime();
        handler.post(countdownRunnable);
    }

    private void applySkin() {
        rootLayout.setBackgroundColor(getResources().getColor(ColorUtils.getInstance().getSkinBgColor()));
        String bgImage = WatchSPUtils.getInstance().getBgImage();
        if (!TextUtils.isEmpty(bgImage)) {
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
        long displayMs = getCurrentRemainingMs();
        timeTv.setText(formatDuration(displayMs));
        // Checked on every tick, so the finished state is reapplied each time while the display
        // stays at zero.
        if (displayMs <= 0L) {
            running = false;
            pausedRemainingMs = 0L;
            startPauseTv.setText("开始");
        }
    }

    private long getCurrentRemainingMs() {
        // Example: with running true, endElapsedMs 50,000 and a clock of 47,500, the result is
        // 2,500 ms; a clock past the deadline gives a negative value, which is clamped to 0.
        long remaining = running ? endElapsedMs - SystemClock.elapsedRealtime() : pausedRemainingMs;
        return Math.max(0L, remaining);
    }

    private String formatDuration(long durationInMillis) {
        // Example: 3,723,450 ms gives hours 1, minutes 123,450 / 60,000 = 2, seconds 3,450 / 1000
        // = 3 and hundredths 450 / 10 = 45, which formats as "01:02:03.45". Hours are not wrapped,
        // so a span over 99 hours prints more than two digits.
        long hours = durationInMillis / (1000 * 60 * 60);
        long minutes = (durationInMillis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (durationInMillis % (1000 * 60)) / 1000;
        long millis = (durationInMillis % 1000) / 10;
        return String.format(Locale.CHINA, "%02d:%02d:%02d.%02d", hours, minutes, seconds, millis);
    }

    @OnClick(R.id.reset_tv)
    public void resetClick() {
        running = false;
        pausedRemainingMs = 0L;
        // Also moves the deadline to now, so both representations agree on zero remaining.
        endElapsedMs = SystemClock.elapsedRealtime();
        startPauseTv.setText("开始");
        renderTime();
    }

    @OnClick(R.id.start_pause_tv)
    public void startPauseClick() {
        if (running) {
            // Must be taken before running is cleared, because getCurrentRemainingMs reads the
            // flag to choose its formula.
            pausedRemainingMs = getCurrentRemainingMs();
            running = false;
            startPauseTv.setText("开始");
        } else {
            // Rebuilds the deadline from the paused remainder; if that remainder is zero, the next
            // tick immediately stops the countdown again.
            endElapsedMs = SystemClock.elapsedRealtime() + pausedRemainingMs;
            running = true;
            startPauseTv.setText("暂停");
        }
    }

    @OnClick(R.id.reduce_iv)
    public void reduceClick() {
        // 点击悬浮窗按钮：打开悬浮窗界面，并继续目前本界面倒计时执行进度
        Intent intent = new Intent(this, TimerFloatingService.class);
        intent.putExtra(TimerFloatingService.EXTRA_MODE, TimerFloatingService.MODE_COUNTDOWN);
        // Sends the live remaining time and running flag, so the floating window continues from
        // this point; these values are read before finish().
        intent.putExtra(TimerFloatingService.EXTRA_TIME_LONG, getCurrentRemainingMs());
        intent.putExtra(TimerFloatingService.EXTRA_RUNNING, running);
        TimerFloatingService.setRunning(true);
        startService(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the self-reposting tick along with any other pending messages; otherwise the
        // loop would keep running and keep a reference to this activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_countdown_screen;
    }
}
