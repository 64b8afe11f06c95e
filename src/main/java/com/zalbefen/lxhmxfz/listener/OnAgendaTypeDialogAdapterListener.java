/*
 * Callbacks for selecting, adding or deleting a days type by list position.
 */
package com.zalbefen.lxhmxfz.listener;

public interface OnAgendaTypeDialogAdapterListener {
    void onDaysTypeSelected(int position);

    void onDaysTypeAdd();

    void onDaysTypeDelete(int position);
}
