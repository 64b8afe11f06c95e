package com.leon.base.listener;

/**
 * Interstitial ad callbacks.
 */
public interface OnAdChaPingListener {
    void onClose();

    void onError();
}
