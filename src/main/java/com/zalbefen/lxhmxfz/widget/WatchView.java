/*
 * A vertical watch face that inflates its layout and fills five text views from the device clock
 * and the WatchSPUtils settings. change applies size, digit colour, visibility, tagline and the
 * stored battery percent, then calls showTime. showTime formats the time, the seconds and a
 * Gregorian or lunar date with a Chinese or English weekday and meridiem. While the view is
 * attached, a main-thread runnable reruns showTime on each wall-clock second. Over the same span a
 * receiver for the battery broadcast writes the percentage to both the settings and the view. Both
 * are removed on detach.
 */
package com.zalbefen.lxhmxfz.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.leon.base.watch.model.Color;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.utils.CalendarUtils;
import com.zalbefen.lxhmxfz.utils.ColorUtils;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * The home watch face: time, seconds, date and week, tagline and battery, styled by WatchSPUtils.
 * Ticks every second while attached; change() rereads the settings.
 */
public class WatchView extends LinearLayout {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday must stay first in both arrays.
     */
    private static final String[] WEEK_CN = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] WEEK_EN = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    // Time text size (sp) per watch size index.
    private static final int[] TIME_SIZES = {64, 88, 112};

    /**
     * All five are recoloured together by change, so a new text view must be added to that loop
     * too.
     */
    private TextView time_tv, second_tv, date_tv, tagline_tv, battery_tv;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            showTime();
            // Aligns to the next wall-clock second: 400 ms past a second, the delay is 600 ms.
            handler.postDelayed(this, 1000 - System.currentTimeMillis() % 1000);
        }
    };

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            batteryChanged(intent);
        }
    };

    public WatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_watch_view, this);
        time_tv = findViewById(R.id.time_tv);
        second_tv = findViewById(R.id.second_tv);
        date_tv = findViewById(R.id.date_tv);
        tagline_tv = findViewById(R.id.tagline_tv);
        battery_tv = findViewById(R.id.battery_tv);
        change();
    }

    /**
     * Rereads size, digit colour and what to show, then redraws.
     */
    public void change() {
        WatchSPUtils sp = WatchSPUtils.getInstance();
        // The stored index is clamped to 0..2, so a negative index gives 64 sp and one above 2
        // gives 112 sp. Index 1 gives 88 sp, with seconds at 88 / 2.5 = 35.2 sp.
        int size = TIME_SIZES[Math.max(0, Math.min(sp.getWatchSize(), TIME_SIZES.length - 1))];
        time_tv.setTextSize(size);
        second_tv.setTextSize(size / 2.5f);
        int color = digitColor(sp.getDigitColor());
        for (TextView textView : new TextView[]{time_tv, second_tv, date_tv, tagline_tv, battery_tv}) {
            textView.setTextColor(color);
        }
        second_tv.setVisibility(sp.getSecondShow() ? VISIBLE : GONE);
        tagline_tv.setVisibility(sp.getTaglineShow() ? VISIBLE : GONE);
        tagline_tv.setText(sp.getTaglineContent());
        battery_tv.setVisibility(sp.getBatteryShow() ? VISIBLE : GONE);
        // Shows the last stored percent, rounded, until the battery receiver delivers a level;
        // 72.6 shows as 73.
        battery_tv.setText(String.format(Locale.getDefault(), "电量 %d%%", Math.round(sp.getBatterPercent())));
        showTime();
    }

    private void showTime() {
        WatchSPUtils sp = WatchSPUtils.getInstance();
        Calendar calendar = Calendar.getInstance();
        boolean hour24 = sp.getHourModel() == WatchSPUtils.HOUR_24;
        boolean weekEn = sp.getWeekModel() == WatchSPUtils.WEEK_EN;
        // HOUR runs 0 to 11, so both midnight and noon arrive as 0 and are turned into 12 just
        // below.
        int hour = hour24 ? calendar.get(Calendar.HOUR_OF_DAY) : calendar.get(Calendar.HOUR);
        if (!hour24 && hour == 0) {
            hour = 12;
        }
        time_tv.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, calendar.get(Calendar.MINUTE)));
        second_tv.setText(String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.SECOND)));

        String date;
        if (sp.getCalendarModel() == WatchSPUtils.CALENDAR_LUNAR) {
            CalendarUtils.LunarDateInfo lunar = CalendarUtils.getInstance().getCurrentLunarDate();
            // A null result from CalendarUtils leaves the date part empty, while the weekday still
            // shows.
            date = lunar == null ? "" : "农历" + lunar.monthText + lunar.dayText;
        } else {
            // Calendar months are 0-based, hence the + 1.
            date = String.format(Locale.getDefault(), "%d年%02d月%02d日", calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }
        int weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String week = weekEn ? WEEK_EN[weekIndex] : WEEK_CN[weekIndex];
        String amPm = "";
        if (!hour24) {
            boolean am = calendar.get(Calendar.AM_PM) == Calendar.AM;
            // The suffix follows the week-language setting, not the device locale.
            amPm = weekEn ? (am ? " AM" : " PM") : (am ? " 上午" : " 下午");
        }
        date_tv.setText(date + "  " + week + amPm);
    }

    private void batteryChanged(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Skips broadcasts that lack either extra. A level of 45 on a scale of 50 gives 45 * 100 /
        // 50 = 90 %.
        if (level >= 0 && scale > 0) {
            // The unrounded percent is stored so that change shows it on the next construction,
            // before any broadcast arrives.
            WatchSPUtils.getInstance().setBatteryPercent(level * 100f / scale);
            battery_tv.setText(String.format(Locale.getDefault(), "电量 %d%%", Math.round(level * 100f / scale)));
        }
    }

    // The digit colour is the solid colour of the swatch ColorUtils shows for the stored index.
    private int digitColor(int index) {
        for (Color color : ColorUtils.getInstance().colorList()) {
            // The SDK check sits inside the match, so below Android N every index ends in white;
            // GradientDrawable.getColor exists only from API 24.
            if (color.getIndex() == index && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), color.getDrawable_id());
                // A swatch that is not a GradientDrawable, or has no solid colour, also falls
                // through to white.
                if (drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null) {
                    return ((GradientDrawable) drawable).getColor().getDefaultColor();
                }
            }
        }
        return android.graphics.Color.WHITE;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tick starts here and stops in onDetachedFromWindow, so a detached view is not
        // redrawn.
        handler.post(tickTask);
        // The battery broadcast is sticky: the current level arrives at once.
        Intent battery = getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            batteryChanged(battery);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tickTask);
        // Paired with the registration on attach; each attach registers the receiver once and each
        // detach removes it.
        getContext().unregisterReceiver(batteryReceiver);
    }
}
