/*
 * Counts down from the time given to setTime and shows it as hours, minutes and seconds, rounding
 * up to whole seconds. The running state lives in endAt, a deadline on the elapsedRealtime clock.
 * Each tick recomputes what is left from that clock rather than subtracting a fixed step. pause
 * turns the deadline back into remainingMs, and start builds a new deadline from it. One runnable
 * on the main-thread handler reposts itself until zero, then plays the stored alarm URL, if there
 * is one, once.
 */
package com.zalbefen.lxhmxfz.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalbefen.lxhmxfz.utils.MusicPlayUtils;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.util.Locale;

/**
 * Counts down from the time given to setTime; at zero it stops and plays the chosen alarm.
 */
public class CountDownView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long totalMs = 0L;
    private long remainingMs = 0L;
    private long endAt = 0L;// elapsedRealtime at which zero is reached, 0 while stopped

    private final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Clamped at zero, so a tick that runs late still ends exactly at 00:00:00 and takes
            // the alarm branch.
            remainingMs = Math.max(0L, endAt - SystemClock.elapsedRealtime());
            show();
            if (remainingMs == 0L) {
                endAt = 0L;
                String alarmUrl = WatchSPUtils.getInstance().getAlarmUrl();
                if (!TextUtils.isEmpty(alarmUrl)) {
                    MusicPlayUtils.getInstance().play(alarmUrl, false);
                }
            } else {
                // The delay aims at the moment the shown second changes. With 4,250 ms left it is
                // (4249 % 1000) + 1 = 250 ms, leaving 4,000, which shows as 4. With exactly 4,000
                // left it is a full 1,000 ms.
                handler.postDelayed(this, (remainingMs - 1) % 1000 + 1);
            }
        }
    };

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    public void setTime(int hour, int minute, int second) {
        cancelTimerTask();
        endAt = 0L;
        // The arithmetic is long from the first multiplication, so large hours do not overflow
        // int: 1 h 2 min 3 s gives 3,723,000 ms.
        totalMs = ((hour * 60L + minute) * 60L + second) * 1000L;
        remainingMs = totalMs;
        show();
    }

    public void start() {
        // A second start while running would move the deadline and post a second copy of the
        // runnable, and a start at zero would end at once. Both cases are ignored.
        if (endAt != 0L || remainingMs == 0L) {
            return;
        }
        endAt = SystemClock.elapsedRealtime() + remainingMs;
        handler.post(timerTask);
    }

    public void pause() {
        if (endAt == 0L) {
            return;
        }
        cancelTimerTask();
        // Must run before endAt is cleared, because the remaining time is read from the deadline.
        remainingMs = Math.max(0L, endAt - SystemClock.elapsedRealtime());
        endAt = 0L;
        show();
    }

    public void reset() {
        cancelTimerTask();
        endAt = 0L;
        remainingMs = totalMs;
        show();
    }

    public void cancelTimerTask() {
        handler.removeCallbacks(timerTask);
    }

    private void show() {
        // Whole seconds rounded up, so 00:00:00 shows only at zero.
        long s = (remainingMs + 999) / 1000;
        setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }
}
