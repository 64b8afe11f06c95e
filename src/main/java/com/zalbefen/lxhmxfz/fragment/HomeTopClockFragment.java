/*
 * Redraws a clock through a runnable on the main looper that posts itself again after every draw.
 * showTime reads the format, 12/24-hour and date settings from WatchSPUtils on each call, so a
 * change shows on the next tick, or at once when HomeClockEvent arrives. The delay depends on the
 * format: centisecond ticks for the millisecond format, otherwise one per second. onDestroyView
 * removes the pending runnable so the loop stops with the view.
 */
package com.zalbefen.lxhmxfz.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.leon.base.base.BaseFragment;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.event.HomeClockEvent;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Live clock in the stored clock format, 12/24-hour setting and date switch; HomeBottomClockFragment's
 * HomeClockEvent redraws it at once.
 */
public class HomeTopClockFragment extends BaseFragment {

    private TextView time_tv;
    private TextView am_pm_tv;
    private TextView date_tv;

    /**
     * Main-looper handler, so every redraw touches views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable clockRunnable = new Runnable() {
        @Override
        public void run() {
            showTime();
            boolean hmsm = WatchSPUtils.getInstance().getClockFormat() == WatchSPUtils.CLOCK_FORMAT_HMSM;
            // In the millisecond format it redraws every 10 ms to keep two centisecond digits
            // current; otherwise it waits until the next whole second. At a millisecond remainder
            // of 678 the delay is 1000 - 678 = 322, so seconds change close to the boundary.
            handler.postDelayed(this, hmsm ? 10 : 1000 - System.currentTimeMillis() % 1000);
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_top_clock;
    }

    @Override
    protected void initViews() {
        time_tv = getFragmentView().findViewById(R.id.time_tv);
        am_pm_tv = getFragmentView().findViewById(R.id.am_pm_tv);
        date_tv = getFragmentView().findViewById(R.id.date_tv);
        // Starts the loop; the runnable keeps posting itself until onDestroyView removes it.
        handler.post(clockRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeClockEvent(HomeClockEvent event) {
        showTime();
    }

    private void showTime() {
        Calendar calendar = Calendar.getInstance();
        boolean system24 = WatchSPUtils.getInstance().getClockSystem24();
        // Calendar.HOUR gives 0 to 11 and HOUR_OF_DAY gives 0 to 23.
        int hour = system24 ? calendar.get(Calendar.HOUR_OF_DAY) : calendar.get(Calendar.HOUR);
        // In 12-hour mode, 0 becomes 12: 00:30 shows as 12:30 AM, and 12:15 in the afternoon shows
        // as 12:15 PM.
        if (!system24 && hour == 0) {
            hour = 12;
        }
        String time = String.format(Locale.CHINA, "%02d:%02d", hour, calendar.get(Calendar.MINUTE));
        int format = WatchSPUtils.getInstance().getClockFormat();
        // Seconds are added for both the HMS and HMSM formats; any other format shows hours and
        // minutes only.
        if (format == WatchSPUtils.CLOCK_FORMAT_HMS || format == WatchSPUtils.CLOCK_FORMAT_HMSM) {
            time += String.format(Locale.CHINA, ":%02d", calendar.get(Calendar.SECOND));
        }
        if (format == WatchSPUtils.CLOCK_FORMAT_HMSM) {
            // Milliseconds divided by 10 give two digits from 00 to 99; 437 ms shows as ".43".
            time += String.format(Locale.CHINA, ".%02d", calendar.get(Calendar.MILLISECOND) / 10);
        }
        time_tv.setText(time);
        // The AM/PM label is worked out in both modes but is only visible in 12-hour mode.
        am_pm_tv.setText(calendar.get(Calendar.AM_PM) == Calendar.AM ? "上午" : "下午");
        am_pm_tv.setVisibility(system24 ? View.GONE : View.VISIBLE);
        // EEEE with the Chinese locale gives the full weekday name after the date.
        date_tv.setText(new SimpleDateFormat("yyyy年MM月dd日 EEEE", Locale.CHINA).format(calendar.getTime()));
        date_tv.setVisibility(WatchSPUtils.getInstance().getDateShow() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback; without it the runnable would keep posting
        // and updating views of a destroyed layout.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
