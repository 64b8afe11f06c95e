/*
 * Callback reporting, as a boolean, the result of adding a days type.
 */
package com.zalbefen.lxhmxfz.listener;

public interface OnAgendaTypeAddListener {
    void onDaysTypeAdd(boolean result);
}
