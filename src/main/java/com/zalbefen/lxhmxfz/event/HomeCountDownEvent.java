/*
 * Event holding one startCountDown flag, which stays false unless setStartCountDown is called.
 */
package com.zalbefen.lxhmxfz.event;

public class HomeCountDownEvent {

    private boolean startCountDown;

    public boolean isStartCountDown() {
        return startCountDown;
    }

    public void setStartCountDown(boolean startCountDown) {
        this.startCountDown = startCountDown;
    }
}
