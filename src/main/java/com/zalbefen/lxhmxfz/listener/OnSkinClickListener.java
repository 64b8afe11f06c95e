/*
 * Callback reporting the position of the skin that was clicked.
 */
package com.zalbefen.lxhmxfz.listener;

public interface OnSkinClickListener {
    void onSkinClick(int position);
}
