package com.zalbefen.lxhmxfz.event;

/**
 * Posted by the home menu: type 1 opens the countdown, type 2 the timer (after the interstitial).
 */
public class TimerCountDownClickAdEvent {

    private int type;

    public TimerCountDownClickAdEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
