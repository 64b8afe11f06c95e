/*
 * Event with one isStartTimer flag, false unless setStartTimer changes it.
 */
package com.zalbefen.lxhmxfz.event;

public class HomeTimerEvent {

    private boolean isStartTimer;

    public boolean isStartTimer() {
        return isStartTimer;
    }

    public void setStartTimer(boolean startTimer) {
        isStartTimer = startTimer;
    }
}
