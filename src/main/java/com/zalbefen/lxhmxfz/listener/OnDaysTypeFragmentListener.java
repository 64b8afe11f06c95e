/*
 * Callback reporting the position of the days type that was selected.
 */
package com.zalbefen.lxhmxfz.listener;

public interface OnDaysTypeFragmentListener {
    void onDaysTypeSelected(int position);
}
