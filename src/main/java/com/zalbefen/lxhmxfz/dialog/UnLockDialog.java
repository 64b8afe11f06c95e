/*
 * Centered dialog with three image buttons that each notify an optional OnUnLockListener and then
 * dismiss the dialog. ButterKnife wires the field and the clicks during init, so no callback can
 * fire before that binding.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.base.BaseCenterDialog;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.listener.OnUnLockListener;

public class UnLockDialog extends BaseCenterDialog {

    @BindView(R.id.ad_iv)
    ImageView ad_iv;
    private OnUnLockListener onUnLockListener;

    public UnLockDialog(Context context, OnUnLockListener onUnLockListener) {
        super(context);
        this.onUnLockListener = onUnLockListener;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_unlock;
    }

    @Override
    protected void init() {
        // UnLockDialog_ViewBinding does the view lookup from this dialog's window decor view.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.close_iv)
    public void closeClick() {
        // A null listener is allowed, and the click still closes the dialog.
        if (onUnLockListener != null) {
            onUnLockListener.onClose();
        }
        dismiss();
    }

    @OnClick(R.id.ad_iv)
    public void adClick() {
        if (onUnLockListener != null) {
            onUnLockListener.onAd();
        }
        dismiss();
    }

    @OnClick(R.id.vip_iv)
    public void vipClick() {
        if (onUnLockListener != null) {
            onUnLockListener.onVip();
        }
        dismiss();
    }
}
