package com.zalbefen.lxhmxfz.listener;

/**
 * The three choices of UnLockDialog.
 */
public interface OnUnLockListener {
    void onClose();

    void onAd();

    void onVip();
}
