package com.leon.base.listener;

/**
 * Rewarded ad callback; isSuccess tells whether the reward was earned.
 */
public interface OnIncentiveAdListener {
    void onIncentiveAdClose(boolean isSuccess);
}
