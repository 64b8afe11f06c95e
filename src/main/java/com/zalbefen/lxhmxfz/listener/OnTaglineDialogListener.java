/*
 * Single no-argument callback, onSave, that takes and returns nothing.
 */
package com.zalbefen.lxhmxfz.listener;

//签名保存
public interface OnTaglineDialogListener {
    void onSave();
}
