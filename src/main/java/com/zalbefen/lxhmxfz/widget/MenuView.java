/*
 * A horizontal menu that inflates its own layout and routes taps. The timer and countdown entries
 * post a TimerCountDownClickAdEvent on the default EventBus, with 2 for the timer and 1 for the
 * countdown. The skin entry opens SkinActivity, and the window entry toggles WatchService. The
 * only state it reads is the window-open flag in WatchSPUtils, and the switch icon is redrawn from
 * that flag at construction and after each window tap.
 */
package com.zalbefen.lxhmxfz.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.activity.SkinActivity;
import com.zalbefen.lxhmxfz.event.RequestOverlayEvent;
import com.zalbefen.lxhmxfz.event.TimerCountDownClickAdEvent;
import com.zalbefen.lxhmxfz.service.WatchService;
import com.zalbefen.lxhmxfz.utils.PermissionUtils;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Home menu: timer, countdown, skin settings and the floating watch window switch.
 */
public class MenuView extends LinearLayout implements View.OnClickListener {

    private ImageView window_switch_iv;

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.widget_menu_view, this);
        findViewById(R.id.timer_tv).setOnClickListener(this);
        findViewById(R.id.count_down_tv).setOnClickListener(this);
        findViewById(R.id.skin_tv).setOnClickListener(this);
        findViewById(R.id.window_layout).setOnClickListener(this);
        window_switch_iv = findViewById(R.id.window_switch_iv);
        // Without this the icon would show the layout's default until the first tap, whatever the
        // stored flag says.
        switchStatus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.timer_tv) {
            EventBus.getDefault().post(new TimerCountDownClickAdEvent(2));
        } else if (id == R.id.count_down_tv) {
            EventBus.getDefault().post(new TimerCountDownClickAdEvent(1));
        } else if (id == R.id.skin_tv) {
            getContext().startActivity(new Intent(getContext(), SkinActivity.class));
        } else if (id == R.id.window_layout) {
            Intent intent = new Intent(getContext(), WatchService.class);
            // The stored flag decides whether this tap stops or starts; the service itself is not
            // queried.
            if (WatchSPUtils.getInstance().getWindowOpen()) {
                getContext().stopService(intent);
                WatchSPUtils.getInstance().setWindowOpen(false);
            } else if (PermissionUtils.getInstance().hasOverlayPerimssion(getContext())) {
                getContext().startService(intent);
                WatchSPUtils.getInstance().setWindowOpen(true);
            } else {
                // HomeActivity asks for the grant and starts the window on its return.
                EventBus.getDefault().post(new RequestOverlayEvent());
            }
            // Runs after every branch, so the icon matches the flag once the tap is handled.
            switchStatus();
        }
    }

    /**
     * Public so the icon can be brought back in line when the flag changes outside this view.
     */
    public void switchStatus() {
        window_switch_iv.setImageResource(WatchSPUtils.getInstance().getWindowOpen() ? R.mipmap.switch_open : R.mipmap.switch_close);
    }
}
