/*
 * Toggles a countdown through HomeCountDownEvent and mirrors the running state back from that same
 * event. A click only posts a request; the label and the running flag change when the event is
 * received. This includes this fragment's own post and any post that stops the countdown.
 */
package com.zalbefen.lxhmxfz.fragment;

import android.view.View;
import android.widget.TextView;

import com.leon.base.base.BaseFragment;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.event.HomeCountDownEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Countdown control: start/pause posts HomeCountDownEvent; the button follows that event, also when
 * the countdown ends.
 */
public class HomeBottomCountDownFragment extends BaseFragment {

    private TextView start_pause_tv;
    /**
     * Last state seen on the event; false until the first event arrives.
     */
    private boolean running;

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_bottom_count_down;
    }

    @Override
    protected void initViews() {
        start_pause_tv = getFragmentView().findViewById(R.id.start_pause_tv);
        start_pause_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeCountDownEvent event = new HomeCountDownEvent();
                // Asks for the opposite of the last known state, so two quick taps before delivery
                // both send the same request.
                event.setStartCountDown(!running);
                EventBus.getDefault().post(event);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeCountDownEvent(HomeCountDownEvent event) {
        // Taken from the event, not from the click, so the button matches the state announced by
        // whoever posted it.
        running = event.isStartCountDown();
        start_pause_tv.setText(running ? "暂停" : "开始");
    }
}
