/*
 * A three-item bottom menu that reports taps through EventBus and repaints its icons and labels
 * when told which item is active. A tap on the clock, days or about area posts a
 * MainBottomMenuEvent carrying 0, 1 or 2. The view does not highlight itself on a tap, so a
 * subscriber must call menuStatus with the index to update the look. ButterKnife wires the views
 * and click handlers in the constructor.
 */
package com.zalbefen.lxhmxfz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.event.MainBottomMenuEvent;

import org.greenrobot.eventbus.EventBus;

public class MainBottomMenuView extends LinearLayout {

    private LinearLayout layout;
    @BindView(R.id.clock_iv) ImageView clock_iv;
    @BindView(R.id.clock_tv) TextView clock_tv;

    @BindView(R.id.days_iv) ImageView days_iv;
    @BindView(R.id.days_tv) TextView days_tv;
    @BindView(R.id.about_iv) ImageView about_iv;
    @BindView(R.id.about_tv) TextView about_tv;

    public MainBottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout and returns this view itself. That
        // is why the cast to LinearLayout holds, and why layout is the same object as this.
        layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.widget_main_bottom_menu_view, this);
        // Fills the @BindView fields and hooks up the @OnClick methods; the fields stay null until
        // this runs.
        ButterKnife.bind(this, layout);
    }

    private void initViews() {
    }

    /**
     * The index posted here matches case 0 in menuStatus, just as 1 and 2 match the days and about
     * items.
     */
    @OnClick(R.id.clock_layout)
    public void clockClick() {
        EventBus.getDefault().post(new MainBottomMenuEvent(0));
    }

    @OnClick(R.id.days_layout)
    public void daysClick() {
        EventBus.getDefault().post(new MainBottomMenuEvent(1));
    }

    @OnClick(R.id.about_layout)
    public void aboutClick() {
        EventBus.getDefault().post(new MainBottomMenuEvent(2));
    }

    /**
     * Resets all three items to their normal icon and color, then highlights only the one matching
     * menuType. For example, menuType 1 leaves clock and about normal and gives days its selected
     * icon and color. Any value outside 0–2 leaves all three normal.
     */
    public void menuStatus(int menuType) {
        clock_iv.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_clock_normal));
        clock_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_adb2c0));
        days_iv.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_days_normal));
        days_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_adb2c0));
        about_iv.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_about_normal));
        about_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_adb2c0));
        switch (menuType) {
            case 0:
                clock_iv.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_clock_selected));
                clock_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_181175));
                break;
            case 1:
                days_iv.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_days_selected));
                days_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_181175));
                break;
            case 2:
                about_iv.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_about_selected));
                about_tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_181175));
                break;
            default:
                break;
        }
    }
}
