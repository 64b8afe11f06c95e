/*
 * Centred yes/no dialog. init finds the title and the two buttons and makes the dialog their click
 * listener. onClick reports cancel or confirm to the OnYesNoListener given at construction, if
 * there is one, and then dismisses.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.leon.base.base.BaseCenter2Dialog;
import com.leon.base.listener.OnYesNoListener;
import com.zalbefen.lxhmxfz.R;

/**
 * 悬浮窗权限
 */
public class OverlayPermissionDialog extends BaseCenter2Dialog implements View.OnClickListener {
    /**
     * May be null; clicks then only dismiss the dialog.
     */
    private OnYesNoListener onYesNoListener;

    public OverlayPermissionDialog(Context context, OnYesNoListener onYesNoListener) {
        super(context);
        this.onYesNoListener = onYesNoListener;
    }

    private TextView title_tv, cancel_tv, confirm_tv;

    @Override
    protected int getViewId() {
        return R.layout.dialog_overlay_permission;
    }

    @Override
    protected void init() {
        title_tv = findViewById(R.id.title_tv);
        cancel_tv = findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(this);
        confirm_tv = findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(this);
    }

    /**
     * Has no effect until init has found title_tv; a title set before that is not kept.
     */
    public void setTitle(String title) {
        if (title_tv != null)
            title_tv.setText(title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks on any other view fall through both branches and leave the dialog open.
        if (id == R.id.cancel_tv) {
            if (onYesNoListener != null) {
                onYesNoListener.onCancel();
            }
            // Dismiss comes after the callback, so the listener runs while the dialog is still
            // showing.
            dismiss();
        } else if (id == R.id.confirm_tv) {
            if (onYesNoListener != null) {
                onYesNoListener.onConfirm();
            }
            dismiss();
        }
    }
}
