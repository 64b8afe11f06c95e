/*
 * Callbacks for the user agreement choice: accepted or refused.
 */
package com.leon.base.listener;

public interface OnUserAgreeListener {
    void onAgreen();

    void onRefuse();
}
