/*
 * Shows a full-screen landscape clock with the saved skin colours and an optional background
 * image, refreshed every second. initViews binds the views, applies the skin, and starts a
 * main-thread runnable that redraws the time and reposts itself every 1000 ms until onDestroy
 * clears the handler. The reduce button hands the clock over to TimerFloatingService and closes
 * the activity.
 */
package com.zalbefen.lxhmxfz.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ClockScreenActivity extends BaseActivity {

    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.bg_image_iv)
    ImageView bgImageIv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.date_tv)
    TextView dateTv;

    /**
     * Bound to the main looper so the runnable can update views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable clockRunnable = new Runnable() {
        @Override
        public void run() {
            updateClock();
            // Reposting from inside run keeps the loop going, and removing the handler's callbacks
            // is the only thing that stops it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks this screen to landscape regardless of how the device is held.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_clock_screen;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        applySkin();
        updateClock();
        handler.post(clockRunnable);
    }

    private void applySkin() {
        rootLayout.setBackgroundColor(getResources().getColor(ColorUtils.getInstance().getSkinBgColor()));
        String bgImage = WatchSPUtils.getInstance().getBgImage();
        if (!TextUtils.isEmpty(bgImage)) {
            // The stored value is a drawable resource name resolved at runtime. getIdentifier
            // returns 0 when no drawable has that name, and then the image view is hidden.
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
        // Both text lines use the same skin colour.
        int textColor = getResources().getColor(ColorUtils.getInstance().getSkinTextColor());
        timeTv.setTextColor(textColor);
        dateTv.setTextColor(textColor);
    }

    private void updateClock() {
        Calendar calendar = Calendar.getInstance();
        // 24-hour time with seconds, zero-padded. The date line is a two-digit month and day
        // followed by the weekday name.
        timeTv.setText(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(calendar.getTime()));
        String dateStr = new SimpleDateFormat("MM月dd日", Locale.CHINA).format(calendar.getTime());
        dateTv.setText(dateStr + " " + getWeekCn(calendar.get(Calendar.DAY_OF_WEEK)));
    }

    @OnClick(R.id.reduce_iv)
    public void reduceClick() {
        // Passes clock mode, a time value of 0 and running=true. The static running flag is set
        // before startService, so it is already true when the service starts; this screen then
        // closes.
        Intent intent = new Intent(this, TimerFloatingService.class);
        intent.putExtra(TimerFloatingService.EXTRA_MODE, TimerFloatingService.MODE_CLOCK);
        intent.putExtra(TimerFloatingService.EXTRA_TIME_LONG, 0L);
        intent.putExtra(TimerFloatingService.EXTRA_RUNNING, true);
        TimerFloatingService.setRunning(true);
        startService(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending post, which ends the one-second loop once the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Maps Calendar.DAY_OF_WEEK to a Chinese weekday name. Sunday falls to the default branch, as
     * would any other value.
     */
    private String getWeekCn(int day) {
        switch (day) {
            case Calendar.MONDAY: return "星期一";
            case Calendar.TUESDAY: return "星期二";
            case Calendar.WEDNESDAY: return "星期三";
            case Calendar.THURSDAY: return "星期四";
            case Calendar.FRIDAY: return "星期五";
            case Calendar.SATURDAY: return "星期六";
            default: return "星期日";
        }
    }
}
