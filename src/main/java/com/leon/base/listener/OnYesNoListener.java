/*
 * Callbacks for a two-button question: cancel or confirm.
 */
package com.leon.base.listener;

public interface OnYesNoListener {
    void onCancel();

    void onConfirm();
}
