/*
 * Callback reporting the list position of the item that was clicked.
 */
package com.zalbefen.lxhmxfz.listener;

public interface OnCountDownAdapterListener {
    void onItemClick(int position);
}
