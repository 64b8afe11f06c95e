/*
 * Panel for the home clock settings: three buttons pick the clock format, and two image switches
 * toggle date display and the 24-hour clock. Each click handler writes the new value to
 * WatchSPUtils, redraws its own control from the stored value, then posts a HomeClockEvent so
 * subscribers can reload the settings. initViews draws every control from storage once after
 * binding, so the panel opens showing the saved state.
 */
package com.zalbefen.lxhmxfz.fragment;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.base.BaseFragment;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.event.HomeClockEvent;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeBottomClockFragment extends BaseFragment {
    @BindView(R.id.clock_format_hm_tv)
    TextView clock_format_hm_tv;
    @BindView(R.id.clock_format_hms_tv)
    TextView clock_format_hms_tv;
    @BindView(R.id.clock_format_hmsm_tv)
    TextView clock_format_hmsm_tv;
    @BindView(R.id.date_show_switch_iv)
    ImageView date_show_switch_iv;
    @BindView(R.id.clock_system_switch_iv)
    ImageView clock_system_switch_iv;

    @Override
    protected void initViews() {
        Log.d("bottom_view_frg", "HomeBottomClockFragment initViews");
        ButterKnife.bind(this, getFragmentView());
        clockFormatStatus();
        dateShowSwitchStatus();
        clockSystemSwitchStatus();
    }

    @OnClick(R.id.clock_format_hm_tv)
    public void clockFormatHmClick() {
        // Storage is written before the event is posted, so a subscriber reading WatchSPUtils on
        // the event sees the new format.
        WatchSPUtils.getInstance().setClockFormat(WatchSPUtils.CLOCK_FORMAT_HM);
        clockFormatStatus();
        EventBus.getDefault().post(new HomeClockEvent());
    }

    @OnClick(R.id.clock_format_hms_tv)
    public void clockFormatHmsClick() {
        WatchSPUtils.getInstance().setClockFormat(WatchSPUtils.CLOCK_FORMAT_HMS);
        clockFormatStatus();
        EventBus.getDefault().post(new HomeClockEvent());
    }

    @OnClick(R.id.clock_format_hmsm_tv)
    public void clockFormatHmsmClick() {
        WatchSPUtils.getInstance().setClockFormat(WatchSPUtils.CLOCK_FORMAT_HMSM);
        clockFormatStatus();
        EventBus.getDefault().post(new HomeClockEvent());
    }

    /**
     * Every button is first reset to the plain transparent style, then only the one matching the
     * stored format is highlighted. A stored value matching no case leaves all three plain.
     * Example: after clockFormatHmsClick, only clock_format_hms_tv gets the filled background and
     * dark text.
     */
    private void clockFormatStatus() {
        clock_format_hm_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_transparent_bg));
        clock_format_hm_tv.setTextColor(getResources().getColor(R.color.white));
        clock_format_hms_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_transparent_bg));
        clock_format_hms_tv.setTextColor(getResources().getColor(R.color.white));
        clock_format_hmsm_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_transparent_bg));
        clock_format_hmsm_tv.setTextColor(getResources().getColor(R.color.white));
        switch (WatchSPUtils.getInstance().getClockFormat()) {
            case WatchSPUtils.CLOCK_FORMAT_HM:
                clock_format_hm_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_bg));
                clock_format_hm_tv.setTextColor(getResources().getColor(R.color.color_171717));
                break;
            case WatchSPUtils.CLOCK_FORMAT_HMS:
                clock_format_hms_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_bg));
                clock_format_hms_tv.setTextColor(getResources().getColor(R.color.color_171717));
                break;
            case WatchSPUtils.CLOCK_FORMAT_HMSM:
                clock_format_hmsm_tv.setBackground(getResources().getDrawable(R.drawable.shape_btn_bg));
                clock_format_hmsm_tv.setTextColor(getResources().getColor(R.color.color_171717));
                break;
        }
    }

    @OnClick(R.id.clock_system_switch_iv)
    public void clockSystemSwitchClick() {
        // Reads the stored flag and writes its negation, then redraws from storage, so the switch
        // image follows the saved value rather than the view's previous look.
        WatchSPUtils.getInstance().setClockSystem24(!WatchSPUtils.getInstance().getClockSystem24());
        clockSystemSwitchStatus();
        EventBus.getDefault().post(new HomeClockEvent());
    }

    @OnClick(R.id.date_show_switch_iv)
    public void dateShowSwitchClick() {
        // Same toggle pattern as the clock system switch: flip the stored flag, redraw, then
        // notify.
        WatchSPUtils.getInstance().setDateShow(!WatchSPUtils.getInstance().getDateShow());
        dateShowSwitchStatus();
        EventBus.getDefault().post(new HomeClockEvent());
    }

    private void dateShowSwitchStatus() {
        // The image is chosen from the stored flag, not from the view, so calling this again at
        // any time is harmless.
        date_show_switch_iv.setImageDrawable(getResources().getDrawable(WatchSPUtils.getInstance().getDateShow() ? R.mipmap.switch_open : R.mipmap.switch_close));
    }

    private void clockSystemSwitchStatus() {
        clock_system_switch_iv.setImageDrawable(getResources().getDrawable(WatchSPUtils.getInstance().getClockSystem24() ? R.mipmap.switch_open : R.mipmap.switch_close));
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_bottom_clock;
    }
}
