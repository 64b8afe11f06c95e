package com.zalbefen.lxhmxfz.event;

/**
 * Restyles the floating watch window: 1 date visibility, 2 background alpha, 3 text alpha.
 */
public class WatchServiceEvent {

    private int type;

    public WatchServiceEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
