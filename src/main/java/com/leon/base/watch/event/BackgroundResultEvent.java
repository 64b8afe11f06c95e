/*
 * Immutable carrier that pairs a success flag with the background list, so a subscriber can tell a
 * failed request from a successful one.
 */
package com.leon.base.watch.event;

import com.leon.base.watch.model.Background;

import java.util.List;

/**
 * Answer to HttpUtils.getBackgroundList: success and the backgrounds (empty on failure).
 */
public class BackgroundResultEvent {
    private final boolean success;
    private final List<Background> list;

    public BackgroundResultEvent(boolean success, List<Background> list) {
        this.success = success;
        this.list = list;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<Background> getList() {
        return list;
    }
}
