/*
 * Runs a stopwatch and a countdown on one page, chosen by the type field: 2 means countdown, and
 * the timing logic treats every other value as stopwatch. A main-thread Runnable reposts itself
 * every 16 ms and, while isRunning is set, recomputes currentDurationMs from
 * SystemClock.elapsedRealtime and redraws it. Start, pause, resume and reset only change the
 * shared fields baseElapsedMs, pausedDurationMs, hasStarted and isRunning, and the next tick picks
 * those changes up. Three wheels set the countdown length. Mode changes and start or resume
 * presses may show interstitial ads according to stored settings, and tapping the time passes the
 * state to a full-screen page.
 */
package com.zalbefen.lxhmxfz.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.base.BaseActivity;
import com.leon.base.utils.SPUtils;
import com.leon.base.widget.MyToast;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.service.TimerFloatingService;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewTimerActivity extends BaseActivity {

    /**
     * Roughly one display frame at 60 Hz; the loop keeps posting at this rate even while paused.
     */
    private static final long TIMER_REFRESH_INTERVAL_MS = 16L;

    @BindView(R.id.stopwatch_tv)
    TextView stopwatchTv;
    @BindView(R.id.count_down_tv)
    TextView countDownTv;
    @BindView(R.id.hour_loop_view)
    LoopView hourLoopView;
    @BindView(R.id.minute_loop_view)
    LoopView minuteLoopView;
    @BindView(R.id.second_loop_view)
    LoopView secondLoopView;
    @BindView(R.id.reset_btn)
    TextView resetBtn;
    @BindView(R.id.start_btn)
    TextView startBtn;
    @BindView(R.id.back_iv)
    View backIv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.loop_container)
    LinearLayout loopContainer;
    @BindView(R.id.time_tv)
    TextView timeTv;

    /**
     * Read from the "type" extra and changed by the two mode tabs.
     */
    private int type;

    private final List<String> hourList = new ArrayList<>();
    private final List<String> minuteList = new ArrayList<>();
    private final List<String> secondList = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself on every run, so it stops only when onDestroy clears the handler.
     */
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                updateCurrentDuration();
                renderTime();
            }
            handler.postDelayed(this, TIMER_REFRESH_INTERVAL_MS);
        }
    };

    private boolean isRunning;
    private boolean hasStarted;
    /**
     * Value on screen: time elapsed for the stopwatch, time remaining for the countdown.
     */
    private long currentDurationMs;
    /**
     * Snapshot taken at pause; resume rebuilds baseElapsedMs from it.
     */
    private long pausedDurationMs;
    /**
     * For the stopwatch, the elapsedRealtime of the start. For the countdown, the elapsedRealtime
     * at which it reaches zero.
     */
    private long baseElapsedMs;
    /**
     * Length picked on the wheels at the first start; used to restart the countdown after it
     * reaches zero.
     */
    private long initialCountDownMs;
    private int selectedHour;
    private int selectedMinute;
    private int selectedSecond;
    /**
     * Makes the first applyModeUi call skip the mode ad, because initViews counts that ad itself
     * right afterwards.
     */
    private boolean isInit = true;

    @Override
    protected int getViewId() {
        return R.layout.activity_new_timer;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Without the extra, the page opens as a stopwatch.
        type = getIntent().getIntExtra("type", 1);
        title_tv.setText(type == 1 ? "秒表计时" : "倒计时");
        initData();
        initLoopView();
        resetStateForMode(false);
        timerOrCountDownModelAd();
        // Starts the refresh loop once; it runs for the whole life of the activity.
        handler.post(timerRunnable);
    }

    private void initData() {
        // Two-digit labels, so a wheel index is also its number: index 5 shows 05 and means 5.
        for (int i = 0; i < 24; i++) {
            hourList.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        for (int i = 0; i < 60; i++) {
            String value = i < 10 ? "0" + i : String.valueOf(i);
            minuteList.add(value);
            secondList.add(value);
        }
    }

    private void initLoopView() {
        styleLoopView(hourLoopView);
        styleLoopView(minuteLoopView);
        styleLoopView(secondLoopView);

        hourLoopView.setItems(hourList);
        minuteLoopView.setItems(minuteList);
        secondLoopView.setItems(secondList);
        hourLoopView.setInitPosition(0);
        minuteLoopView.setInitPosition(0);
        secondLoopView.setInitPosition(0);

        // The listeners store the raw index, which works because every list starts at 0 and goes
        // up by 1.
        hourLoopView.setListener(index -> selectedHour = index);
        minuteLoopView.setListener(index -> selectedMinute = index);
        secondLoopView.setListener(index -> selectedSecond = index);
    }

    private void styleLoopView(LoopView loopView) {
        loopView.setCenterTextColor(Color.parseColor("#FFFFFF"));
        loopView.setOuterTextColor(Color.parseColor("#66FFFFFF"));
        loopView.setDividerColor(Color.parseColor("#00FFFFFF"));
    }

    private void applyModeUi() {
        boolean isStopwatch = type != 2;
        stopwatchTv.setBackgroundResource(isStopwatch ? R.drawable.shape_rectangle_ffffff : R.drawable.shape_btn_transparent_bg);
        stopwatchTv.setTextColor(ContextCompat.getColor(this, isStopwatch ? R.color.color_181175 : R.color.white));
        countDownTv.setBackgroundResource(isStopwatch ? R.drawable.shape_btn_transparent_bg : R.drawable.shape_rectangle_ffffff);
        countDownTv.setTextColor(ContextCompat.getColor(this, isStopwatch ? R.color.white : R.color.color_181175));
        resetBtn.setText("重置");
        startBtn.setText("启动");
        loopContainer.setVisibility(isStopwatch ? View.GONE : View.VISIBLE);
        // The countdown shows the time only once started; before that the wheels take its place.
        timeTv.setVisibility(isStopwatch || hasStarted ? View.VISIBLE : View.GONE);
        if (!isInit) {
            timerOrCountDownModelAd();
        }
        isInit = false;
    }

    private void updateCurrentDuration() {
        // Remaining time is deadline minus now, clamped at 0. Example: started with 10 s at
        // elapsedRealtime 50000, the deadline is 60000, and at 55000 this gives 5000 ms.
        if (type == 2) {
            currentDurationMs = Math.max(0, baseElapsedMs - SystemClock.elapsedRealtime());
            // On reaching zero it stops and clears the pause value while hasStarted stays true, so
            // the next start press takes the resume branch and restarts from initialCountDownMs.
            if (currentDurationMs <= 0) {
                isRunning = false;
                pausedDurationMs = 0;
                startBtn.setText("启动");
            }
        } else {
            // Elapsed time is now minus the start; elapsedRealtime is unaffected by changes to the
            // wall clock.
            currentDurationMs = Math.max(0, SystemClock.elapsedRealtime() - baseElapsedMs);
        }
    }

    /**
     * Splits milliseconds into fields. 3723456 ms gives 1 h, then 123456 / 60000 = 2 min, 3 s and
     * 456 ms, shown as 01:02:03.456.
     */
    private void renderTime() {
        long milliseconds = currentDurationMs;
        long hours = milliseconds / (60 * 60 * 1000);
        long minutes = (milliseconds % (60 * 60 * 1000)) / (60 * 1000);
        long seconds = (milliseconds % (60 * 1000)) / 1000;
        long ms = milliseconds % 1000;
        timeTv.setText(String.format(Locale.CHINA, "%02d:%02d:%02d.%03d", hours, minutes, seconds, ms));
    }

    private long getSelectedDurationMs() {
        // Example: 1 h 2 min 3 s gives (3600 + 120 + 3) * 1000 = 3723000 ms.
        return (selectedHour * 3600L + selectedMinute * 60L + selectedSecond) * 1000L;
    }

    /**
     * Sets the fields as well as the wheels, so getSelectedDurationMs sees the new values without
     * waiting for the wheel listeners.
     */
    private void syncLoopSelection(int hour, int minute, int second) {
        selectedHour = hour;
        selectedMinute = minute;
        selectedSecond = second;
        hourLoopView.setCurrentPosition(hour);
        minuteLoopView.setCurrentPosition(minute);
        secondLoopView.setCurrentPosition(second);
    }

    /**
     * Returns the current mode to its not-started state; the loop keeps ticking but does nothing
     * while isRunning is false. shouldRender is false only in the initViews call.
     */
    private void resetStateForMode(boolean shouldRender) {
        isRunning = false;
        hasStarted = false;
        pausedDurationMs = 0;
        currentDurationMs = 0;
        initialCountDownMs = 0;

        if (type == 2) {
            syncLoopSelection(0, 0, 0);
            timeTv.setText("00:00:00.000");
        } else {
            loopContainer.setVisibility(View.GONE);
            timeTv.setText("00:00:00.000");
        }
        applyModeUi();
        if (shouldRender) {
            renderTime();
        }
    }

    private void timerOrCountDownModelAd(){
        // When the setting is on, each call raises a persisted counter. Once the counter equals
        // the configured count, it goes back to 0 and an interstitial is shown; with a count of 3,
        // every third mode change or reset shows an ad.
        if (SPUtils.getInstance(this).getChangeCountDownModelAdShow()) {
            WatchSPUtils.getInstance().setChangeCountDownModelAdCount(WatchSPUtils.getInstance().getChangeCountDownModelAdCount()+1);
            if (WatchSPUtils.getInstance().getChangeCountDownModelAdCount() == SPUtils.getInstance(this).getChangeCountDownModelAdCount()) {//计算是否满足广告条件
                WatchSPUtils.getInstance().setChangeCountDownModelAdCount(0);
                //插屏广告
                AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getChangeCountDownModelAdId(), SPUtils.getInstance(this).getChangeCountDownModelAdSpaceType());
            }
        }
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.time_tv)
    public void timeClick() {
        // Hands the current time and running state to the full-screen page of this mode, as the
        // floating window's full-screen button does.
        if (isRunning) {
            // Refreshes first, so the hand-off carries the current value rather than the one from
            // the last tick.
            updateCurrentDuration();
        }
        Intent intent = new Intent(this, type == 2 ? CountDownScreenActivity.class : TimerScreenActivity.class);
        intent.putExtra(TimerFloatingService.EXTRA_TIME_LONG, currentDurationMs);
        intent.putExtra(TimerFloatingService.EXTRA_RUNNING, isRunning);
        startActivity(intent);
        // Closing this page lets onDestroy stop its loop; the full-screen page carries on from the
        // value passed in.
        finish();
    }

    @OnClick(R.id.stopwatch_tv)
    public void stopwatchClick() {
        // Tapping the tab that is already active does nothing: no reset and no count toward the
        // mode ad.
        if (type == 1) {
            return;
        }
        type = 1;
        resetStateForMode(true);
    }

    @OnClick(R.id.count_down_tv)
    public void countDownClick() {
        if (type == 2) {
            return;
        }
        type = 2;
        resetStateForMode(true);
    }

    @OnClick(R.id.reset_btn)
    public void resetClick() {
        resetStateForMode(true);
    }

    @OnClick(R.id.start_btn)
    public void startClick() {
        // First start of a countdown: a zero length is refused with a toast; otherwise the
        // deadline becomes now plus the selected length.
        if (type == 2 && !hasStarted) {
            initialCountDownMs = getSelectedDurationMs();
            if (initialCountDownMs <= 0) {
                MyToast.show(this, "请先设置倒计时时间");
                return;
            }
            currentDurationMs = initialCountDownMs;
            baseElapsedMs = SystemClock.elapsedRealtime() + currentDurationMs;
            pausedDurationMs = currentDurationMs;
            hasStarted = true;
            isRunning = true;
            loopContainer.setVisibility(View.GONE);
            timeTv.setVisibility(View.VISIBLE);
            startBtn.setText("暂停");
            renderTime();
            timerOrCountDownClickAd();
            return;
        }

        // First start of a stopwatch: the start point is now, so the first tick shows about 16 ms.
        if (type != 2 && !hasStarted) {
            hasStarted = true;
            isRunning = true;
            pausedDurationMs = 0;
            currentDurationMs = 0;
            baseElapsedMs = SystemClock.elapsedRealtime();
            timeTv.setVisibility(View.VISIBLE);
            startBtn.setText("暂停");
            renderTime();
            timerOrCountDownClickAd();
            return;
        }

        // Pause: refreshes once more so the frozen value is exact, then keeps it in
        // pausedDurationMs. Pausing shows no ad.
        if (isRunning) {
            updateCurrentDuration();
            pausedDurationMs = currentDurationMs;
            isRunning = false;
            startBtn.setText("继续");
            renderTime();
        } else {
            if (type == 2) {
                // Zero here means the countdown finished, so it restarts from its full length.
                if (pausedDurationMs <= 0) {
                    pausedDurationMs = initialCountDownMs;
                }
                currentDurationMs = pausedDurationMs;
                baseElapsedMs = SystemClock.elapsedRealtime() + currentDurationMs;
            } else {
                // Moves the start back by the time already counted. Paused at 5000 ms and resumed
                // at 100000, the start becomes 95000, so the next tick shows about 5016.
                baseElapsedMs = SystemClock.elapsedRealtime() - pausedDurationMs;
            }
            isRunning = true;
            startBtn.setText("暂停");
            renderTime();
            timerOrCountDownClickAd();
        }
    }

    private void timerOrCountDownClickAd() {
        if (SPUtils.getInstance(this).getTimerOrCountDownClickAdShow()) {
            //插屏广告
            AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getTimerOrCountDownClickAdId(), SPUtils.getInstance(this).getTimerOrCountDownClickAdSpaceType());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick; otherwise the self-posting Runnable would keep running and
        // updating the views of the destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
