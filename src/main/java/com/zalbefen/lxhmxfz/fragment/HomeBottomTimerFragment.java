/*
 * Drives a stopwatch through events and mirrors its state back from them. Start/pause posts the
 * opposite of the last known state, and reset posts a reset event. Both buttons only send
 * requests; the label changes when the events come back, including this fragment's own posts.
 */
package com.zalbefen.lxhmxfz.fragment;

import android.view.View;
import android.widget.TextView;

import com.leon.base.base.BaseFragment;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.event.HomeTimerEvent;
import com.zalbefen.lxhmxfz.event.HomeTimerResetEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stopwatch controls: start/pause posts HomeTimerEvent, reset posts HomeTimerResetEvent; the button
 * follows those events.
 */
public class HomeBottomTimerFragment extends BaseFragment {

    private TextView start_pause_tv;
    /**
     * Last state received from HomeTimerEvent or reset; false until then.
     */
    private boolean running;

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_bottom_timer;
    }

    @Override
    protected void initViews() {
        start_pause_tv = getFragmentView().findViewById(R.id.start_pause_tv);
        start_pause_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeTimerEvent event = new HomeTimerEvent();
                // Inverts the last received state, not the label text.
                event.setStartTimer(!running);
                EventBus.getDefault().post(event);
            }
        });
        getFragmentView().findViewById(R.id.reset_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Carries no data; the handler below forces the stopped state.
                EventBus.getDefault().post(new HomeTimerResetEvent());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeTimerEvent(HomeTimerEvent event) {
        // Updated only on delivery, so the label follows the announced state from any poster.
        running = event.isStartTimer();
        start_pause_tv.setText(running ? "暂停" : "开始");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeTimerResetEvent(HomeTimerResetEvent event) {
        // A reset always means stopped, whether the timer was running or paused.
        running = false;
        start_pause_tv.setText("开始");
    }
}
